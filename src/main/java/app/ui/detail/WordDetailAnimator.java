package app.ui.detail;

import android.animation.Animator;
import android.view.View;

import com.melrerex.chinese.idiom.activity.detail.WordDetailActivity;

import m.a.a.f_2;
import m.a.a.i_2;

/**
 * Same delegation to f_2 as DetailAnimator, but tied to WordDetailActivity.
 */
public class WordDetailAnimator implements i_2.m_2 {
    public final WordDetailActivity activity;
    public WordDetailAnimator(WordDetailActivity activity) {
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
