/*
 * Collects a star rating and text for one product, asks whether to post anonymously, and sends the
 * review through WriteReviewPresenterImpl. Tapping the done item builds a Review from the views. A
 * rating that rounds to 0 only shows a toast; otherwise a yes/no dialog sets the anonymous flag
 * and starts the request. The presenter answers through the WriteReviewView methods, and
 * onReviewSend forwards the server's can-write flag to the listener found in onAttach, which is
 * the host activity or a parent fragment.
 */
package com.renvitec.dubaiprint.main.product.review.writeReview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;
import com.renvitec.dubaiprint.main.product.review.Review;

public class WriteReviewFragment extends BaseFragment implements WriteReviewView {

    @BindView(R.id.review)
    EditText reviewTxt;

    @BindView(R.id.rating_bar)
    RatingBar ratingBar;

    private Review review;
    private int productId;
    private WriteReviewPresenter presenter;
    private OnWriteReviewListener listener;

    public static WriteReviewFragment newInstance(int productId) {
        WriteReviewFragment fragment = new WriteReviewFragment();
        Bundle args = new Bundle();
        args.putInt("productId", productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            // Without arguments, productId keeps the int default of 0.
            productId = getArguments().getInt("productId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_write_review, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A new presenter is created with each view inflation, and onDetach sets it to null.
        presenter = new WriteReviewPresenterImpl(getContext(), this);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any existing items before the done menu is inflated.
        menu.clear();
        inflater.inflate(R.menu.menu_review_done, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.done) {
            // A fresh Review is built on every tap, so an earlier tap's anonymous choice is not
            // carried over.
            review = new Review();
            hideSoftKeyboard();
            review.setProductId(productId);
            String text = reviewTxt.getText().toString().trim();
            review.setText(text);
            // RatingBar returns a float, which Math.round turns into an int: 0.4 becomes 0 and is
            // rejected below, while 2.5 becomes 3.
            review.setRate(Math.round(ratingBar.getRating()));
            if (review.getRate() == 0)
                showToast(getString(R.string.rate_product));
            else {
                openDialog();
            }
        }
        // Returning false leaves the item unconsumed for other handlers.
        return false;
    }

    @Override
    public void updateActionBarStatus() {
        super.updateActionBarStatus();
        setTitle("");
    }

    private void openDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setMessage(getString(R.string.post_as_anonymous));
        dialogBuilder.setCancelable(true);
        // Both buttons send the same review object and differ only in the anonymous flag. Because
        // the dialog is cancelable, dismissing it sends nothing.
        dialogBuilder.setPositiveButton(R.string.yes, (dialog, id) -> {
            review.setAnonymous(true);
            dialog.cancel();
            presenter.sendReviewRequest(review);
        });
        dialogBuilder.setNegativeButton(R.string.no, (dialog, id) -> {
            dialog.cancel();
            review.setAnonymous(false);
            presenter.sendReviewRequest(review);
        });
        dialogBuilder.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity takes precedence over a parent fragment. With neither, attaching
        // throws a RuntimeException.
        if (context instanceof OnWriteReviewListener)
            listener = (OnWriteReviewListener) context;
        else if (getParentFragment() instanceof OnWriteReviewListener)
            listener = (OnWriteReviewListener) getParentFragment();
        else
            throw new RuntimeException(context.toString() + " must implement OnWriteReviewListener");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hideSoftKeyboard();
        presenter = null;
        listener = null;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onShowLoading(boolean loading) {
        showLoading(loading);
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    @Override
    public void onReviewSend(String message, boolean canWrite) {
        showToast(message);
        // listener is null after onDetach, so a late reply only shows the toast.
        if (listener != null)
            listener.onRateDone(canWrite);
    }

    @Override
    public void showNoInternetConnection(String message) {
        showToast(message);
    }

    public interface OnWriteReviewListener {
        void onRateDone(boolean canWrite);
    }
}
