/*
 * Fills CallWeActivity's six TextView fields from a root view by resource id and sets them to null
 * on unbind. The constructor must run before unbind, and unbind may be called only once.
 */
package com.valdezo.thag.cqu.activity.about_we;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.z1oq.zyzr.xdhv2.R;

public class CallWeActivity_ViewBinding implements Unbinder {
  public CallWeActivity target;

  @UiThread
  public CallWeActivity_ViewBinding(CallWeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so a layout without
    // one of these ids fails while binding.
    target.tv_copyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tv_copyright'", TextView.class);
    target.Emil_title = Utils.findRequiredViewAsType(source, R.id.Emil_title, "field 'Emil_title'", TextView.class);
    target.Emil_data = Utils.findRequiredViewAsType(source, R.id.Emil_data, "field 'Emil_data'", TextView.class);
    target.together_title = Utils.findRequiredViewAsType(source, R.id.together_title, "field 'together_title'", TextView.class);
    target.together_data = Utils.findRequiredViewAsType(source, R.id.together_data, "field 'together_data'", TextView.class);
    target.tv_set_title = Utils.findRequiredViewAsType(source, R.id.tv_set_title, "field 'tv_set_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallWeActivity target = this.target;
    // Calling unbind a second time finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as used up before the activity's fields are
    // reset.
    this.target = null;

    // Setting the fields to null lets the views be freed even though the activity object may still
    // be referenced.
    target.tv_copyright = null;
    target.Emil_title = null;
    target.Emil_data = null;
    target.together_title = null;
    target.together_data = null;
    target.tv_set_title = null;
  }
}
