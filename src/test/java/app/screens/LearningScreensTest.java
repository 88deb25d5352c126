/*
 * Covers the course shelf, a book's course list and a single course's word list, all reading
 * courses from the default Realm. setUp builds a BookLoader so the course rows exist, and liked()
 * judges an addition by the isLike flag. coursePage reaches a book's page the way a user does,
 * building it from the intent the shelf started. Adding a course branches on VIP state: a pro user
 * adds at once, while others get a dialog whose ad or purchase path decides the outcome.
 */
package app.screens;

import static app.HostSetup.findText;
import static app.HostSetup.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.HostSetup;
import app.util.BookLoader;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.melrerex.chinese.idiom.activity.learn.AddMoreActivity;
import com.melrerex.chinese.idiom.activity.learn.CourseDetailActivity;
import com.melrerex.chinese.idiom.activity.learn.CourseWordDetailActivity;
import com.valdezo.thag.cqu.bean.CourseBean;
import com.z1oq.zyzr.xdhv2.R;

import io.realm.Realm;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LearningScreensTest {

    private Application app;

    @Before
    public void setUp() {
        app = HostSetup.freshApplication();
        new BookLoader(app);
    }

    private static boolean liked(String course) {
        // findFirst gives null for an unknown name, so a misspelled course fails with a
        // NullPointerException rather than returning false.
        return Realm.getDefaultInstance().where(CourseBean.class).equalTo("name", course).findFirst().isLike();
    }

    private CourseDetailActivity coursePage(String book) {
        Intent shelf = new Intent(app, AddMoreActivity.class);
        AddMoreActivity addMore = Robolectric.buildActivity(AddMoreActivity.class, shelf).setup().get();
        HostSetup.idle(100);
        // Titles sit two levels below the tapped row, hence the double getParent.
        tap((View) findText(addMore.rlv_add_more_books, book).getParent().getParent());
        Intent opened = shadowOf(addMore).getNextStartedActivity();
        // Building from the captured intent gives the page exactly the extras the shelf sent.
        return Robolectric.buildActivity(CourseDetailActivity.class, opened).setup().get();
    }

    private static View addButtonOf(CourseDetailActivity page, String course) {
        HostSetup.idle(100);
        View row = (View) findText(page.rlv_course_data, course).getParent().getParent();
        return row.findViewById(R.id.tv_course_item_add);
    }

    @Test
    public void theShelfListsTheTwelveBooksAndOpensOne() {
        AddMoreActivity addMore = Robolectric.buildActivity(AddMoreActivity.class).setup().get();
        assertEquals(12, addMore.rlv_add_more_books.getAdapter().getItemCount());
        HostSetup.idle(100);
        assertNotNull(findText(addMore.rlv_add_more_books, "巩固基础知识，基础题不丢分"));
        // The card's progress line starts at 0 of the book's 2 courses.
        assertNotNull(findText(addMore.rlv_add_more_books, "已添加 0/2 课"));
        // The tapped card must pass its name, colour, image and description on to the course page.
        tap((View) findText(addMore.rlv_add_more_books, "中考高分攻略").getParent().getParent());
        Intent opened = shadowOf(addMore).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("中考高分攻略", opened.getStringExtra("bookName"));
        assertEquals("blue", opened.getStringExtra("bookColor"));
        assertEquals(R.mipmap.add_more_zhong, opened.getIntExtra("bookImgId", 0));
        assertEquals("巩固基础知识，基础题不丢分", opened.getStringExtra("bookData"));
    }

    @Test
    public void aProUserAddsACourseThenAll() {
        PreferenceUtil.put("is_pro", true);
        CourseDetailActivity page = coursePage("高考高分攻略");
        // The book holds two courses. With is_pro set, the row button adds at once, with no
        // dialog.
        assertEquals("全部课程：2", page.tv_course_detail_total_count.getText().toString());
        assertEquals("高考高分攻略", page.tv_course_title.getText().toString());
        tap(addButtonOf(page, "高中常用成语"));
        assertTrue(liked("高中常用成语"));
        assertFalse(liked("高考易错字音"));
        // Add-all likes the remaining course and keeps the first one liked. The row button then
        // toggles the first one off.
        tap(page.tv_course_detail_add);
        assertTrue(liked("高考易错字音"));
        tap(addButtonOf(page, "高中常用成语"));
        assertFalse(liked("高中常用成语"));
    }

    @Test
    public void withoutVipTheAdPathAsksForARetryThenAdds() {
        // Without VIP a dialog appears. The first tap on its ad option adds nothing and leaves the
        // dialog up; the second tap adds the course.
        CourseDetailActivity page = coursePage("高考高分攻略");
        tap(addButtonOf(page, "高中常用成语"));
        tap(page.findViewById(R.id.cl_no));
        assertFalse(liked("高中常用成语"));
        assertNotNull(page.findViewById(R.id.cl_no));
        tap(page.findViewById(R.id.cl_no));
        assertTrue(liked("高中常用成语"));
    }

    @Test
    public void afterAVideoQuitEarlyACourseStillAddsWhenTheAdFails() {
        // The reward video reports closing without completion, so the course must stay unliked.
        // With the answer reset to null, the next try adds it.
        BFYAdMethod.setRewardVideoAnswer(cb -> {
            cb.onShowRewardVideo();
            cb.onCloseRewardVideo(false);
        });
        Intent intent = new Intent(app, CourseWordDetailActivity.class)
                .putExtra("bookName", "中考高分攻略").putExtra("courseName", "初中常用成语");
        CourseWordDetailActivity page = Robolectric.buildActivity(CourseWordDetailActivity.class, intent).setup().get();
        tap(page.findViewById(R.id.tv_course_add));
        tap(HostSetup.onTop(page, R.id.cl_no));
        assertFalse(liked("初中常用成语"));

        BFYAdMethod.setRewardVideoAnswer(null);
        tap(HostSetup.onTop(page, R.id.cl_no));
        assertTrue(liked("初中常用成语"));
    }

    @Test
    public void vipResultsAddTheCourseOrAll() {
        CourseDetailActivity page = coursePage("中考高分攻略");
        tap(addButtonOf(page, "初中常考字词"));
        // The purchase path starts BuyVipActivity with word add_course, and the returned 1001 adds
        // only this course.
        tap(page.findViewById(R.id.cl_yes));
        Intent buy = shadowOf(page).getNextStartedActivity();
        assertEquals("add_course", buy.getStringExtra("word"));
        shadowOf(page).receiveResult(buy, 1001, null);
        assertTrue(liked("初中常考字词"));
        assertFalse(liked("初中常用成语"));

        tap(page.tv_course_detail_add);
        // Add-all asks for add_all_course, and a RESULT_OK answer likes every course in the book.
        tap(HostSetup.onTop(page, R.id.cl_yes));
        Intent buyAll = shadowOf(page).getNextStartedActivity();
        assertEquals("add_all_course", buyAll.getStringExtra("word"));
        shadowOf(page).receiveResult(buyAll, Activity.RESULT_OK, null);
        assertTrue(liked("初中常用成语"));
    }

    @Test
    public void aCourseShowsItsUnitsPicksOneAndTogglesStudy() {
        PreferenceUtil.put("is_pro", true);
        Realm realm = Realm.getDefaultInstance();
        CourseBean course = realm.where(CourseBean.class).equalTo("name", "初中常用成语").findFirst();
        // Setting the date to the epoch lets the check below show that opening the page stamps a
        // later date.
        realm.executeTransaction(r -> course.setDate(new Date(0)));
        Intent intent = new Intent(app, CourseWordDetailActivity.class)
                .putExtra("bookName", "中考高分攻略").putExtra("courseName", "初中常用成语");
        CourseWordDetailActivity page = Robolectric.buildActivity(CourseWordDetailActivity.class, intent).setup().get();
        assertTrue(course.getDate().getTime() > 0);
        View words = page.findViewById(R.id.rlv_course_word_data);
        HostSetup.waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) words).getAdapter() != null);
        // The counts fit one header item per unit. Two units of 3 and 2 words (5 in total) give 7
        // items, and showing only the second unit of 2 words gives 3.
        assertEquals(7, ((androidx.recyclerview.widget.RecyclerView) words).getAdapter().getItemCount());
        HostSetup.idle(100);
        assertNotNull(findText(words, "共3个"));
        TextView total = page.findViewById(R.id.tv_course_detail_total_count);
        assertEquals("全部字词：5个", total.getText().toString());

        tap(page.findViewById(R.id.tv_course_word_search));
        // The unit picker is a PopupWindow, taken as the latest one the app showed. The same popup
        // is used again for the second pick.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        HostSetup.idle(100);
        tap((View) findText(popup.getContentView(), "第二单元").getParent());
        HostSetup.waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) words).getAdapter().getItemCount() == 3);
        assertEquals("全部字词：2个", total.getText().toString());
        tap(page.findViewById(R.id.tv_course_word_search));
        HostSetup.idle(100);
        tap((View) findText(popup.getContentView(), "全部内容").getParent());
        HostSetup.waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) words).getAdapter().getItemCount() == 7);
        assertEquals("全部字词：5个", total.getText().toString());

        // The label follows the liked state, and a freshly built page reads the stored state back.
        TextView add = page.findViewById(R.id.tv_course_add);
        assertEquals("添加到学习", add.getText().toString());
        tap(add);
        assertEquals("从学习移除", add.getText().toString());
        assertTrue(liked("初中常用成语"));
        CourseWordDetailActivity again = Robolectric.buildActivity(CourseWordDetailActivity.class, intent).setup().get();
        assertEquals("从学习移除", ((TextView) again.findViewById(R.id.tv_course_add)).getText().toString());
        tap(add);
        assertFalse(liked("初中常用成语"));
    }
}
