/*
 * Membership purchase screen. It shows prices from remote config, a grid of five privilege tiles,
 * and buy and rebuy buttons that call the pay SDK. The "source" extra chooses which analytics
 * events fire: one on the buy click and one after a successful first payment. A successful payment
 * or rebuy stores the pro flag and opens a confirmation dialog. On confirm, the static word set
 * from the "word" extra decides the result code or opens the word's detail page.
 */
package com.valdezo.thag.cqu.activity.vip;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.melrerex.chinese.idiom.activity.detail.DetailActivity;
import com.z1oq.zyzr.xdhv2.R;

import lib.pay.sdk.api.PayCallback;
import lib.pay.sdk.api.PayUtil;
import f.h.a.a.adapter.VipAdapter;
import app.base.AdBaseActivity;
import app.util.EventTracker;
import app.util.ReportUtil;

import java.util.ArrayList;
import java.util.HashMap;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class BuyVipActivity extends AdBaseActivity {


    @BindView(R.id.rv_privilege)
    public RecyclerView rv_privilege;
    @BindView(R.id.tv_money)
    public TextView tv_money;
    @BindView(R.id.vip_now_money)
    public TextView vip_now_money;
    /**
     * Static, so it outlives this activity and is shared by every instance; the confirmation
     * dialog reads it through getCourseWord.
     */
    private static String courseWord = "";
    @BindView(R.id.img_buy_main)
    public ImageView img_buy_main;

    /**
     * Only the four known values fire events in the two tracking methods; any other value fires
     * none.
     */
    String source;

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_vip;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showPrices();
        courseWord = getIntent().getStringExtra("word");
        source = getIntent().getStringExtra("source");
        initPrivileges();

        //让顶部图片获取焦点
        img_buy_main.setFocusable(true);
        img_buy_main.setFocusableInTouchMode(true);
        img_buy_main.requestFocus();

        bindBuyButton();
        bindBackAndRebuyButtons();
    }


    /**
     * 绑定购买按钮点击事件
     */
    @SuppressLint("MissingPermission")
    private void bindBuyButton() {
        setClickListeners(new int[]{R.id.tv_buy_vip}, new ViewClickListener() {
            @Override
            public void onClick(View v) {
                // Skips repeated taps, so one tap starts only one payment flow.
                if (isFastClick()) {
                    return;
                }

                // Tracked before payment, so a cancelled or failed payment still counts as a
                // click.
                trackPrivilegeClick();

                payVip();
            }
        });
    }

    public static String getCourseWord() {
        return courseWord;
    }

    /**
     * The "money" key with default "39" is also the amount passed to PayUtil.pay, so the shown
     * price and the charge come from the same value.
     */
    private void showPrices() {
        tv_money.setText("·限时抢购-原价¥" + BFYConfig.getOtherParamsForKey("original_price", "128"));
        vip_now_money.setText(BFYConfig.getOtherParamsForKey("money", "39"));
    }

    void bindBackAndRebuyButtons() {
        setClickListeners(new int[]{R.id.img_set_back, R.id.re_buy}, new ViewClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.img_set_back:
                        finish();
                        break;
                    case R.id.re_buy:
                        if (isFastClick()) {
                            return;
                        }

                        payAgain();

                        break;
                }
            }
        });
    }

    private void trackPrivilegeClick() {
        switch (source){
            case "noTimes":     // 次数不够时
                ReportUtil.reportApp(this,"020");
                break;
            case "add_course":  //添加课程
                EventTracker.track(this, "025_2.0.0_paid3");
                Log.d("buyvip", "无限量添加跳转的立即开通----->");
                break;
            case "vipPreferential": //VIP 特权
                ReportUtil.reportApp(this,"028");
                break;
            case "setPage":     // 设置页面
                EventTracker.track(this, "009_2.0.0_paid1");
                Log.d("buyvip", "设置页跳转的立即开通----->");
                break;
        }
    }

    /**
     * Called only from the first-purchase success callback; a rebuy does not fire these events.
     */
    private void trackPayDialogClick(){
        switch (source){
            case "noTimes":     // 次数不够
                ReportUtil.reportApp(this,"021");
                break;
            case "add_course":  //添加课程
                EventTracker.track(this, "026_2.0.0_paid4");
                break;
            case "vipPreferential": //VIP 特权
                ReportUtil.reportApp(this,"029");
                break;
            case "setPage":
                EventTracker.track(this, "010_2.0.0_paid2");
                break;
        }
    }

    @SuppressLint("MissingPermission")
    private void payVip() {
        Settings.System.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Only success is handled, so a failed or cancelled payment leaves the screen unchanged.
        PayUtil.pay(BuyVipActivity.this, BFYConfig.getOtherParamsForKey("money", "39"), new PayCallback() {
            @Override
            public void onSuccess() {
                trackPayDialogClick();
                showVipDialog();
            }
        });
    }

    @SuppressLint("MissingPermission")
    private void payAgain() {
        Settings.System.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Restores an earlier purchase without an amount and goes straight to the dialog without
        // tracking.
        PayUtil.rebuy(BuyVipActivity.this, new PayCallback() {
            @Override
            public void onSuccess() {
                showVipDialog();
            }
        });
    }

    /**
     * Each tile is a map with "title" and "img" keys; the three-column grid lays out the five
     * tiles as three plus two.
     */
    private void initPrivileges() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        ArrayList<HashMap<String, Object>> arrayList = new ArrayList<>();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("title", "无限次数");
        hashMap.put("img", R.mipmap.buy_vip_query);
        HashMap<String, Object> hashMap1 = new HashMap<>();
        hashMap1.put("title", "权威内容");
        hashMap1.put("img", R.mipmap.buy_vip_dictionary);
        HashMap<String, Object> hashMap2 = new HashMap<>();
        hashMap2.put("title", "汉语播读");
        hashMap2.put("img", R.mipmap.buy_vip_sound);
        HashMap<String, Object> hashMap3 = new HashMap<>();
        hashMap3.put("title", "免广告");
        hashMap3.put("img", R.mipmap.buy_vip_ad);
        HashMap<String, Object> hashMap4 = new HashMap<>();
        hashMap4.put("title", "抢先体验");
        hashMap4.put("img", R.mipmap.buy_vip_first);
        arrayList.add(hashMap);
        arrayList.add(hashMap1);
        arrayList.add(hashMap2);
        arrayList.add(hashMap3);
        arrayList.add(hashMap4);
        VipAdapter vipAdapter = new VipAdapter(arrayList);
        rv_privilege.setLayoutManager(layoutManager);
        rv_privilege.setAdapter(vipAdapter);
    }

    /**
     * The pro flag is stored before the dialog appears, so membership holds even if the user never
     * taps confirm.
     */
    private void showVipDialog() {
        PreferenceUtil.put("is_pro", true);
        PreferenceUtil.getBoolean("is_pro", false);

        AnyLayer builder = AnyLayer.with(this);
        builder.contentView(R.layout.dialog_vip);
        builder.cancelableOnClickKeyBack(false);
        builder.cancelableOnTouchOutside(false);
        builder.backgroundBlurPercent(0.1F);
        builder.backgroundColorInt(getResources().getColor(R.color.color_000000_60));
        builder.gravity(Gravity.CENTER);
        builder.animDuration(1000L);

        builder.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createZoomAlphaInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createZoomAlphaOutAnim(view);
            }
        });
        builder.onClickToDismiss(R.id.tv_yes, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View v) {
                if (isFastClick()) {
                    return;
                }
                // A missing "word" extra gives 1044; "add_course" gives 1001; "add_all_course"
                // gives -1, the value of RESULT_OK; any other non-empty word opens its detail
                // page. Each of these then finishes the activity.
                if (BuyVipActivity.getCourseWord() != null) {
                    if (BuyVipActivity.getCourseWord().equals("add_course")){//添加课程
                        setResult(1001);
                    }else
                    if(BuyVipActivity.getCourseWord().equals("add_all_course")){
                        setResult(-1);
                    }else {//打开单词详情
                        if (BuyVipActivity.getCourseWord().length() > 0) {
                            DetailActivity.openWordPage(BuyVipActivity.this, BuyVipActivity.getCourseWord());
                        } else {
                            // An empty word returns before finish(), leaving the purchase screen
                            // open; a fast click does the same.
                            return;
                        }
                    }
                } else {
                    setResult(1044);
                }
                finish();
            }
        });
        builder.show();
    }
}
