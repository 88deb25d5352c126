package com.jaldeto.study.core.fragment.home;

import android.animation.Animator;
import android.view.View;

import com.jaldeto.study.app.fragment.home.HomeFragment;

import m.a.a.f_2;
import m.a.a.i_2;

/**
 * The in and out animators of Home's error dialog, delegating to f_2 like DetailAnimator.
 */
public class ErrorDialogListener implements i_2.m_2 {
    public final HomeFragment fragment;

    public ErrorDialogListener(HomeFragment fragment) {
        this.fragment = fragment;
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
