package security.antivirus.power.boost.master.clean.data.unlock;

/**
 * Counts the device unlocks.
 */
public interface UnlockCounter {

    void recordUnlock();

    /**
     * True on every n-th recorded unlock (n, 2n, 3n...). Always false for n below 1.
     */
    boolean isNthUnlock(int n);
}
