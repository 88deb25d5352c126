/*
 * Stand-in for the OCR SDK's camera screen (com.baidu.ocr.ui.camera.CameraActivity): there is no
 * camera here, so the screen says so and offers a way back.
 */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView message = new TextView(this);
        message.setText("没有可用的相机");
        message.setTextSize(18);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setTextSize(16);
        back.setPadding(40, 40, 40, 40);
        back.setOnClickListener(v -> finish());
        layout.addView(message);
        layout.addView(back);
        setContentView(layout);
    }
}
