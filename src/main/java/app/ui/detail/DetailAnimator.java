package app.ui.detail;

import android.animation.Animator;
import android.view.View;

import com.melrerex.chinese.idiom.activity.detail.DetailActivity;

import m.a.a.f_2;
import m.a.a.i_2;

/**
 * Supplies the in and out animators for i_2.m_2 by delegating to f_2. The activity reference is
 * stored but not used by these two methods.
 */
public class DetailAnimator implements i_2.m_2 {
    public final DetailActivity activity;
    public DetailAnimator(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Animator inAnim(View target) {
        return f_2.a(target);
    }

    @Override
    public Animator outAnim(View target) {
        return f_2.b(target);
    }
}
