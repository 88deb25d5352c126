/*
 * Exercises the VIP purchase screen. open() passes the word and source extras, and a purchase is
 * driven by tapping the buy button. The tests check prices, the is_pro preference, and the result
 * code or follow-up screen the purchase ends with. tearDown clears the two price parameters so the
 * next test sees the defaults.
 */
package app.screens;

import static app.HostSetup.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.HostSetup;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.melrerex.chinese.idiom.activity.detail.DetailActivity;
import com.valdezo.thag.cqu.activity.vip.BuyVipActivity;
import com.z1oq.zyzr.xdhv2.R;

import lib.pay.sdk.api.PayUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuyVipScreenTest {

    private Application app;

    @Before
    public void setUp() {
        app = HostSetup.freshApplication();
    }

    @After
    public void tearDown() {
        BFYConfig.setOtherParamsForKey("money", null);
        BFYConfig.setOtherParamsForKey("original_price", null);
    }

    private BuyVipActivity open(String word, String source) {
        Intent intent = new Intent(app, BuyVipActivity.class).putExtra("word", word).putExtra("source", source);
        return Robolectric.buildActivity(BuyVipActivity.class, intent).setup().get();
    }

    /** Pays, confirms the success dialog and gives the result the screen finished with. */
    private int payAndConfirm(BuyVipActivity activity) {
        // Tapping tv_yes needs the success dialog to exist, so this helper only works once payment
        // is marked paid.
        tap(activity.findViewById(R.id.tv_buy_vip));
        tap(activity.findViewById(R.id.tv_yes));
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultCode();
    }

    @Test
    public void showsThePricesFromTheRemoteParametersOrTheirDefaults() {
        // Without remote parameters, the screen falls back to 39 now and 128 before.
        BuyVipActivity activity = open(null, "setPage");
        assertEquals("39", activity.vip_now_money.getText().toString());
        assertEquals("·限时抢购-原价¥128", activity.tv_money.getText().toString());
        assertEquals(5, activity.rv_privilege.getAdapter().getItemCount());

        BFYConfig.setOtherParamsForKey("money", "29");
        BFYConfig.setOtherParamsForKey("original_price", "99");
        activity = open(null, "setPage");
        assertEquals("29", activity.vip_now_money.getText().toString());
        assertEquals("·限时抢购-原价¥99", activity.tv_money.getText().toString());
    }

    @Test
    public void anUnpaidPaymentChangesNothing() {
        // Payment is not marked paid here, so re_buy changes nothing: no pro flag, no dialog, and
        // the screen stays open.
        BuyVipActivity activity = open("add_course", "add_course");
        tap(activity.findViewById(R.id.tv_buy_vip));
        tap(activity.findViewById(R.id.re_buy));
        assertFalse(PreferenceUtil.getBoolean("is_pro", false));
        assertNull(activity.findViewById(R.id.tv_yes));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPaymentMakesTheUserProAndAnswersEachSource() {
        PayUtil.setPaidForTest(true);
        // Result codes by word and source: add_course gives 1001, add_all_course gives -1
        // (RESULT_OK), and the settings page gives 1044. The course and settings screens in the
        // other tests react to these codes.
        assertEquals(1001, payAndConfirm(open("add_course", "add_course")));
        assertTrue(PreferenceUtil.getBoolean("is_pro", false));
        assertEquals(-1, payAndConfirm(open("add_all_course", "add_course")));
        assertEquals(1044, payAndConfirm(open(null, "setPage")));

        // For source noTimes, the purchase instead starts a screen carrying the word.
        BuyVipActivity forWord = open("画龙点睛", "noTimes");
        DetailActivity.lastClickTime = 0;
        payAndConfirm(forWord);
        assertEquals("画龙点睛", shadowOf(forWord).getNextStartedActivity().getStringExtra("word"));

        // With payment still marked paid and is_pro already set, re_buy also reaches the success
        // dialog and answers 1044.
        BuyVipActivity restored = open(null, "setPage");
        tap(restored.findViewById(R.id.re_buy));
        tap(restored.findViewById(R.id.tv_yes));
        assertEquals(1044, shadowOf(restored).getResultCode());
    }
}
