/*
 * Selects which page transformer createTransformer builds.
 */
package security.antivirus.power.boost.master.clean.widget.bgabanner.transition;

public enum TransitionType {
    Default, Alpha;
}
