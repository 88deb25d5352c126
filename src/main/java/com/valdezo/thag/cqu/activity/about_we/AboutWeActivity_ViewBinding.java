/*
 * Binds the about screen's eight view fields from a root view by resource id and clears them again
 * on unbind. The target is held only between the constructor and the first call to unbind.
 */
package com.valdezo.thag.cqu.activity.about_we;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.z1oq.zyzr.xdhv2.R;

public class AboutWeActivity_ViewBinding implements Unbinder {
  public AboutWeActivity target;

  @UiThread
  public AboutWeActivity_ViewBinding(AboutWeActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent from the source view or the
    // view is not a TextView.
    target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.tv_clause = Utils.findRequiredViewAsType(source, R.id.tv_clause, "field 'tv_clause'", TextView.class);
    target.tv_policy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tv_policy'", TextView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.tv_app_name = Utils.findRequiredViewAsType(source, com.bfy.adlibrary.R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
    target.tv_app_version = Utils.findRequiredViewAsType(source, com.bfy.adlibrary.R.id.tv_app_version, "field 'tv_app_version'", TextView.class);
    // The red point is bound as a plain View, so no type check is made.
    target.mRedPointView = Utils.findRequiredView(source, R.id.red_point_view, "field 'mRedPointView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutWeActivity target = this.target;
    // A second call to unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a repeat call is detected
    // even if clearing fails partway.
    this.target = null;

    target.tv_update = null;
    target.tv_call = null;
    target.tv_clause = null;
    target.tv_policy = null;
    target.tv_attention = null;
    target.tv_app_name = null;
    target.tv_app_version = null;
    target.mRedPointView = null;
  }
}
