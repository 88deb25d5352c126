/*
 * Returns zoom-and-fade animators from AnimHelper for a view entering and one leaving; the
 * WordDetailActivity passed in is kept in a public final field, but neither method reads it.
 */
package app.ui.detail;

import android.animation.Animator;
import android.view.View;

import com.melrerex.chinese.idiom.activity.detail.WordDetailActivity;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.LayerManager;

/**
 * Same delegation to AnimHelper as DetailAnimator, but tied to WordDetailActivity.
 */
public class WordDetailAnimator implements LayerManager.IAnim {
    public final WordDetailActivity activity;
    public WordDetailAnimator(WordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Animator inAnim(View target) {
        return AnimHelper.createZoomAlphaInAnim(target);
    }

    @Override
    public Animator outAnim(View target) {
        return AnimHelper.createZoomAlphaOutAnim(target);
    }
}
