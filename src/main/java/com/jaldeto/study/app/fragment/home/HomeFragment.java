/*
 * Drives a home screen that shows one idiom at a time, with its pinyin, its text and an audio
 * clip, chosen for the identity saved in preferences. refreshIdentityViews maps that identity to a
 * code and switches between the calendar title and the countdown views. It then calls
 * refreshHomeTitle, which shows the first HomeIdiomBean row stored in Realm or, when that table is
 * empty, loads study data, draws three random words and fetches their idioms through WordLoader.
 * Fetched idioms are written to Realm, and showMainIdiom shows row 0, builds a new MediaPlayer and
 * prepares its audio. The switch button deletes row 0 and reloads once no rows remain, and an
 * identity change seen by onHiddenChanged clears every row.
 */
package com.jaldeto.study.app.fragment.home;

import android.animation.Animator;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.melrerex.chinese.idiom.activity.detail.DetailActivity;
import com.valdezo.thag.cqu.activity.search.LookupActivity;
import com.valdezo.thag.cqu.activity.search.SearchActivity;
import com.valdezo.thag.cqu.bean.BasicIdiomDataBean;
import com.valdezo.thag.cqu.bean.HomeIdiomBean;
import com.valdezo.thag.cqu.bean.StudyDataBean;
import com.jaldeto.dictionary.main.R;

import app.base.BaseFragment;
import com.jaldeto.study.core.fragment.home.ErrorDialogListener;
import com.blankj.utilcode.util.ActivityUtils;
import app.data.IdiomsCallback;
import app.data.LoadCallback;
import app.data.WordLoader;
import app.util.EventTracker;
import app.util.LunarCalendar;
import app.util.StudyDataRepository;

import io.realm.RealmResults;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.tv_home_title)
    public TextView tv_home_title;
    @BindView(R.id.tv_home_main_word)
    public TextView tv_home_main_word;
    @BindView(R.id.tv_home_pinyin)
    public TextView tv_home_pinyin;
    @BindView(R.id.tv_home_main_data)
    public TextView tv_home_main_data;
    @BindView(R.id.tv_home_days)
    public TextView tv_home_days;
    @BindView(R.id.tv_home_day_word)
    public TextView tv_home_day_word;
    @BindView(R.id.tv_home_day_title)
    public TextView tv_home_day_title;
    @BindView(R.id.tv_calendar_title)
    public TextView tv_calendar_title;
    /**
     * Default target date, replaced by a remote parameter in refreshGaokaoCountdown; it must match
     * yyyy-MM-dd or the countdown text is left unchanged.
     */
    public String gaokaoDate = "2020-07-07";
    /**
     * year, month and day are written only by updateToday; month is 1-based. They feed the daily
     * preference key, the lunar calendar title and the countdown.
     */
    public int year;
    public int month;
    public int day;
    /**
     * Captured once when the fragment is constructed and never reset, so the date fields reflect
     * that moment rather than each call of updateToday.
     */
    public Calendar calendar = Calendar.getInstance();
    public AnyLayer errorDialog;
    /**
     * Idiom text shown on screen and passed to the detail page; it stays empty until
     * showMainIdiom's posted runnable has run.
     */
    public String currentWord = "";
    public AnyLayer loadingDialog;
    /**
     * Null until the first idiom is shown; initMediaPlayer releases and replaces it for every
     * idiom.
     */
    public MediaPlayer player;
    /**
     * Identity read when the fragment is constructed; onHiddenChanged compares it with the stored
     * value to detect a change and then updates it.
     */
    public String identity = PreferenceUtil.getString("identity", "其他身份");

    /**
     * Blocks overlapping plays. It is cleared on a tap and set again by the player's completion
     * listener or when the next idiom's player is made.
     */
    public boolean canPlay = true;
    public List<StudyDataBean.WordBean> words = new ArrayList<>();
    public String audioUrl;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        updateToday();
        // The flag defaults to true, so only the first initView of a date resets free_times to 0;
        // for example, 2020-7-7 uses the key "new_day202077".
        if (PreferenceUtil.getBoolean("new_day" + year + month + day, true)) {
            PreferenceUtil.put("new_day" + year + month + day, false);
            PreferenceUtil.put("free_times", 0);
        }
        // Must follow updateToday, because the title and countdown paths read year, month and day.
        refreshIdentityViews();
        setupClickListeners();
    }

    /**
     * Draws three words from the books stored under the title grade, picking a book, a course in
     * it and a word in that course at random each time. Draws are independent, so the same word
     * can appear more than once. An empty book, course or word list makes nextInt throw
     * IllegalArgumentException, since its bound must be positive.
     */
    public final void loadByGrade(final String grade) {
        WordLoader.load(getActivity(), new LoadCallback() {
            @Override
            public void onSuccess() {
                StudyDataRepository studyDataRepository = new StudyDataRepository(getContext());
                final List<StudyDataBean> studyDataBeans = studyDataRepository.getStudyDataByTitle(grade);
                List<StudyDataBean.WordBean> wordList = new ArrayList<>();
                if (studyDataBeans != null) {
                    for (int i = 0; i < 3; i++) {
                        int parentPosition = new Random().nextInt(studyDataBeans.size());
                        int childPosition = new Random().nextInt(studyDataBeans.get(parentPosition).getV().size());
                        int wordPosition = new Random().nextInt(studyDataBeans.get(parentPosition).getV().get(childPosition).getW().size());
                        StudyDataBean.WordBean word = studyDataBeans.get(parentPosition).getV().get(childPosition).getW().get(wordPosition);
                        wordList.add(word);
                    }
                    // The picked words replace the field before their idioms are fetched.
                    words = wordList;
                    loadIdiomsForWords(words);
                } else {
                    // The books are imported before onSuccess, so no book under this title will
                    // come: the error dialog offers the retry
                    showErrorDialog();
                }
            }

            @Override
            public void onError() {
                showErrorDialog();
            }
        });
    }

    /**
     * Same three random draws as loadByGrade, but over the two-level course list matched by grade
     * and topic.
     */
    public final void loadByGradeAndTopic(final String grade, final String topic) {
        WordLoader.load(getActivity(), new LoadCallback() {
            @Override
            public void onSuccess() {
                StudyDataRepository studyDataRepository = new StudyDataRepository(getContext());
                final List<StudyDataBean.TotalDataBean> totalDataBeans = studyDataRepository.getTotalDataByName(grade, topic);
                // No such book or course: nothing to pick from
                if (totalDataBeans.isEmpty()) {
                    showErrorDialog();
                    return;
                }
                List<StudyDataBean.WordBean> wordList = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    // Math.random() is below 1, so truncation gives an index from 0 to size - 1;
                    // for example, size 4 and 0.99 give 3.96, which becomes 3.
                    int parentPosition = (int) (Math.random() * totalDataBeans.size());
                    // An empty word list in the chosen course gives index 0, and get(0) then
                    // throws IndexOutOfBoundsException.
                    int wordPosition = (int) (Math.random() * totalDataBeans.get(parentPosition).getW().size());
                    StudyDataBean.WordBean word = totalDataBeans.get(parentPosition).getW().get(wordPosition);
                    wordList.add(word);
                }
                words = wordList;
                loadIdiomsForWords(words);
            }

            @Override
            public void onError() {
                showErrorDialog();
            }
        });
    }

    /**
     * Sends each word's getN text to WordLoader.loadIdioms while the loading dialog is up. The
     * dialog is removed when results arrive; a null or empty result opens the error dialog and
     * stores nothing. Usable idioms are inserted into the HomeIdiomBean table without clearing it,
     * and showMainIdiom then shows row 0.
     */
    public final void loadIdiomsForWords(List<StudyDataBean.WordBean> words) {
        dismissLoadingDialog();
        showLoadingDialog();
        List<String> originWords = new ArrayList<>();
        for (int i = 0; i < words.size(); i++) {
            originWords.add(words.get(i).getN());
        }
        WordLoader.loadIdioms((BFYBaseActivity) getActivity(), originWords, new IdiomsCallback() {
            @Override
            public void onLoaded(List<BasicIdiomDataBean> idioms) {
                dismissLoadingDialog();
                if (idioms == null || idioms.size() <= 0) {
                    showErrorDialog();
                    return;
                }
                List<HomeIdiomBean> homeIdioms = new ArrayList<>();
                for (int i = 0; i < idioms.size(); i++) {
                    // Null entries and titles that are null or a single character are skipped, so
                    // fewer than three rows may be stored.
                    if (idioms.get(i) != null && idioms.get(i).getTitle() != null && idioms.get(i).getTitle().length() > 1) {
                        homeIdioms.add(new HomeIdiomBean(
                                idioms.get(i).getTitle(),
                                idioms.get(i).getPinyin(),
                                idioms.get(i).getInterpretation(),
                                idioms.get(i).getPronunciation()));
                    }
                }
                // The write runs inside a transaction on the fragment's realm, as Realm requires.
                realm.beginTransaction();
                realm.insert(homeIdioms);
                realm.commitTransaction();
                showMainIdiom();
            }
        });
    }

    public final void setupClickListeners() {
        setClickListeners(new int[]{R.id.input_search, R.id.input_photo, R.id.tv_input, R.id.item_pinyin, R.id.item_bushou, R.id.item_bihua, R.id.img_home_pay, R.id.img_home_switch, R.id.cl_home_main}, new ViewClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too close together are dropped for every button.
                if (BaseFragment.isFastClick()) return;
                switch (v.getId()) {
                    case R.id.cl_home_main:
                        EventTracker.track(getActivity(), "016_2.0.0_function11");
                        // The detail page gets an empty string if no idiom has been shown yet.
                        DetailActivity.openWordPage((BFYBaseActivity) getContext(), currentWord);
                        break;
                    case R.id.img_home_pay:
                        // Play is ignored while a clip is running. If the player is null, canPlay
                        // still becomes false and stays that way until a player completes or the
                        // next idiom's player is made.
                        if (canPlay) {
                            canPlay = false;
                            if (player != null) {
                                player.start();
                            }
                        }
                        break;
                    case R.id.img_home_switch:
                        EventTracker.track(getActivity(), "017_2.0.0_function12");
                        // Switching consumes the table: with 3 rows, two taps leave 1 row, which
                        // is shown; the third tap empties it, and refreshHomeTitle then loads a
                        // new batch.
                        final RealmResults homeIdioms = realm.where(HomeIdiomBean.class).findAll();
                        if (homeIdioms != null && homeIdioms.size() > 0) {
                            realm.beginTransaction();
                            homeIdioms.deleteFirstFromRealm();
                            realm.commitTransaction();
                        }
                        List<HomeIdiomBean> data = queryHomeIdioms();
                        if (data != null && data.size() > 0) {
                            showMainIdiom();
                        } else {
                            refreshHomeTitle();
                        }
                        break;
                    case R.id.input_photo:
                        // When the top activity is already the target screen, the tap returns, so
                        // repeated taps do not stack a second copy; the search and lookup cases do
                        // the same.
                        if (ActivityUtils.getTopActivity() instanceof CameraActivity) return;
                        refresh();
                        break;
                    case R.id.tv_input:
                    case R.id.input_search:
                        if (ActivityUtils.getTopActivity() instanceof SearchActivity) return;
                        EventTracker.track(getActivity(), "015_2.0.0_function10");
                        startActivity(new Intent(requireActivity(), SearchActivity.class));
                        break;
                    case R.id.item_bihua:
                        if (ActivityUtils.getTopActivity() instanceof LookupActivity) return;
                        EventTracker.track(getActivity(), "013_2.0.0_function8");
                        Intent bishuaiIntent = new Intent(getContext(), LookupActivity.class);
                        // The type extra is what tells LookupActivity which of the three lookup
                        // items opened it: 3, 2 or 1.
                        bishuaiIntent.putExtra("type", 3);
                        startActivity(bishuaiIntent);
                        break;
                    case R.id.item_bushou:
                        if (ActivityUtils.getTopActivity() instanceof LookupActivity) return;
                        EventTracker.track(getActivity(), "012_2.0.0_function7");
                        Intent bushouIntent = new Intent(getContext(), LookupActivity.class);
                        bushouIntent.putExtra("type", 2);
                        startActivity(bushouIntent);
                        break;
                    case R.id.item_pinyin:
                        if (ActivityUtils.getTopActivity() instanceof LookupActivity) return;
                        EventTracker.track(getActivity(), "011_2.0.0_function6");
                        Intent pinyinIntent = new Intent(getContext(), LookupActivity.class);
                        pinyinIntent.putExtra("type", 1);
                        startActivity(pinyinIntent);
                        break;
                }
            }
        });
    }

    public final void dismissLoadingDialog() {
        // Dismissing only a dialog that is showing makes this callable at any time, including
        // before any dialog exists.
        if (loadingDialog != null && loadingDialog.isShow()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Waits one second on a background thread, reads the remote date into gaokaoDate and then
     * computes the day count on the UI thread, which is where TextViews must be changed.
     * gaokaoDate is therefore written on one thread and read on another.
     */
    public final void refreshGaokaoCountdown() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                gaokaoDate = BFYConfig.getOtherParamsForKey("gaokao_time", "2020-07-07");
                // If the fragment is no longer attached, there is no activity to post to, so the
                // update is dropped.
                if (getActivity() == null) return;
                Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date futureDate, currentDate;
                        try {
                            futureDate = dateFormat.parse(gaokaoDate);
                            // Pads month and day to two digits to match the pattern; for example,
                            // month 7 becomes "07".
                            String str_month = month < 10 ? "0" + month : month + "";
                            String str_day = day < 10 ? "0" + day : day + "";
                            currentDate = dateFormat.parse(year + "-" + str_month + "-" + str_day);
                            long diff = futureDate.getTime() - currentDate.getTime();
                            // Whole days, rounded, so a daylight-saving hour drops no day. For
                            // example, 2020-07-07 minus 2020-07-01 is 518,400,000 ms, and
                            // 518,400,000 / 86,400,000 = 6. A date in the past is shown as 0.
                            long daysBetween = Math.round(diff / (24 * 60 * 60 * 1000.0));
                            if (daysBetween < 0) {
                                tv_home_days.setText("0");
                            } else {
                                tv_home_days.setText(daysBetween + "");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Maps the stored identity to a code from 0 to 3; an unrecognised value stays -1, so neither
     * switch case runs and the screen is left as it is. Every case shows a stored idiom if one
     * exists and otherwise loads new ones. It is also the retry path from the error dialog and the
     * reload path of the switch button.
     */
    public final void refreshHomeTitle() {
        LunarCalendar lunarCalendar = new LunarCalendar();
        String identity = PreferenceUtil.getString("identity", "其他身份");
        int code = -1;
        switch (identity) {
            case "其他身份":
                code = 0;
                break;
            case "小学生":
                code = 1;
                break;
            case "初中生":
                code = 2;
                break;
            case "高中生":
                code = 3;
                break;
        }
        switch (code) {
            // Codes 0 and 1 share the same title, calendar line and grade source.
            case 0:
            case 1:
                tv_home_title.setText("日习一词");
                // The calendar line is the lunar date for year, month and day followed by its
                // solar term.
                tv_calendar_title.setText(lunarCalendar.formatLunarDate(year, month, day) + lunarCalendar.getSolarTerm(year, month, day));
                List<HomeIdiomBean> data = queryHomeIdioms();
                if (data != null && data.size() > 0) {
                    showMainIdiom();
                } else {
                    loadByGrade("小学成语积累");
                }
                break;
            case 2:
                tv_home_title.setText("中考常考成语");
                tv_calendar_title.setText(lunarCalendar.formatLunarDate(year, month, day) + lunarCalendar.getSolarTerm(year, month, day));
                List<HomeIdiomBean> data1 = queryHomeIdioms();
                if (data1 != null && data1.size() > 0) {
                    showMainIdiom();
                } else {
                    loadByGradeAndTopic("中考高分攻略", "初中常用成语");
                }
                break;
            // Code 3 sets no calendar line, because showCountdownViews hides that view, and
            // instead starts the countdown.
            case 3:
                tv_home_title.setText("高考常考成语");
                List<HomeIdiomBean> data2 = queryHomeIdioms();
                if (data2 != null && data2.size() > 0) {
                    showMainIdiom();
                } else {
                    loadByGradeAndTopic("高考高分攻略", "高中常用成语");
                }
                refreshGaokaoCountdown();
                break;
        }
    }

    /**
     * The countdown views and the calendar title are shown and hidden as opposite groups, here and
     * in hideCountdownViews.
     */
    public final void showCountdownViews() {
        tv_home_day_word.setVisibility(View.VISIBLE);
        tv_home_days.setVisibility(View.VISIBLE);
        tv_home_day_title.setVisibility(View.VISIBLE);
        tv_calendar_title.setVisibility(View.GONE);
    }

    public final void hideCountdownViews() {
        tv_home_day_word.setVisibility(View.GONE);
        tv_home_days.setVisibility(View.GONE);
        tv_home_day_title.setVisibility(View.GONE);
        tv_calendar_title.setVisibility(View.VISIBLE);
    }

    public final void updateToday() {
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so July, stored as 6, becomes 7.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        SimpleDateFormat format = new SimpleDateFormat("EEEE");
        String dateStr = format.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Code 3 shows the countdown views and codes 0 to 2 hide them; an unknown identity leaves the
     * visibility as it is. refreshHomeTitle runs in every case.
     */
    public final void refreshIdentityViews() {
        String identity = PreferenceUtil.getString("identity", "其他身份");
        int code = -1;
        switch (identity) {
            case "其他身份":
                code = 0;
                break;
            case "小学生":
                code = 1;
                break;
            case "初中生":
                code = 2;
                break;
            case "高中生":
                code = 3;
                break;
        }
        switch (code) {
            case 0:
            case 1:
            case 2:
                hideCountdownViews();
                break;
            case 3:
                showCountdownViews();
                break;
        }
        refreshHomeTitle();
    }

    /**
     * Requires a player from initMediaPlayer, because reset is called on it directly. A URL of one
     * character or fewer is ignored. prepare is synchronous, so the calling thread waits while the
     * source loads. An IOException leaves the player unprepared.
     */
    public final void prepareAudio() {
        if (audioUrl != null && audioUrl.length() > 1) {
            try {
                player.reset();
                player.setDataSource(getContext(), Uri.parse(audioUrl));
                player.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible is handled.
        if (hidden) return;
        // On an identity change, every stored idiom is deleted so the old identity's rows are not
        // shown. refreshIdentityViews then finds the table empty and loads idioms for the new
        // identity.
        if (!identity.equals(PreferenceUtil.getString("identity", "其他身份"))) {
            identity = PreferenceUtil.getString("identity", "其他身份");
            final RealmResults homeIdioms = realm.where(HomeIdiomBean.class).findAll();
            realm.beginTransaction();
            homeIdioms.deleteAllFromRealm();
            realm.commitTransaction();
            refreshIdentityViews();
        }
    }

    /**
     * Returns detached copies from copyFromRealm, so callers can keep the list after rows are
     * deleted. The list is empty when the table has no rows, and null only if findAll returns
     * null.
     */
    public final List<HomeIdiomBean> queryHomeIdioms() {
        List<HomeIdiomBean> data = null;
        final RealmResults homeIdioms = realm.where(HomeIdiomBean.class).findAll();
        if (homeIdioms != null) {
            data = realm.copyFromRealm((Iterable) homeIdioms);
        }
        return data;
    }

    /**
     * A new player is created on every call and the previous one is released. A released player
     * never completes, so canPlay is reset here as well as when playback completes.
     */
    public final void initMediaPlayer() {
        if (player != null) {
            player.release();
        }
        canPlay = true;
        player = new MediaPlayer();
        // Plays on the music stream, so the media volume controls it.
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Re-enables the play button once a clip finishes.
        player.setOnCompletionListener(mp -> canPlay = true);
        player.setOnPreparedListener(mp -> {

        });
    }

    /**
     * Builds the dialog 100 ms later on a Handler bound to the calling thread's looper. Any
     * earlier error dialog is dismissed, so only one stays open. Back and outside touches cannot
     * close it; the refresh button closes it and reruns refreshHomeTitle, and the close button
     * only closes it.
     */
    public final void showErrorDialog() {
        new Handler().postDelayed(() -> {
            if (errorDialog != null) {
                errorDialog.dismiss();
            }
            errorDialog = AnyLayer.with(getContext());
            errorDialog.contentView(R.layout.dialog_err_web);
            errorDialog.cancelableOnClickKeyBack(false);
            errorDialog.cancelableOnTouchOutside(false);
            errorDialog.backgroundColorInt(getResources().getColor(R.color.color_000000_40));
            errorDialog.gravity(Gravity.CENTER);
            errorDialog.animDuration(100L);
            errorDialog.contentAnim(new ErrorDialogListener(HomeFragment.this));
            errorDialog.onClickToDismiss(R.id.tv_err_web_refresh, (dialog, view) -> refreshHomeTitle());
            errorDialog.onClickToDismiss(R.id.img_web_close);
            errorDialog.show();
        }, 100);
    }

    /**
     * Does nothing beyond hiding the loading dialog when the table is empty.
     */
    public final void showMainIdiom() {
        dismissLoadingDialog();
        List<HomeIdiomBean> idioms = queryHomeIdioms();
        if (idioms != null && idioms.size() > 0) {
            // audioUrl is set at once, before the player is built, but the text views are filled
            // in a posted runnable after this method returns.
            audioUrl = idioms.get(0).getUrl();
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    currentWord = idioms.get(0).getIdiom();
                    tv_home_main_word.setText(idioms.get(0).getIdiom());
                    tv_home_pinyin.setText(idioms.get(0).getPinyin());
                    tv_home_main_data.setText(idioms.get(0).getData());
                }
            });
            // A fresh player must exist before prepareAudio calls reset on it.
            initMediaPlayer();
            prepareAudio();
        }
    }

    /**
     * Any earlier loading dialog is dismissed first, so loadingDialog always refers to the dialog
     * on screen. Back and outside touches cannot close it; it opens and closes with a
     * zoom-and-fade animation.
     */
    public final void showLoadingDialog() {
        dismissLoadingDialog();
        loadingDialog = AnyLayer.with(getContext());
        loadingDialog.contentView(R.layout.dialog_loading);
        loadingDialog.cancelableOnClickKeyBack(false);
        loadingDialog.cancelableOnTouchOutside(false);
        loadingDialog.backgroundColorInt(getResources().getColor(R.color.color_000000_40));
        loadingDialog.gravity(Gravity.CENTER);
        loadingDialog.animDuration(100L);
        loadingDialog.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createZoomAlphaInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createZoomAlphaOutAnim(view);
            }
        });
        loadingDialog.show();
    }

    /** Opens the camera screen to recognise characters in a photo. */
    public final void refresh() {
        startActivity(new Intent(getContext(), CameraActivity.class));
    }
}
