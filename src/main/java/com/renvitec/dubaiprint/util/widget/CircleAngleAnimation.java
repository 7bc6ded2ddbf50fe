/*
 * Animates a Circle's sweep from its angle at construction time to a target angle, repainting in
 * the given colour on every frame.
 */
package com.renvitec.dubaiprint.util.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CircleAngleAnimation extends Animation {
    private int color;
    private Circle circle;
    private float oldAngle, newAngle;

    public CircleAngleAnimation(Circle circle, int newAngle, int color) {
        this.oldAngle = circle.getAngle();
        this.newAngle = newAngle;
        this.circle = circle;
        this.color = color;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        // Linear blend of start and target: from 0 to 360 at interpolatedTime 0.5 gives 180.
        float angle = oldAngle + ((newAngle - oldAngle) * interpolatedTime);

        circle.getPaint().setColor(color);

        circle.setAngle(angle);
        circle.requestLayout();
    }
}
