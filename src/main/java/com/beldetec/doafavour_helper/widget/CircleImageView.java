/*
 * Clips whatever the ImageView draws to the largest circle centred in the view. The image is drawn
 * into an offscreen layer, and a DST_IN mask paint then keeps only the pixels under the circle.
 */
package com.beldetec.doafavour_helper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn inside the largest circle that fits it (avatars).
 */
public class CircleImageView extends ImageView {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // DST_IN keeps the destination, which is the image already in the layer, only where the
        // circle is drawn, so everything outside the circle becomes transparent.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // With no size there is nothing to clip, so no layer is allocated.
        if (width == 0 || height == 0) return;
        // The image goes into a layer, then everything outside the circle is cut away.
        int layer = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        // The radius is half the shorter side. A 200x100 view gets a circle of radius 50 centred
        // at (100,50), so the side strips and corners are cut.
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, maskPaint);
        // Restoring to the saved count composites the masked layer back onto the canvas.
        canvas.restoreToCount(layer);
    }
}
