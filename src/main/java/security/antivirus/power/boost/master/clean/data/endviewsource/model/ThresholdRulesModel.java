/*
 * Holds an initially empty list of ThresholdRule entries and tags itself with type code 1 via
 * TypedModel.
 */
package security.antivirus.power.boost.master.clean.data.endviewsource.model;

import java.util.ArrayList;
import java.util.List;

public class ThresholdRulesModel extends TypedModel {

    private List<ThresholdRule> rules;

    public ThresholdRulesModel() {
        rules = new ArrayList<>();
        setType(1);
    }

    public List<ThresholdRule> getRules() {
        return rules;
    }

}
