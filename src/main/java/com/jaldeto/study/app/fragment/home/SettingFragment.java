/*
 * Drives the settings screen: initView fills the identity label, hooks up the banner and the row
 * click handlers, then applies the saved choice on whether the more-apps area shows. onResume
 * refreshes the screen each time it returns. Preferences are the shared state here: the identity
 * string, the isShowMoreApp and is_pro flags, and a per-day identity key are read and written
 * through PreferenceUtil. Banner pictures come from BFYConfig, are fetched through BFYRequest when
 * that cache is empty, and are rendered page by page through MoreAppBannerHolder. The view fields
 * must be bound before initView runs, since it dereferences them at once.
 */
package com.jaldeto.study.app.fragment.home;

import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeFeedBack;
import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.bafenyi.zh.bafenyilib.request.BFYRequestListener;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.valdezo.thag.cqu.activity.about_we.AboutWeActivity;
import com.valdezo.thag.cqu.activity.like.MyLikeActivity;
import com.valdezo.thag.cqu.activity.main.ChooseIdentityActivity;
import com.valdezo.thag.cqu.activity.vip.BuyVipActivity;
import com.valdezo.thag.cqu.app.App;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;
import com.z1oq.zyzr.xdhv2.R;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import app.base.BaseFragment;
import app.util.EventTracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @Description: 设置页
 */
@SuppressLint("NonConstantResourceId")
public class SettingFragment extends BaseFragment {

    /**
     * Snapshot of the stored identity, taken when the fragment is created with the same default as
     * every other read; onResume compares it with the current preference to detect a change, then
     * refreshes it.
     */
    public String identity = PreferenceUtil.getString("identity", "\u5176\u4ed6\u8eab\u4efd");
    @BindView(R.id.banneView)
    public Banner bannerView;
    @BindView(R.id.line_moreapp)
    public LinearLayout line_moreapp;
    @BindView(R.id.cl_vip_main)
    public ConstraintLayout cl_vip_main;
    @BindView(R.id.tv_set_identity)
    public TextView tv_set_identity;

    @BindView(R.id.cl_banner_outer)
    public ConstraintLayout mClBannerOuter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @BindView(R.id.iv_banner_close)
    public ImageView mBannerAdClose;

    @BindView(R.id.iv_banner_flag)
    public ImageView mBannerAdFlag;

    /**
     * Today's date, filled once by initDate from initView, with a 1-based month; the identity
     * click builds its preference key from these values.
     */
    public int year, month, day;
    @BindView(R.id.red_point_view)
    public View mRedPointView;

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(Bundle savedInstanceState) {

        tv_set_identity.setText(PreferenceUtil.getString("identity", "\u5176\u4ed6\u8eab\u4efd"));
        BFYMethod.setShowMoreApp(line_moreapp);
        initDate();
        // A tap on any banner page opens the more-apps page unless a WebActivity is already on
        // top, so repeated taps don't stack copies.
        bannerView.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(List list, int position) {
                if (ActivityUtils.getTopActivity() instanceof WebActivity) return;
                BFYMethod.openUrl((BFYBaseActivity) getActivity(), UrlTypeMoreApp);

            }
        });

        initClickListeners();

        // Runs after the listeners are set, so a saved decision to hide the banner is applied each
        // time the view is built.
        updateMoreAppVisibility();
    }


    /**
     * Chooses the layout state from the isShowMoreApp preference, which defaults to true and is
     * set to false only by the banner close button below.
     */
    public final void updateMoreAppVisibility() {
        if (PreferenceUtil.getBoolean("isShowMoreApp", true)) {
            showMoreAppLayout();
        } else {
            hideMoreAppLayout();
        }
    }


    public final void showMoreAppLayout() {
    }

    /**
     * Removes the banner and its close and flag icons from their parents and collapses the spacing
     * around them. The casts assume line_moreapp sits in a ConstraintLayout and mClBannerOuter in
     * a LinearLayout; any other parent would throw ClassCastException here.
     */
    public final void hideMoreAppLayout() {
        line_moreapp.removeView(bannerView);
        line_moreapp.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) line_moreapp.getLayoutParams();
        layoutParams.setMarginStart(0);
        layoutParams.setMarginEnd(0);
        line_moreapp.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mClBannerOuter.getLayoutParams();
        // Converts 12 dp to pixels for the screen density, e.g. 36 px at a density of 3.0.
        layoutParams1.topMargin = SizeUtils.dp2px(12);
        mClBannerOuter.setLayoutParams(layoutParams1);

        mClBannerOuter.removeView(mBannerAdClose);
        mClBannerOuter.removeView(mBannerAdFlag);

    }

    public final void initDate() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March reads 2 and becomes 3 here.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }


    @SuppressLint("SetTextI18n")
    public final void initClickListeners() {

        // One handler serves all nine listed ids and dispatches on the clicked id. Cases that end
        // in return do their own work; cases that break leave an Intent for the shared
        // startActivity at the bottom.
        setClickListeners(new int[]{R.id.line_user, R.id.line_good, R.id.line_share, R.id.line_about, R.id.line_moreapp, R.id.cl_vip_main, R.id.line_identity, R.id.line_like, R.id.iv_banner_close}, new ViewClickListener() {
            @Override
            public void onClick(View view) {
                // Drops taps that come too soon after the previous one, as judged by
                // BaseFragment.isFastClick.
                if (BaseFragment.isFastClick()) return;

                Intent intent;
                switch (view.getId()) {
                    case R.id.cl_vip_main:
                        // Each destination first checks the top activity, so a double tap cannot
                        // open the same screen twice.
                        if (ActivityUtils.getTopActivity() instanceof BuyVipActivity) return;
                        EventTracker.track(getActivity(), "008_2.0.0_setting1");

                        intent = new Intent(getContext(), BuyVipActivity.class);
                        intent.putExtra("source", "setPage");
                        // Started from the host activity with request code 1044, so the result
                        // arrives in that activity's onActivityResult, not in this fragment's.
                        requireActivity().startActivityForResult(intent, 1044);
                        return;

                    case R.id.iv_banner_close:
                        hideMoreAppLayout();
                        // Persisting false makes updateMoreAppVisibility hide the area again the
                        // next time the view is built.
                        PreferenceUtil.put("isShowMoreApp", false);
                        return;

                    case R.id.line_like:
                        if (ActivityUtils.getTopActivity() instanceof MyLikeActivity) return;
                        intent = new Intent(getContext(), MyLikeActivity.class);
                        break;


                    case R.id.line_identity:
                        if (ActivityUtils.getTopActivity() instanceof ChooseIdentityActivity) return;
                        intent = new Intent(getContext(), ChooseIdentityActivity.class);
                        // The key is "i" followed by year, month and day, the last two padded, e.g.
                        // 2024, 3, 15 gives "i20240315"; month is already 1-based from initDate.
                        // Writing -1 marks today's entry before the identity screen opens.
                        PreferenceUtil.put(String.format("i%d%02d%02d", year, month, day), -1);
                        break;
                    case R.id.line_about:
                        if (ActivityUtils.getTopActivity() instanceof AboutWeActivity) return;
                        intent = new Intent(getContext(), AboutWeActivity.class);
                        break;
                    case R.id.line_good:
                        if (ActivityUtils.getTopActivity() instanceof WebActivity) return;
                        BFYMethod.score(getContext());
                        return;
                    case R.id.line_moreapp:
                        if (ActivityUtils.getTopActivity() instanceof WebActivity) return;
                        BFYMethod.openUrl((BFYBaseActivity) getActivity(), UrlTypeMoreApp);
                        return;
                    case R.id.line_share:
                        if (ActivityUtils.getTopActivity() instanceof WebActivity) return;
                        BFYMethod.share(getContext());
                        return;
                    case R.id.line_user:
                        if (ActivityUtils.getTopActivity() instanceof WebActivity) return;
                        BFYMethod.openUrl((BFYBaseActivity) getActivity(), UrlTypeFeedBack);
                        return;

                    default:
                        return;
                }
                // Reached only by the like, identity and about cases, each of which assigns intent
                // before its break.
                startActivity(intent);
            }
        });
    }


    /**
     * Hands the cached picture list to the banner and sets the off-screen limit to the list size,
     * so every page stays alive. It then starts the banner from the first page. Both callers check
     * that the list is non-null and non-empty first.
     */
    public final void loadBannerPics() {
        MoreAppBannerHolder mHolderCreator = new MoreAppBannerHolder();
        bannerView.setPages(BFYConfig.getMoreAppPics(), mHolderCreator);

        bannerView.setOffscreenPageLimit(BFYConfig.getMoreAppPics().size());
        bannerView.setCurrentPage(0);
        bannerView.start();
    }


    /**
     * Builds one banner page per picture string: it inflates the item layout without a parent and
     * lets Glide load the string into its image view.
     */
    public class MoreAppBannerHolder implements BannerViewHolder<String> {
        @Override
        public View createView(Context context, int position, String data) {
            @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.item_setting_moreapp, null);
            ImageView v = view.findViewById(R.id.iv_banner);
            Glide.with(context)
                    .load(data)
                    .into(v);
            return view;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // App decides whether the red point view shows; this runs on every resume, so the view
        // follows the latest state.
        App.applyPrivacyVisibility(mRedPointView);
        // The membership entry hides while BFYMethod reports review state or once is_pro is true;
        // nothing in this class makes it visible again.
        if (BFYMethod.isReviewState() || PreferenceUtil.getBoolean("is_pro", false)) {
            cl_vip_main.setVisibility(View.GONE);
        }
        // When the stored identity differs from the snapshot, the label and the snapshot are
        // updated and is_first_open_learn_page is set back to true.
        if (!identity.equals(PreferenceUtil.getString("identity", "\u5176\u4ed6\u8eab\u4efd"))) {
            tv_set_identity.setText(PreferenceUtil.getString("identity", "\u5176\u4ed6\u8eab\u4efd"));
            identity = PreferenceUtil.getString("identity", "\u5176\u4ed6\u8eab\u4efd");
            PreferenceUtil.put("is_first_open_learn_page", true);
        }
        BFYMethod.setShowMoreApp(line_moreapp);
        // Uses the cached pictures when present; otherwise it requests them and decides what to
        // show in the callback.
        if (BFYConfig.getMoreAppPics() != null && BFYConfig.getMoreAppPics().size() > 0) {
            loadBannerPics();
        } else {
            BFYRequest.getMoreAppPic(new BFYRequestListener.getMoreAppPicResult() {
                @Override
                public void onResult(boolean b, ArrayList<String> moreAppPic) {
                    // The callback rereads BFYConfig instead of using its b or moreAppPic
                    // arguments, and hides the banner when the cache is still empty.
                    if (BFYConfig.getMoreAppPics() != null && BFYConfig.getMoreAppPics().size() > 0) {
                        loadBannerPics();
                        bannerView.setVisibility(View.VISIBLE);
                    } else {
                        bannerView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

}
