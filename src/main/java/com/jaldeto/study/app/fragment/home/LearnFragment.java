/*
 * Each time the tab becomes visible, refresh runs the bundled-book import on the loader's worker
 * and then, back on the main thread, rebuilds the course list from the database. A failed import
 * still shows whatever courses are already stored. After a successful import, recommendOnFirstOpen
 * flags every course of the book that matches the saved identity, but only the first time.
 * showCourses reads the liked courses, sorts them newest first and inflates one row per course
 * into a plain LinearLayout, showing an empty-state label when there are none.
 */
package com.jaldeto.study.app.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.melrerex.chinese.idiom.activity.learn.AddMoreActivity;
import com.melrerex.chinese.idiom.activity.learn.CourseWordDetailActivity;
import com.valdezo.thag.cqu.bean.BookBean;
import com.valdezo.thag.cqu.bean.CourseBean;
import com.z1oq.zyzr.xdhv2.R;

import app.base.BaseFragment;
import app.data.LoadCallback;
import app.data.WordLoader;
import app.util.BookLoader;
import app.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习：已添加到学习的课程，最近的在前；首次打开时按身份推荐对应书本的课程。
 */
public class LearnFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_learn;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setClickListeners(new int[]{R.id.tv_learn_add}, view -> {
            if (!isFastClick()) {
                startActivity(new Intent(getContext(), AddMoreActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also fires for a hidden tab, so this check avoids reloading a tab the user
        // cannot see; onHiddenChanged covers the moment the tab is shown.
        if (!isHidden()) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    public final void refresh() {
        // The answer arrives later on the main thread, so each branch checks isAdded and skips the
        // update once the fragment has left its activity.
        WordLoader.load(requireContext(), new LoadCallback() {
            @Override
            public void onSuccess() {
                if (isAdded()) {
                    recommendOnFirstOpen();
                    showCourses();
                }
            }

            @Override
            public void onError() {
                if (isAdded()) {
                    showCourses();
                }
            }
        });
    }

    /** The first time, the identity's book has all its courses recommended. */
    public final void recommendOnFirstOpen() {
        // The flag defaults to true, so the very first call goes ahead. It is cleared before the
        // identity is checked, so 其他身份 or any unmatched identity also ends the first-open window
        // without recommending anything.
        if (!PreferenceUtil.getBoolean("is_first_open_learn_page", true)) {
            return;
        }
        PreferenceUtil.put("is_first_open_learn_page", false);
        String book;
        // Only the three school identities map to a book; for example, 初中生 selects 中考高分攻略.
        switch (PreferenceUtil.getString("identity", "其他身份")) {
            case "小学生":
                book = "小学成语积累";
                break;
            case "初中生":
                book = "中考高分攻略";
                break;
            case "高中生":
                book = "高考高分攻略";
                break;
            default:
                return;
        }
        // The book is found by title, and each of its courses is then marked as recommended in one
        // commit.
        BookBean bookBean = realm.where(BookBean.class).equalTo("title", book).findFirst();
        realm.beginTransaction();
        for (CourseBean course : bookBean.getName()) {
            course.setRecommend(true);
        }
        realm.commitTransaction();
    }

    public final void showCourses() {
        // Copied into a mutable list so it can be sorted. Courses with no date count as 0 and go
        // last; for example, dates 9, 5 and null keep that order.
        List<CourseBean> courses = new ArrayList<>(realm.where(CourseBean.class).equalTo("isLike", true).findAll());
        courses.sort((a, b) -> Long.compare(b.getDate() == null ? 0 : b.getDate().getTime(),
                a.getDate() == null ? 0 : a.getDate().getTime()));
        LinearLayout list = findView(R.id.ll_learn_courses);
        // Rows are rebuilt from scratch on every refresh, so rows from an earlier refresh never
        // remain.
        list.removeAllViews();
        for (CourseBean course : courses) {
            View row = getLayoutInflater().inflate(R.layout.item_learn_course, list, false);
            // The background depends only on the book name, so courses of the same book share a
            // background.
            row.setBackgroundResource(BookLoader.getBookBackground(course.getBookName()));
            ((TextView) row.findViewById(R.id.tv_learn_course_name)).setText(course.getName());
            ((TextView) row.findViewById(R.id.tv_learn_book_name)).setText(course.getBookName());
            ((TextView) row.findViewById(R.id.tv_learn_date)).setText(
                    course.getDate() == null ? "" : DateFormatter.formatDate(course.getDate().getTime()));
            // The course is passed by both its book name and its course name, as the extras
            // bookName and courseName.
            row.setOnClickListener(v -> startActivity(new Intent(getContext(), CourseWordDetailActivity.class)
                    .putExtra("bookName", course.getBookName()).putExtra("courseName", course.getName())));
            list.addView(row);
        }
        // The empty label shows only when no course is liked.
        findView(R.id.tv_learn_empty).setVisibility(courses.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
