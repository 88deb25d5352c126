package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScrollCaptureTest {

    @Test
    public void capturesTheWholeContentAndSavesIt() {
        Context context = RuntimeEnvironment.getApplication();
        ScrollView scrollView = new ScrollView(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < 4; i++) {
            content.addView(new View(context), new LinearLayout.LayoutParams(300, 500));
        }
        scrollView.addView(content);
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        scrollView.layout(0, 0, 300, 800);

        Bitmap bitmap = ScrollCapture.captureScrollView(scrollView);
        assertEquals(300, bitmap.getWidth());
        assertEquals(2000, bitmap.getHeight());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = ScrollCapture.saveBitmap(context, bitmap);
        assertNotNull(file);
        assertTrue(file.length() > 0);
        assertEquals("certificate", file.getParentFile().getName());
    }
}
