package security.antivirus.power.boost.master.clean.base;

/**
 * Start and stop pair for objects whose owner drives them. subscribe/resume and unsubscribe/pause
 * are the same two calls under the other names some owners use.
 */
public interface Lifecycle {
    void start();

    void stop();

    default void subscribe() {
        start();
    }

    default void unsubscribe() {
        stop();
    }

    default void resume() {
        start();
    }

    default void pause() {
        stop();
    }
}
