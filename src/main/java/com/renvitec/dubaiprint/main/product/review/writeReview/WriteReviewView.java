/*
 * View callbacks for the write-review flow; adds the send result to those of BaseView.
 */
package com.renvitec.dubaiprint.main.product.review.writeReview;

import com.renvitec.dubaiprint.base.BaseView;

public interface WriteReviewView extends BaseView {
    void onReviewSend(String message, boolean canWriteMore);
}
