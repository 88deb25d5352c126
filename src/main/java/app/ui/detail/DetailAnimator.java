package app.ui.detail;

import android.animation.Animator;
import android.view.View;

import com.melrerex.chinese.idiom.activity.detail.DetailActivity;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.LayerManager;

/**
 * Supplies the in and out animators for LayerManager.IAnim by delegating to AnimHelper. The
 * activity reference is stored but not used by these two methods.
 */
public class DetailAnimator implements LayerManager.IAnim {
    public final DetailActivity activity;
    public DetailAnimator(DetailActivity activity) {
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
