/*
 * Binds the eight annotated view fields of CourseWordDetailActivity to views found by id under a
 * root view, and clears them again in unbind. The constructor stores the activity and assigns each
 * field through Utils.findRequiredViewAsType, which fails with the given field description when a
 * view is missing or has the wrong type. unbind nulls the same fields and may run only once.
 */
package com.melrerex.chinese.idiom.activity.learn;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.z1oq.zyzr.xdhv2.R;

public class CourseWordDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind call is detected.
     */
    private CourseWordDetailActivity target;

    @UiThread
    public CourseWordDetailActivity_ViewBinding(CourseWordDetailActivity target, View source) {
        this.target = target;

        target.cl_course_word_main = Utils.findRequiredViewAsType(source, R.id.cl_course_word_main, "field 'cl_course_word_main'", androidx.constraintlayout.widget.ConstraintLayout.class);
        target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", android.widget.ImageView.class);
        target.img_word_detail_bg = Utils.findRequiredViewAsType(source, R.id.img_word_detail_bg, "field 'img_word_detail_bg'", android.widget.ImageView.class);
        target.tv_book_word = Utils.findRequiredViewAsType(source, R.id.tv_book_word, "field 'tv_book_word'", android.widget.TextView.class);
        target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", android.widget.TextView.class);
        target.tv_course_detail_total_count = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_total_count, "field 'tv_course_detail_total_count'", android.widget.TextView.class);
        target.rlv_course_word_data = Utils.findRequiredViewAsType(source, R.id.rlv_course_word_data, "field 'rlv_course_word_data'", RecyclerView.class);
        target.tv_course_add = Utils.findRequiredViewAsType(source, R.id.tv_course_add, "field 'tv_course_add'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseWordDetailActivity target = this.target;
        // A second call throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding keeps no reference to the activity.
        this.target = null;

        target.cl_course_word_main = null;
        target.img_bg = null;
        target.img_word_detail_bg = null;
        target.tv_book_word = null;
        target.tv_course_name = null;
        target.tv_course_detail_total_count = null;
        target.rlv_course_word_data = null;
        target.tv_course_add = null;
    }
}
