/*
 * Draws in onDraw from the view's current size: a full grey ring, a coloured arc over it starting
 * at the top, and the percentage text centred inside. Each setter stores its value and calls
 * invalidate, so the next draw shows it.
 */
package com.mm.android.commonlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that shows a percentage (0-100) with the number in its middle.
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int roundColor = Color.LTGRAY;
    private int roundProgressColor = Color.BLUE;
    private int textColor = Color.BLACK;
    /**
     * Text size in pixels, as Paint takes it, not scaled by density.
     */
    private float textSize = 24f;
    private int progress;

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamped to 0-100: 150 shows 100% and -5 shows 0%.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setRoundProgressColor(int color) {
        roundProgressColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setTextSize(float size) {
        textSize = size;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stroke scales with width and is at least 2 px: a 160 px wide view gets a 10 px ring,
        // with the oval inset 10 px from each edge so the stroke stays inside the view.
        float stroke = Math.max(2f, getWidth() / 16f);
        RectF oval = new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(roundColor);
        canvas.drawOval(oval, paint);
        paint.setColor(roundProgressColor);
        // -90 degrees starts at twelve o'clock and the arc runs clockwise, so progress 25 sweeps
        // 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // Lowering the baseline by a third of the text size puts the digits roughly in the
        // vertical middle.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f + textSize / 3, paint);
    }
}
