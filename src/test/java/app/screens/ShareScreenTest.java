/*
 * Drives the share-card screen under Robolectric with a four-character word and a meaning text
 * passed as extras. The tests check the card grid, the reformatted meaning, saving to external
 * storage, the refusal path when storage is not granted, and the image share intent. Each test
 * starts from a fresh application built by HostSetup and, through open(), a fully set-up
 * ShareActivity. Tests that need storage grant the write permission before opening.
 */
package app.screens;

import static app.HostSetup.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.recyclerview.widget.GridLayoutManager;

import app.HostSetup;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.valdezo.thag.cqu.activity.share.ShareActivity;
import com.z1oq.zyzr.xdhv2.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {

    private Application app;

    @Before
    public void setUp() {
        app = HostSetup.freshApplication();
        // Reports external storage as mounted, so the save path can write under
        // Environment.getExternalStorageDirectory().
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private ShareActivity open() {
        Intent intent = new Intent(app, ShareActivity.class).putExtra("word", "画龙点睛")
                .putExtra("data", "比喻在关键处点明要旨。 出处：唐·张彦远");
        // setup() runs the activity through create, start and resume, so its views are filled when
        // the tests read them.
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @Test
    public void laysTheWordOutInCellsAndBreaksTheText() {
        ShareActivity activity = open();
        // There is one grid cell per character: the four-character word gives 4 items, and the
        // span count of 4 puts them all on one row.
        assertEquals(4, activity.rlv_share.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) activity.rlv_share.getLayoutManager()).getSpanCount());
        // The space after the full stop and the full-width colon each become a line break, so
        // "...要旨。 出处：唐..." reads as three lines.
        assertEquals("比喻在关键处点明要旨。\n出处\n唐·张彦远", activity.tv_share_data.getText().toString());
    }

    @Test
    public void savesTheCardWhenStorageIsGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareActivity activity = open();
        tap(activity.findViewById(R.id.tv_btn_save));
        // The save writes into a "certificate" folder at the external storage root, and exactly
        // one non-empty file must appear there.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "certificate").listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void refusingStorageHintsAndIsRemembered() {
        // No permission is granted in this test, so the first save shows the explanation dialog
        // instead of saving.
        ShareActivity activity = open();
        tap(activity.findViewById(R.id.tv_btn_save));
        assertEquals("储存权限：用于用户可保存相关文字信息的图片至相册内以及便于分享给好友",
                ((android.widget.TextView) activity.findViewById(R.id.tv_tips2)).getText().toString());
        tap(activity.findViewById(R.id.rl_refuse));
        // The default passed here is true, so a false result proves the refusal was written.
        assertFalse(PreferenceUtil.getBoolean("sharePermissionState", true));

        tap(activity.findViewById(R.id.tv_btn_save));
        // Once storage has been refused, a later save only shows a toast pointing to the system
        // settings.
        assertEquals("如需使用请到系统设置中开启相关权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesTheCardAsAnImage() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareActivity activity = open();
        tap(activity.findViewById(R.id.tv_btn_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, which carries an image type and a stream Uri
        // from the app's file provider.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.z1oq.zyzr.xdhv2.fileprovider", image.getAuthority());
    }
}
