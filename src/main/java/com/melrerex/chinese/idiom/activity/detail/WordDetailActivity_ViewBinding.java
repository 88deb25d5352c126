/*
 * Fills the view fields of a WordDetailActivity from a layout root and clears them again. The
 * constructor looks up each view by id and stores it on the target, and unbind releases the target
 * and nulls the same fields. The constructor must run before unbind, and unbind may run only once.
 */
package com.melrerex.chinese.idiom.activity.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdezo.thag.cqu.util.ShadowRelativeLayout.ShadowRelativeLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dictapp.hanzi.main.R;

public class WordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. Unbind sets it to null, which is how a second
   * unbind is detected.
   */
  public WordDetailActivity target;

  @UiThread
  public WordDetailActivity_ViewBinding(WordDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tv_tab_one = Utils.findRequiredViewAsType(source, R.id.tv_tab_one, "field 'tv_tab_one'", TextView.class);
    target.tv_tab_two = Utils.findRequiredViewAsType(source, R.id.tv_tab_two, "field 'tv_tab_two'", TextView.class);
    target.tv_tab_three = Utils.findRequiredViewAsType(source, R.id.tv_tab_three, "field 'tv_tab_three'", TextView.class);
    target.img_detail_spot = Utils.findRequiredViewAsType(source, R.id.img_detail_spot, "field 'img_detail_spot'", ImageView.class);
    // The field name and the id differ here, so renaming either side means editing this line.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_detail_fragment, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.img_like = Utils.findRequiredViewAsType(source, R.id.img_detail_like, "field 'img_like'", ImageView.class);
    target.collapsLayout = Utils.findRequiredViewAsType(source, R.id.collapsLayout, "field 'collapsLayout'", CollapsingToolbarLayout.class);
    target.shadowLayout = Utils.findRequiredViewAsType(source, R.id.shadowLayout, "field 'shadowLayout'", ShadowRelativeLayout.class);
    target.word_layout = Utils.findRequiredViewAsType(source, R.id.word_layout, "field 'word_layout'", LinearLayout.class);
    target.pinyin_layout = Utils.findRequiredViewAsType(source, R.id.pinyin_layout, "field 'pinyin_layout'", LinearLayout.class);
    target.cl_head = Utils.findRequiredViewAsType(source, R.id.cl_head, "field 'cl_head'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so a repeat call hits the check above rather than
    // nulling everything twice.
    this.target = null;

    target.tv_tab_one = null;
    target.tv_tab_two = null;
    target.tv_tab_three = null;
    target.img_detail_spot = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.img_like = null;
    target.collapsLayout = null;
    target.shadowLayout = null;
    target.word_layout = null;
    target.pinyin_layout = null;
    target.cl_head = null;
  }
}
