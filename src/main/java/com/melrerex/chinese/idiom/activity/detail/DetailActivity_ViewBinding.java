/*
 * Wires the character page's views into the activity's fields by id in the constructor, and nulls
 * the same fields in unbind so the activity stops holding them. The constructor throws if an id is
 * missing or belongs to the wrong view type, and the message names the field. unbind may run only
 * once, because the first call clears target and a second call then throws.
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
import com.z1oq.zyzr.xdhv2.R;

/**
 * Binds the views of the character page into the activity's fields and clears them again on
 * unbind; each view id must exist in the inflated layout.
 */
public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it also marks whether the bindings are still in
   * place.
   */
  public DetailActivity target;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both looks up and casts the view, so an id on the wrong view type
    // fails here with a message that names the field, not later at first use.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsLayout = Utils.findRequiredViewAsType(source, R.id.collapsLayout, "field 'collapsLayout'", CollapsingToolbarLayout.class);
    target.img_detail_spot = Utils.findRequiredViewAsType(source, R.id.img_detail_spot, "field 'img_detail_spot'", ImageView.class);
    target.tv_tab_one = Utils.findRequiredViewAsType(source, R.id.tv_tab_one, "field 'tv_tab_one'", TextView.class);
    target.tv_tab_two = Utils.findRequiredViewAsType(source, R.id.tv_tab_two, "field 'tv_tab_two'", TextView.class);
    target.tv_tab_three = Utils.findRequiredViewAsType(source, R.id.tv_tab_three, "field 'tv_tab_three'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Field names need not match ids: img_like is bound to img_detail_like.
    target.img_like = Utils.findRequiredViewAsType(source, R.id.img_detail_like, "field 'img_like'", ImageView.class);
    target.tv_detail_bushou = Utils.findRequiredViewAsType(source, R.id.tv_detail_bushou, "field 'tv_detail_bushou'", TextView.class);
    target.tv_detail_bihua = Utils.findRequiredViewAsType(source, R.id.tv_detail_bihua, "field 'tv_detail_bihua'", TextView.class);
    target.tv_detail_wubi = Utils.findRequiredViewAsType(source, R.id.tv_detail_wubi, "field 'tv_detail_wubi'", TextView.class);
    target.tv_detail_bushou_title = Utils.findRequiredViewAsType(source, R.id.tv_detail_bushou_title, "field 'tv_detail_bushou_title'", TextView.class);
    target.tv_detail_bihua_title = Utils.findRequiredViewAsType(source, R.id.tv_detail_bihua_title, "field 'tv_detail_bihua_title'", TextView.class);
    target.tv_detail_wubi_title = Utils.findRequiredViewAsType(source, R.id.tv_detail_wubi_title, "field 'tv_detail_wubi_title'", TextView.class);
    // viewPager is bound to vp_detail_fragment.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_detail_fragment, "field 'viewPager'", ViewPager.class);
    target.cl_head = Utils.findRequiredViewAsType(source, R.id.cl_head, "field 'cl_head'", ConstraintLayout.class);
    target.line_detail_data = Utils.findRequiredViewAsType(source, R.id.line_detail_data, "field 'line_detail_data'", LinearLayout.class);
    target.pinyin_layout = Utils.findRequiredViewAsType(source, R.id.pinyin_layout, "field 'pinyin_layout'", LinearLayout.class);
    // WordDetailActivity changes this layout's bottom margin as the app bar collapses.
    target.shadowLayout = Utils.findRequiredViewAsType(source, R.id.shadowLayout, "field 'shadowLayout'", ShadowRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // A second unbind lands here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above holds from this point on.
    this.target = null;

    // Every field set in the constructor is nulled here; adding a binding means adding its line in
    // both places.
    target.appBarLayout = null;
    target.collapsLayout = null;
    target.img_detail_spot = null;
    target.tv_tab_one = null;
    target.tv_tab_two = null;
    target.tv_tab_three = null;
    target.tv_title = null;
    target.img_like = null;
    target.tv_detail_bushou = null;
    target.tv_detail_bihua = null;
    target.tv_detail_wubi = null;
    target.tv_detail_bushou_title = null;
    target.tv_detail_bihua_title = null;
    target.tv_detail_wubi_title = null;
    target.viewPager = null;
    target.cl_head = null;
    target.line_detail_data = null;
    target.pinyin_layout = null;
    target.shadowLayout = null;
  }
}
