/*
 * Assigns the RecyclerView of an AddMoreActivity from a layout root and clears it in unbind.
 * Unbind drops the target first, so a second call throws.
 */
package com.melrerex.chinese.idiom.activity.learn;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dictapp.hanzi.main.R;

public class AddMoreActivity_ViewBinding implements Unbinder {
  public AddMoreActivity target;

  @UiThread
  public AddMoreActivity_ViewBinding(AddMoreActivity target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view is not a RecyclerView.
    target.rlv_add_more_books = Utils.findRequiredViewAsType(source, R.id.rlv_add_more_books, "field 'rlv_add_more_books'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_add_more_books = null;
  }
}
