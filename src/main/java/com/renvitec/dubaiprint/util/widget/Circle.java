/*
 * Custom view that draws an unfilled arc in a light divider colour with a 4dp stroke, starting at
 * 180 degrees and sweeping the current angle; CircleAngleAnimation changes that angle and colour
 * over time.
 */
package com.renvitec.dubaiprint.util.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renvitec.dubaiprint.R;

public class Circle extends View {
    private final Paint paint;
    private final RectF rect;
    private float angle;
    /**
     * 180 degrees in Canvas coordinates is the leftmost point of the circle.
     */
    private static final int START_ANGLE_POINT = 180;

    private float divider;

    public Circle(Context context, AttributeSet attrs) {
        super(context, attrs);

        divider = 1F;

        int strokeWidth = (int) (4 * getResources().getDisplayMetrics().density);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.divider_color_light));

        rect = new RectF();
        angle = 0;
    }

    public void setDivider(float divider) {
        this.divider = divider;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int yCenter = getHeight() / 2;
        int xCenter = getWidth() / 2;

        // The radius comes from half the width divided by divider and ignores height; width 100
        // with divider 2 gives radius 25, and divider 1 spans the full width.
        int radius = Math.round(xCenter / divider);

        rect.set(xCenter - radius, yCenter - radius, xCenter + radius, yCenter + radius);

        // useCenter is false, so only the arc outline is stroked, with no wedge to the centre.
        canvas.drawArc(rect, START_ANGLE_POINT, angle, false, paint);
    }

    public Paint getPaint() {
        return paint;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }
}
