/*
 * Persists the main screen status code in Tray AppPreferences and maps a status code to title and
 * score background resources through parallel static arrays. The constructor snapshots CPU stats
 * through CpuStatReader once, and the stored status outlives the instance because it lives in
 * preferences.
 */
package security.antivirus.power.boost.master.clean.data.status;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.ad.model.BaseAdModel;
import security.antivirus.power.boost.master.clean.device.cpu.CpuStatReader;

public class MainStatusStore implements MainStatus {

    private int status = 0;
    private int level = 0;
    private int lastStatus = -1;
    private List<BaseAdModel> adModels = new ArrayList<>();
    private Context context;
    private net.grandcentrix.tray.AppPreferences preferences;
    private ArrayList<CpuStatReader.CpuStat> cpuStats;

    public MainStatusStore(Context context) {
        this.context = context;
        this.cpuStats = CpuStatReader.readCpuStats();
        preferences = new net.grandcentrix.tray.AppPreferences(this.context);
    }

    @Override
    public int getStatus() {
        // Reads from preferences rather than the status field, so a value set by any instance is
        // seen here; when nothing is stored yet it returns 2.
        return preferences.getInt("KEY_MAIN_STATUS", 2);
    }

    @Override
    public void setStatus(int status) {
        preferences.put("KEY_MAIN_STATUS", status);
        // The field copy is kept alongside the preference, but getStatus never reads it.
        this.status = status;
    }

    public static int getStatusTitle(int status) {
        // Valid codes are 0 to 6 because each array has seven entries; any other code throws
        // ArrayIndexOutOfBoundsException. For example, the default 2 maps to main_status_risky.
        return statusTitleRes[status];
    }

    public static int getScoreBg(int status) {
        return scoreBgRes[status];
    }

    /**
     * Index i of each array matches the same status code across all three arrays, so a new status
     * needs an entry in every one of them.
     */
    private static final int[] headerBgRes = {
            R.drawable.device_header_unknow_bg,
            R.drawable.device_header_safe_bg,
            R.drawable.device_header_risk_bg,
            R.drawable.device_header_danger_bg,
            R.drawable.device_header_risk_bg,
            R.drawable.device_header_danger_bg,
            R.drawable.device_header_risk_bg
    };
    private static final int[] scoreBgRes = {
            R.drawable.device_header_score_unknow_bg,
            R.drawable.device_header_score_safe_bg,
            R.drawable.device_header_score_risk_bg,
            R.drawable.device_header_score_danger_bg,
            R.drawable.device_header_score_risk_bg,
            R.drawable.device_header_score_danger_bg,
            R.drawable.device_header_score_risk_bg
    };
    private static final int[] statusTitleRes = {
            R.string.device_header_status_unknown,
            R.string.main_status_safe,
            R.string.main_status_risky,
            R.string.main_status_danger,
            R.string.main_fragment_btn_suspicious,
            R.string.main_fragment_phone_boost,
            R.string.main_fragment_btn_info_junk_found
    };
}
