/*
 * Holds one rotation value in degrees, interpolated by AngleEvaluator.
 */
package security.antivirus.power.boost.master.clean.widget.batterysaver;

public class Angle {

    float degrees;

    public Angle(float degrees) {
        this.degrees = degrees;
    }

}
