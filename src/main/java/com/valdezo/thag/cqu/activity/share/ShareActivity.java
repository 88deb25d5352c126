/*
 * Shows a word and its text as a card, and lets the user save the scrolled card as an image or
 * send it through the system share sheet. initView reads the intent extras, fills the character
 * grid and the text, and wires the back, share and save buttons. Both actions first check the
 * storage permission, asking through a custom dialog and then the system prompt; the permission
 * result reruns the pending action by its request code. Once one save attempt finishes without an
 * exception, later saves and shares reuse that cached file, even if it is null.
 */
package com.valdezo.thag.cqu.activity.share;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.z1oq.zyzr.xdhv2.R;

import com.blankj.utilcode.util.ToastUtils;
import f.h.a.a.adapter.ShareWordAdapter;
import app.base.AdBaseActivity;
import app.util.ScrollCapture;

import java.io.File;
import java.io.IOException;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class ShareActivity extends AdBaseActivity {

    @BindView(R.id.tv_share_data)
    public TextView tv_share_data;
    @BindView(R.id.rlv_share)//分享字符
    public RecyclerView rlv_share;
    @BindView(R.id.scroll_main)
    public ScrollView scroll_main;
    /**
     * Taken from the "word" extra; its length sets the grid's column count.
     */
    String word;
    String shareText;//分享字符串
    /**
     * Result of the first completed save, reused by every later save or share; null if that save
     * failed.
     */
    private File imageFile;
    /**
     * Set after the first save attempt that does not throw, even when that attempt returned null,
     * so the card is never captured to disk twice.
     */
    private boolean imageSaved = false; // 标志变量，表示图片是否已保存



    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        word = getIntent().getStringExtra("word");//字
        // Puts a line break after each "。 " and in place of each full-width colon, e.g. "A：B。 C"
        // becomes "A\nB。\nC".
        shareText = getIntent().getStringExtra("data").replace("。 ", "。\n").replace("：", "\n");//分享字符串
        initShareViews();
        bindClickListeners();
    }

    /**
     * 初始化分享界面控件
     */
    private void initShareViews() {
        // One column per character up to four, e.g. a two-character word gives two columns and a
        // six-character word gives four columns over two rows.
        rlv_share.setLayoutManager(new GridLayoutManager(this, word.length() <= 4 ? word.length() : 4));
        ShareWordAdapter shareAdapter = new ShareWordAdapter(word);
        rlv_share.setAdapter(shareAdapter);
        tv_share_data.setText("" + shareText);
    }


    /**
     * Captures the whole scroll view on every call, but only the first completed attempt writes
     * it. The flag tells the share path to stay silent on repeats, while the save button shows
     * "already exists" or "failed" depending on the cached file.
     */
    private File saveScreenshot(boolean wasCalledFromShare) {
        Bitmap bitmap = ScrollCapture.captureScrollView(scroll_main);
        try {
            if (!imageSaved) {
                // 图片尚未保存，保存图片并更新标志变量
                imageFile = ScrollCapture.saveBitmap(this, bitmap);
                imageSaved = true;
                ToastUtils.showShort(imageFile != null ? "图片保存成功" : "图片保存失败");
            } else if (!wasCalledFromShare && imageFile != null) {
                ToastUtils.showShort("图片已经存在");
            } else if (!wasCalledFromShare) {
                ToastUtils.showShort("图片保存失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If saveBitmap throws before any earlier success, this returns null and the flag stays
        // false, so the next click tries again.
        return imageFile;
    }

    /**
     * A null file, from a failed save, makes sharing a silent no-op.
     */
    private void shareImage(File imageFile) {
        if ( imageFile != null) {
            // The authority must match the FileProvider declared for this package, or
            // getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            startActivity(Intent.createChooser(shareIntent, "share"));
        }
    }


    private void bindClickListeners() {
        setClickListeners(new int[]{R.id.img_share_back, R.id.tv_btn_share, R.id.tv_btn_save}, new ViewClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.img_share_back:
                        finish();
                        break;
                    case R.id.tv_btn_share:
                        checkShareImagePermission();


                        break;
                    case R.id.tv_btn_save:
                        checkSaveImagePermission();

                        break;
                }
            }
        });
    }

    /**
     * Request code 104 marks a pending save. Once the preference is false, after a refusal or a
     * denial, the user is never prompted again and only sees the settings hint.
     */
    private void checkSaveImagePermission() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (PreferenceUtil.getBoolean("sharePermissionState", true)) {
                showStoragePermissionDialog(104);
            } else {
                Toast.makeText(this, "如需使用请到系统设置中开启相关权限", Toast.LENGTH_SHORT).show();
            }
        } else {
            saveScreenshot(false);
        }
    }

    /**
     * Same flow as the save check, but request code 105 marks a pending share, and the screenshot
     * is taken silently before sharing.
     */
    private void checkShareImagePermission() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (PreferenceUtil.getBoolean("sharePermissionState", true)) {
                showStoragePermissionDialog(105);
            } else {
                Toast.makeText(this, "如需使用请到系统设置中开启相关权限", Toast.LENGTH_SHORT).show();
            }
        } else {
            shareImage(saveScreenshot(true));
        }
    }

    /**
     * Clearing this flag stops both permission checks from showing the dialog again.
     */
    private void showPermissionSettingsHint() {
        PreferenceUtil.put("sharePermissionState", false);
        ToastUtils.showShort("如需使用请到系统设置中开启相关权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permissions array, such as an interrupted request, leaves everything unchanged.
        if (permissions.length != 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == 104) {
                    saveScreenshot(false);
                    return;
                }
                if (requestCode == 105) {
                    shareImage(saveScreenshot(true));
                    return;
                }
            }
            // Reached on denial, and also on a grant whose code is neither 104 nor 105.
            showPermissionSettingsHint();
        }
    }

    /**
     * The dialog can be closed only through its two buttons. Agree passes the caller's request
     * code to the system prompt, so onRequestPermissionsResult knows whether to save or share;
     * refuse stores the refusal.
     */
    private void showStoragePermissionDialog(final int requestCode) {
        AnyLayer builder = AnyLayer.with(this);
        builder.contentView(R.layout.dialog_need_storage_permission);
        builder.cancelableOnClickKeyBack(false);
        builder.cancelableOnTouchOutside(false);
        builder.backgroundColorInt(getResources().getColor(R.color.color_000000_90));
        builder.gravity(Gravity.CENTER);
        builder.animDuration(200L);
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
        builder.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer dialog) {
                TextView tips2 = (TextView) dialog.getView(com.baidu.ocr.ui.R.id.tv_tips2);
                tips2.setText("储存权限：用于用户可保存相关文字信息的图片至相册内以及便于分享给好友");
            }
        });
        builder.onClickToDismiss(R.id.rl_agree, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View v) {
                ActivityCompat.requestPermissions(ShareActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            }
        });
        builder.onClickToDismiss(R.id.rl_refuse, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View v) {
                showPermissionSettingsHint();
            }
        });
        builder.show();
    }
}
