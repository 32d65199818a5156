/*
 * Holds the counts and flags that decide the main screen's status, along with the MainState that
 * reads them. Calling refresh() hands the holder to that state. The state either publishes a
 * StatusDisplay through the callback and records its code, or it installs the next state and calls
 * refresh() again. This repeats until some state publishes.
 */
package security.antivirus.power.boost.master.clean.ui.main.a;

import security.antivirus.power.boost.master.clean.ui.main.a.a.MainState;
import security.antivirus.power.boost.master.clean.ui.main.a.a.a.StatusDisplay;

public class MainStatusHolder {
    public MainState state;

    public int vulnerabilityCount;

    /**
     * 威胁数量
     */
    public int threatCount;

    /**
     * 风险数量
     */
    public int riskCount;

    /**
     * 是否需要执行一键加速
     */
    public boolean boostNeeded;

    /**
     * 是否发现垃圾
     */
    public boolean junkFound;

    /**
     * 未进行系统扫描的天数
     */
    public long daysSinceScan;
    /**
     * The constructor does not set this, so it reads 0 until a state publishes. NeverScannedState
     * also writes 0.
     */
    public int statusCode;

    /**
     * 实时扫描后台是否启动
     */
    public boolean protectionEnabled;

    private StatusCallback listener;

    public MainStatusHolder(MainState state, int vulnerabilityCount,
                            int threatCount, int riskCount,
                            boolean boostNeeded, boolean junkFound, long daysSinceScan,
                            boolean protectionEnabled, StatusCallback listener) {
        this.state = state;
        this.vulnerabilityCount = vulnerabilityCount;
        this.threatCount = threatCount;
        this.protectionEnabled = protectionEnabled;
        this.riskCount = riskCount;
        this.boostNeeded = boostNeeded;
        this.junkFound = junkFound;
        this.daysSinceScan = daysSinceScan;
        this.listener = listener;
    }

    /**
     * With no listener the display is silently dropped, but the calling state still writes
     * statusCode and sends its analytics events.
     */
    public void publish(StatusDisplay display) {
        if (listener != null) {
            listener.onStatusChanged(display);
        }
    }

    /**
     * Each state that hands off calls this again, so one call can walk several states in turn;
     * state must be non-null or this throws.
     */
    public void refresh() {
        this.state.update(this);
    }

}
