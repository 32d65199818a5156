/*
 * Declares the presenter and view contracts shared by EndViewFragment and EndViewPresenterImpl:
 * the presenter writes feature switches and hands out ad sources and hot-word URLs, and the view
 * renders the result when told to.
 */
package security.antivirus.power.boost.master.clean.endpage;

import com.screenlocklibrary.ads.model.InterstitialAd;
import com.screenlocklibrary.ads.model.NativeAd;
import com.screenlocklibrary.model.AdItem;
import com.screenlocklibrary.model.ViewAdItem;

import java.util.List;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;
import security.antivirus.power.boost.master.clean.data.search2.model.HotWord;

public class EndViewContracts {


    /**
     * Package-private, so only classes in this package can implement or call it; start and stop,
     * which the fragment drives, come from Lifecycle.
     */
    interface EndViewPresenter extends Lifecycle {

        void setWifiScanEnabled(boolean useful);

        void setAppLockEnabled(boolean enabled);

        void setPrivatePhotoEnabled(boolean enabled);

        void setSafeMessageEnabled(boolean enabled);

        void setNoticeEnabled(boolean enabled);

        void setSafeMessageNotify(boolean enabled);

        void setRateEnabled(boolean enabled);

        void setSmartLockEnabled(boolean enabled);

        NativeAd getLockInfo();

        InterstitialAd getLockSettings();

        List<AdItem> getCleanItems();

        List<ViewAdItem> getBoostItems();

        String formatHotWord(HotWord word);
    }


    public interface EndViewView extends Callback<EndViewPresenter> {

        /**
         * The presenter calls this from start; the fragment fills its header and starts the icon
         * animation here.
         */
        void showResult();
    }
}
