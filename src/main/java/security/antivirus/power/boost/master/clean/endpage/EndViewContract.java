/*
 * Defines two end-page contracts: a data source that extends Lifecycle and supplies typed entries,
 * a summary, ad objects, a notify switch and hot-word formatting, and a screen that is a Callback
 * parameterized by that source.
 */
package security.antivirus.power.boost.master.clean.endpage;

import com.screenlocklibrary.ads.model.InterstitialAd;
import com.screenlocklibrary.ads.model.NativeAd;

import java.util.List;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;
import security.antivirus.power.boost.master.clean.data.endviewsource.model.EndViewSummary;
import security.antivirus.power.boost.master.clean.data.endviewsource.model.TypedModel;
import security.antivirus.power.boost.master.clean.data.search2.model.HotWord;

public interface EndViewContract {

    interface EndViewDataSource extends Lifecycle {

        List<TypedModel> getEntries();

        EndViewSummary getEndViewSummary();

        void refresh();

        InterstitialAd getLockStatus();

        NativeAd getLockInfo();

        void setNotifyEnabled(boolean enable);

        void release();

        boolean isGuideReady();

        String formatHotWord(HotWord word);
    }

    /**
     * The screen adds no methods of its own; everything it exposes comes from Callback.
     */
    interface EndViewScreen extends Callback<EndViewDataSource> {

    }
}
