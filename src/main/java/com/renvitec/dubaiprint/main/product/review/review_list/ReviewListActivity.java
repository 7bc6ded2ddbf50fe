/*
 * Pages through a product's reviews. loadReviews sets isLoading and records the requested page
 * before it asks the presenter, and onShowReviews or onError clears the flag again, so scrolling
 * starts only one page request at a time. Reaching the last row asks for loadedPage + 1 until a
 * page comes back shorter than PAGE_SIZE. Page 1 replaces the list rather than appending to it.
 * After a review is written, the returned flag decides whether the button stays and the list
 * reloads from page 1.
 */
package com.renvitec.dubaiprint.main.product.review.review_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseActivity;
import com.renvitec.dubaiprint.main.product.review.Review;
import com.renvitec.dubaiprint.main.product.review.writeReview.WriteReviewActivity;

import java.util.List;

/**
 * A product's reviews, page by page, with a button to write one. Returns RESULT_OK with
 * whether the user may still write a review.
 */
public class ReviewListActivity extends BaseActivity implements ReviewListView {

    /**
     * Intent extra keys; EXTRA_CAN_WRITE is also the key of the result handed back when the user
     * leaves with back.
     */
    public static final String EXTRA_PRODUCT_ID = "productId";
    public static final String EXTRA_CAN_WRITE = "canWrite";
    /**
     * Request code that picks the write-review result out of onActivityResult.
     */
    private static final int WRITE_REVIEW_CODE = 33;
    private static final int FIRST_PAGE = 1;
    /**
     * A page shorter than this marks the end: for example, 7 reviews on page 3 set isLastPage and
     * stop further requests.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.write_review)
    Button writeReview;

    private int productId;
    private boolean canWrite;
    private ReviewListPresenterImpl presenter;
    private ReviewListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * loadedPage is the last page shown; requestedPage is the one in flight and becomes loadedPage
     * only when its reviews arrive.
     */
    private int loadedPage;
    private int requestedPage;
    /**
     * isLoading blocks scroll-driven requests while a reply is pending, and isLastPage blocks them
     * for good after a short page.
     */
    private boolean isLoading;
    private boolean isLastPage;

    public static Intent getIntent(Context context, int productId, boolean canWrite) {
        Intent intent = new Intent(context, ReviewListActivity.class);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        intent.putExtra(EXTRA_CAN_WRITE, canWrite);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_list);
        unbinder = ButterKnife.bind(this);

        // Without the extra the id is -1, and that value is sent to the presenter as it is.
        productId = getIntent().getIntExtra(EXTRA_PRODUCT_ID, -1);
        canWrite = getIntent().getBooleanExtra(EXTRA_CAN_WRITE, false);

        setSupportActionBar(toolbar);
        setTitle(getString(R.string.shop_reviews));
        showBackButton(true);

        configureRecyclerView();
        writeReview.setOnClickListener(view ->
                startActivityForResult(WriteReviewActivity.getIntent(this, productId), WRITE_REVIEW_CODE));
        updateWriteReviewButton();

        // Must exist before the loadReviews call below, which uses it at once.
        presenter = new ReviewListPresenterImpl(this, this);
        loadReviews(FIRST_PAGE);
    }

    private void configureRecyclerView() {
        adapter = new ReviewListAdapter();
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fires on every scroll event that shows the adapter's last row. With 20 rows
                // loaded, position 19 visible asks for page loadedPage + 1, and the two flags keep
                // repeated scroll events from requesting again before the reply.
                if (!isLoading && !isLastPage
                        && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    loadReviews(loadedPage + 1);
                }
            }
        });
    }

    /**
     * The page is remembered here so that onShowReviews knows whether to replace the rows or
     * append to them.
     */
    private void loadReviews(int page) {
        isLoading = true;
        requestedPage = page;
        presenter.loadReviews(productId, page, PAGE_SIZE);
    }

    private void updateWriteReviewButton() {
        writeReview.setVisibility(canWrite ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onShowReviews(List<Review> reviews) {
        isLoading = false;
        // Reloading page 1 after a new review clears the old rows first, so they are not shown
        // twice.
        if (requestedPage == FIRST_PAGE) {
            adapter.clear();
        }
        loadedPage = requestedPage;
        // Only a short page ends paging: if the final page holds exactly 10 reviews, one more
        // request is made, and its shorter reply sets the flag.
        isLastPage = reviews.size() < PAGE_SIZE;
        adapter.addReviews(reviews);
        // The empty text appears only when no review at all is loaded, not when a later page comes
        // back empty.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled write leaves the button and the list as they were.
        if (requestCode == WRITE_REVIEW_CODE && resultCode == RESULT_OK) {
            canWrite = data.getBooleanExtra(WriteReviewActivity.EXTRA_CAN_WRITE_REVIEW, false);
            updateWriteReviewButton();
            loadReviews(FIRST_PAGE);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CAN_WRITE, canWrite);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the activity itself is torn down.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void onShowLoading(boolean show) {
        showLoading(show);
    }

    @Override
    public void onError(String message) {
        // Clears isLoading so that a later scroll retries; loadedPage is unchanged, so that
        // request asks for the same page again.
        isLoading = false;
        showToast(message);
    }

    @Override
    public void showNoInternetConnection(String message) {
        showToast(message);
    }
}
