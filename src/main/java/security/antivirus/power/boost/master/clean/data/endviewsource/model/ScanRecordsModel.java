/*
 * Holds a list of BaseAdModel records, created empty, and marks itself with type code 4 through
 * the inherited TypedModel type field.
 */
package security.antivirus.power.boost.master.clean.data.endviewsource.model;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.data.ad.model.BaseAdModel;

public class ScanRecordsModel extends TypedModel {

    private List<BaseAdModel> records;

    public ScanRecordsModel(){
        records = new ArrayList<>();
        setType(4);
    }

    public List<BaseAdModel> getRecords() {
        return records;
    }
}
