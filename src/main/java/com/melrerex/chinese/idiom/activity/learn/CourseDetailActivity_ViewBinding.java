/*
 * Connects CourseDetailActivity's eight @BindView fields to views found in an inflated layout, and
 * releases them again. The constructor looks each id up under source and stores the typed view on
 * target. unbind nulls those same fields and the stored target, so each binding can be released
 * only once.
 */
package com.melrerex.chinese.idiom.activity.learn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.z1oq.zyzr.xdhv2.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
    public CourseDetailActivity target;

    /**
     * Runs on the UI thread. Each lookup throws if the id is absent from source or the view has
     * the wrong type, naming the quoted field in the message.
     */
    @UiThread
    public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
        this.target = target;

        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.tv_course_title = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tv_course_title'", TextView.class);
        target.img_course_bg = Utils.findRequiredViewAsType(source, R.id.img_course_bg, "field 'img_course_bg'", ImageView.class);
        target.tv_course_data = Utils.findRequiredViewAsType(source, R.id.tv_course_data, "field 'tv_course_data'", TextView.class);
        target.rlv_course_data = Utils.findRequiredViewAsType(source, R.id.rlv_course_data, "field 'rlv_course_data'", RecyclerView.class);
        target.tv_course_detail_add = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_add, "field 'tv_course_detail_add'", TextView.class);
        target.tv_course_detail_total_count = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_total_count, "field 'tv_course_detail_total_count'", TextView.class);
        target.img_course_book = Utils.findRequiredViewAsType(source, R.id.img_course_book, "field 'img_course_book'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseDetailActivity target = this.target;
        // A second unbind finds target already null, because it is cleared just below, and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding references to the views after
        // unbinding.
        target.appBarLayout = null;
        target.tv_course_title = null;
        target.img_course_bg = null;
        target.tv_course_data = null;
        target.rlv_course_data = null;
        target.tv_course_detail_add = null;
        target.tv_course_detail_total_count = null;
        target.img_course_book = null;
    }
}
