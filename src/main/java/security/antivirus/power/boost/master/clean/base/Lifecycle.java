package security.antivirus.power.boost.master.clean.base;

/**
 * Start and stop pair for objects whose owner drives them.
 */
public interface Lifecycle {
    void start();

    void stop();
}
