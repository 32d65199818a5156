package security.antivirus.power.boost.master.clean.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Loads a view animation (an anim resource). A resource whose root is a set gives an
 * AnimationSet, which callers may cast to.
 */
public class AnimationLoader {

    public static Animation loadAnimation(Context context, int animRes) {
        return AnimationUtils.loadAnimation(context, animRes);
    }
}
