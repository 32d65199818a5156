/*
 * Inflates the same layout as the Oreo loading view and fills its seven icon slots from a package
 * list. Each slot prefers a cached icon file and falls back to the package manager's icon. The
 * other setters and setFinish only store size views, the percent and the finished flag, which
 * nothing here reads. The only constructor takes a Context and attributes, the form used when the
 * view is inflated from XML.
 */
package security.antivirus.power.boost.master.clean.widget.memory;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.appicon.AppIconCache;

public class MemoryLoadingView extends PercentRelativeLayout {

    private SimpleDraweeView icon1;

    private SimpleDraweeView icon2;

    private SimpleDraweeView icon3;

    private SimpleDraweeView icon4;

    private SimpleDraweeView icon5;

    private SimpleDraweeView icon6;

    private SimpleDraweeView icon7;

    private PackageManager packageManager;
    private AppIconCache pathResolver;
    /**
     * Stored by setFinish; no animation in this view reads it.
     */
    private boolean finished;

	private View sizeInfoLayout;
	private View sizeLayout;

	private TextView unitText;
	private TextView sizeText;
	private int memoryPercent;

    public void setSizeTxt(TextView sizeTxt) {
		this.sizeText = sizeTxt;
    }

    public void setUnitTxt(TextView unitTxt) {
		this.unitText = unitTxt;
    }

	public void setSizeInfoLayout(View sizeInfoLayout) {
		this.sizeInfoLayout = sizeInfoLayout;
	}

    public void setSizeLayout(View sizeLayout) {
        this.sizeLayout = sizeLayout;
    }

	public void setMemoryPercent(int memoryPercent) {
		this.memoryPercent = memoryPercent;
	}

    public void setPkgsList(List<String> pkgs) {
        // Index i fills icon i+1. An empty list returns at once, and packages past the seventh are
        // ignored. With 2 packages, icons 3–7 keep whatever the layout gave them.
        if (pkgs.isEmpty()) {
            return;
        }
        for (int i = 0; i < pkgs.size(); i++) {
            String pkg = pkgs.get(i);
            switch (i) {
                case 0:
                    loadIcon(icon1, pkg);
                    break;
                case 1:
                    loadIcon(icon2, pkg);
                    break;
                case 2:
                    loadIcon(icon3, pkg);
                    break;
                case 3:
                    loadIcon(icon4, pkg);
                    break;
                case 4:
                    loadIcon(icon5, pkg);
                    break;
                case 5:
                    loadIcon(icon6, pkg);
                    break;
                case 6:
                    loadIcon(icon7, pkg);
                    break;
            }
        }
	}

	private void loadIcon(ImageView targetView, String pkg) {
        // The cached file wins when it is an existing regular file. Otherwise AppIconLoader
        // supplies the drawable. A null or empty package name leaves the view unchanged.
        String iconPath = pathResolver.getIconPath(pkg);
        File file = new File(iconPath);
        if (file.isFile() && file.exists()) {
            targetView.setImageURI(Uri.fromFile(file));
        } else {
            if (!TextUtils.isEmpty(pkg)) {
                targetView.setImageDrawable(AppIconLoader.getAppIcon(packageManager, pkg));
            }
        }
	}

    public void setFinish(boolean finish) {
        finished = finish;
    }

    public MemoryLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The package manager and icon cache are created here, so they exist before any
        // setPkgsList call reaches loadIcon.
        packageManager = context.getPackageManager();
        pathResolver = new AppIconCache(context);
        // Uses memory_loading_oreo, the same layout as MemoryLoadingOreoView, so the same icon ids
        // resolve below.
        inflate(context, R.layout.memory_loading_oreo, this);
        icon1 = (SimpleDraweeView) findViewById(R.id.wifi_boost_boosting_icon1);
        icon2 = (SimpleDraweeView) findViewById(R.id.wifi_boost_boosting_icon2);
        icon3 = (SimpleDraweeView) findViewById(R.id.wifi_boost_boosting_icon3);
        icon4 = (SimpleDraweeView) findViewById(R.id.wifi_boost_boosting_icon4);
        icon5 = (SimpleDraweeView) findViewById(R.id.wifi_boost_boosting_icon5);
        icon6 = (SimpleDraweeView) findViewById(R.id.wifi_boost_boosting_icon6);
        icon7 = (SimpleDraweeView) findViewById(R.id.wifi_boost_boosting_icon7);
    }
}
