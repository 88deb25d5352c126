/*
 * Shows a one-column list of twelve courses and opens the chosen one in CourseDetailActivity. The
 * list adapter gets the static image and subtitle lists together with the BookBean rows copied out
 * of Realm, and it is rebuilt in initView and again on every onResume. A click stores the course
 * name in bookName, reports its code, and fills the image, colour and subtitle fields from that
 * name. It then passes all four values to the next screen as extras.
 */
package com.melrerex.chinese.idiom.activity.learn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import app.util.ReportUtil;
import com.valdezo.thag.cqu.bean.BookBean;
import com.dictapp.hanzi.main.R;

import app.words.study.common.adapter.BookAdapter;
import app.base.AdBaseActivity;

import com.blankj.utilcode.util.ActivityUtils;

import io.realm.RealmResults;

import java.util.Arrays;
import java.util.List;

public class AddMoreActivity extends AdBaseActivity {
    /**
     * Default course name; every click overwrites it before resolveBookInfo reads it.
     */
    public String bookName = "高考高分攻略";
    public int bookImgId;
    public String bookColor;
    public String bookData;
    /**
     * Index-aligned with titles: position i in both lists describes the same course, so both lists
     * must keep the same order and a length of twelve.
     */
    public static List<Integer> imageIds = Arrays.asList(R.mipmap.add_more_gao, R.mipmap.add_more_zhong, R.mipmap.add_more_ci, R.mipmap.add_more_bian,
            R.mipmap.add_more_yin, R.mipmap.add_more_xing, R.mipmap.add_more_zuo, R.mipmap.add_more_zu,
            R.mipmap.add_more_baijiaxing, R.mipmap.add_more_dian, R.mipmap.add_more_tong, R.mipmap.add_more_ji);
    public static List<String> titles = Arrays.asList("考前复习冲刺高分拿下基础题", "巩固基础知识，基础题不丢分", "中高考常考实词虚词汇集", "中高考常考成语辨析", "中高考易错字音辨析", "中高考易错字形辨析",
            "中学生写作常用词语", "有规律地掌握成语", "中国姓氏排名", "辨清成语故事中的人物", "字量字级和字形的规范", "小学生课本成语积累");
    @BindView(R.id.rlv_add_more_books)
    public RecyclerView rlv_add_more_books;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_more;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupBookList();
        setupBackButton();
    }

    /**
     * Maps a course name to a three-digit report code, for example 百家姓 gives 039. A name not in
     * the switch leaves the code null, and nothing is reported.
     */
    public final void openCourseByName(String bookName) {
        // Report code of the chosen book
        String reportNumber = null;
        switch (bookName) {
            case "高考高分攻略":
                reportNumber = "031";
                break;
            case "中考高分攻略":
                reportNumber = "032";
                break;
            case "文言文词汇":
                reportNumber = "033";
                break;
            case "成语辨析":
                reportNumber = "034";
                break;
            case "易错字音":
                reportNumber = "035";
                break;
            case "易错字形":
                reportNumber = "036";
                break;
            case "作文素材":
                reportNumber = "037";
                break;
            case "组合式成语":
                reportNumber = "038";
                break;
            case "百家姓":
                reportNumber = "039";
                break;
            case "成语典故人物":
                reportNumber = "040";
                break;
            case "通用规范字":
                reportNumber = "041";
                break;
            case "小学成语积累":
                reportNumber = "042";
                break;
        }
        if (reportNumber != null) {
            ReportUtil.reportApp(this, reportNumber);
        }
    }

    public final void setupBackButton() {
        setClickListeners(new int[]{R.id.img_add_more_back}, new ViewClickListener() {
            @Override
            public void onClick(View view) {
                // Taps flagged by isFastClick are ignored instead of finishing the activity.
                if (AdBaseActivity.isFastClick()) {
                    return;
                }
                finish();
            }
        });
    }

    /**
     * Sets bookImgId, bookColor and bookData from the current bookName; the image and subtitle
     * match that course's entries in imageIds and titles. An unknown name changes nothing, so the
     * values from the previous click stay.
     */
    public final void resolveBookInfo() {
        switch (bookName) {
            case "高考高分攻略":
                bookImgId = R.mipmap.add_more_gao;
                bookColor = "red";
                bookData = "考前复习冲刺高分拿下基础题";
                break;
            case "中考高分攻略":
                bookImgId = R.mipmap.add_more_zhong;
                bookColor = "blue";
                bookData = "巩固基础知识，基础题不丢分";
                break;
            case "文言文词汇":
                bookImgId = R.mipmap.add_more_ci;
                bookColor = "green";
                bookData = "中高考常考实词虚词汇集";
                break;
            case "成语辨析":
                bookImgId = R.mipmap.add_more_bian;
                bookColor = "violet";
                bookData = "中高考常考成语辨析";
                break;
            case "易错字音":
                bookImgId = R.mipmap.add_more_yin;
                bookColor = "orange";
                bookData = "中高考易错字音辨析";
                break;
            case "易错字形":
                bookImgId = R.mipmap.add_more_xing;
                bookColor = "green";
                bookData = "中高考易错字形辨析";
                break;
            case "作文素材":
                bookImgId = R.mipmap.add_more_zuo;
                bookColor = "yellow";
                bookData = "中学生写作常用词语";
                break;
            case "组合式成语":
                bookImgId = R.mipmap.add_more_zu;
                bookColor = "red";
                bookData = "有规律地掌握成语";
                break;
            case "百家姓":
                bookImgId = R.mipmap.add_more_baijiaxing;
                bookColor = "orange";
                bookData = "中国姓氏排名";
                break;
            case "成语典故人物":
                bookImgId = R.mipmap.add_more_dian;
                bookColor = "blue";
                bookData = "辨清成语故事中的人物";
                break;
            case "通用规范字":
                bookImgId = R.mipmap.add_more_tong;
                bookColor = "yellow";
                bookData = "字量字级和字形的规范";
                break;
            case "小学成语积累":
                bookImgId = R.mipmap.add_more_ji;
                bookColor = "red";
                bookData = "小学生课本成语积累";
                break;
        }
    }

    public final void setupBookList() {
        List<BookBean> likedBookList = loadBooks();
        // One span with vertical orientation gives a single scrolling column.
        rlv_add_more_books.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
        // A new adapter is built on each call, so it receives the rows just read by loadBooks.
        rlv_add_more_books.setAdapter(new BookAdapter(imageIds, titles, likedBookList, new BookAdapter.ItemClickListener() {
            @Override
            public void onClick(String bookName) {
                // Ignore the click while the course page is already on top
                if (ActivityUtils.getTopActivity() instanceof CourseDetailActivity) {
                    return;
                }
                // bookName must be set before the calls below, since resolveBookInfo and the
                // extras read the field rather than the click argument.
                AddMoreActivity.this.bookName = bookName;
                AddMoreActivity.this.openCourseByName(AddMoreActivity.this.bookName);
                resolveBookInfo();
                Intent intent = new Intent(AddMoreActivity.this, CourseDetailActivity.class);
                // CourseDetailActivity must read these four keys. A name unknown to
                // resolveBookInfo sends the previous click's colour, image and subtitle, or null,
                // 0 and null on the first click.
                intent.putExtra("bookName", AddMoreActivity.this.bookName);
                intent.putExtra("bookColor", AddMoreActivity.this.bookColor);
                intent.putExtra("bookImgId", AddMoreActivity.this.bookImgId);
                intent.putExtra("bookData", AddMoreActivity.this.bookData);
                startActivity(intent);
            }
        }));
    }

    /**
     * Reads every BookBean row and returns unmanaged copies, so the adapter holds plain objects
     * that are not tied to this Realm instance.
     */
    public List<BookBean> loadBooks() {
        RealmResults likedBookList = realm.where(BookBean.class).findAll();
        return realm.copyFromRealm(likedBookList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding here rereads Realm, so rows changed while another screen was on top appear
        // when this one returns.
        setupBookList();
    }
}
