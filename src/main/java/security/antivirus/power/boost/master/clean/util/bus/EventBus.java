package security.antivirus.power.boost.master.clean.util.bus;

/**
 * The app's one event bus: greenrobot's process-wide default bus. Both accessors return the same
 * instance, so an event posted through one is received by subscribers registered through the other.
 */
public final class EventBus {

    private EventBus() {
    }

    public static org.greenrobot.eventbus.EventBus getDefault() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    public static org.greenrobot.eventbus.EventBus getInstance() {
        return getDefault();
    }
}
