/*
 * Runs the main screen's home, settings, learn and reward flows against the dictionary server held
 * by the superclass. open() stores an identity preference before building MainActivity and waits
 * until the home idiom is filled. Home idioms are HomeIdiomBean rows in the default Realm, and
 * several checks compare the screen with those rows. tearDown clears the exam-date parameter set
 * by the senior test.
 */
package app.screens;

import static app.HostSetup.findText;
import static app.HostSetup.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import app.DictionaryStandIn;
import app.HostSetup;
import app.util.LunarCalendar;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.jaldeto.study.app.fragment.home.HomeFragment;
import com.melrerex.chinese.idiom.activity.learn.AddMoreActivity;
import com.melrerex.chinese.idiom.activity.learn.CourseWordDetailActivity;
import com.valdezo.thag.cqu.activity.about_we.AboutWeActivity;
import com.valdezo.thag.cqu.activity.like.MyLikeActivity;
import com.valdezo.thag.cqu.activity.main.ChooseIdentityActivity;
import com.valdezo.thag.cqu.activity.main.MainActivity;
import com.valdezo.thag.cqu.bean.HomeIdiomBean;
import com.z1oq.zyzr.xdhv2.R;

import io.realm.Realm;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest extends DictionaryStandIn {

    private Application app;

    @Before
    public void setUp() {
        app = HostSetup.freshApplication();
    }

    @After
    public void tearDown() {
        BFYConfig.setOtherParamsForKey("gaokao_time", null);
    }

    private MainActivity open(String identity) {
        PreferenceUtil.put("identity", identity);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The idiom comes from the dictionary server (see the unreachable-server test), so the
        // text is polled for rather than read once.
        HostSetup.waitFor(() -> main.homeFragment.tv_home_main_word.getText().length() > 0);
        return main;
    }

    private static List<HomeIdiomBean> storedIdioms() {
        // The row at index 0 is the one on screen; the switch button deletes it.
        return Realm.getDefaultInstance().where(HomeIdiomBean.class).findAll();
    }

    @Test
    public void homeShowsAPrimaryIdiomOfTheDayWithTheLunarDate() {
        MainActivity main = open("小学生");
        HomeFragment home = main.homeFragment;
        assertEquals("日习一词", home.tv_home_title.getText().toString());
        Calendar today = Calendar.getInstance();
        LunarCalendar lunar = new LunarCalendar();
        int y = today.get(Calendar.YEAR), m = today.get(Calendar.MONTH) + 1, d = today.get(Calendar.DAY_OF_MONTH);
        // The expected title is rebuilt from LunarCalendar for today's year, month and day. The
        // exam countdown is hidden for this identity.
        assertEquals(lunar.formatLunarDate(y, m, d) + lunar.getSolarTerm(y, m, d), home.tv_calendar_title.getText().toString());
        assertEquals(View.GONE, home.tv_home_days.getVisibility());
        String idiom = home.tv_home_main_word.getText().toString();
        assertTrue(Arrays.asList("一心一意", "三心二意", "五颜六色", "自言自语", "井底之蛙", "拔苗助长").contains(idiom));
        assertEquals(storedIdioms().get(0).getPinyin(), home.tv_home_pinyin.getText().toString());
        assertFalse(home.tv_home_main_data.getText().toString().isEmpty());

        // Playing sets the player's data source to the first stored idiom's URL and starts it.
        tap(main.findViewById(R.id.img_home_pay));
        assertEquals(DataSource.toDataSource(app, Uri.parse(storedIdioms().get(0).getUrl())), shadowOf(home.player).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(home.player).getState());
    }

    @Test
    public void homeForSeniorsCountsDownToTheExamAndSwitchesIdioms() {
        Calendar exam = Calendar.getInstance();
        exam.add(Calendar.DAY_OF_MONTH, 30);
        // %tF writes yyyy-MM-dd, the same form as the date used below; an exam 30 days ahead must
        // read 30.
        BFYConfig.setOtherParamsForKey("gaokao_time", String.format("%tF", exam));
        MainActivity main = open("高中生");
        HomeFragment home = main.homeFragment;
        assertEquals("高考常考成语", home.tv_home_title.getText().toString());
        HostSetup.waitFor(() -> home.tv_home_days.getText().length() > 0);
        assertEquals("30", home.tv_home_days.getText().toString());
        TimeZone zone = TimeZone.getDefault();
        // Under a zone behind UTC, the count must still be exact. From the year, month and day set
        // below to the exam date is 31+28+31+30+31+6 = 157 days. The default zone is restored in
        // finally so later tests are unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            home.year = 2027;
            home.month = 1;
            home.day = 1;
            BFYConfig.setOtherParamsForKey("gaokao_time", "2027-06-07");
            home.refreshGaokaoCountdown();
            HostSetup.waitFor(() -> !"30".equals(home.tv_home_days.getText().toString()));
            assertEquals("157", home.tv_home_days.getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
        // The senior identity shows no lunar title.
        assertEquals(View.GONE, home.tv_calendar_title.getVisibility());
        assertTrue(Arrays.asList("锲而不舍", "一丝不苟", "胸有成竹", "厚积薄发").contains(home.tv_home_main_word.getText().toString()));

        int stored = storedIdioms().size();
        String second = storedIdioms().get(1).getIdiom();
        // Switching deletes the shown row, so the count drops by one and the former second idiom
        // appears.
        tap(main.findViewById(R.id.img_home_switch));
        HostSetup.idle(10);
        assertEquals(stored - 1, storedIdioms().size());
        assertEquals(second, home.tv_home_main_word.getText().toString());
        // After as many switches as there were rows, the store is expected to settle at 3 rows.
        for (int i = 1; i < stored; i++) {
            tap(main.findViewById(R.id.img_home_switch));
        }
        HostSetup.waitFor(() -> storedIdioms().size() == 3);
    }

    @Test
    public void anIdentityChangeReloadsAndTheDailyCountResetsOnce() {
        // A stored 5 is reset to 0 on the first open. The second open at the end leaves a fresh 5
        // alone, so the reset happens once.
        PreferenceUtil.put("free_times", 5);
        MainActivity main = open("初中生");
        assertEquals(0, PreferenceUtil.getInt("free_times", -1));
        assertEquals("中考常考成语", main.homeFragment.tv_home_title.getText().toString());
        assertTrue(Arrays.asList("画龙点睛", "守株待兔", "亡羊补牢", "精益求精", "持之以恒").contains(main.homeFragment.tv_home_main_word.getText().toString()));

        tap(main.findViewById(R.id.tv_main_setting));
        // Changing identity while on the settings tab, then returning home, reloads the title and
        // idioms for the new identity.
        PreferenceUtil.put("identity", "高中生");
        tap(main.findViewById(R.id.tv_main_home));
        assertEquals("高考常考成语", main.homeFragment.tv_home_title.getText().toString());
        HostSetup.waitFor(() -> Arrays.asList("锲而不舍", "一丝不苟", "胸有成竹", "厚积薄发").contains(main.homeFragment.tv_home_main_word.getText().toString()));

        PreferenceUtil.put("free_times", 5);
        open("高中生");
        assertEquals(5, PreferenceUtil.getInt("free_times", -1));
    }

    @Test
    public void anUnreachableDictionaryShowsTheErrorDialogWhoseRefreshRetries() {
        // Port 1 on the local host refuses connections, so loading fails and the error dialog must
        // appear. The loop idles in steps of 150 until its refresh button exists.
        System.setProperty("dict.url", "http://127.0.0.1:1");
        PreferenceUtil.put("identity", "小学生");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HostSetup.waitFor(() -> {
            HostSetup.idle(150);
            return main.findViewById(R.id.tv_err_web_refresh) != null;
        });
        // Pointing dict.url back at the server before refreshing lets the retry fill the home
        // idiom.
        System.setProperty("dict.url", server.baseUrl());
        tap(HostSetup.onTop(main, R.id.tv_err_web_refresh));
        HostSetup.waitFor(() -> main.homeFragment.tv_home_main_word.getText().length() > 0);
    }

    @Test
    public void withoutItsBookHomeShowsTheErrorDialog() {
        // is_load_finish is set while no BookLoader runs. For both identities, home then lacks its
        // book and shows the error dialog.
        PreferenceUtil.put("is_load_finish", true);
        for (String identity : new String[]{"初中生", "小学生"}) {
            PreferenceUtil.put("identity", identity);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            HostSetup.waitFor(() -> {
                HostSetup.idle(150);
                return main.findViewById(R.id.tv_err_web_refresh) != null;
            });
        }
    }

    @Test
    public void settingsShowsTheIdentityAndOpensItsScreens() {
        MainActivity main = open("初中生");
        tap(main.findViewById(R.id.tv_main_setting));
        assertEquals("初中生", main.settingFragment.tv_set_identity.getText().toString());
        assertEquals(View.VISIBLE, main.settingFragment.cl_vip_main.getVisibility());

        tap(main.findViewById(R.id.line_like));
        assertEquals(MyLikeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main.findViewById(R.id.line_about));
        assertEquals(AboutWeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main.findViewById(R.id.line_identity));
        assertEquals(ChooseIdentityActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // onResume rereads the identity and sets is_first_open_learn_page back to true, after the
        // test forced it to false.
        PreferenceUtil.put("identity", "高中生");
        PreferenceUtil.put("is_first_open_learn_page", false);
        main.settingFragment.onResume();
        assertEquals("高中生", main.settingFragment.tv_set_identity.getText().toString());
        assertTrue(PreferenceUtil.getBoolean("is_first_open_learn_page", false));

        tap(main.settingFragment.cl_vip_main);
        Intent buy = shadowOf(main).getNextStartedActivity();
        assertEquals("setPage", buy.getStringExtra("source"));
        // 1044 is the answer BuyVipActivity gives a settings-page purchase, and receiving it hides
        // the VIP card.
        shadowOf(main).receiveResult(buy, 1044, null);
        assertEquals(View.GONE, main.settingFragment.cl_vip_main.getVisibility());

        // Closing the banner stores isShowMoreApp as false. A pro user's new main screen has the
        // close view detached and no VIP card.
        tap(main.settingFragment.mBannerAdClose);
        assertFalse(PreferenceUtil.getBoolean("isShowMoreApp", true));
        PreferenceUtil.put("is_pro", true);
        MainActivity again = open("高中生");
        assertNull(again.settingFragment.mBannerAdClose.getParent());
        tap(again.findViewById(R.id.tv_main_setting));
        assertEquals(View.GONE, again.settingFragment.cl_vip_main.getVisibility());
    }

    @Test
    public void theLearnTabRecommendsTheIdentitysBookOnceAndOpensCourses() {
        MainActivity main = open("初中生");
        tap(main.findViewById(R.id.tv_main_learn));
        LinearLayout courses = main.findViewById(R.id.ll_learn_courses);
        // The learn tab fills two course rows from the identity's book and clears
        // is_first_open_learn_page, so the recommendation happens once.
        HostSetup.waitFor(() -> courses.getChildCount() == 2);
        assertNotNull(findText(courses, "初中常用成语"));
        assertFalse(PreferenceUtil.getBoolean("is_first_open_learn_page", true));

        tap(courses.getChildAt(1));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseWordDetailActivity.class.getName(), opened.getComponent().getClassName());
        String older = opened.getStringExtra("courseName");
        HostSetup.idle(1100);
        Realm realm = Realm.getDefaultInstance();
        // After the second course is liked, switching tabs away and back reorders the list so that
        // course comes first.
        realm.executeTransaction(r -> r.where(com.valdezo.thag.cqu.bean.CourseBean.class)
                .equalTo("name", older).findFirst().setLike(true));
        tap(main.findViewById(R.id.tv_main_home));
        tap(main.findViewById(R.id.tv_main_learn));
        HostSetup.waitFor(() -> older.equals(((android.widget.TextView) courses.getChildAt(0)
                .findViewById(R.id.tv_learn_course_name)).getText().toString()));

        tap(main.findViewById(R.id.tv_learn_add));
        assertEquals(AddMoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRewardTaskGrantsACreditAndHidesItsTips() {
        // The reward video reports completion, so watching grants one lookCount credit.
        BFYAdMethod.setRewardVideoAnswer(cb -> {
            cb.onShowRewardVideo();
            cb.onCloseRewardVideo(true);
        });
        MainActivity main = open("小学生");
        assertEquals(View.VISIBLE, main.cl_show_ad_over_tips.getVisibility());
        int credits = PreferenceUtil.getInt("lookCount", 0);
        tap(main.ll_tips);
        View go = HostSetup.onTop(main, R.id.tv_yes);
        HostSetup.idle(1100);
        go.performClick();
        // cl_rote shows while the reward runs and is gone 1500 later. The tips banner turns
        // INVISIBLE, not GONE, 2500 after that.
        assertEquals(View.VISIBLE, main.cl_rote.getVisibility());
        HostSetup.idle(1500);
        assertEquals(View.GONE, main.cl_rote.getVisibility());
        assertEquals(credits + 1, PreferenceUtil.getInt("lookCount", 0));
        HostSetup.idle(2500);
        assertEquals(View.INVISIBLE, main.cl_show_ad_over_tips.getVisibility());
    }
}
