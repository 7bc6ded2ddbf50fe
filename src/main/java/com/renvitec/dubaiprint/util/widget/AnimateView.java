/*
 * Flies a view onto a badge in a bottom navigation bar while shrinking it to a 16dp square, then
 * hides it and reports completion. move stores the views and callback in fields and posts the work
 * to the navigation view. The posted work starts a 400 ms translation plus separate width and
 * height animators. The listener from addAnimationCompleteListener reads those same fields when
 * the translation starts and ends, so a second move before the first finishes points the first
 * animation's listener at the new views.
 */
package com.renvitec.dubaiprint.util.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renvitec.dubaiprint.R;

public class AnimateView {

    private Context context;
    private TextView successTxt;
    private AnimationCallback callback;
    private View movingView;
    private FrameLayout movingViewContainer;


    public AnimateView(Context context) {
        this.context = context;
    }

    public void move(final FrameLayout movingViewContainer, final BottomNavigationView bottomNavigationView, final LinearLayout movingView, final View badgeParentAsset, AnimationCallback callback) {

        this.callback = callback;
        this.movingView = movingView;
        successTxt = movingView.findViewById(R.id.cart_add_success);
        this.movingViewContainer = movingViewContainer;

        // Below API 21 nothing is scheduled, so no animation runs and the callback is never
        // called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Moves the view onto the badge while shrinking it to the badge size
            bottomNavigationView.post(() -> {
                // Posting defers this until the navigation view's queued layout work has run, so
                // sizes and window locations are read after layout; 16dp becomes 32 px at density
                // 2.
                int finalSize = (int) (16 * context.getResources().getDisplayMetrics().density);
                int itemWidth = movingView.getMeasuredWidth();
                int itemHeight = movingView.getMeasuredHeight();

                View badgeImageView = badgeParentAsset.findViewById(R.id.badge);
                int[] imageLocation = new int[2];
                badgeImageView.getLocationInWindow(imageLocation);

                int[] itemLocation = new int[2];
                movingView.getLocationInWindow(itemLocation);

                // Worked example: badge at x 500, view at x 100, view width 200 and final size 32
                // give 500 - 100 - 84 = 316, the gap between left edges less half the width lost
                // to shrinking; y is computed the same way.
                float endTransitionX = imageLocation[0] - itemLocation[0] - ((itemWidth - finalSize) / 2f);
                float endTransitionY = imageLocation[1] - itemLocation[1] - ((itemHeight - finalSize) / 2f);

                // translationXBy adds to any translation the view already has, and this 400 ms
                // animation is the one whose listener hides everything afterwards.
                ViewPropertyAnimator viewPropertyAnimator = movingView.animate()
                        .translationXBy(endTransitionX)
                        .translationYBy(endTransitionY)
                        .setDuration(400);

                addAnimationCompleteListener(viewPropertyAnimator);

                // Width shrinks in 200 ms while height takes 400 ms, so the view narrows first;
                // each frame writes the new size into the existing layout params and reapplies
                // them, forcing a relayout.
                ValueAnimator widthAnimation = ValueAnimator.ofInt(itemWidth, finalSize);
                widthAnimation.addUpdateListener(animation -> {
                    int val = (Integer) animation.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = movingView.getLayoutParams();
                    layoutParams.width = val;
                    movingView.setLayoutParams(layoutParams);
                });
                widthAnimation.setDuration(200);
                widthAnimation.start();

                ValueAnimator heightAnimation = ValueAnimator.ofInt(itemHeight, finalSize);
                heightAnimation.addUpdateListener(animation -> {
                    int val = (Integer) animation.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = movingView.getLayoutParams();
                    layoutParams.height = val;
                    movingView.setLayoutParams(layoutParams);
                });
                heightAnimation.setDuration(400);
                heightAnimation.start();

            });
        }
    }

    private void addAnimationCompleteListener(ViewPropertyAnimator viewPropertyAnimator) {
        viewPropertyAnimator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // As the movement starts the success text disappears and the container fades to
                // transparent over the same 400 ms.
                successTxt.setVisibility(View.GONE);
                movingViewContainer.animate().alpha(0F).setDuration(400);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The callback runs before the views are hidden, and may be null.
                if (callback != null)
                    callback.onAnimationEnd();

                // The moving view is set GONE with its alpha reset, and the container is made
                // INVISIBLE so it keeps its space in the layout.
                movingView.setAlpha(1f);
                movingView.setVisibility(View.GONE);
                movingViewContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Notified once the translation finishes.
     */
    public interface AnimationCallback {
        void onAnimationEnd();
    }
}
