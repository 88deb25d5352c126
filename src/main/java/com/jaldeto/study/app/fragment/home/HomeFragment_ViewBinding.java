/*
 * Connects HomeFragment's eight TextView fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor fills the fields and unbind sets them back to null.
 */
package com.jaldeto.study.app.fragment.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.dictionary.main.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment fragment;

  /**
   * findRequiredViewAsType throws if an id is missing or is not a TextView; the quoted field name
   * appears in that error message.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment fragment, View source) {
    this.fragment = fragment;
    fragment.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
    fragment.tv_home_main_word = Utils.findRequiredViewAsType(source, R.id.tv_home_main_word, "field 'tv_home_main_word'", TextView.class);
    fragment.tv_home_pinyin = Utils.findRequiredViewAsType(source, R.id.tv_home_pinyin, "field 'tv_home_pinyin'", TextView.class);
    fragment.tv_home_main_data = Utils.findRequiredViewAsType(source, R.id.tv_home_main_data, "field 'tv_home_main_data'", TextView.class);
    fragment.tv_home_days = Utils.findRequiredViewAsType(source, R.id.tv_home_days, "field 'tv_home_days'", TextView.class);
    fragment.tv_home_day_word = Utils.findRequiredViewAsType(source, R.id.tv_home_day_word, "field 'tv_home_day_word'", TextView.class);
    fragment.tv_home_day_title = Utils.findRequiredViewAsType(source, R.id.tv_home_day_title, "field 'tv_home_day_title'", TextView.class);
    fragment.tv_calendar_title = Utils.findRequiredViewAsType(source, R.id.tv_calendar_title, "field 'tv_calendar_title'", TextView.class);
  }

  /**
   * Clears the reference so a second call throws, then nulls every view field. Any HomeFragment
   * method that touches these views after unbinding would hit a NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;
    fragment.tv_home_title = null;
    fragment.tv_home_main_word = null;
    fragment.tv_home_pinyin = null;
    fragment.tv_home_main_data = null;
    fragment.tv_home_days = null;
    fragment.tv_home_day_word = null;
    fragment.tv_home_day_title = null;
    fragment.tv_calendar_title = null;
  }
}
