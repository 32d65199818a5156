/*
 * Base fragment that inflates the subclass layout, binds its views and then calls initViews. It
 * registers with the app's event bus from onCreate to onDestroy. It reports page start and end to
 * analytics on resume and pause, and records whether it is attached.
 */
package security.antivirus.power.boost.master.clean.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.Subscribe;

import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;

public abstract class BaseFragment extends Fragment {
    private boolean loaded;

    //region Life cycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getInstance().register(this);

        Log.i("noodles", "fragment -- onCreate: " + getClass().getSimpleName());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 means no layout, so the default Fragment view is used instead.
        if (getLayoutId() != 0) {
            // With a null parent, layout attributes on the layout's root view are not applied.
            return inflater.inflate(getLayoutId(), null);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding first means bound fields are already set when initViews reads them.
        ButterKnife.bind(this, view);
        initViews(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    //endregion

    @Override
    public void onResume() {
        super.onResume();
        // The page name is the runtime subclass name, matching the onPageEnd call in onPause.
        AnalyticsTracker.getUmeng().onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.getUmeng().onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        loaded = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        loaded = false;
    }

    /**
     * True from onAttach until onDetach.
     */
    protected boolean isAttached() {
        return loaded;
    }

    protected abstract void initViews(View view);

    // Left to subclass
    protected abstract int getLayoutId();

    @Subscribe
    public void onEvent(String message) {

    }
}
