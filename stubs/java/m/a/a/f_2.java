/*
 * Stand-in for the dialog layer library's animator helper (AnyLayer's AnimatorHelper, as the app
 * names it): a(view) zooms and fades a view in, b(view) zooms and fades it out.
 */
package m.a.a;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class f_2 {

    public static Animator a(View target) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(target, View.SCALE_X, 0.8f, 1f),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.8f, 1f));
        return set;
    }

    public static Animator b(View target) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, View.ALPHA, target.getAlpha(), 0f),
                ObjectAnimator.ofFloat(target, View.SCALE_X, target.getScaleX(), 0.8f),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, target.getScaleY(), 0.8f));
        return set;
    }
}
