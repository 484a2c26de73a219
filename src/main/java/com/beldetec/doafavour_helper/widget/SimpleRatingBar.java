/*
 * Draws five star paths side by side. Each star is drawn first in the empty paint, then in the
 * fill paint clipped to the rating's share, so fractional ratings show part stars. Measuring asks
 * for stars of a fixed dp side plus gaps and padding. At draw time the star side is recomputed
 * from the actual size so that five stars fit the width. When the view is clickable and enabled,
 * touches turn the x position into whole stars through the same geometry and store them with
 * setRating.
 */
package com.beldetec.doafavour_helper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars showing a rating from 0 to 5. Touch sets whole stars, only when the view is
 * clickable (android:clickable="true").
 */
public class SimpleRatingBar extends View {
    private static final int STARS = 5;
    private static final int DEFAULT_STAR_DP = 18;
    private static final int GAP_DP = 4;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * Held between 0 and STARS by setRating, and may be fractional, such as 4.5.
     */
    private float rating;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        emptyPaint.setColor(0xFFDDDDDD);
        fillPaint.setColor(0xFFFFB400);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        // Clamps the value into 0..STARS, so -1 becomes 0 and 7 becomes 5. invalidate redraws the
        // stars with the new value.
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    private float gap() {
        // The 4dp gap in pixels at the current density, for example 8px at density 2.
        return GAP_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float size = DEFAULT_STAR_DP * getResources().getDisplayMetrics().density;
        // Asks for five 18dp stars and four gaps. At density 2 that is 5*36 + 4*8 = 212px plus
        // horizontal padding, and resolveSize lets the parent's spec narrow it.
        int width = (int) (size * STARS + gap() * (STARS - 1)) + getPaddingLeft() + getPaddingRight();
        int height = (int) size + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * The side of one star: the height, narrowed if five do not fit the width.
     */
    private float starSize() {
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - gap() * (STARS - 1)) / STARS;
        // Clamped at 0, so padding larger than the view gives size 0, which onDraw treats as
        // nothing to draw.
        return Math.max(0, Math.min(byHeight, byWidth));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        if (size <= 0) return;
        // Centres the stars vertically in the padded area when the width, not the height, limits
        // their size.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < STARS; i++) {
            float left = getPaddingLeft() + i * (size + gap());
            buildStar(left, top, size);
            canvas.drawPath(star, emptyPaint);
            // How much of star i is filled. With rating 3.4, stars 0 to 2 get 1, star 3 gets 0.4
            // and star 4 gets -0.6, which is not drawn.
            float fill = Math.min(1, rating - i);
            if (fill > 0) {
                // A part star is clipped to its share of the width.
                canvas.save();
                // Keeps only the left size*fill of the star. With size 36 and fill 0.4, the first
                // 14.4px are filled.
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(star, fillPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        star.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        // An inner radius of 0.4 of the outer one gives the notches between the tips.
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart, starting straight up at -90 degrees. Even indices are
            // outer tips and odd ones are inner notches.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            // A non-clickable or disabled bar falls back to the plain View touch handling and
            // leaves the rating alone.
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setRating(ratingAt(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
                setRating(ratingAt(event.getX()));
                // The click is performed only on lift and after the rating is set, so a click
                // listener reads the new value.
                performClick();
                return true;
        }
        // Other actions, such as cancel, are consumed and leave the rating as it is.
        return true;
    }

    /**
     * The whole stars up to x, at least one.
     */
    private float ratingAt(float x) {
        float step = starSize() + gap();
        if (step <= 0) return rating;
        // One step is one star plus one gap. With size 36 and gap 8, x = 100 past the padding
        // gives 100/44 = 2 whole steps, so 3 stars. A touch in a gap counts for the star to its
        // left.
        int stars = (int) ((x - getPaddingLeft()) / step) + 1;
        // A touch left of the first star still gives 1 and one past the last gives 5, so touch
        // never sets 0.
        return Math.max(1, Math.min(STARS, stars));
    }
}
