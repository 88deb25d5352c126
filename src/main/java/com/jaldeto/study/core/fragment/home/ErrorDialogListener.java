/*
 * Supplies the enter and exit animators that the layer library asks for when it shows and hides a
 * dialog. Each is a zoom combined with an alpha fade, built for the given target view.
 */
package com.jaldeto.study.core.fragment.home;

import android.animation.Animator;
import android.view.View;

import com.jaldeto.study.app.fragment.home.HomeFragment;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.LayerManager;

/**
 * The in and out animators of Home's error dialog, delegating to AnimHelper like DetailAnimator.
 */
public class ErrorDialogListener implements LayerManager.IAnim {
    public final HomeFragment fragment;

    public ErrorDialogListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Animator inAnim(View target) {
        // A new animator is built on each call, for whichever view the layer passes in.
        return AnimHelper.createZoomAlphaInAnim(target);
    }

    @Override
    public Animator outAnim(View target) {
        return AnimHelper.createZoomAlphaOutAnim(target);
    }
}
