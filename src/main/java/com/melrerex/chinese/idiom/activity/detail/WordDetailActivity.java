/*
 * Runs the inherited setup steps in initView, but first draws one 50dp box per character into
 * word_layout and leaves the detail fields empty. A listener keeps the shadow layout's bottom
 * margin equal to how far the app bar has collapsed. When loading fails, it replaces the loading
 * layer with an error dialog that cannot be cancelled by back or an outside tap; its refresh
 * button loads the same word again.
 */
package com.melrerex.chinese.idiom.activity.detail;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.z1oq.zyzr.xdhv2.R;

import app.ui.detail.WordDetailAnimator;

import per.goweii.anylayer.AnyLayer;

/**
 * The page of a word or idiom: a box per character instead of the one-character title, and no
 * radical, stroke or wubi fields; the rest is the character page's.
 */
public class WordDetailActivity extends DetailActivity {
    public LinearLayout word_layout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.hideStatusBar(getWindow());
        // word must be set before showWordBoxes, which reads its length, and before the load
        // starts.
        word = getIntent().getStringExtra("word");
        showWordBoxes();
        recordHistory();
        loadWordData(word);
        initSpotAnimation();
        refreshLikeIcon();
        // The shadow follows the collapsing bar, as on the character page
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            FrameLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) shadowLayout.getLayoutParams();
            // The offset i is 0 when the bar is expanded and negative while it collapses, so -i is
            // the distance collapsed; for example, an offset of -120 sets a bottom margin of
            // 120px. The check avoids a new layout pass when nothing changed.
            if (layoutParams.bottomMargin != -i) {
                layoutParams.setMargins(0, 0, 0, -i);
                shadowLayout.setLayoutParams(layoutParams);
            }
        });
        initClickListeners();
    }

    public final void showWordBoxes() {
        // Each char of word becomes its own box; for example, a four-character idiom gives four
        // boxes in a row.
        for (int i = 0; i < word.length(); i++) {
            TextView textView = new TextView(this);
            textView.setBackgroundResource(R.mipmap.one_word);
            textView.setTextColor(getResources().getColor(R.color.color_744d1d_100));
            textView.setTextSize(30);
            textView.setGravity(Gravity.CENTER);
            textView.setText(word.substring(i, i + 1));
            // dpToPx sizes each box at 50dp square, whatever the screen density.
            word_layout.addView(textView, new LinearLayout.LayoutParams(dpToPx(50), dpToPx(50)));
        }
    }

    /** A word has no radical, strokes or wubi code to show. */
    @Override
    public void showDetailInfo() {
    }

    @Override
    public void showErrorDialog() {
        // A plain Handler posts to the looper of the calling thread, so this must be called on the
        // main thread.
        new Handler().postDelayed(() -> {
            // Any open loading layer is dismissed first, and the same field is then reused to hold
            // the error dialog.
            if (loadingDialog != null) {
                dismissLoading();
            }
            loadingDialog = AnyLayer.with(this);
            loadingDialog.contentView(R.layout.dialog_err_web);
            // Neither back nor an outside tap closes the dialog; only the two buttons below do.
            loadingDialog.cancelableOnClickKeyBack(false);
            loadingDialog.cancelableOnTouchOutside(false);
            loadingDialog.backgroundColorInt(getResources().getColor(R.color.color_000000_40));
            loadingDialog.gravity(Gravity.CENTER);
            loadingDialog.animDuration(100L);
            loadingDialog.contentAnim(new WordDetailAnimator(this));
            // Refresh dismisses the dialog and reloads the same word; close only dismisses it.
            loadingDialog.onClickToDismiss(R.id.tv_err_web_refresh, (dialog, view) -> loadWordData(word));
            loadingDialog.onClickToDismiss(R.id.img_web_close);
            loadingDialog.show();
        }, 100);
    }
}
