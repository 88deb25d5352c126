/*
 * Butter Knife binder that fills BuyVipActivity's four view fields from the layout and clears them
 * when the activity is unbound.
 */
package com.valdezo.thag.cqu.activity.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.z1oq.zyzr.xdhv2.R;

public class BuyVipActivity_ViewBinding implements Unbinder {
  private BuyVipActivity target;

  @UiThread
  public BuyVipActivity_ViewBinding(BuyVipActivity target, View source) {
    this.target = target;

    // Every lookup is required, so a layout without one of these ids, or with a different view
    // type, throws during binding.
    target.rv_privilege = Utils.findRequiredViewAsType(source, R.id.rv_privilege, "field 'rv_privilege'", RecyclerView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.vip_now_money = Utils.findRequiredViewAsType(source, R.id.vip_now_money, "field 'vip_now_money'", TextView.class);
    target.img_buy_main = Utils.findRequiredViewAsType(source, R.id.img_buy_main, "field 'img_buy_main'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyVipActivity target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_privilege = null;
    target.tv_money = null;
    target.vip_now_money = null;
    target.img_buy_main = null;
  }
}
