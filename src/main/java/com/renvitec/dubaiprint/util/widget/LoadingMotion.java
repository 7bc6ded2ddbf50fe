/*
 * Spinner that shows itself centred on a clickable, tinted overlay attached to a given parent
 * view. show builds the overlay on first use and adds the spinner. hide detaches both and discards
 * the overlay, so the next show builds a fresh one.
 */
package com.renvitec.dubaiprint.util.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.renvitec.dubaiprint.R;

public final class LoadingMotion extends ProgressBar {
    private FrameLayout mLoadingLayout;
    private ViewGroup mTopView;

    public LoadingMotion(Context context) {
        super(context);
    }

    public LoadingMotion(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingMotion(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only this constructor sets a parent and tints the spinner grey; without a parent the overlay
     * is created but never attached.
     */
    public LoadingMotion(ViewGroup topView, Context context) {
        super(context);
        final Drawable indeterminateProgress = getIndeterminateDrawable();
        indeterminateProgress.setColorFilter(ContextCompat.getColor(context, R.color.color_grey), PorterDuff.Mode.SRC_ATOP);

        mTopView = topView;
    }

    public void show() {
        if (mLoadingLayout == null) createLoadingLayout(this.getContext());
        // Checking indexOfChild keeps repeated show calls from adding the spinner twice.
        if (mLoadingLayout.indexOfChild(this) == -1) mLoadingLayout.addView(this);
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // Does nothing if show was never called or the spinner is not in the overlay.
        if (mLoadingLayout == null || mLoadingLayout.indexOfChild(this) == -1) {
            return;
        }
        mLoadingLayout.setVisibility(View.GONE);
        mLoadingLayout.removeView(this);
        if (mTopView != null) mTopView.removeView(mLoadingLayout);
        mLoadingLayout = null;
    }

    private void createLoadingLayout(Context context) {
        mLoadingLayout = new FrameLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // The spinner's own layout params are set here, centring it at its natural size inside the
        // overlay.
        setLayoutParams(layoutParams);

        // Being clickable and focusable lets the overlay take touches that would otherwise reach
        // the views beneath it.
        mLoadingLayout.setClickable(true);
        mLoadingLayout.setFocusable(true);

        mLoadingLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_loading_background));
        if (mTopView != null) if (mTopView.indexOfChild(mLoadingLayout) == -1)
            mTopView.addView(mLoadingLayout);
    }
}
