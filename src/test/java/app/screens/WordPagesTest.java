/*
 * Exercises the word pages against the dictionary served by the inherited server. It covers how
 * DetailActivity.openWordPage decides whether a page may open: the pro flag, the isReviewState and
 * isShowAdState config keys, viewing credits, the reward video and a one-second repeat guard. It
 * also covers what the character page DetailActivity and the idiom page WordDetailActivity show
 * and store. Opens go through a plain BFYBaseActivity held in home, so a refused open leaves its
 * dialog there for the test to tap. The shared static state, lastClickTime and the config keys, is
 * reset around each test.
 */
package app.screens;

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
import android.widget.TextView;

import app.DictionaryStandIn;
import app.HostSetup;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.melrerex.chinese.idiom.activity.detail.DetailActivity;
import com.melrerex.chinese.idiom.activity.detail.WordDetailActivity;
import com.valdezo.thag.cqu.activity.share.ShareActivity;
import com.valdezo.thag.cqu.bean.LikeWordBean;
import com.valdezo.thag.cqu.bean.UserWordBean;
import com.z1oq.zyzr.xdhv2.R;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class WordPagesTest extends DictionaryStandIn {

    private Application app;
    /**
     * Every open() call starts from this activity, and its recorded started intents tell which
     * page, if any, was opened.
     */
    private BFYBaseActivity home;

    @Before
    public void setUp() {
        app = HostSetup.freshApplication();
        home = Robolectric.buildActivity(BFYBaseActivity.class).setup().get();
        // openWordPage ignores a call made within a second of the previous one, so the stored time
        // is cleared before each test.
        DetailActivity.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        for (String key : new String[]{"isReviewState", "isShowAdState"}) {
            // These config keys outlive a single test, so they are cleared to keep one test's
            // setting out of the next.
            BFYConfig.setOtherParamsForKey(key, null);
        }
    }

    /** Opens the word as a list would, then the screen that opening started. */
    private Intent open(String word) {
        // Cleared on each call, so consecutive opens in one test are not taken for a double tap.
        DetailActivity.lastClickTime = 0;
        DetailActivity.openWordPage(home, word);
        // idle(0) runs whatever openWordPage posted to the main looper before the started intent
        // is read.
        HostSetup.idle(0);
        // Returns null when openWordPage started nothing, for example when it showed the ad dialog
        // instead.
        return shadowOf(home).getNextStartedActivity();
    }

    private <T extends DetailActivity> T show(Class<T> page, String word) {
        T activity = Robolectric.buildActivity(page, new Intent(app, page).putExtra("word", word)).setup().get();
        // The view pager gets its adapter once the word's data has loaded, so this waits for the
        // server's answer. The extra 1.1 s then lets work posted with a delay run.
        HostSetup.waitFor(() -> activity.viewPager.getAdapter() != null);
        HostSetup.idle(1100);
        return activity;
    }

    @Test
    public void proReviewOrNoAdsOpenWithoutSpendingCredits() {
        // A one-character word opens DetailActivity and a longer one opens WordDetailActivity.
        // Each of the three switches below lets the page open while lookCount stays at 0.
        PreferenceUtil.put("is_pro", true);
        assertEquals(DetailActivity.class.getName(), open("山").getComponent().getClassName());
        PreferenceUtil.put("is_pro", false);
        BFYConfig.setOtherParamsForKey("isReviewState", "true");
        assertEquals(WordDetailActivity.class.getName(), open("画龙点睛").getComponent().getClassName());
        BFYConfig.setOtherParamsForKey("isReviewState", null);
        BFYConfig.setOtherParamsForKey("isShowAdState", "false");
        assertEquals("山", open("山").getStringExtra("word"));
        assertEquals(0, PreferenceUtil.getInt("lookCount", 0));
    }

    @Test
    public void creditsAreSpentOnePerPageThenTheAdDialogStaysUnrewarded() {
        // Two credits are stored, and each successful open spends one: 2 → 1 → 0.
        PreferenceUtil.put("lookCount", 2);
        assertEquals(DetailActivity.class.getName(), open("山").getComponent().getClassName());
        assertEquals(WordDetailActivity.class.getName(), open("画龙点睛").getComponent().getClassName());
        assertEquals(0, PreferenceUtil.getInt("lookCount", 0));

        // With no credit left, nothing opens. The ad dialog appears on home instead, and ad_times
        // counts the offer.
        assertNull(open("山"));
        assertEquals(1, PreferenceUtil.getInt("ad_times", 0));
        // cl_no in that dialog asks for the video. No reward answer is set in this test, so even
        // after waiting past 3.5 s nothing opens and no credit appears.
        tap(home.findViewById(R.id.cl_no));
        HostSetup.idle(3500);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(0, PreferenceUtil.getInt("lookCount", 0));
    }

    @Test
    public void aWatchedVideoGivesTheCreditThatOpensThePage() {
        // The stubbed video first shows, then closes as watched, which grants a credit.
        BFYAdMethod.setRewardVideoAnswer(cb -> {
            cb.onShowRewardVideo();
            cb.onCloseRewardVideo(true);
        });
        assertNull(open("山"));
        // Cleared again so the one-second guard does not block the open that follows the reward.
        DetailActivity.lastClickTime = 0;
        tap(home.findViewById(R.id.cl_no));
        HostSetup.idle(1000);
        assertEquals("山", shadowOf(home).getNextStartedActivity().getStringExtra("word"));
        // The credit earned from the video is spent by that open, leaving lookCount at 0.
        assertEquals(0, PreferenceUtil.getInt("lookCount", 0));
    }

    @Test
    public void aSecondOpenWithinASecondAndAnEmptyWordDoNothing() {
        PreferenceUtil.put("is_pro", true);
        assertNotNull(open("山"));
        // This call is made directly, without clearing lastClickTime, less than a second after the
        // first open, so nothing starts.
        DetailActivity.openWordPage(home, "水");
        assertNull(shadowOf(home).getNextStartedActivity());
        // open() clears the guard, so nothing starting here is due to the empty word alone.
        assertNull(open(""));
    }

    @Test
    public void aCharacterPageShowsItsEntryAndKeepsOneHistoryRow() {
        // The same word is shown twice to prove that the history keeps a single UserWordBean row
        // per word.
        show(DetailActivity.class, "山");
        DetailActivity page = show(DetailActivity.class, "山");
        assertEquals("山", page.tv_title.getText().toString());
        assertEquals(1, page.pinyin_layout.getChildCount());
        assertEquals("shān", ((TextView) page.pinyin_layout.getChildAt(0)).getText().toString());
        assertEquals("山", page.tv_detail_bushou.getText().toString());
        // The stroke count, radical and wubi code all come from the served entry for 山.
        assertEquals("3", page.tv_detail_bihua.getText().toString());
        assertEquals("MMMM", page.tv_detail_wubi.getText().toString());
        assertEquals(1, Realm.getDefaultInstance().where(UserWordBean.class).equalTo("word", "山").findAll().size());

        DetailActivity unknown = show(DetailActivity.class, "龘");
        // For 龘, the radical value and the wubi title must both be set to GONE.
        assertEquals(View.GONE, unknown.tv_detail_bushou.getVisibility());
        assertEquals(View.GONE, unknown.tv_detail_wubi_title.getVisibility());
    }

    @Test
    public void likingStoresTheReadingsAndUnlikingRemovesThem() {
        DetailActivity page = show(DetailActivity.class, "行");
        tap(page.img_like);
        LikeWordBean liked = Realm.getDefaultInstance().where(LikeWordBean.class).equalTo("word", "行").findFirst();
        // Both readings are stored comma-joined, with the type "shengzi" for a single character.
        assertEquals("xíng,háng", liked.getPinyin());
        assertEquals("shengzi", liked.getType());
        tap(page.img_like);
        // A second tap on the same icon deletes the stored row.
        assertNull(Realm.getDefaultInstance().where(LikeWordBean.class).equalTo("word", "行").findFirst());
    }

    @Test
    public void sharesTheWordAndItsMeaning() {
        DetailActivity page = show(DetailActivity.class, "山");
        tap(page.findViewById(R.id.img_detail_share));
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("山", share.getStringExtra("word"));
        // The share text is the reading inside "[ ... ]", a line break, the meaning, and a closing
        // line break.
        assertEquals("[ shān ]\n地面上由土石构成的隆起部分。\n", share.getStringExtra("data"));
    }

    @Test
    public void playsEachReadingInTurn() {
        // Each audio URL is the server base, then /audio/, the percent-encoded word, the reading's
        // index 0 or 1, and .wav.
        String first = server.baseUrl() + "/audio/%E8%A1%8C-0.wav";
        String second = server.baseUrl() + "/audio/%E8%A1%8C-1.wav";
        for (String url : new String[]{first, second}) {
            // Each clip is registered as 300 ms long with no preparation delay, so a single 400 ms
            // idle lets one clip finish.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(300, 0));
        }
        DetailActivity page = show(DetailActivity.class, "行");
        tap(page.findViewById(R.id.tv_detail_pay));
        assertEquals(DataSource.toDataSource(app, Uri.parse(first)), shadowOf(page.mediaPlayer).getDataSource());
        assertTrue(page.mediaPlayer.isPlaying());
        // When the first clip completes, the player moves on to the second reading.
        HostSetup.idle(400);
        assertEquals(DataSource.toDataSource(app, Uri.parse(second)), shadowOf(page.mediaPlayer).getDataSource());
        HostSetup.idle(400);
        // playbackIdle is set once the last clip has finished.
        assertTrue(page.playbackIdle);
    }

    @Test
    public void anUnreachableDictionaryShowsTheErrorDialogWhoseRefreshRetries() {
        // The dictionary URL is pointed at an address with no server, so the page load fails and
        // the error dialog appears on top.
        System.setProperty("dict.url", "http://127.0.0.1:1");
        DetailActivity page = show(DetailActivity.class, "山");
        HostSetup.idle(200);
        View refresh = HostSetup.onTop(page, R.id.tv_err_web_refresh);
        // The URL is restored before refresh is tapped, so the retry reaches the server and fills
        // basicWordData.
        System.setProperty("dict.url", server.baseUrl());
        tap(refresh);
        HostSetup.waitFor(() -> page.basicWordData.getBushou().equals("山"));
    }

    @Test
    public void anIdiomPageShowsItsCharactersAndTabs() {
        WordDetailActivity page = show(WordDetailActivity.class, "画龙点睛");
        // word_layout holds one TextView per character, and the pinyin line holds all four
        // readings separated by spaces.
        assertEquals(4, page.word_layout.getChildCount());
        assertEquals("龙", ((TextView) page.word_layout.getChildAt(1)).getText().toString());
        assertEquals("huà lóng diǎn jīng", ((TextView) page.pinyin_layout.getChildAt(0)).getText().toString());
        TextView basic = page.findViewById(R.id.tv_basic_mean);
        assertTrue(basic.getText().toString().startsWith("原形容梁代画家"));

        // The third tab hosts idiomFragment, whose list fills after a load; the wait ends when the
        // single matching idiom is listed.
        tap(page.tv_tab_three);
        LinearLayout idioms = (LinearLayout) page.idiomFragment.getView().findViewById(R.id.line_word_list);
        HostSetup.waitFor(() -> idioms.getChildCount() == 1);
        assertEquals("画龙点睛", ((TextView) idioms.getChildAt(0)).getText().toString());

        tap(page.img_like);
        // Liking an idiom stores the type "chengyu". Nothing else was liked in this test, so
        // findFirst returns this row.
        assertEquals("chengyu", Realm.getDefaultInstance().where(LikeWordBean.class).findFirst().getType());
    }

    @Test
    public void theWordsTabOpensAnExampleWord() {
        // Pro mode lets the example word open without spending credits.
        PreferenceUtil.put("is_pro", true);
        DetailActivity page = show(DetailActivity.class, "行");
        LinearLayout words = (LinearLayout) page.wordFragment.getView().findViewById(R.id.line_word_list);
        // The words tab for 行 lists three example words, and the test taps the second one.
        assertEquals(3, words.getChildCount());
        DetailActivity.lastClickTime = 0;
        tap(words.getChildAt(1));
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(WordDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("银行", opened.getStringExtra("word"));
        // Opening an example word starts a new page without finishing the current one.
        assertFalse(page.isFinishing());
    }
}
