/*
 * Shows one word book's courses and lets the user mark them as added (the Realm like flag), one at
 * a time or all at once. Adding happens directly in review state or with the is_pro preference;
 * otherwise it goes through a dialog offering a VIP purchase or a rewarded video ad. initView
 * reads the book's name, color, image and description from the launching Intent, fills and blurs
 * the header, and builds the list from the BookBean whose title matches the name. onResume
 * rebuilds that list. Each add path writes setLike(true) inside a Realm transaction, refreshes the
 * adapter and switches the add-all button to its _ed background once every course is liked.
 * Purchase results come back through onActivityResult with request code 1001, and ad outcomes
 * through the callback in showRewardVideoAd.
 */
package com.melrerex.chinese.idiom.activity.learn;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.valdezo.thag.cqu.activity.vip.BuyVipActivity;
import com.valdezo.thag.cqu.bean.BookBean;
import com.valdezo.thag.cqu.bean.CourseBean;
import com.google.android.material.appbar.AppBarLayout;
import com.z1oq.zyzr.xdhv2.R;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import app.word.common.module.adapter.CourseAdapter;
import app.base.AdBaseActivity;
import app.util.ReportUtil;
import app.util.EventTracker;

import io.realm.RealmList;
import io.realm.RealmQuery;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class CourseDetailActivity extends AdBaseActivity {
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.img_course_bg)
    public ImageView img_course_bg;
    @BindView(R.id.tv_course_title)
    public TextView tv_course_title;
    @BindView(R.id.tv_course_data)
    public TextView tv_course_data;
    @BindView(R.id.rlv_course_data)
    public RecyclerView rlv_course_data;
    @BindView(R.id.tv_course_detail_add)
    public TextView tv_course_detail_add;
    @BindView(R.id.tv_course_detail_total_count)
    public TextView tv_course_detail_total_count;
    @BindView(R.id.img_course_book)
    public ImageView img_course_book;

    /**
     * Replaced by a new instance on every refreshCourseList call, so holders of an older reference
     * stop seeing the live list.
     */
    public CourseAdapter courseAdapter;
    /**
     * Overwritten in initView by the bookName extra, so this default only lasts until then.
     */
    public String bookName = "高考高分攻略";
    public String bookColor, bookData;
    public int bookImgId;
    /**
     * Course the single-course dialog was opened for; onActivityResult marks it when the purchase
     * screen returns the single-course result.
     */
    public CourseBean selectedCourse;
    /**
     * Ad attempts made from the current single-course dialog; reset to 0 each time that dialog
     * opens.
     */
    public int courseAddCount = 0;
    /**
     * Static, so one value is shared by every instance of this activity; it records whether the
     * latest rewarded ad actually appeared.
     */
    public static boolean rewardVideoShown;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // getStringExtra gives null for an absent extra. bookName must match a stored BookBean
        // title for the queries below, and bookColor must be non-null for getColorIndex.
        bookName = getIntent().getStringExtra("bookName");
        bookColor = getIntent().getStringExtra("bookColor");
        // Defaults to 0 when absent. The same drawable id serves as the cover image and, decoded
        // and blurred, as the header background.
        bookImgId = getIntent().getIntExtra("bookImgId", 0);
        bookData = getIntent().getStringExtra("bookData");

        bindHeader();
        setupAppBarListener();

        // blurBitmap reads the decoded bitmap's width and height, so bookImgId must name a
        // drawable that decodes to a bitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bookImgId);
        Bitmap bitmap2 = blurBitmap(bitmap);
        img_course_bg.setImageBitmap(bitmap2);
        refreshCourseList();
        bindClickListeners();
    }
    public final void bindClickListeners() {
        // One listener serves both the back arrow and the add-all button. It dispatches on the
        // view id after returning early when isFastClick() is true.
        setClickListeners(new int[]{R.id.img_course_detail_back, R.id.tv_course_detail_add}, new ViewClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.img_course_detail_back:
                        finish();
                        break;
                    case R.id.tv_course_detail_add:
                        // Add-all: if every course is already liked, only a toast shows. Otherwise
                        // review state or the is_pro preference marks all courses at once, and
                        // everyone else gets the purchase dialog.
                        if (!checkAllCoursesAdded(CourseDetailActivity.this)) {
                            if (BFYMethod.isReviewState() || PreferenceUtil.getBoolean("is_pro", false)) {
                                markAllCoursesAddedFor(CourseDetailActivity.this);
                                ToastUtils.showShort("全部添加成功");
                            } else {
                                showAddAllCourseDialogFor(CourseDetailActivity.this);
                            }
                        } else {
                            ToastUtils.showShort("已经全部添加了");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }
    public final void bindHeader() {
        img_course_book.setImageResource(bookImgId);
        tv_course_title.setText(bookName);
        tv_course_data.setText(bookData);
    }

    // Moves the title down and hides the description as the app bar collapses
    public final void setupAppBarListener() {
        // All three sizes are dp converted to px. The title's bottom margin starts at 96dp and
        // shrinks by 34dp over a 182dp scroll range.
        int maxPadding = SizeUtils.dp2px(96.0F);
        int scrollRange = SizeUtils.dp2px(182.0F);
        int targetHeight = SizeUtils.dp2px(34.0F);

        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tv_course_title.getLayoutParams();
            // verticalOffset is 0 when the bar is fully expanded and negative while it collapses.
            // At an offset of -91dp the margin is 96 - 34/182*91 = 79dp, and at -182dp it is 62dp.
            // The int cast truncates the product before it is subtracted.
            int newPadding = maxPadding - (int) (((float) targetHeight / scrollRange) * -verticalOffset);
            // setLayoutParams runs only when the margin actually changes, so offset callbacks that
            // land on the same px value do not re-layout the title.
            if (layoutParams.bottomMargin != newPadding) {
                layoutParams.setMargins(0, 0, 0, newPadding);
                tv_course_title.setLayoutParams(layoutParams);
            }
            // The description hides once more than half of the range (integer-halved px) has been
            // scrolled and shows again below it. INVISIBLE keeps its space, so the layout does not
            // shift.
            if (-verticalOffset > scrollRange / 2) {
                tv_course_data.setVisibility(View.INVISIBLE);
            } else tv_course_data.setVisibility(View.VISIBLE);
        });
    }

    public final void refreshCourseList() {
        // The button background mirrors stored state: the _ed drawable when every course is liked,
        // the plain one otherwise.
        if (isAllCoursesAdded()) {
            tv_course_detail_add.setBackgroundResource(R.drawable.corner_course_detail_6dp_ed);
        } else {
            tv_course_detail_add.setBackgroundResource(R.drawable.corner_course_detail_6dp);
        }
        rlv_course_data.setLayoutManager(new LinearLayoutManager(this));
        // getColorIndex turns bookColor into the mipmap id the adapter receives.
        courseAdapter = new CourseAdapter(this, getColorIndex(bookColor), new CourseAdapter.CourseListener() {
            @Override
            public void onClick(String courseName) {
                // Opens the word list for one course and passes this book's color and name along.
                Intent it = new Intent(CourseDetailActivity.this, CourseWordDetailActivity.class);
                it.putExtra("courseName", courseName);
                it.putExtra("bookColor", getBookColor(CourseDetailActivity.this));
                it.putExtra("bookName", getBookName(CourseDetailActivity.this));
                startActivity(it);
            }

            @Override
            public void onAddCourse(CourseBean courseBean) {
                // Without review state or the is_pro flag, nothing is written here. The dialog
                // offers a purchase or an ad instead.
                if (!BFYMethod.isReviewState() && !PreferenceUtil.getBoolean("is_pro", false)) {
                    showAddCourseDialogFor(CourseDetailActivity.this, courseBean);
                    return;
                }
                // Report 044 is sent for every add, and 043 only on the first add ever. That is
                // guarded by the is_first_add preference, which defaults to true and is then set
                // to false.
                ReportUtil.reportApp(CourseDetailActivity.this, "044");
                if (PreferenceUtil.getBoolean("is_first_add", true)) {
                    PreferenceUtil.put("is_first_add", false);
                    ReportUtil.reportApp(CourseDetailActivity.this, "043");
                }
                // Realm only allows changes to managed objects inside a write transaction, hence
                // the begin/commit around setLike.
                realm.beginTransaction();
                courseBean.setLike(true);
                realm.commitTransaction();
                getCourseAdapter(CourseDetailActivity.this).notifyDataSetChanged();
                ToastUtils.showShort("添加成功");
                // This path only ever switches the button to its done state; onCourseRemoved
                // switches it back.
                if (checkAllCoursesAdded(CourseDetailActivity.this)) {
                    tv_course_detail_add.setBackgroundResource(R.drawable.corner_course_detail_6dp_ed);
                }
            }

            @Override
            public void onCourseRemoved() {
                // Any removal means not every course is liked any more, so the plain background
                // returns without re-querying.
                tv_course_detail_add.setBackgroundResource(R.drawable.corner_course_detail_6dp);
            }
        });

        // Fixed size lets RecyclerView skip re-measuring itself on adapter changes. Nested
        // scrolling is turned off, and up to 10 off-screen item views are kept for reuse.
        rlv_course_data.setHasFixedSize(true);
        rlv_course_data.setNestedScrollingEnabled(false);
        rlv_course_data.setItemViewCacheSize(10);

        RealmQuery<BookBean> where = realm.where(BookBean.class);
        where.equalTo("title", bookName);
        // findFirst returns null when no book has this title, and the next line dereferences the
        // result, so bookName must match a stored title.
        final BookBean bookBean = where.findFirst();
        // The total is the size of the book's CourseBean list, which getName returns.
        tv_course_detail_total_count.setText("全部课程：" + bookBean.getName().size());
        rlv_course_data.setAdapter(courseAdapter);
        courseAdapter.setData(bookName, bookBean.getName());
    }




    /**
     * Shown to a user who has neither review state nor the is_pro flag when they add one course.
     */
    public final void showAddCourseDialog(final CourseBean tabDetailBean) {
        // Because the count restarts here, the first ad attempt from each new dialog is always
        // passed adCount 0.
        courseAddCount = 0;
        EventTracker.track(CourseDetailActivity.this, "023_2.0.0_function18");
        selectedCourse = tabDetailBean;

        final AnyLayer builder = AnyLayer.with(CourseDetailActivity.this);
        builder.contentView(R.layout.dialog_add_course);
        // Back presses and outside taps are ignored, so only the dialog's own buttons close it.
        builder.cancelableOnClickKeyBack(false);
        builder.cancelableOnTouchOutside(false);
        builder.backgroundBlurPercent(0.02f);
        builder.backgroundColorInt(getResources().getColor(R.color.color_000000_40));
        builder.gravity(Gravity.CENTER);
        builder.animDuration(1000L);
        builder.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createZoomAlphaInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createZoomAlphaOutAnim(target);
            }
        });

        builder.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer dialog) {
                // When the ad state is off, the watch-ad option cl_no is removed, leaving only
                // close and purchase.
                if (!BFYMethod.isShowAdState()) {
                    ConstraintLayout cl_no = (ConstraintLayout) dialog.getView(R.id.cl_no);
                    cl_no.setVisibility(View.GONE);
                }
            }
        });
        // The close icon reports 017 unless isFastClick() is true; onClickToDismiss handles the
        // dismissal.
        builder.onClickToDismiss(R.id.img_times_close, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                if (isFastClick()) {
                    return;
                }
                ReportUtil.reportApp(CourseDetailActivity.this, "017");
            }
        });

        builder.onClickToDismiss(R.id.cl_yes, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                // If BuyVipActivity is already on top, a second launch is skipped.
                if (ActivityUtils.getTopActivity() instanceof BuyVipActivity) {
                    return;
                }
                EventTracker.track(CourseDetailActivity.this, "024_2.0.0_function19");
                Intent it = new Intent(CourseDetailActivity.this, BuyVipActivity.class);
                it.putExtra("word", "add_course");
                it.putExtra("source", "add_course");
                // Request code 1001 routes the purchase result to onActivityResult. The word extra
                // separates this case (add_course) from the add-all dialog (add_all_course).
                startActivityForResult(it, 1001);
            }
        });

        // Registered with onClick rather than onClickToDismiss, so the dialog stays open after the
        // first ad attempt.
        builder.onClick(R.id.cl_no, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                if (isFastClick()) {
                    return;
                }
                EventTracker.track(CourseDetailActivity.this, "027_2.0.0_function20");
                // First tap: adCount 0 is passed, then courseAddCount becomes 1 and the dialog
                // stays. Second tap: adCount 1 is passed and the dialog is dismissed at once.
                if (getCourseAddCount(CourseDetailActivity.this) == 0) {
                    showRewardVideoAdFor(CourseDetailActivity.this, CourseDetailActivity.this, tabDetailBean, getCourseAddCount(CourseDetailActivity.this), dialog);
                    incrementCourseAddCount(CourseDetailActivity.this);
                } else {
                    showRewardVideoAdFor(CourseDetailActivity.this, CourseDetailActivity.this, tabDetailBean, getCourseAddCount(CourseDetailActivity.this), dialog);
                    dialog.dismiss();
                }
            }
        });

        builder.show();
    }
    public final void showRewardVideoAd(Context context, CourseBean book, int adCount, AnyLayer dialog) {
        // The static flag is cleared before each request, so the close callback can tell whether
        // this ad actually appeared.
        setRewardVideoShown(false);
        BFYAdMethod.showRewardVideoAd((Activity) context, true, BFYConfig.getAdServer(),
                BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
                    @Override
                    public void onShowRewardVideo() {
                        CourseDetailActivity.setRewardVideoShown(true);
                    }

                    @Override
                    public void onCloseRewardVideo(boolean isReward) {
                        // Three outcomes. A rewarded close adds the course; a close after the ad
                        // showed without a reward does nothing; a close where the ad never showed
                        // depends on adCount.
                        if (isReward) {
                            // The dialog is only still open on a first attempt, because the second
                            // tap already dismissed it.
                            if (dialog.isShow()) {
                                dialog.dismiss();
                            }
                            ReportUtil.reportApp(CourseDetailActivity.this, "044");
                            if (PreferenceUtil.getBoolean("is_first_add", true)) {
                                PreferenceUtil.put("is_first_add", false);
                                ReportUtil.reportApp(CourseDetailActivity.this, "043");
                            }

                            // Same write as the rewarded branch, under the same Realm transaction
                            // rule.
                            realm.beginTransaction();
                            book.setLike(true);
                            realm.commitTransaction();

                            getCourseAdapter(CourseDetailActivity.this).notifyDataSetChanged();
                            ToastUtils.showShort("添加成功");
                            if (checkAllCoursesAdded(CourseDetailActivity.this)) {
                                tv_course_detail_add.setBackgroundResource(R.drawable.corner_course_detail_6dp_ed);
                            }
                        } else if (!isRewardVideoShown()) {
                            // The ad was never shown: the first attempt fails, a retry adds the course anyway
                            if (adCount == 0) {
                                ToastUtils.showShort("广告加载失败，请重试！");
                            } else {
                                ReportUtil.reportApp(CourseDetailActivity.this, "044");
                                if (PreferenceUtil.getBoolean("is_first_add", true)) {
                                    PreferenceUtil.put("is_first_add", false);
                                    ReportUtil.reportApp(CourseDetailActivity.this, "043");
                                }

                                realm.beginTransaction();
                                book.setLike(true);
                                realm.commitTransaction();

                                getCourseAdapter(CourseDetailActivity.this).notifyDataSetChanged();
                                ToastUtils.showShort("添加成功");
                                if (checkAllCoursesAdded(CourseDetailActivity.this)) {
                                    tv_course_detail_add.setBackgroundResource(R.drawable.corner_course_detail_6dp_ed);
                                }
                            }
                        }
                    }

                    @Override
                    public void onGetReward(boolean ready, int showState, String rewardUnit, int showTime, String name) {

                    }

                    @Override
                    public void onErrorRewardVideo(boolean b, String s, int i, boolean b1) {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list, adapter and button state each time the screen returns to the
        // foreground.
        refreshCourseList();
    }

    /**
     * Likes every course of the current book in a single transaction. It then rebuilds the list so
     * the adapter, count and button reflect the change.
     */
    public final void markAllCoursesAdded() {
        RealmQuery<BookBean> where = realm.where(BookBean.class);
        where.equalTo("title", bookName);
        final BookBean bookBean = where.findFirst();
        final RealmList<CourseBean> courseBeans = bookBean.getName();

        realm.beginTransaction();
        for (int i = 0; i < courseBeans.size(); i++) {
            courseBeans.get(i).setLike(true);
        }
        realm.commitTransaction();
        refreshCourseList();
    }
    /**
     * Runs a fresh Realm query on each call. It stops at the first unliked course, and an empty
     * course list yields true.
     */
    public final boolean isAllCoursesAdded() {
        RealmQuery<BookBean> where = realm.where(BookBean.class);
        where.equalTo("title", bookName);
        final BookBean bookBean = where.findFirst();
        for (int i = 0; i < bookBean.getName().size(); i++) {
            if (!bookBean.getName().get(i).isLike()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same dialog setup as showAddCourseDialog without the ad option: only close and purchase,
     * with word add_all_course. It leaves courseAddCount and selectedCourse unchanged.
     */
    public final void showAddAllCourseDialog() {
        EventTracker.track(CourseDetailActivity.this, "023_2.0.0_function18");

        final AnyLayer builder = AnyLayer.with(CourseDetailActivity.this);
        builder.contentView(R.layout.dialog_add_all_course);

        builder.cancelableOnClickKeyBack(false);
        builder.cancelableOnTouchOutside(false);
        builder.backgroundBlurPercent(0.02f);
        builder.backgroundColorInt(getResources().getColor(R.color.color_000000_40));
        builder.gravity(Gravity.CENTER);
        builder.animDuration(1000L);
        builder.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createZoomAlphaInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createZoomAlphaOutAnim(target);
            }
        });
        builder.onClickToDismiss(R.id.img_times_close, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                if (isFastClick()) {
                    return;
                }
                ReportUtil.reportApp(CourseDetailActivity.this, "017");
            }
        });

        builder.onClickToDismiss(R.id.cl_yes, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                if (ActivityUtils.getTopActivity() instanceof BuyVipActivity) {
                    return;
                }
                EventTracker.track(CourseDetailActivity.this, "024_2.0.0_function19");
                Intent it = new Intent(CourseDetailActivity.this, BuyVipActivity.class);
                it.putExtra("word", "add_all_course");
                it.putExtra("source", "add_course");
                startActivityForResult(it, 1001);
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code equal to the request code adds the selected course, RESULT_OK adds all courses
        if (resultCode == requestCode) {
            // Relies on selectedCourse having been set by an earlier showAddCourseDialog.
            realm.beginTransaction();
            selectedCourse.setLike(true);
            realm.commitTransaction();

            courseAdapter.notifyDataSetChanged();
            ToastUtils.showShort("添加成功");
            if (isAllCoursesAdded()) {
                tv_course_detail_add.setBackgroundResource(R.drawable.corner_course_detail_6dp_ed);
            }
        } else if (resultCode == RESULT_OK) {
            // RESULT_OK is -1, so it cannot equal 1001. Any other code, such as RESULT_CANCELED
            // (0), changes nothing.
            markAllCoursesAdded();
            ToastUtils.showShort("全部添加成功");
        }
    }

    /**
     * Maps a book color to a mipmap id, and unknown colors give 0. color must be non-null, because
     * switching on a null String throws NullPointerException.
     */
    public final int getColorIndex(String color) {
        switch (color) {
            case "red":
                return R.mipmap.word_book_red;
            case "blue":
                return R.mipmap.word_book_blue;
            case "green":
                return R.mipmap.word_book_green;
            case "violet":
                return R.mipmap.word_book_violt;
            case "orange":
                return R.mipmap.word_book_orange;
            case "yellow":
                return R.mipmap.word_book_yellow;
        }
        return 0;
    }

    /**
     * Halves the image and blurs it with RenderScript's intrinsic blur at radius 20. For example,
     * a 301x400 bitmap becomes 151x200, since Math.round turns 150.5 into 151.
     */
    public final Bitmap blurBitmap(Bitmap bitmap) {
        float scaleFactor = 1 / 2f;
        int width = Math.round(bitmap.getWidth() * scaleFactor);
        int height = Math.round(bitmap.getHeight() * scaleFactor);
        // filter false scales without bilinear filtering; the blur smooths the result anyway.
        Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        // Target with the same size as the scaled input; tmpOut.copyTo fills it with the blurred
        // pixels.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        RenderScript rs = RenderScript.create(this);
        // Element.U8_4 processes four 8-bit channels per pixel.
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        theIntrinsic.setRadius(20.f);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        // The RenderScript context is destroyed at the end of each call, so every blur creates a
        // new one.
        rs.destroy();
        return outputBitmap;
    }

    public static boolean isRewardVideoShown() {
        return rewardVideoShown;
    }

    /**
     * Returns the value just stored.
     */
    public static boolean setRewardVideoShown(boolean b) {
        rewardVideoShown = b;
        return rewardVideoShown;
    }

    /**
     * Static pass-throughs that take the activity explicitly and forward to the matching instance
     * member.
     */
    public static boolean checkAllCoursesAdded(CourseDetailActivity courseDetailActivity) {
        return courseDetailActivity.isAllCoursesAdded();
    }

    public static void markAllCoursesAddedFor(CourseDetailActivity courseDetailActivity) {
        courseDetailActivity.markAllCoursesAdded();
    }

    public static void showAddAllCourseDialogFor(CourseDetailActivity courseDetailActivity) {
        courseDetailActivity.showAddAllCourseDialog();
    }

    public static String getBookColor(CourseDetailActivity courseDetailActivity) {
        return courseDetailActivity.bookColor;
    }

    public static String getBookName(CourseDetailActivity courseDetailActivity) {
        return courseDetailActivity.bookName;
    }

    public static CourseAdapter getCourseAdapter(CourseDetailActivity courseDetailActivity) {
        return courseDetailActivity.courseAdapter;
    }

    public static int getCourseAddCount(CourseDetailActivity courseDetailActivity) {
        return courseDetailActivity.courseAddCount;
    }

    /**
     * Postfix increment returns the count before adding one. The first call returns 0 and leaves
     * 1.
     */
    public static int incrementCourseAddCount(CourseDetailActivity courseDetailActivity) {
        return (courseDetailActivity.courseAddCount)++;
    }

    public static void showAddCourseDialogFor(CourseDetailActivity courseDetailActivity, CourseBean courseBean) {
        courseDetailActivity.showAddCourseDialog(courseBean);
    }

    public static void showRewardVideoAdFor(CourseDetailActivity courseDetailActivity, Context context, CourseBean book, int adCount, AnyLayer dialog) {
        courseDetailActivity.showRewardVideoAd(context, book, adCount, dialog);
    }
}
