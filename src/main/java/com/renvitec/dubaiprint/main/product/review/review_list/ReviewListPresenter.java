/*
 * Contract for loading one page of a product's reviews by page number and page size.
 */
package com.renvitec.dubaiprint.main.product.review.review_list;

public interface ReviewListPresenter {

    void loadReviews(int productId, int page, int pageSize);
}
