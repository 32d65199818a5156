/*
 * Implements the empty PrivatePhotoCommon and only keeps the Context passed to its constructor.
 */
package security.antivirus.power.boost.master.clean.data.privatephotosource;

import android.content.Context;

public class PrivatePhotoCommonImpl implements PrivatePhotoCommon {

    private Context context;

    public PrivatePhotoCommonImpl(Context context) {
        this.context = context;
    }
}
