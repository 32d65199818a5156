/*
 * Receives each StatusDisplay that a state publishes through MainStatusHolder.publish.
 */
package security.antivirus.power.boost.master.clean.ui.main.a;

import security.antivirus.power.boost.master.clean.ui.main.a.a.a.StatusDisplay;

/**
 * 主界面状态改变回调
 */
public interface StatusCallback {
    void onStatusChanged(StatusDisplay display);
}
