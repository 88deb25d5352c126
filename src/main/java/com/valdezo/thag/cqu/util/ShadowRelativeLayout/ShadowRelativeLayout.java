/*
 * The constructor prepares a white, anti-aliased paint with a shadow layer sized in dp. onDraw
 * then paints a rounded rectangle inside the padding before the normal drawing, so the shadow sits
 * behind everything else.
 */
package com.valdezo.thag.cqu.util.ShadowRelativeLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that draws a soft shadow behind its content, inside its padding.
 */
public class ShadowRelativeLayout extends RelativeLayout {
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public ShadowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        shadowPaint.setColor(Color.WHITE);
        // Blur 6 dp, offset 2 dp down, black at alpha 60 of 255. At density 2 that is a 12 px blur
        // and a 4 px drop.
        shadowPaint.setShadowLayer(6 * density, 0, 2 * density, Color.argb(60, 0, 0, 0));
        // Shadow layers on shapes render only with software drawing.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // A ViewGroup skips onDraw by default; without this call no shadow is painted.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle stays inside the padding, so the padding is what leaves room for the blur.
        bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        float radius = 8 * getResources().getDisplayMetrics().density;
        canvas.drawRoundRect(bounds, radius, radius, shadowPaint);
        // The card is painted before super.onDraw, and children are drawn later still, so content
        // lies on top.
        super.onDraw(canvas);
    }
}
