/*
 * Connects SettingFragment's annotated view fields to the views in its inflated layout, and
 * releases them afterwards. The constructor looks up each id in source and assigns the match to
 * the target's field. The quoted field name goes into the error when a required view is absent or
 * has the wrong type. unbind clears the same fields and the target reference.
 */
package com.jaldeto.study.app.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.z1oq.zyzr.xdhv2.R;

public class SettingFragment_ViewBinding implements Unbinder {
  public SettingFragment target;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banneView, "field 'bannerView'", Banner.class);
    target.line_moreapp = Utils.findRequiredViewAsType(source, R.id.line_moreapp, "field 'line_moreapp'", LinearLayout.class);
    target.cl_vip_main = Utils.findRequiredViewAsType(source, R.id.cl_vip_main, "field 'cl_vip_main'", ConstraintLayout.class);
    target.tv_set_identity = Utils.findRequiredViewAsType(source, R.id.tv_set_identity, "field 'tv_set_identity'", TextView.class);
    target.mClBannerOuter = Utils.findRequiredViewAsType(source, R.id.cl_banner_outer, "field 'mClBannerOuter'", ConstraintLayout.class);
    target.mBannerAdClose = Utils.findRequiredViewAsType(source, R.id.iv_banner_close, "field 'mBannerAdClose'", ImageView.class);
    target.mBannerAdFlag = Utils.findRequiredViewAsType(source, R.id.iv_banner_flag, "field 'mBannerAdFlag'", ImageView.class);
    // Fetched as a plain View with no type cast, matching the field's declared type.
    target.mRedPointView = Utils.findRequiredView(source, R.id.red_point_view, "field 'mRedPointView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.line_moreapp = null;
    target.cl_vip_main = null;
    target.tv_set_identity = null;
    target.mClBannerOuter = null;
    target.mBannerAdClose = null;
    target.mBannerAdFlag = null;
    target.mRedPointView = null;
  }
}
