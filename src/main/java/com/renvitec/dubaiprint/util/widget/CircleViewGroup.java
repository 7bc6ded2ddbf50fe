/*
 * Layout holding a filled colour circle and an outer ring, used as a selectable colour swatch.
 * onViewAdded captures the two children by id as they are inflated. setItem fills the circle with
 * the option's colour and styles the ring. zoomInCircle and zoomOutCircle play scale animations on
 * the circle and, when each ends, set the ring stroke to the chosen colour or back to the light
 * divider colour.
 */
package com.renvitec.dubaiprint.util.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.main.option.frameEdgeColor.ColorOption;

public class CircleViewGroup extends ConstraintLayout {
    private View circle;

    private View border;
    private GradientDrawable borderBackground;

    private int color;
    /**
     * Only the two-argument constructor stores this; setItem and zoomOutCircle read it.
     */
    private Context context;

    public CircleViewGroup(Context context) {
        super(context);
    }

    public CircleViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CircleViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needs both children already added. The option's title must be a colour string that
     * Color.parseColor accepts, such as #RRGGBB, or it throws IllegalArgumentException; the parsed
     * value is kept in color for zoomInCircle.
     */
    public void setItem(ColorOption colorOption) {
        String value = colorOption.getOptionField().getTitle();
        color = Color.parseColor(value);

        final GradientDrawable shapeDrawableBorder = (GradientDrawable) circle.getBackground();
        shapeDrawableBorder.setColor((Color.parseColor(value)));

        final GradientDrawable shapeDrawableOuter = (GradientDrawable) border.getBackground();
        // The ring gets a 1 px divider-coloured stroke on a white fill, the unselected look.
        shapeDrawableOuter.setStroke(1, ContextCompat.getColor(context, R.color.divider_color_light));
        shapeDrawableOuter.setColor(ContextCompat.getColor(context, R.color.white_background));

    }


    public void zoomInCircle() {
        Animation zoomIn = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);
        zoomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The ring is recoloured only after the zoom-in finishes.
                borderBackground.setStroke(1, color);
                circle.requestLayout();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        circle.startAnimation(zoomIn);
    }

    public void zoomOutCircle() {
        Animation zoomOut = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_out);
        zoomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                borderBackground.setStroke(1, ContextCompat.getColor(context, R.color.divider_color_light));
                circle.requestLayout();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        circle.startAnimation(zoomOut);
    }

    @Override
    public void onViewAdded(View view) {
        super.onViewAdded(view);
        // Children are matched by id and any other child is ignored; the ring's background must be
        // a GradientDrawable or the cast fails.
        if (view.getId() == R.id.circle) {
            circle = view;
        } else if (view.getId() == R.id.outer) {
            border = view;
            borderBackground = (GradientDrawable) border.getBackground();
        }
    }
}
