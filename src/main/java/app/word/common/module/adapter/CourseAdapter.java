/*
 * Lists one book's courses with a single shared icon. It calls back to the listener for row taps
 * and for adding a course. Removal is done here: the adapter clears the course's like flag in a
 * database transaction, redraws every row and then tells the listener. Adding is left wholly to
 * the listener, so that row's label changes only after the caller updates the course and refreshes
 * the adapter.
 */
package app.word.common.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.AdBaseActivity;

import com.valdezo.thag.cqu.bean.CourseBean;
import com.z1oq.zyzr.xdhv2.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * 一本书的课程：课程名、简介，以及添加到学习或从学习移除。
 */
public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {
    public Context context;
    public int bookIconRes;
    public CourseListener listener;
    /**
     * Starts empty so that getItemCount works before setData is first called.
     */
    public List<CourseBean> courses = new ArrayList<>();

    public CourseAdapter(Context context, int bookIconRes, CourseListener listener) {
        this.context = context;
        this.bookIconRes = bookIconRes;
        this.listener = listener;
    }

    /**
     * Replaces the whole list by reference and redraws every row.
     */
    public void setData(String bookName, List<CourseBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CourseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int i) {
        CourseBean course = courses.get(i);
        holder.iconView.setImageResource(bookIconRes);
        holder.nameView.setText(course.getName());
        holder.descriptionView.setText(course.getDescription());
        // The label and the selected state both follow isLike, so a course that is already added
        // reads 已添加 and is shown selected.
        holder.addView.setText(course.isLike() ? "已添加" : "添加");
        holder.addView.setSelected(course.isLike());
        holder.itemView.setOnClickListener(v -> listener.onClick(course.getName()));
        holder.addView.setOnClickListener(v -> {
            // A tap within a second of the previous tap anywhere in the app is ignored, which
            // keeps a double tap from toggling twice.
            if (AdBaseActivity.isFastClick()) return;
            if (!course.isLike()) {
                listener.onAddCourse(course);
                return;
            }
            // The flag is written inside a transaction, as Realm requires for writes to stored
            // objects.
            Realm.getDefaultInstance().executeTransaction(realm -> course.setLike(false));
            // Redraws before notifying, so the row already reads 添加 when the listener runs.
            notifyDataSetChanged();
            listener.onCourseRemoved();
        });
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public static class CourseViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView descriptionView;
        public TextView addView;

        public CourseViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img_course_icon);
            nameView = itemView.findViewById(R.id.tv_course_item_name);
            descriptionView = itemView.findViewById(R.id.tv_course_item_data);
            addView = itemView.findViewById(R.id.tv_course_item_add);
        }
    }

    public interface CourseListener {
        void onClick(String courseName);

        void onAddCourse(CourseBean courseBean);

        void onCourseRemoved();
    }
}
