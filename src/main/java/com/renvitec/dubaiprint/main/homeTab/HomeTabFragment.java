/*
 * Shows the home tab and opens product, category, order or web pages from it. When its view is
 * created, it creates a presenter, asks it for featured products and hands it any start-up
 * notification. The product result triggers the slider banner request, and that result triggers
 * the promotional banner request, so the three loads run one after another. Banners are appended
 * to lists shared with the adapter and shown by rebinding row 0. Row and banner clicks open nested
 * fragments, an activity or a browser intent, chosen by banner type.
 */
package com.renvitec.dubaiprint.main.homeTab;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;
import com.renvitec.dubaiprint.gallery.Gallery;
import com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.orders.ShoppingHistoryActivity;
import com.renvitec.dubaiprint.main.product.Product;
import com.renvitec.dubaiprint.main.product.ProductFragment;
import com.renvitec.dubaiprint.main.shopTab.subCategory.SubCategoryFragment;
import com.renvitec.dubaiprint.splash.factory.CategoryNotification;
import com.renvitec.dubaiprint.splash.factory.Notification;

import java.util.ArrayList;
import java.util.List;

public class HomeTabFragment extends BaseFragment implements HomeTabView {
    public static final String TAG = "com.renvitec.dubaiprint.main.homeTab.HomeTabFragment";
    /**
     * These codes are passed to the presenter, which treats 1 as slider and any other value as
     * promotional, so they must match its BANNER_SLIDER_CODE.
     */
    public static final int PROMOTIONAL_BANNER_CODE = 0;
    public static final int SLIDER_BANNER_CODE = 1;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private List<Gallery> sliderBanners;

    private List<Gallery> promotionalBanners;

    private FeaturedProductAdapter adapter;
    private HomeTabPresenterImpl featuredProductPresenterImpl;
    /**
     * Set from the arguments only on a first creation; null means there is nothing to open.
     */
    private Notification notification;

    public static HomeTabFragment newInstance() {
        return new HomeTabFragment();
    }

    public static HomeTabFragment newInstance(Notification notification) {
        HomeTabFragment homeTabFragment = new HomeTabFragment();

        Bundle bundle = new Bundle();
        // Stored as a Serializable under the key notification, which onCreate reads back.
        bundle.putSerializable("notification", notification);
        homeTabFragment.setArguments(bundle);
        return homeTabFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skipped when state is being restored, so a recreated fragment keeps notification null,
        // and the presenter call and category check in onCreateView do nothing with it.
        if (getArguments() != null && savedInstanceState == null)
            notification = (Notification) getArguments().getSerializable("notification");
    }

    /**
     * Initialize the ui
     *
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_tab, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Create presenter instance
        featuredProductPresenterImpl = new HomeTabPresenterImpl(getContext(), this);

        featuredProductPresenterImpl.loadFeaturedProducts(1);
        featuredProductPresenterImpl.handleNotification(notification);
        // Category notifications are opened here directly, since the presenter's listener reacts
        // only to order and product notifications.
        if (notification instanceof CategoryNotification) openSubCategoryPage(notification.getId());
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        featuredProductPresenterImpl.onDetach();
    }

    /**
     * Show products
     *
     * @param products List<Product>
     */
    @Override
    public void onShowFeaturedProducts(final List<Product> products) {
        // Load slider and promotional banners
        featuredProductPresenterImpl.loadBanners(SLIDER_BANNER_CODE);

        // New empty lists are handed to the adapter by reference; the banner callbacks append to
        // them and then rebind row 0.
        sliderBanners = new ArrayList<>();
        promotionalBanners = new ArrayList<>();

        adapter = new FeaturedProductAdapter(getContext(), products, sliderBanners, promotionalBanners);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            // Clicks do nothing while the product list is empty.
            if (products.size() > 0) {
                // Row positions include the header, hence position - 1; a position of 0 gives
                // index -1, and the resulting IndexOutOfBoundsException becomes a toast instead of
                // a crash.
                try {
                    replaceNestedFragmentWithBackStack(this, ProductFragment.newInstance(products.get(position - 1).getId()), R.id.container);
                } catch (IndexOutOfBoundsException e) {
                    showToast("Please wait");
                }
            }
        });

        adapter.setFeaturedClickListener(new FeaturedProductAdapter.FeaturedClickListener() {
            @Override
            public void onDiscoverClick(int position) {
                // The adapter reports the discover position with the header counted, so position 1
                // maps to the first product.
                replaceNestedFragmentWithBackStack(HomeTabFragment.this, ProductFragment.newInstance(products.get(position - 1).getId()), R.id.container);
            }

            @Override
            public void onSliderBannerClick(int position) {
                // Slider and promotional positions come from their own adapters and index the
                // lists directly, with no header offset.
                Gallery gallery = sliderBanners.get(position);
                configureBannerClick(gallery);
            }

            @Override
            public void onPromotionalBannerClick(int position) {
                Gallery gallery = promotionalBanners.get(position);
                configureBannerClick(gallery);
            }
        });
    }

    /**
     * Set the title and back button of the action bar
     */
    @Override
    public void updateActionBarStatus() {
        super.updateActionBarStatus();

        setTitle("");
        showAppBarIcon(true);
        showBackButton(false);
    }

    /**
     * Handle banner click
     */
    private void configureBannerClick(Gallery gallery) {
        // The banner type is matched ignoring case: product opens the product page, category opens
        // the sub category page, and any other type opens the banner URL in a viewing app when one
        // is set.
        if (gallery.getBannerType().equalsIgnoreCase("product")) {
            onOpenProductPage(gallery.getBannerId());
        } else if (gallery.getBannerType().equalsIgnoreCase("category")) {
            openSubCategoryPage(gallery.getBannerId());
        } else {
            if (gallery.getBannerUrl() != null) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(gallery.getBannerUrl())));
            }
        }
    }


    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    /**
     * Show slider image banners
     */
    @Override
    public void onShowSliderBanners(List<Gallery> sliderBanners) {
        // The promotional request is sent only once slider banners have arrived, so it starts
        // after the slider request has completed.
        featuredProductPresenterImpl.loadBanners(PROMOTIONAL_BANNER_CODE);
        this.sliderBanners.addAll(sliderBanners);
        // Row 0 is the header; rebinding it rebuilds the banner adapters from the updated lists.
        adapter.notifyItemChanged(0);
    }

    /**
     * Show promotional banners
     *
     * @param promotionalBanners List<Gallery>
     */
    @Override
    public void onShowPromotionalBanners(List<Gallery> promotionalBanners) {
        this.promotionalBanners.addAll(promotionalBanners);
        adapter.notifyItemChanged(0);
    }

    /**
     * Show product page
     *
     * @param productId product id
     */
    @Override
    public void onOpenProductPage(int productId) {
        // Product pages from banners and notifications are added with addNestedFragment into
        // R.id.container, while the discover and row clicks use
        // replaceNestedFragmentWithBackStack.
        addNestedFragment(this, ProductFragment.newInstance(productId), R.id.container);
    }

    /**
     * Show order history details
     *
     * @param orderId order id
     */
    @Override
    public void onOpenOrderPage(int orderId) {
        ShoppingHistoryActivity.start(getActivity(), orderId);
    }

    /**
     * Show sub category page
     *
     * @param categoryId category id
     */
    void openSubCategoryPage(int categoryId) {
        addNestedFragment(this, SubCategoryFragment.newInstance("", categoryId), R.id.container);
    }

    /**
     * Check if the fragment is active or not
     *
     * @return boolean
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Show loading ui
     *
     * @param enable boolean
     */
    @Override
    public void onShowLoading(boolean enable) {
        showLoading(enable);
    }

    /**
     * Show error message
     *
     * @param errorMsg String
     */
    @Override
    public void onError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void showNoInternetConnection(String message) {

    }
}
