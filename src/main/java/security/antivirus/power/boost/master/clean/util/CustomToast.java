/*
 * Shows toasts built from the app's common_toast layout, with an icon and a line of text, through
 * one Toast per instance. Each instance inflates its view once and reuses it. Every show method
 * funnels into showWithIconAndDuration, which sets the icon, text and duration and then attaches
 * the view and shows it.
 */
package security.antivirus.power.boost.master.clean.util;

import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;

public class CustomToast {

    private View view;
    private ImageView icon;
    private TextView text;
    private Toast toast;

    /**
     * Private so callers go through newInstance, which guarantees the views exist before any show
     * call.
     */
    private CustomToast() {
        initViews();
    }

    public static CustomToast newInstance() {
        return new CustomToast();
    }

    private void initViews() {
        // Uses the application context, so the toast can be shown without an Activity.
        toast = new Toast(DroidApplication.getAppContext());
        view = View.inflate(DroidApplication.getAppContext(), R.layout.common_toast, null);
        icon = (ImageView) view.findViewById(R.id.common_toast_icon);
        text = (TextView) view.findViewById(R.id.common_toast_text);
    }

    public void showText(String str) {
        showWithIconAndDuration(R.mipmap.browse_toast_icon, str, Toast.LENGTH_SHORT);
    }

    /**
     * Restyles the shared view: background, black text and a size from layout_size_5. It also
     * moves the toast to the top at the given vertical offset. These changes stay on this instance
     * for any later show call.
     */
    public void showTextAtOffset(String str, int offset) {
        view.setBackgroundResource(R.drawable.browse_set_default_bg);
        text.setTextColor(ContextCompat.getColor(DroidApplication.getAppContext(), android
                .R.color.black));
        text.setTextSize(DroidApplication.getAppContext().getResources().getDimension(R.dimen
                .layout_size_5));
        toast.setGravity(Gravity.TOP, 0, offset);
        showWithIconAndDuration(R.mipmap.browse_shortcut_icon, str, Toast.LENGTH_LONG);
    }

    public void showResource(int iconResId, int stringId) {
        showWithIconAndDuration(iconResId, DroidApplication.getContext().getString(stringId),
                Toast.LENGTH_SHORT);
    }

    public void showWithIcon(int iconResId, String str) {
        showWithIconAndDuration(iconResId, str, Toast.LENGTH_SHORT);
    }

    /**
     * The view is attached before show, because a Toast made with its constructor has no view of
     * its own.
     */
    public void showWithIconAndDuration(
        int iconResId, String str, int duration) {
        icon.setImageResource(iconResId);
        text.setText(str);
        toast.setDuration(duration);
        toast.setView(view);
        toast.show();
    }
}
