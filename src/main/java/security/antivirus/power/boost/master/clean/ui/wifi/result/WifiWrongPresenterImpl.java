/*
 * Keeps the enabled flag behind the fragment's button: enable and disable set it and push new
 * button text, the data source's path when enabled and an empty string when disabled. The
 * constructor rejects null arguments and registers itself with the view. stop clears the
 * subscription set, start does nothing, and dataSource is used only for getPath.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.result;

import security.antivirus.power.boost.master.clean.data.wifisource.WifiBoostContract;
import security.antivirus.power.boost.master.clean.util.scheduling.SchedulerProvider;

/**
 * 一键扫描当前有问题的wifi信息显示界面{@link WifiResultActivity} 对应的MVP Presenter实现
 */

public class WifiWrongPresenterImpl implements WifiWrongContract.WifiPresenter {

    public static final String TAG = "c";

    private final WifiBoostContract dataSource;
    private final WifiWrongContract.WifiView view;
    private final SchedulerProvider scanHelper;

    /**
     * Cleared in stop; a CompositeSubscription stays usable after clear.
     */
    private rx.subscriptions.CompositeSubscription disposables;
    /**
     * False until the first enable call.
     */
    private boolean enabled;

    public WifiWrongPresenterImpl(WifiBoostContract dataSource, WifiWrongContract.WifiView view, SchedulerProvider scanHelper) {
        this.dataSource = com.google.common.base.Preconditions.checkNotNull(dataSource);
        this.view = com.google.common.base.Preconditions.checkNotNull(view);
        this.scanHelper = com.google.common.base.Preconditions.checkNotNull(scanHelper);
        this.disposables = new rx.subscriptions.CompositeSubscription();
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        disposables.clear();
    }

    @Override
    public void enable() {
        enabled = true;
        // An empty path makes the view fall back to the generic select label.
        String path = dataSource.getPath();
        view.setScanText(path);
    }

    @Override
    public void disable() {
        enabled = false;
        view.setScanText("");
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
