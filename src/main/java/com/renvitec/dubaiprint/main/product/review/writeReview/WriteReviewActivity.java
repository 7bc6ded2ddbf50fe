/*
 * Hosts the review screen for one product and turns its outcome into an activity result for the
 * caller. onCreate reads the product id from the launch intent, sets up the toolbar and places a
 * WriteReviewFragment built with that id in the container. When the fragment calls onRateDone, the
 * activity returns RESULT_OK with the can-write flag and the same product id. The home button and
 * back press return RESULT_CANCELED with no data.
 */
package com.renvitec.dubaiprint.main.product.review.writeReview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseActivity;

public class WriteReviewActivity extends BaseActivity implements WriteReviewFragment.OnWriteReviewListener {

    public static final String EXTRA_PRODUCT_ID = "extra_product_id";
    public static final String EXTRA_CAN_WRITE_REVIEW = "can_write_review";

    private int productId;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The product id is the only extra; handleIntent reads it back.
     */
    public static Intent getIntent(Context context, int productId) {
        Intent intent = new Intent(context, WriteReviewActivity.class);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tollbar_container);
        ButterKnife.bind(this);

        // Must run before the fragment is created, because newInstance takes the productId field.
        handleIntent();

        configureToolbar();

        changeFragment(R.id.container, WriteReviewFragment.
                newInstance(productId));
    }

    private void handleIntent() {
        // Falls back to -1 when the extra is absent, and that -1 then reaches both the fragment
        // and the result intent.
        productId = getIntent().getIntExtra(EXTRA_PRODUCT_ID, -1);
    }

    private void configureToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        showBackButton(true);
    }

    @Override
    protected void onHomeClick() {
        finishActivityWithResultCanceled();
    }

    @Override
    public void onBackPressed() {
        finishActivityWithResultCanceled();
    }

    @Override
    public void onRateDone(boolean canWrite) {
        finishActivityWithResultOk(canWrite);
    }

    private void finishActivityWithResultOk(boolean canWrite) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CAN_WRITE_REVIEW, canWrite);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void finishActivityWithResultCanceled() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
