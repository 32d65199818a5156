package security.antivirus.power.boost.master.clean.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler that holds its callback weakly, so a pending message does not keep an activity,
 * fragment or view alive.
 */
public class MessageHandlers {

    public interface MessageCallback {
        void handleMessage(Message msg);
    }

    public static class MessageHandler extends Handler {
        private final WeakReference<MessageCallback> callback;

        /**
         * Runs on the main looper.
         */
        public MessageHandler(MessageCallback callback) {
            super(Looper.getMainLooper());
            this.callback = new WeakReference<>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            MessageCallback target = callback.get();
            if (target != null) {
                target.handleMessage(msg);
            }
        }
    }
}
