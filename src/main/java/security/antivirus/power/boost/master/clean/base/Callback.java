package security.antivirus.power.boost.master.clean.base;

/**
 * Single-method receiver for one value of type T: a view receives its presenter (or a presenter
 * its view) through setPresenter. accept is the same call under the other name some callers use.
 */
public interface Callback<T> {
    void setPresenter(T t);

    default void accept(T t) {
        setPresenter(t);
    }
}
