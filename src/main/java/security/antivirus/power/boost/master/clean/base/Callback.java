package security.antivirus.power.boost.master.clean.base;

/**
 * Single-method receiver for one value of type T.
 */
public interface Callback<T> {
    void accept(T t);
}
