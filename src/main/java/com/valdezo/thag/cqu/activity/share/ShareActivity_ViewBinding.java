/*
 * Butter Knife binder that fills ShareActivity's three view fields from the layout and clears them
 * again on unbind.
 */
package com.valdezo.thag.cqu.activity.share;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.z1oq.zyzr.xdhv2.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or wrong view type throws, naming the field in the
    // message.
    target.tv_share_data = Utils.findRequiredViewAsType(source, R.id.tv_share_data, "field 'tv_share_data'", TextView.class);
    target.rlv_share = Utils.findRequiredViewAsType(source, R.id.rlv_share, "field 'rlv_share'", RecyclerView.class);
    target.scroll_main = Utils.findRequiredViewAsType(source, R.id.scroll_main, "field 'scroll_main'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind call throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_share_data = null;
    target.rlv_share = null;
    target.scroll_main = null;
  }
}
