// Stand-in for com.amulyakhare.textdrawable.TextDrawable (TextDrawable 1.0.1 by Amulya Khare).
// A small working replacement: a round drawable in one colour, with an optional border in a
// darker shade and the text drawn in white in its middle.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class TextDrawable extends Drawable {

    private final String text;
    private final int borderThickness;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextDrawable(String text, int color, int borderThickness) {
        this.text = text;
        this.borderThickness = borderThickness;
        fillPaint.setColor(color);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderThickness);
        borderPaint.setColor(Color.rgb((int) (0.9f * Color.red(color)),
                (int) (0.9f * Color.green(color)), (int) (0.9f * Color.blue(color))));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, fillPaint);
        if (borderThickness > 0) {
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius - borderThickness / 2f, borderPaint);
        }
        textPaint.setTextSize(radius);
        float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** Builds round drawables only, the one shape the app asks for. */
    public static class Builder {

        private int borderThickness;

        public Builder beginConfig() {
            return this;
        }

        public Builder withBorder(int thickness) {
            borderThickness = thickness;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        /**
         * This stub ignores the call and every drawable is a circle, whereas the library draws a
         * rectangle unless round() is called.
         */
        public Builder round() {
            return this;
        }

        public TextDrawable build(String text, int color) {
            return new TextDrawable(text, color, borderThickness);
        }
    }
}
