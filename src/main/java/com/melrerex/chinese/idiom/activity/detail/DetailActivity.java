/*
 * Shows the detail page for one word, reached through openWordPage, which sends only one-character
 * words here. On start it records the word in Realm history, shows a loading dialog and asks
 * WordLoader for the word's data. The callback then builds, in order, the pinyin tiles, the
 * bushou, bihua and wubi rows, a MediaPlayer and a three-page ViewPager. A spot image under the
 * three tab labels slides between offsets measured from the first tab's width, and currentTab
 * remembers which offset it starts from. Pronunciation URLs play one after another by chaining
 * completion callbacks through playIndex and playbackIdle, while favourites are LikeWordBean rows
 * toggled by the heart icon.
 */
package com.melrerex.chinese.idiom.activity.detail;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.valdezo.thag.cqu.activity.share.ShareActivity;
import com.valdezo.thag.cqu.bean.BasicWordDataBean;
import com.valdezo.thag.cqu.bean.DetailWordDataBean;
import com.valdezo.thag.cqu.bean.LikeWordBean;
import com.valdezo.thag.cqu.bean.UserWordBean;
import com.valdezo.thag.cqu.fragment.detail.IdiomFragment;
import com.valdezo.thag.cqu.fragment.detail.InterpretationFragment;
import com.valdezo.thag.cqu.fragment.detail.WordFragment;
import com.valdezo.thag.cqu.util.ShadowRelativeLayout.ShadowRelativeLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.z1oq.zyzr.xdhv2.R;

import com.blankj.utilcode.util.ToastUtils;
import f.h.a.a.adapter.MainPagerAdapter;
import app.base.AdBaseActivity;
import app.data.WordLoadCallback;
import app.data.WordLoader;
import app.util.AdRewardManager;
import app.util.EventTracker;
import app.util.ReportUtil;
import app.util.RewardCallback;
import app.ui.detail.DetailAnimator;
import com.gyf.immersionbar.ImmersionBar;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class DetailActivity extends AdBaseActivity {
    /**
     * Pixel gap between the spot bitmap and each edge of one tab; stays 0 until
     * initSpotAnimation's delayed task runs.
     */
    public int spotOffset = 0;
    /**
     * Index of the page whose spot offset the indicator currently rests on; buildTabAnimation
     * reads it as the start position, so it must still hold the previous tab when a new animation
     * is built.
     */
    public int currentTab = 0;
    /**
     * X offsets of the spot for tabs 1 and 2, with tab 0 at 0; both stay 0 until the delayed
     * measurement in initSpotAnimation has run, so an early page change slides to 0.
     */
    public int spotStep = 0, spotStepTwo = 0;
    public int spotWidth;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.collapsLayout)
    public CollapsingToolbarLayout collapsLayout;
    @BindView(R.id.img_detail_spot)
    public ImageView img_detail_spot;
    @BindView(R.id.tv_tab_one)
    public TextView tv_tab_one;
    @BindView(R.id.tv_tab_two)
    public TextView tv_tab_two;
    @BindView(R.id.tv_tab_three)
    public TextView tv_tab_three;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.img_detail_like)
    public ImageView img_like;
    @BindView(R.id.tv_detail_bushou)
    public TextView tv_detail_bushou;
    @BindView(R.id.tv_detail_bihua)
    public TextView tv_detail_bihua;
    @BindView(R.id.tv_detail_wubi)
    public TextView tv_detail_wubi;
    @BindView(R.id.tv_detail_bushou_title)
    public TextView tv_detail_bushou_title;
    @BindView(R.id.tv_detail_bihua_title)
    public TextView tv_detail_bihua_title;
    @BindView(R.id.tv_detail_wubi_title)
    public TextView tv_detail_wubi_title;
    @BindView(R.id.vp_detail_fragment)
    public ViewPager viewPager;
    @BindView(R.id.cl_head)
    public ConstraintLayout cl_head;
    @BindView(R.id.line_detail_data)
    public LinearLayout line_detail_data;
    @BindView(R.id.pinyin_layout)
    public LinearLayout pinyin_layout;
    @BindView(R.id.shadowLayout)
    public ShadowRelativeLayout shadowLayout;

    /**
     * The word passed in the "word" intent extra; Realm history, favourite lookups and the share
     * intent all key on this value.
     */
    public String word;
    public ArrayList<Fragment> fragments;
    public MainPagerAdapter pagerAdapter;
    public WordFragment wordFragment;
    public InterpretationFragment interpretationFragment;
    public IdiomFragment idiomFragment;
    public AnyLayer loadingDialog;

    /**
     * Start as empty beans, so a failed load still leaves objects for the detail rows and fragment
     * arguments; the load callback replaces them only with non-null results.
     */
    public BasicWordDataBean basicWordData = new BasicWordDataBean();
    public DetailWordDataBean detailWordData = new DetailWordDataBean();
    public List<String> pinyinList = new ArrayList<>();

    public MediaPlayer mediaPlayer;
    /**
     * True when no pronunciation is playing; the play button starts a sequence only while this is
     * true, and the completion listener clears it again for each chained clip.
     */
    public boolean playbackIdle = true;
    /**
     * Position in audioUrls of the clip being played; reset to 0 on each play press and advanced
     * by the completion listener.
     */
    public int playIndex = 0;
    public List<String> audioUrls = new ArrayList<>();
    /**
     * Shared across all callers of openWordPage, so two openings within one second from anywhere
     * in the app count as one.
     */
    public static long lastClickTime;

    /**
     * These static accessors read or write a given activity's fields or forward to its instance
     * methods; the anonymous listeners in this class call them with DetailActivity.this.
     */
    public static int getCurrentTab(DetailActivity a) {
        return a.currentTab;
    }

    public static int setCurrentTab(DetailActivity a, int i) {
        a.currentTab = i;
        return i;
    }

    public static Animation createTabAnimation(DetailActivity a, int currentTab, final int index) {
        return a.buildTabAnimation(currentTab, index);
    }

    public static BasicWordDataBean setBasicWordData(DetailActivity a, BasicWordDataBean basicWordDataBean) {
        a.basicWordData = basicWordDataBean;
        return basicWordDataBean;
    }

    public static DetailWordDataBean setDetailWordData(DetailActivity a, DetailWordDataBean detailWordDataBean) {
        a.detailWordData = detailWordDataBean;
        return detailWordDataBean;
    }

    public static List setPinyinList(DetailActivity a, List list) {
        a.pinyinList = list;
        return list;
    }

    public static boolean setPlaybackIdle(DetailActivity a, boolean b) {
        a.playbackIdle = b;
        return b;
    }

    public static int setPlayIndex(DetailActivity a, int i) {
        a.playIndex = i;
        return i;
    }

    public static List setAudioUrls(DetailActivity a, List list) {
        a.audioUrls = list;
        return list;
    }

    public static int getSpotStep(DetailActivity a) {
        return a.spotStep;
    }

    public static int getSpotStepTwo(DetailActivity a) {
        return a.spotStepTwo;
    }

    public static void showDetailInfoOf(DetailActivity a) {
        a.showDetailInfo();
    }

    public static void initViewPagerOf(DetailActivity a) {
        a.initViewPager();
    }

    public static void initMediaPlayerOf(DetailActivity a) {
        a.initMediaPlayer();
    }

    public static void selectTabView(DetailActivity a, TextView textView1, TextView[] textViews) {
        a.selectTab(textView1, textViews);
    }

    /**
     * Highlights textView1 in the darker colour at 18sp and resets every view in textViews to the
     * lighter colour at 15sp, so each page change leaves exactly one emphasised label among those
     * passed.
     */
    public final void selectTab(TextView textView1, TextView[] textViews) {
        textView1.setTextColor(getResources().getColor(R.color.color_744d1d_100));
        textView1.setTextSize(18);
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setTextColor(getResources().getColor(R.color.color_9d8260_100));
            textViews[i].setTextSize(15);
        }
    }

    public static void dismissLoadingOf(DetailActivity a) {
        a.dismissLoading();
    }

    public static void showErrorDialogOf(DetailActivity a) {
        a.showErrorDialog();
    }

    public static void showPinyinLayoutOf(DetailActivity a) {
        a.showPinyinLayout();
    }

    public static boolean isPlaybackIdle(DetailActivity a) {
        return a.playbackIdle;
    }

    public static void playAudioAt(DetailActivity a, int i) {
        a.playAudio(i);
    }

    public static int getPlayIndex(DetailActivity a) {
        return a.playIndex;
    }

    /**
     * Post-increment: returns the old index and leaves playIndex one higher, so callers that need
     * the new value read it again with getPlayIndex.
     */
    public static int nextPlayIndex(DetailActivity a) {
        return a.playIndex++;
    }

    public static List getAudioUrls(DetailActivity a) {
        return a.audioUrls;
    }

    public static MediaPlayer getMediaPlayer(DetailActivity a) {
        return a.mediaPlayer;
    }

    public static Boolean isLikedOf(DetailActivity a) {
        return a.isLiked();
    }

    public static void removeFavoriteOf(DetailActivity a) {
        a.removeFavorite();
    }

    public static void addFavoriteOf(DetailActivity a) {
        a.addFavorite();
    }

    public static String getWordText(DetailActivity a) {
        return a.word;
    }

    public static BasicWordDataBean getBasicWordDataOf(DetailActivity a) {
        return a.basicWordData;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.hideStatusBar(getWindow());
        // A missing extra leaves word null; recordHistory then skips writing, and the title shows
        // nothing.
        word = getIntent().getStringExtra("word");
        tv_title.setText(word);
        // History is written before the data load, so the visit is recorded even when loading
        // fails.
        recordHistory();
        loadWordData(word);
        // Only schedules measurement; spot offsets are filled about 100 ms later, after the tabs
        // have a width.
        initSpotAnimation();
        refreshLikeIcon();
        // Shrinks the title box and keeps the shadow aligned while the app bar collapses
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            FrameLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) shadowLayout.getLayoutParams();
            if (layoutParams.bottomMargin != -i) {
                layoutParams.setMargins(0, 0, 0, -i);
                shadowLayout.setLayoutParams(layoutParams);
                // The title edge shrinks linearly from 100dp by up to 40dp over 191dp of collapse:
                // with i = -dpToPx(191) it becomes 100dp - 40dp = 60dp, and halfway through it is
                // about 80dp.
                tv_title.getLayoutParams().width = dpToPx(100) - (int) (dpToPx(40) / (float) dpToPx(191) * -i);
                tv_title.getLayoutParams().height = dpToPx(100) - (int) (dpToPx(40) / (float) dpToPx(191) * -i);
            }
        });
        initClickListeners();
    }

    public final void initClickListeners() {
        // Each listed view id is routed to the single listener below, which the switch on
        // v.getId() dispatches.
        setClickListeners(new int[]{R.id.tv_tab_one, R.id.tv_tab_two, R.id.tv_tab_three,
                        R.id.tv_detail_pay,
                        R.id.img_detail_back,
                        R.id.img_detail_like,
                        R.id.img_detail_share},
                new AdBaseActivity.ViewClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Repeated taps within the base class's fast-click window are ignored for
                        // every button here.
                        if (AdBaseActivity.isFastClick()) {
                            return;
                        }
                        switch (v.getId()) {
                            case R.id.img_detail_back:
                                finish();
                                break;
                            case R.id.img_detail_like:
                                String str;
                                // The heart toggles by checking Realm first, so one press adds a
                                // row and the next removes all rows for this word; the icon and
                                // toast follow that result.
                                if (isLikedOf(DetailActivity.this)) {
                                    removeFavoriteOf(DetailActivity.this);
                                    img_like.setImageResource(R.mipmap.detail_like);
                                    str = "取消收藏";
                                } else {
                                    addFavoriteOf(DetailActivity.this);
                                    img_like.setImageResource(R.mipmap.detail_like_selected);
                                    str = "已收藏";
                                }
                                ToastUtils.showShort(str);
                                break;
                            case R.id.img_detail_share:
                                Intent intent = new Intent(DetailActivity.this, ShareActivity.class);
                                intent.putExtra("word", getWordText(DetailActivity.this));
                                // Concatenating with an empty string turns a null interpretation
                                // into the text "null" instead of passing null.
                                intent.putExtra("data", "" + getBasicWordDataOf(DetailActivity.this).getInterpretation());
                                startActivity(intent);
                                break;
                            case R.id.tv_detail_pay:
                                // A press while a sequence is playing is ignored; otherwise
                                // playback restarts from the first URL.
                                if (isPlaybackIdle(DetailActivity.this)) {
                                    setPlayIndex(DetailActivity.this, 0);
                                    setPlaybackIdle(DetailActivity.this, false);
                                    playAudioAt(DetailActivity.this, 0);
                                }
                                break;
                            case R.id.tv_tab_one:
                                // Tabs only move the pager; label styling and the spot animation
                                // happen in the page listener set up by initViewPager.
                                viewPager.setCurrentItem(0);
                                break;
                            case R.id.tv_tab_two:
                                viewPager.setCurrentItem(1);
                                break;
                            case R.id.tv_tab_three:
                                viewPager.setCurrentItem(2);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Scales f by the display metrics through applyDimension and truncates toward zero; for
     * example 40 at a density of 2.0 gives 80.
     */
    public final int dpToPx(float f) {
        return (int) TypedValue.applyDimension(1, f, getResources().getDisplayMetrics());
    }

    public final void loadWordData(String str) {
        // The loading dialog is stored in loadingDialog, which the callback dismisses before
        // filling the views.
        showLoading();
        WordLoader.loadWord(this, str, new WordLoadCallback() {

            @Override
            public void onWordLoaded(BasicWordDataBean basicWordDataBean, DetailWordDataBean detailWordDataBean) {
                dismissLoadingOf(DetailActivity.this);
                // The pinyin list and audio URLs are taken only from a non-null basic bean;
                // otherwise the earlier lists stay in place.
                if (basicWordDataBean != null) {
                    setBasicWordData(DetailActivity.this, basicWordDataBean);
                    setPinyinList(DetailActivity.this, basicWordDataBean.getPinyin());
                    setAudioUrls(DetailActivity.this, basicWordDataBean.getPronunciation());
                } else {
                    // After the error dialog is scheduled the method still builds the views below
                    // with the existing beans, so the page is laid out even when loading failed.
                    showErrorDialogOf(DetailActivity.this);
                }
                if (detailWordDataBean != null) {
                    setDetailWordData(DetailActivity.this, detailWordDataBean);
                }
                // Runs after the beans are stored because each of these steps reads basicWordData,
                // detailWordData, pinyinList or audioUrls.
                showPinyinLayoutOf(DetailActivity.this);
                showDetailInfoOf(DetailActivity.this);
                initMediaPlayerOf(DetailActivity.this);
                initViewPagerOf(DetailActivity.this);
            }
        });
    }

    public final void addFavorite() {
        String str = "";
        // Joins pinyinList with commas and no trailing comma: ["a", "b"] gives "a,b", one entry
        // gives it alone, and an empty list gives "".
        for (int i = 0; i < pinyinList.size(); i++) {
            if (i != pinyinList.size() - 1) {
                str = str + pinyinList.get(i) + ",";
            } else {
                str = str + pinyinList.get(i);
            }
        }
        LikeWordBean likeWordBean = new LikeWordBean(word, str);
        // The insert runs in its own transaction on the base class's realm; duplicate rows are
        // avoided only because the heart button calls this after isLiked returned false.
        realm.beginTransaction();
        realm.copyToRealm(likeWordBean);
        realm.commitTransaction();
    }

    public final void dismissLoading() {
        AnyLayer dialog = this.loadingDialog;
        // Dismisses only a dialog that is currently shown, so calling this twice or before any
        // dialog exists does nothing.
        if (dialog != null && dialog.isShow()) {
            this.loadingDialog.dismiss();
        }
    }

    public final void removeFavorite() {
        // Matches every LikeWordBean row for this word, so duplicates are removed together in one
        // transaction.
        RealmQuery query = realm.where(LikeWordBean.class);
        query.equalTo("word", word);
        RealmResults results = query.findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm transactionRealm) {
                results.deleteAllFromRealm();
            }
        });
    }

    public final ArrayList<Fragment> createFragments() {
        ArrayList<Fragment> arrayList = new ArrayList<>();
        // Fragments are created once and reused, so a reload reuses the same three instances; list
        // order fixes the page order as interpretation, word, idiom.
        if (interpretationFragment == null) {
            interpretationFragment = new InterpretationFragment();
        }
        if (wordFragment == null) {
            wordFragment = new WordFragment();
        }
        if (idiomFragment == null) {
            idiomFragment = new IdiomFragment();
        }
        arrayList.add(interpretationFragment);
        arrayList.add(wordFragment);
        arrayList.add(idiomFragment);
        return arrayList;
    }

    public final void initViewPager() {
        this.fragments = createFragments();
        getSupportFragmentManager();
        Bundle bundle = new Bundle();
        // Every fragment receives the same Bundle holding both beans under "basicWordData" and
        // "detailWordData".
        for (int i = 0; i < this.fragments.size(); i++) {
            bundle.putSerializable("basicWordData", this.basicWordData);
            bundle.putSerializable("detailWordData", this.detailWordData);
            this.fragments.get(i).setArguments(bundle);
        }
        this.pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), this.fragments);
        this.viewPager.setAdapter(this.pagerAdapter);
        // A limit of 3 keeps all three pages alive, so switching tabs does not recreate fragments.
        this.viewPager.setOffscreenPageLimit(3);
        this.viewPager.setCurrentItem(0);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int currentTab) {
                Animation animation;
                // Page 0 slides the spot to 0, page 1 to spotStep and page 2 to spotStepTwo, each
                // starting from the offset of the tab stored in currentTab.
                if (currentTab == 0) {
                    selectTabView(DetailActivity.this, DetailActivity.this.tv_tab_one, new TextView[]{DetailActivity.this.tv_tab_two, DetailActivity.this.tv_tab_three});
                    animation = DetailActivity.createTabAnimation(DetailActivity.this, DetailActivity.getCurrentTab(DetailActivity.this), 0);
                } else if (currentTab == 1) {
                    selectTabView(DetailActivity.this, DetailActivity.this.tv_tab_two, new TextView[]{DetailActivity.this.tv_tab_one, DetailActivity.this.tv_tab_three});
                    animation = DetailActivity.createTabAnimation(DetailActivity.this, DetailActivity.getCurrentTab(DetailActivity.this), DetailActivity.getSpotStep(DetailActivity.this));
                } else if (currentTab == 2) {
                    selectTabView(DetailActivity.this, DetailActivity.this.tv_tab_three, new TextView[]{DetailActivity.this.tv_tab_one, DetailActivity.this.tv_tab_two});
                    animation = DetailActivity.createTabAnimation(DetailActivity.this, DetailActivity.getCurrentTab(DetailActivity.this), DetailActivity.getSpotStepTwo(DetailActivity.this));
                } else {
                    animation = null;
                }
                // Updated only after the animation is built, because buildTabAnimation needs the
                // previous tab as its start point.
                setCurrentTab(DetailActivity.this, currentTab);
                // Fill-after keeps the spot at the target offset after the 300 ms slide instead of
                // jumping back to its laid-out position.
                animation.setFillAfter(true);
                animation.setDuration(300);
                img_detail_spot.startAnimation(animation);
            }
        });
    }

    public final void refreshLikeIcon() {
        // Sets the heart icon once from the stored state when the page opens; later presses update
        // it in the click handler.
        if (isLiked()) {
            img_like.setImageResource(R.mipmap.detail_like_selected);
        } else {
            img_like.setImageResource(R.mipmap.detail_like);
        }
    }

    /**
     * The animation starts from the spot position of the previous tab (fromTab) and ends at the
     * target position (toX). It relies on spotStep and spotStepTwo being set before a page is
     * selected.
     */
    public final Animation buildTabAnimation(int fromTab, int toX) {
        // From tab 0 the slide starts at 0, from tab 1 at spotStep and from tab 2 at spotStepTwo;
        // with spotStep 300 a move from tab 1 to tab 2 is 300 to 600.
        if (fromTab == 0) {
            return new TranslateAnimation(0.0f, toX, 0.0f, 0.0f);
        }
        if (fromTab == 1) {
            return new TranslateAnimation(this.spotStep, toX, 0.0f, 0.0f);
        }
        // Any fromTab other than 0, 1 or 2 yields null.
        if (fromTab != 2) {
            return null;
        }
        return new TranslateAnimation(this.spotStepTwo, toX, 0.0f, 0.0f);
    }

    public final void initSpotAnimation() {
        // Measured after layout so the tab width is known
        new Handler().postDelayed(() -> {
            // The spot's width is its bitmap's width after decoding at the resource density, not
            // the width of the view.
            spotWidth = BitmapFactory.decodeResource(getResources(), R.mipmap.detail_spot).getWidth();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = tv_tab_one.getWidth();
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) img_detail_spot.getLayoutParams();
            // The spot view is made as wide as one tab, and the bitmap is shifted inside it by the
            // image matrix to sit centred.
            layoutParams.width = width;
            img_detail_spot.setLayoutParams(layoutParams);
            // Centres the bitmap in the tab: with a tab 300 wide and a bitmap 60 wide, the offset
            // is (300 - 60) / 2 = 120.
            spotOffset = (width - spotWidth) / 2;
            Matrix matrix = new Matrix();
            matrix.postTranslate(spotOffset, 0.0f);
            img_detail_spot.setImageMatrix(matrix);
            // Bitmap width plus both margins is about one tab width: 60 + 120 + 120 = 300, so
            // spotStep is 300 and spotStepTwo is 600.
            int step = spotWidth + ((spotOffset + spotOffset));
            spotStep = step;
            spotStepTwo = step * 2;
        }, 100);
    }

    /**
     * Returns boxed true or false, never null, by checking whether any favourite row exists for
     * this word.
     */
    public final Boolean isLiked() {
        RealmQuery query = realm.where(LikeWordBean.class);
        query.equalTo("word", word);
        if (((LikeWordBean) query.findFirst()) != null) {
            return true;
        }
        return false;
    }

    public final void recordHistory() {
        if (word != null) {
            RealmQuery query = realm.where(UserWordBean.class);
            query.equalTo("word", word);
            RealmResults results = query.findAll();
            final UserWordBean userWordBean = new UserWordBean();
            userWordBean.setWord(word);

            realm.beginTransaction();
            // Any older rows for the word are deleted in the same transaction as the insert, so
            // history keeps one row per word, re-created on each visit.
            if (results != null && results.size() > 0) {
                results.deleteAllFromRealm();
            }
            realm.copyToRealm(userWordBean);
            realm.commitTransaction();
        }
    }

    public final void initMediaPlayer() {
        // Releases a player left by an earlier load, such as a retry from the error dialog, before
        // creating a new one.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setAudioStreamType(3);
        this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                setPlaybackIdle(DetailActivity.this, true);
            }
        });
        this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Starts playback once prepareAsync in playAudio has finished preparing the
                // current URL.
                if (getMediaPlayer(DetailActivity.this) != null) {
                    getMediaPlayer(DetailActivity.this).start();
                }
            }
        });
        // Plays the remaining pronunciations one after another
        this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                setPlaybackIdle(DetailActivity.this, true);
                // Chains to the next URL while one remains: with three URLs, indices 0 and 1 each
                // start the next clip, and after index 2 the flag stays true.
                if (getPlayIndex(DetailActivity.this) < getAudioUrls(DetailActivity.this).size() - 1) {
                    // The returned value is discarded; the advanced index is read back on the
                    // following line.
                    nextPlayIndex(DetailActivity.this);
                    setPlaybackIdle(DetailActivity.this, false);
                    playAudioAt(DetailActivity.this, getPlayIndex(DetailActivity.this));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the player so it does not keep playing or hold resources after the page closes.
        super.onDestroy();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
    }

    public final void playAudio(int i) {
        // An index at or past the end of audioUrls starts nothing.
        if (this.audioUrls.size() > i) {
            try {
                // Reset returns the player to its idle state, which setDataSource requires before
                // a new URL can be set for the next clip.
                this.mediaPlayer.reset();
                this.mediaPlayer.setDataSource(this, Uri.parse(this.audioUrls.get(i)));
                this.mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                // Nothing plays, so the play button works again
                setPlaybackIdle(this, true);
            }
        }
    }


    public void showDetailInfo() {
        BasicWordDataBean basicWordDataBean = this.basicWordData;
        // Each of the three rows shows its value when non-empty; an empty value hides both the
        // value and its title label.
        if (basicWordDataBean != null) {
            if (basicWordDataBean.getPinyin() != null) {
                String str = "";
                for (int i = 0; i < this.basicWordData.getPinyin().size(); i++) {
                    str = str + "  " + this.basicWordData.getPinyin().get(i) + "  ";
                }
            }
            if (this.basicWordData.getBushou().length() > 0) {
                this.tv_detail_bushou.setText(this.basicWordData.getBushou());
            } else {
                this.tv_detail_bushou.setVisibility(View.GONE);
                this.tv_detail_bushou_title.setVisibility(View.GONE);
            }
            if (this.basicWordData.getBihua().length() > 0) {
                this.tv_detail_bihua.setText(this.basicWordData.getBihua());
            } else {
                this.tv_detail_bihua.setVisibility(View.GONE);
                this.tv_detail_bihua_title.setVisibility(View.GONE);
            }
            if (this.basicWordData.getWubi().length() > 0) {
                this.tv_detail_wubi.setText(this.basicWordData.getWubi());
            } else {
                this.tv_detail_wubi.setVisibility(View.GONE);
                this.tv_detail_wubi_title.setVisibility(View.GONE);
            }
        }
        this.tv_detail_wubi.setText(this.basicWordData.getWubi());
    }

    public final void showPinyinLayout() {
        // Each tile is a quarter of the header width minus 60dp: a 1080px header at density 3
        // gives (1080 - 180) / 4 = 225px.
        int width = (this.cl_head.getWidth() - dpToPx(60)) / 4;
        for (int i = 0; i < this.pinyinList.size(); i++) {
            TextView textView = new TextView(this);
            textView.setBackground(getResources().getDrawable(R.mipmap.one_word));
            textView.setTextColor(getResources().getColor(R.color.color_744d1d_100));
            textView.setTextSize(18);
            textView.getPaint().setFakeBoldText(true);
            textView.setText(this.pinyinList.get(i));
            textView.setGravity(17);
            textView.setPadding(0, 0, 0, dpToPx(4));
            // The view is added before its params are read, because addView gives it LinearLayout
            // params to cast and adjust.
            this.pinyin_layout.addView(textView);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = dpToPx(34);
            layoutParams.weight = 1.0f;
            textView.setLayoutParams(layoutParams);
        }
    }


    public void showErrorDialog() {
        // Runs 100 ms later, after the loading dialog dismissed by the load callback has had time
        // to close.
        new Handler().postDelayed(() -> {
            if (loadingDialog != null) {
                dismissLoading();
            }
            // The error dialog is stored in loadingDialog, so a later dismissLoading closes it as
            // well.
            loadingDialog = AnyLayer.with(this);
            loadingDialog.contentView(R.layout.dialog_err_web);
            loadingDialog.cancelableOnClickKeyBack(false);
            loadingDialog.cancelableOnTouchOutside(false);
            loadingDialog.backgroundColorInt(getResources().getColor(R.color.color_000000_40));
            loadingDialog.gravity(Gravity.CENTER);
            loadingDialog.animDuration(100L);
            loadingDialog.contentAnim(new DetailAnimator(this));
            // Refresh dismisses this dialog and repeats the whole load, which shows a fresh
            // loading dialog.
            loadingDialog.onClickToDismiss(R.id.tv_err_web_refresh, (dialog, view) -> {
                loadWordData(word);
            });
            // Close only dismisses the dialog and leaves the page with whatever was already built.
            loadingDialog.onClickToDismiss(R.id.img_web_close);
            loadingDialog.show();
        }, 100);
    }

    public final void showLoading() {
        // Back key and outside touches cannot dismiss it; only dismissLoading closes it.
        this.loadingDialog = AnyLayer.with(this);
        this.loadingDialog.contentView(R.layout.dialog_loading);
        this.loadingDialog.cancelableOnClickKeyBack(false);
        this.loadingDialog.cancelableOnTouchOutside(false);
        this.loadingDialog.backgroundColorInt(getResources().getColor(R.color.color_000000_40));
        this.loadingDialog.gravity(Gravity.CENTER);
        this.loadingDialog.animDuration(100L);
        this.loadingDialog.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createZoomAlphaInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createZoomAlphaOutAnim(view);
            }
        });
        this.loadingDialog.show();
    }

    // Non-pro users spend one view credit per opened word; without credits the rewarded-ad dialog is shown
    public static void openWordPage(BFYBaseActivity activity, String str) {
        // Calls within one second of the previous call return before anything opens, including
        // calls from the rewarded-ad callback.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // A null or empty word stops here, after lastClickTime is already updated.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Review state, ads turned off or a stored pro flag skip the credit check entirely.
        if (BFYMethod.isReviewState() || !BFYMethod.isShowAdState() || PreferenceUtil.getBoolean("is_pro", false)) {
            // One-character words open this page; longer strings open WordDetailActivity instead.
            if (str.length() == 1) {
                Intent intent = new Intent(activity, DetailActivity.class);
                intent.putExtra("word", str);
                activity.startActivity(intent);
                return;
            }
            Intent wordDetailIntent = new Intent(activity, WordDetailActivity.class);
            wordDetailIntent.putExtra("word", str);
            activity.startActivity(wordDetailIntent);
        } else if (PreferenceUtil.getInt("lookCount", 0) <= 0) {
            // With no credits left the rewarded-ad dialog is shown and no page opens yet.
            showLookAdDialog(activity, str);
        } else {
            // Spends one stored credit before opening: lookCount 2 becomes 1 and the page opens.
            PreferenceUtil.put("lookCount", PreferenceUtil.getInt("lookCount", 0) - 1);
            if (str.length() == 1) {
                Intent intent2 = new Intent(activity, DetailActivity.class);
                intent2.putExtra("word", str);
                activity.startActivity(intent2);
                return;
            }
            Intent wordDetailIntent2 = new Intent(activity, WordDetailActivity.class);
            wordDetailIntent2.putExtra("word", str);
            activity.startActivity(wordDetailIntent2);
        }
    }

    /**
     * Counts ad button presses in the dialog currently shown; reset to 0 each time
     * showLookAdDialog opens a new one.
     */
    public static int adCount = 0;

    public static void showLookAdDialog(final BFYBaseActivity activity, String str) {
        // Each new dialog starts with adCount 0, so its first ad press is handled as the first
        // one.
        adCount = 0;
        EventTracker.track(activity, "005_2.0.0_function4");
        // Adds one to the stored "ad_times" count each time the dialog is shown.
        PreferenceUtil.put("ad_times", PreferenceUtil.getInt("ad_times", 0) + 1);
        AnyLayer dialog = AnyLayer.with(activity);
        dialog.contentView(R.layout.dialog_number_times);
        dialog.cancelableOnClickKeyBack(false);
        dialog.cancelableOnTouchOutside(false);
        dialog.backgroundBlurPercent(0.02f);
        dialog.backgroundColorInt(activity.getResources().getColor(R.color.color_000000_40));
        dialog.gravity(Gravity.CENTER);
        dialog.animDuration(1000L);
        dialog.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createZoomAlphaInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createZoomAlphaOutAnim(view);
            }
        });
        dialog.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer boundDialog) {
                // Under the same free conditions as openWordPage the ad flag icon is hidden.
                if (BFYMethod.isReviewState() || !BFYMethod.isShowAdState() || PreferenceUtil.getBoolean("is_pro", false)) {
                    boundDialog.getView(R.id.iv_ad_flag).setVisibility(View.GONE);
                }
            }
        });
        dialog.onClickToDismiss(R.id.img_times_close, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer clickedDialog, View view) {
                // Closing reports "013" through ReportUtil and opens nothing.
                ReportUtil.reportApp(activity, "013");
            }
        });
        dialog.onClickToDismiss(R.id.cl_no, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer clickedDialog, View view) {
                if (AdBaseActivity.isFastClick()) {
                    return;
                }
                EventTracker.track(activity, "006_2.0.0_ad2");
                // The first press shows the ad and leaves this dialog open, because the reward
                // callback dismisses it; later presses show the ad and dismiss the dialog at once.
                if (getAdCount() == 0) {
                    openDetailAfterAd(activity, str, getAdCount(), clickedDialog);
                    nextAdCount();
                    return;
                }
                // The adCount value passed along is not read by showRewardAd, which only uses the
                // activity, word and dialog.
                openDetailAfterAd(activity, str, getAdCount(), clickedDialog);
                clickedDialog.dismiss();
            }
        });
        dialog.show();
    }

    public static int nextAdCount() {
        return adCount++;
    }

    public static int getAdCount() {
        return adCount;
    }

    public static void openDetailAfterAd(BFYBaseActivity activity, String word, int i, AnyLayer dialog) {
        showRewardAd(activity, word, i, dialog);
    }

    /**
     * The dialog is passed to AdRewardManager as well as kept for dismissal once the ad reports a
     * successful show.
     */
    public static void showRewardAd(BFYBaseActivity activity, String word, int i, AnyLayer dialog) {
        AdRewardManager.showRewardAd(activity, new RewardCallback() {
            @Override
            public void onRewardClose() {
                EventTracker.track(activity, "007_2.0.0_function5");
            }

            @Override
            public void onRewardSuccessShow() {
                if (dialog.isShow()) {
                    dialog.dismiss();
                }
                // Grants one credit before calling openWordPage, which spends it: 0 becomes 1,
                // then 0 again as the page opens.
                PreferenceUtil.put("lookCount", PreferenceUtil.getInt("lookCount", 0) + 1);
                // Reopens through the same gate, so a credit is spent in the normal way unless
                // this call falls within one second of the previous one.
                DetailActivity.openWordPage(activity, word);
            }
        }, dialog);
    }
}
