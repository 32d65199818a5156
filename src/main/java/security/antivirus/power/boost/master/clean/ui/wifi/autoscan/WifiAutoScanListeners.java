/*
 * Holds the callbacks the auto-scan popups use to report a close request and a toggle change.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.autoscan;

public class WifiAutoScanListeners
{
    public interface OnWindowDismissListener
    {
        void onWindowDismiss(WifiAutoScanWindow window);
    }

    public interface OnToggleListener
    {
        void onToggle(boolean enabled);
    }
}
