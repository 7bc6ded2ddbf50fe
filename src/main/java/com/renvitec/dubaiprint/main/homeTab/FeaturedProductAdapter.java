/*
 * Drives the home list: position 0 is a header with the slider and promotional banners, and each
 * later position shows one featured product. On every bind, the header holder builds new banner
 * adapters from the two lists given at construction, so the owner can fill those same lists and
 * rebind position 0 to show new banners. Clicks on the discover button and on either banner strip
 * go through FeaturedClickListener, which is read when the click happens and ignored while unset.
 * Product positions include the header, so the list index is position - 1.
 */
package com.renvitec.dubaiprint.main.homeTab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseRecyclerViewAdapter;
import com.renvitec.dubaiprint.gallery.BannerMediaSliderAdapter;
import com.renvitec.dubaiprint.gallery.Gallery;
import com.renvitec.dubaiprint.main.product.Product;
import com.renvitec.dubaiprint.util.ImageLoader;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class FeaturedProductAdapter extends BaseRecyclerViewAdapter<FeaturedProductAdapter.FeaturedProductViewHolder> {
    /**
     * getItemViewType returns TYPE_HEADER only for position 0, and onCreateViewHolder treats any
     * other value as a product row.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private Context context;
    private List<Product> products;
    /**
     * The adapter holds these lists by reference and does not copy them, so items the owner adds
     * later appear the next time the header is bound.
     */
    private List<Gallery> sliderBanners;
    private List<Gallery> promotionalBanners;
    /**
     * Stays null until setFeaturedClickListener is called, and every click path checks it first.
     */
    private FeaturedClickListener featuredClickListener;

    FeaturedProductAdapter(Context context, List<Product> products, List<Gallery> sliderBanners, List<Gallery> promotionalBanners) {
        this.products = products;
        this.context = context;
        this.sliderBanners = sliderBanners;
        this.promotionalBanners = promotionalBanners;
    }

    /**
     * Initialize the view
     *
     * @param parent   ViewGroup
     * @param viewType int
     * @return RecyclerView.ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View sliderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_view, parent, false);
            return new HeaderViewHolder(sliderView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.featured_product_item_view, parent, false);
            return new FeaturedProductViewHolder(view);
        }
    }

    /**
     * Add values to the view
     *
     * @param holder   RecyclerView.ViewHolder
     * @param position int
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Set header values
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.setHeaderValues(context, sliderBanners, promotionalBanners);
            return;
        }

        // Skips past the header: with 3 products the list has 4 positions, and position 3 binds
        // products.get(2).
        final Product product = products.get(position - 1);

        // Setup product data
        final FeaturedProductViewHolder productViewHolder = (FeaturedProductViewHolder) holder;
        productViewHolder.pName.setText(product.getName());

        // Only the first gallery image is loaded, and only when the product has a non-empty
        // gallery list.
        if (product.getProductGalleries() != null && !product.getProductGalleries().isEmpty()) {
            Gallery gallery = product.getProductGalleries().get(0);
            ImageLoader.loadImage(context, gallery.getFileUri(), productViewHolder.pImage);
        }

        // Discover button click
        productViewHolder.discover.setOnClickListener(view -> {
            // The listener receives the adapter position with the header counted, so the receiver
            // subtracts one to reach the product.
            if (featuredClickListener != null)
                featuredClickListener.onDiscoverClick(position);
        });

        configureProductStatus(product, productViewHolder);
    }

    /**
     * Configure status of the product
     *
     * @param product             Product
     * @param featuredProductView FeaturedProductViewHolder
     */
    private void configureProductStatus(Product product, FeaturedProductViewHolder featuredProductView) {
        String status = null;
        // Only one label is shown: new takes priority over hot, and hot over sale, so a product
        // that is both hot and on sale shows hot.
        if (product.isProductNew()) {
            status = context.getString(R.string._new);
        } else if (product.isProductHot()) {
            status = context.getString(R.string.hot);
        } else if (product.isProductInSale()) {
            status = context.getString(R.string.sale);
        }

        // The label is hidden when no flag applies, so a recycled row does not keep showing an
        // earlier product's label.
        if (status != null) {
            featuredProductView.pStatus.setVisibility(View.VISIBLE);
            featuredProductView.pStatus.setText(status);
        } else featuredProductView.pStatus.setVisibility(View.GONE);
    }

    /**
     * Returns an item type
     *
     * @param position int
     * @return int
     */
    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    /**
     * Count the products plus the header
     */
    @Override
    public int getItemCount() {
        // Adds one slot for the header, so an empty product list still gives a count of 1 and the
        // banners are shown.
        return products.size() + 1;
    }

    void setFeaturedClickListener(FeaturedClickListener featuredClickListener) {
        this.featuredClickListener = featuredClickListener;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * Receives discover clicks as adapter positions with the header counted, and banner clicks as
     * indexes into the slider or promotional list.
     */
    interface FeaturedClickListener {
        void onDiscoverClick(int position);

        void onSliderBannerClick(int position);

        void onPromotionalBannerClick(int position);
    }

    class FeaturedProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.p_name)
        TextView pName;

        @BindView(R.id.p_image)
        ImageView pImage;

        @BindView(R.id.discover)
        Button discover;

        @BindView(R.id.p_status)
        TextView pStatus;

        FeaturedProductViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public View view;
        @BindView(R.id.indicator)
        CircleIndicator indicator;

        @BindView(R.id.view_pager)
        ViewPager viewPager;

        @BindView(R.id.horizontal_recycler_view)
        RecyclerView bannerRecyclerView;

        private HeaderViewHolder(@NonNull View sliderView) {
            super(sliderView);
            view = sliderView;
            ButterKnife.bind(this, sliderView);
        }

        /**
         * Creates new adapters on each call, so a rebind after the owner fills the banner lists
         * shows their current contents. The pager's adapter is set before the indicator is
         * attached to the pager.
         */
        void setHeaderValues(Context context, List<Gallery> sliderBanner, List<Gallery> promotionalBanner) {
            BannerMediaSliderAdapter bannerMediaSliderAdapter = new BannerMediaSliderAdapter(context, sliderBanner);
            bannerMediaSliderAdapter.setOnClickListener(position -> {
                if (featuredClickListener != null)
                    featuredClickListener.onSliderBannerClick(position);
            });
            viewPager.setAdapter(bannerMediaSliderAdapter);
            indicator.setViewPager(viewPager);

            // Promotional banners scroll horizontally in their own list inside the header row.
            bannerRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            PromotionalBannerAdapter promotionalBannerAdapter = new PromotionalBannerAdapter(context, promotionalBanner);
            promotionalBannerAdapter.setPromotionalBannerClick(position -> {
                if (featuredClickListener != null)
                    featuredClickListener.onPromotionalBannerClick(position);
            });

            bannerRecyclerView.setAdapter(promotionalBannerAdapter);
        }
    }
}
