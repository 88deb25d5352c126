/*
 * Implements Unbinder for LookupActivity. The constructor finds five required views under source
 * and assigns them to the activity's fields, and unbind clears the same five fields.
 * findRequiredViewAsType fails if a view is missing or has another type, and its message names the
 * quoted field.
 */
package com.valdezo.thag.cqu.activity.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.section.QMUIStickySectionLayout;
import com.z1oq.zyzr.xdhv2.R;

/**
 * Binds the two section lists and the three mode tabs of the lookup screen, and clears them on
 * unbind.
 */
public class LookupActivity_ViewBinding implements Unbinder {
  public LookupActivity target;

  @UiThread
  public LookupActivity_ViewBinding(LookupActivity target, View source) {
    this.target = target;

    // The right-hand layout ql_right fills content_list_view and the left-hand ql_left fills
    // left_list_view. Ids and field names differ here, so match them by this mapping, not by name.
    target.content_list_view = Utils.findRequiredViewAsType(source, R.id.ql_right, "field 'content_list_view'", QMUIStickySectionLayout.class);
    target.left_list_view = Utils.findRequiredViewAsType(source, R.id.ql_left, "field 'left_list_view'", QMUIStickySectionLayout.class);
    target.tv_lookup_bihua = Utils.findRequiredViewAsType(source, R.id.tv_lookup_bihua, "field 'tv_lookup_bihua'", TextView.class);
    target.tv_lookup_bushou = Utils.findRequiredViewAsType(source, R.id.tv_lookup_bushou, "field 'tv_lookup_bushou'", TextView.class);
    target.tv_lookup_pinyin = Utils.findRequiredViewAsType(source, R.id.tv_lookup_pinyin, "field 'tv_lookup_pinyin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookupActivity target = this.target;
    // unbind may run only once: the first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_list_view = null;
    target.left_list_view = null;
    target.tv_lookup_bihua = null;
    target.tv_lookup_bushou = null;
    target.tv_lookup_pinyin = null;
  }
}
