/*
 * Shows one course of a word book: a blurred cover header, the course name, an
 * add/remove-from-study toggle and a scrolling list of units with their words. initView finds the
 * CourseBean by the courseName intent extra and stamps its date. It then fills the header through
 * refreshCourseInfo and loads every unit through loadUnitList. Both list loaders go through
 * WordLoader and flatten each unit into a heading entry followed by its words. The toggle writes
 * the course's like flag inside a realm transaction; users who are neither pro nor in review state
 * must first pass a dialog that offers buying VIP or watching a reward video. A right-side popup
 * lists the unit names collected by loadUnitList, and picking one narrows the list to that unit.
 */
package com.melrerex.chinese.idiom.activity.learn;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.valdezo.thag.cqu.activity.vip.BuyVipActivity;
import com.valdezo.thag.cqu.bean.CourseBean;
import com.valdezo.thag.cqu.bean.StudyDataBean;
import com.z1oq.zyzr.xdhv2.R;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import app.adapter.WordAdapter;
import app.base.AdBaseActivity;
import app.data.WordLoadCallback;
import app.data.WordLoader;
import app.util.ReportUtil;
import app.util.RightPopupWindow;
import app.util.EventTracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * realm, isFastClick and setClickListeners are not declared here, so they come from
 * AdBaseActivity.
 */
public class CourseWordDetailActivity extends AdBaseActivity {

    @BindView(R.id.cl_course_word_main)
    ConstraintLayout cl_course_word_main;
    /**
     * Both come from intent extras in initView; courseName also selects the CourseBean, and its
     * first character fills tv_book_word.
     */
    private String bookName, courseName;
    /**
     * Left icons for the toggle label, swapped whenever its text changes between the add and
     * remove states.
     */
    private Drawable addIcon, removeIcon;
    /**
     * Managed course object; its like and date fields are only written between beginTransaction
     * and commitTransaction.
     */
    private CourseBean course;
    @BindView(R.id.img_bg)
    ImageView img_bg;
    @BindView(R.id.img_word_detail_bg)
    ImageView img_word_detail_bg;
    @BindView(R.id.tv_book_word)
    TextView tv_book_word;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.tv_course_detail_total_count)
    TextView tv_course_detail_total_count;
    @BindView(R.id.rlv_course_word_data)
    RecyclerView rlv_course_word_data;
    @BindView(R.id.tv_course_add)
    TextView tv_course_add;
    /**
     * Whether the video of the latest request showed; each request clears it, so only a video the
     * user quit early makes an unrewarded close add nothing.
     */
    private static boolean rewardVideoShown;
    /**
     * Unit names in the order WordLoader returns units; cleared and refilled by every loadUnitList
     * call and handed to the unit popup.
     */
    private List<String> unitNames = new ArrayList<>();
    /**
     * Created on the first tap of the search button and reused for later taps.
     */
    private RightPopupWindow popup;
    /**
     * Position of the chosen popup entry; the popup receives it only when it is first built, and
     * choosing "全部内容" resets it to 0.
     */
    private int selectedIndex = 0;
    /**
     * Holds the full-course adapter from loadUnitList; showUnitWords installs its own adapter and
     * leaves this field unchanged.
     */
    private WordAdapter wordAdapter;
    private int clickCount = 0; // 本次弹框中点击看广告添加的次数

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_word_detail;
    }

    // 模糊图片
    private Bitmap blurBitmap(Bitmap image) {
        // Halving each side quarters the pixels to blur; a 300x401 cover becomes 150x201, since
        // Math.round(200.5) is 201.
        float scale = 0.5f;
        int width = Math.round(image.getWidth() * scale);
        int height = Math.round(image.getHeight() * scale);
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
        // The output has the scaled size; the blur writes into tmpOut, and copyTo moves the result
        // into this bitmap.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        RenderScript rs = RenderScript.create(this);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        // 25 is the largest radius ScriptIntrinsicBlur accepts; 20 on a half-size image spreads
        // about as far as 40 pixels on the full cover.
        theIntrinsic.setRadius(20);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        // Frees the RenderScript context that was created for this one call.
        rs.destroy();

        return outputBitmap;
    }

    // 看激励视频添加到学习；广告未能展示时首次提示重试，再次点击则直接添加
    private void showRewardVideoAd(Context context, CourseBean course, int clickCount, AnyLayer dialog) {
        rewardVideoShown = false;
        // The clickCount parameter is captured when the request is made, so the first tap's
        // callback sees 0 even though the caller raises the field right afterwards.
        BFYAdMethod.showRewardVideoAd((Activity) context, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo() {
                rewardVideoShown = true;
            }

            @Override
            public void onErrorRewardVideo(boolean isReward, String errorMsg, int errorCode, boolean isReachLimit) {

            }

            @Override
            public void onCloseRewardVideo(boolean isReward) {
                // A rewarded close dismisses the dialog if it is still open, reports, and then
                // falls through to the shared add steps.
                if (isReward) {
                    if (dialog.isShow()) {
                        dialog.dismiss();
                    }

                    ReportUtil.reportApp(CourseWordDetailActivity.this, "044");
                    // is_first_add defaults to true, so event 043 is reported only on the first
                    // add made through any of the add paths.
                    if (PreferenceUtil.getBoolean("is_first_add", true)) {
                        PreferenceUtil.put("is_first_add", false);
                        ReportUtil.reportApp(CourseWordDetailActivity.this, "043");
                    }
                } else {
                    if (rewardVideoShown) return;

                    // With 0 the dialog stays open for a retry. On the second tap the caller has
                    // already dismissed the dialog, and this branch adds the course without a
                    // reward.
                    if (clickCount == 0) {
                        ToastUtils.showShort("广告加载失败，请重试！");
                        return;
                    } else {
                        ReportUtil.reportApp(CourseWordDetailActivity.this, "044");
                        if (PreferenceUtil.getBoolean("is_first_add", true)) {
                            PreferenceUtil.put("is_first_add", false);
                            ReportUtil.reportApp(CourseWordDetailActivity.this, "043");
                        }
                    }
                }

                // Shared tail for both add outcomes: switch the toggle to its remove state, then
                // persist like = true.
                tv_course_add.setText("从学习移除");
                tv_course_add.setCompoundDrawables(removeIcon, null, null, null);
                ToastUtils.showShort("已添加");

                // A managed Realm object may only be changed inside a write transaction.
                realm.beginTransaction();
                course.setLike(true);
                realm.commitTransaction();
            }

            @Override
            public void onGetReward(boolean b, int i, String s, int i1, String s1) {

            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        addIcon = getResources().getDrawable(R.mipmap.word_detail_add);
        removeIcon = getResources().getDrawable(R.mipmap.del_white);

        // setCompoundDrawables draws with the drawable's existing bounds, so each icon gets its
        // intrinsic minimum size here.
        addIcon.setBounds(0, 0, addIcon.getMinimumWidth(), addIcon.getMinimumHeight());
        removeIcon.setBounds(0, 0, removeIcon.getMinimumWidth(), removeIcon.getMinimumHeight());

        bookName = getIntent().getStringExtra("bookName");
        courseName = getIntent().getStringExtra("courseName");

        // Picks the first CourseBean whose name equals the courseName extra; the lines below and
        // the whole activity read and write it.
        course = realm.where(CourseBean.class).equalTo("name", courseName).findFirst();

        realm.beginTransaction();
        // Stamps the current time as the course's date each time the detail screen opens.
        course.setDate(Calendar.getInstance().getTime());
        realm.commitTransaction();

        // Must follow the lookup, because refreshCourseInfo reads course.isLike() and courseName.
        refreshCourseInfo();

        loadUnitList();

        tv_course_name.setFocusable(true);
        tv_course_name.requestFocus();

        bindClickListeners();
    }

    /**
     * Builds a new dialog offering VIP purchase (cl_yes) or a reward video (cl_no). The back key
     * and outside taps cannot close it, so only the close icon, cl_yes or the ad flow dismisses
     * it.
     */
    private void showAddCourseDialog(CourseBean course) {
        EventTracker.track(this, "023_2.0.0_function18");

        // Resets the per-dialog tap count, so each new dialog again gives one retry before a
        // failed ad adds the course.
        clickCount = 0;

        ReportUtil.reportApp(this, "014");
        AnyLayer dialog = AnyLayer.with(this);
        dialog.contentView(R.layout.dialog_add_course);
        dialog.cancelableOnClickKeyBack(false);
        dialog.cancelableOnTouchOutside(false);
        dialog.backgroundBlurPercent(0.02f);
        dialog.backgroundColorInt(getResources().getColor(R.color.color_000000_40));
        dialog.gravity(Gravity.CENTER);
        dialog.animDuration(1000L);
        dialog.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createZoomAlphaInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createZoomAlphaOutAnim(target);
            }
        });
        dialog.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer dialog) {
                // 不展示广告时隐藏看广告添加的入口
                if (!BFYMethod.isShowAdState()) {
                    ConstraintLayout cl_no = (ConstraintLayout) dialog.getView(R.id.cl_no);
                    cl_no.setVisibility(View.GONE);
                }
            }
        });
        dialog.onClickToDismiss(R.id.img_times_close, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                if (isFastClick()) {
                    return;
                }
                ReportUtil.reportApp(CourseWordDetailActivity.this, "017");
            }
        });
        dialog.onClickToDismiss(R.id.cl_yes, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                // Skips the launch when a BuyVipActivity is already on top, so a repeated tap
                // opens no second purchase screen.
                if (ActivityUtils.getTopActivity() instanceof BuyVipActivity) return;

                ReportUtil.reportApp(CourseWordDetailActivity.this, "019");
                Intent purchase = new Intent(CourseWordDetailActivity.this, BuyVipActivity.class);
                purchase.putExtra("word", "add_course");
                purchase.putExtra("source", "add_course");
                // Started for a result with request code 1001; the extras mark add_course as the
                // source.
                startActivityForResult(purchase, 1001);
            }
        });
        dialog.onClick(R.id.cl_no, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                if (isFastClick()) {
                    return;
                }
                ReportUtil.reportApp(CourseWordDetailActivity.this, "018");

                // Both branches request the ad with the current count. The first tap then raises
                // the count to 1 and leaves the dialog up, while the second tap closes the dialog
                // at once.
                if (clickCount == 0) {
                    showRewardVideoAd(CourseWordDetailActivity.this, course, clickCount, dialog);
                    clickCount++;
                } else {
                    showRewardVideoAd(CourseWordDetailActivity.this, course, clickCount, dialog);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    // 只显示所选单元的字词
    private void showUnitWords(String unitName) {
        WordLoader.loadWords(CourseWordDetailActivity.this, bookName, courseName, new WordLoadCallback() {
            @Override
            public void onWordsLoaded(List<StudyDataBean.TotalDataBean> totalData) {
                List fullList = new ArrayList<>();
                for (int i = 0; i < totalData.size(); i++) {
                    // Every unit with a matching name is kept, each under its own heading entry;
                    // the count label shows the word count of the last match.
                    if (unitName.equals(totalData.get(i).getU())) {
                        StudyDataBean.WordBean wordBean = new StudyDataBean.WordBean();
                        // Heading entry: d is "title", n is the unit name and p is the unit's word
                        // count as text ("12" for 12 words); it goes before that unit's words.
                        wordBean.setD("title");
                        wordBean.setN(totalData.get(i).getU());
                        wordBean.setP(totalData.get(i).getW().size() + "");
                        fullList.add(wordBean);

                        for (int j = 0; j < totalData.get(i).getW().size(); j++) {
                            fullList.add(totalData.get(i).getW().get(j));
                        }
                        tv_course_detail_total_count.setText("全部字词：" + totalData.get(i).getW().size() + "个");
                    }
                }
                // A one-column vertical staggered grid lays the entries out as a single list.
                rlv_course_word_data.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                // A new adapter is made on each selection; wordAdapter keeps pointing to the
                // full-course adapter.
                WordAdapter adapter = new WordAdapter(CourseWordDetailActivity.this, fullList);
                rlv_course_word_data.setHasFixedSize(true);
                rlv_course_word_data.setNestedScrollingEnabled(false);
                rlv_course_word_data.setAdapter(adapter);
            }
        });
    }

    // 点击事件
    private void bindClickListeners() {
        setClickListeners(new int[]{
                R.id.img_course_word_detail_back,
                R.id.tv_course_add,
                R.id.tv_course_word_search,
        }, new ViewClickListener() {
            @Override
            public void onClick(View v) {
                // A single fast-click check guards all three buttons.
                if (isFastClick()) {
                    return;
                }

                switch (v.getId()) {
                    case R.id.img_course_word_detail_back:
                        finish();
                        break;
                    case R.id.tv_course_add:
                        final TextView textView = (TextView) v;
                        // The label text holds the toggle state: "添加到学习" (add to study) means the
                        // course is not added yet, and any other text takes the remove branch.
                        if (textView.getText().equals("添加到学习")) {
                            // Review state or the is_pro preference adds the course directly,
                            // without the dialog.
                            if (BFYMethod.isReviewState() || PreferenceUtil.getBoolean("is_pro", false)) {
                                tv_course_add.setText("从学习移除");
                                tv_course_add.setCompoundDrawables(removeIcon, null, null, null);

                                ReportUtil.reportApp(CourseWordDetailActivity.this, "044");
                                if (PreferenceUtil.getBoolean("is_first_add", true)) {
                                    PreferenceUtil.put("is_first_add", false);
                                    ReportUtil.reportApp(CourseWordDetailActivity.this, "043");
                                }

                                ToastUtils.showShort("已添加");

                                realm.beginTransaction();
                                // The transaction opened here is committed after the if/else, in
                                // the step shared with the remove branch.
                                course.setLike(true);
                            } else {
                                // Returns before the shared commit, since no transaction was begun
                                // on this path; the add happens later in the ad callback.
                                showAddCourseDialog(course);

                                return;
                            }
                        } else {
                            // Removing needs no ad or VIP check.
                            textView.setText("添加到学习");
                            textView.setCompoundDrawables(addIcon, null, null, null);

                            ToastUtils.showShort("已移除");

                            realm.beginTransaction();
                            course.setLike(false);
                        }
                        realm.commitTransaction();
                        break;
                    case R.id.tv_course_word_search:
                        if (unitNames == null) return;

                        // Ignores taps while the popup is open.
                        if (popup != null && popup.isShowing()) return;

                        if (popup == null) {
                            // Built once with the selectedIndex of that moment; later selections
                            // update the field, and the same popup is reused.
                            popup = new RightPopupWindow(CourseWordDetailActivity.this, unitNames, selectedIndex, new RightPopupWindow.ItemSelectListener() {
                                @Override
                                public void onItemSelected(String title, int position) {
                                    // "全部内容" reloads the full list; loadUnitList fills unitNames
                                    // anew.
                                    if (title.equals("全部内容")) {
                                        selectedIndex = 0;
                                        loadUnitList();
                                    } else {
                                        selectedIndex = position;
                                        showUnitWords(title);
                                    }
                                }
                            });
                        }
                        popup.dimWindow(true);
                        popup.showAtLocation(cl_course_word_main, Gravity.RIGHT, 0, 0);
                        // The dismiss listener is set again on each show and undims the window
                        // when the popup closes.
                        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                popup.dimWindow(false);
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * The cover resource is decoded once for the blurred background and set again, unblurred, on
     * img_word_detail_bg; the toggle starts from the stored like flag.
     */
    private void refreshCourseInfo() {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), getBookCoverRes(bookName));
        Bitmap blurredBmp = blurBitmap(bmp);
        img_bg.setImageBitmap(blurredBmp);

        if (course.isLike()) {
            tv_course_add.setText("从学习移除");
            tv_course_add.setCompoundDrawables(removeIcon, null, null, null);
        } else {
            tv_course_add.setText("添加到学习");
            tv_course_add.setCompoundDrawables(addIcon, null, null, null);
        }

        img_word_detail_bg.setImageResource(getBookCoverRes(bookName));
        tv_course_name.setText(courseName);

        // First character of the course name: "成语" gives "成".
        tv_book_word.setText(courseName.substring(0, 1));
    }

    // 加载单元列表
    private void loadUnitList() {
        WordLoader.loadWords(CourseWordDetailActivity.this, bookName, courseName, new WordLoadCallback() {
            @Override
            public void onWordsLoaded(List<StudyDataBean.TotalDataBean> totalData) {
                List fullList = new ArrayList<>();
                // Cleared at the start of the callback, so repeated loads such as picking "全部内容"
                // do not duplicate names.
                unitNames.clear();

                // Every unit gets the same heading-then-words layout as in showUnitWords; units of
                // 3 and 5 words give 2 + 8 = 10 entries.
                for (int i = 0; i < totalData.size(); i++) {
                    StudyDataBean.WordBean wordBean = new StudyDataBean.WordBean();
                    wordBean.setD("title");
                    wordBean.setN(totalData.get(i).getU());
                    wordBean.setP(totalData.get(i).getW().size() + "");
                    fullList.add(wordBean);
                    unitNames.add(totalData.get(i).getU());

                    for (int j = 0; j < totalData.get(i).getW().size(); j++) {
                        fullList.add(totalData.get(i).getW().get(j));
                    }
                }

                rlv_course_word_data.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                wordAdapter = new WordAdapter(CourseWordDetailActivity.this, fullList);
                rlv_course_word_data.setHasFixedSize(true);
                rlv_course_word_data.setNestedScrollingEnabled(false);
                rlv_course_word_data.setAdapter(wordAdapter);

                // Unlike showUnitWords, the full view shows the course description instead of a
                // computed count.
                tv_course_detail_total_count.setText("全部字词：" + course.getDescription());
            }
        });
    }

    /**
     * Maps a book name to a cover color. The red names and any unknown name take the red default,
     * and a null name throws NullPointerException in the String switch.
     */
    private static int getBookCoverRes(String bookName) {
        int bookIconRes;
        switch (bookName) {
            case "文言文词汇":
            case "易错字形":
                bookIconRes = R.mipmap.word_book_green;
                break;

            case "成语辨析":
                bookIconRes = R.mipmap.word_book_violt;
                break;

            case "易错字音":
            case "百家姓":
                bookIconRes = R.mipmap.word_book_orange;
                break;

            case "作文素材":
            case "通用规范字":
                bookIconRes = R.mipmap.word_book_yellow;
                break;

            case "中考高分攻略":
            case "成语典故人物":
                bookIconRes = R.mipmap.word_book_blue;
                break;

            case "高考高分攻略":
            case "小学成语积累":
            case "组合式成语":
            default:
                bookIconRes = R.mipmap.word_book_red;
                break;
        }

        return bookIconRes;
    }
}
