package security.antivirus.power.boost.master.clean.ui.screenlock;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;

import security.antivirus.power.boost.master.clean.R;

/**
 * The smart lock screen that ScreenSafeLockService shows when the screen turns off: the time, the
 * date and the battery level with the charging state. It sits above the system lock screen and
 * never dismisses it, so a tap or Back closes this page and the system lock, password included,
 * is still there.
 */
public class ScreenLockActivity extends Activity {

    private TextView timeText;
    private TextView dateText;
    private TextView batteryText;

    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            update();
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, ScreenLockActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.BLACK);
        timeText = addText(layout, 56);
        dateText = addText(layout, 18);
        batteryText = addText(layout, 18);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(layout);
    }

    private TextView addText(LinearLayout layout, int sizeSp) {
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setTextSize(sizeSp);
        text.setGravity(Gravity.CENTER);
        layout.addView(text);
        return text;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The time changes each minute and the battery on its own broadcast; both refresh the page.
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(updateReceiver, filter);
        update();
    }

    @Override
    protected void onPause() {
        unregisterReceiver(updateReceiver);
        super.onPause();
    }

    private void update() {
        Date now = new Date();
        timeText.setText(DateFormat.getTimeFormat(this).format(now));
        dateText.setText(DateFormat.getLongDateFormat(this).format(now));

        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            batteryText.setText("");
            return;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        String text = (scale > 0 ? level * 100 / scale : level) + "%";
        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            text += "  " + getString(R.string.notify_charging_title);
        }
        batteryText.setText(text);
    }
}
