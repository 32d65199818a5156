/*
 * Base of the auto-scan popups. The constructor prepares an inflater from the application context
 * and then calls createView.
 */
package security.antivirus.power.boost.master.clean.ui.wifi.autoscan;

import android.view.LayoutInflater;
import android.view.View;

import security.antivirus.power.boost.master.clean.DroidApplication;

public abstract class WifiAutoScanWindow
{
    protected LayoutInflater inflater;
    public boolean shown = false;

    public WifiAutoScanWindow()
    {
        inflater = LayoutInflater.from(DroidApplication.getAppContext());
        // Calling an overridable method here means a subclass builds its views before its own
        // field initializers run. Any subclass field given an initializer would overwrite what
        // createView stored.
        createView();
    }

    abstract void createView();

    public abstract View getView();

    /**
     * The default show and dismiss do nothing; subclasses override the ones they need.
     */
    public void show()
    {
    }

    public void dismiss()
    {
    }
}
