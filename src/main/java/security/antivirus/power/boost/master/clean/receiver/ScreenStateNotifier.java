/*
 * Turns the system screen-on and screen-off broadcasts into Observer callbacks and a custom
 * app-wide broadcast, through one process-wide instance bound to the application context. The
 * inner receiver is registered only while observers are attached: the first addObserver registers
 * it, and the deleteObserver that leaves none unregisters it. Each event sets the static screenOn
 * flag, hands it to every observer as a Boolean and then rebroadcasts it in screenIntent.
 */
package security.antivirus.power.boost.master.clean.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

/**
 * 观察者默认在主线程中处理事件
 */
public class ScreenStateNotifier extends Observable {

    /**
     * Guards only the lazy creation in getInstance; reads of instance after that are not
     * synchronized.
     */
    private static final Object lock = new Object();
    /**采用单例模式，获取application context作为成员变量*/
    private Context context;
    /**单例实例*/
    private static ScreenStateNotifier instance;
    /**屏幕标志*/
    public static boolean screenOn = true;
    /**定制屏幕事件*/
    private Intent screenIntent;

    private ScreenStateNotifier(Context context) {
        // The application context outlives any Activity or Service passed in, and the same context
        // is used for both register and unregister.
        this.context = context.getApplicationContext();
        // One Intent is reused for every rebroadcast; its action string doubles as the extra key
        // set in onReceive.
        this.screenIntent = new Intent("security.antivirus.power.boost.master.clean.receiver.custome_scrren_on_off");
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance whatever
     * they pass.
     */
    public static ScreenStateNotifier getInstance(Context context) {
        synchronized (lock) {//多线程同步
            if (instance == null) {
                instance = new ScreenStateNotifier(context);
            }
        }
        return instance;
    }

    class ScreenStateReceiver extends BroadcastReceiver {

        private boolean registered = false;

        public boolean isRegistered() {
            return registered;
        }

        public void unregister(Context context) {
            if (context == null) {
                return;
            }
            context.unregisterReceiver(this);
            registered = false;
        }

        public void register(Context context) {
            if (context == null) {
                return;
            }
            IntentFilter intendFilter = new IntentFilter();
            intendFilter.addAction(Intent.ACTION_SCREEN_ON);
            intendFilter.addAction(Intent.ACTION_SCREEN_OFF);
            /**receiver的优先级*/
            intendFilter.setPriority(1000);
            context.registerReceiver(this, intendFilter);
            registered = true;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            //发生改变，通知订阅者
            ScreenStateNotifier.this.setChanged();
            // Anything other than ACTION_SCREEN_ON, which with this filter means
            // ACTION_SCREEN_OFF, sets the flag to false.
            screenOn = Intent.ACTION_SCREEN_ON.equals(intent.getAction());
            // Observable only notifies after setChanged, hence its call above; observers run
            // synchronously here, on the thread delivering the broadcast.
            ScreenStateNotifier.this.notifyObservers(screenOn);
            /**发送广播*/
            screenIntent.putExtra("security.antivirus.power.boost.master.clean.receiver.custome_scrren_on_off", screenOn);
            ScreenStateNotifier.this.context.sendBroadcast(screenIntent);
        }
    }

    private ScreenStateReceiver screenReceiver = new ScreenStateReceiver();

    @Override
    public void addObserver(Observer o) {
        super.addObserver(o);
        // Observable ignores a duplicate observer, and the registered flag keeps a second add from
        // registering the receiver again.
        if (countObservers() > 0 && !screenReceiver.isRegistered()) {
            /**有订阅者并且广播接收器没有被注册*/
            screenReceiver.register(context);
        }
    }

    @Override
    public synchronized void deleteObserver(Observer o) {
        super.deleteObserver(o);
        if (countObservers() == 0 && screenReceiver.isRegistered()) {
            screenReceiver.unregister(context);
        }
    }
}
