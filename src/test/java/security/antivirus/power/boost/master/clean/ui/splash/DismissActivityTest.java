package security.antivirus.power.boost.master.clean.ui.splash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import security.antivirus.power.boost.master.clean.AppRunner;

/** The transparent page closes on a touch anywhere, or on the app's finish broadcast. */
@RunWith(RobolectricTestRunner.class)
public class DismissActivityTest {

    @Test
    public void touchAnywhereClosesThePage() {
        Activity page = new AppRunner().open(DismissActivity.class);
        long now = SystemClock.uptimeMillis();
        page.getWindow().getDecorView().dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void finishBroadcastClosesThePage() {
        Activity page = new AppRunner().open(DismissActivity.class);
        AppRunner.app().sendBroadcast(new Intent("security.antivirus.power.boost.master.clean.other"));
        AppRunner.idle(50);
        assertFalse(page.isFinishing());
        AppRunner.app().sendBroadcast(new Intent("security.antivirus.power.boost.master.cleanACTION_FINISH"));
        AppRunner.idle(50);
        assertTrue(page.isFinishing());
    }
}
