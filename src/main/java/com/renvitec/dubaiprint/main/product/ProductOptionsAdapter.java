/*
 * Feeds a RecyclerView that lays out one product: position 0 is a header with name, HTML
 * description, rating and a media slider, positions 1 to n show the product's options in list
 * order, and the last position is a footer. That footer is either a price and add-to-cart block
 * or, for EMAIL products, a contact-us block. getItemViewType picks the row kind,
 * onCreateViewHolder inflates its layout and onBindViewHolder fills it from product, optionList
 * and selectedImages. The bound header and price footer are kept in fields so playback control and
 * option rows can reach them later, and taps are forwarded as the tapped View to one
 * OnViewClickListener.
 */
package com.renvitec.dubaiprint.main.product;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseRecyclerViewAdapter;
import com.renvitec.dubaiprint.gallery.Gallery;
import com.renvitec.dubaiprint.gallery.MediaSlideAdapter;
import com.renvitec.dubaiprint.main.mediaUpload.PickedMedia;
import com.renvitec.dubaiprint.util.ImageLoader;
import com.renvitec.dubaiprint.util.StringUtil;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

@SuppressWarnings({"rawtypes", "FieldCanBeLocal"})
public final class ProductOptionsAdapter extends BaseRecyclerViewAdapter<ProductOptionsAdapter.ProductOptionsViewHolder> {

    // Same list object that product.getOptions() returned; updateOptionsList refills it in place,
    // and every option row reads it with index position - 1.
    private List<Option> optionList;
    // May be null; upload rows treat null the same as an empty list and hide their preview.
    private List<PickedMedia> selectedImages;
    private OnViewClickListener onViewClickListener;
    private Context context;
    private Product product;
    // Row kinds returned by getItemViewType; onCreateViewHolder throws for any value it does not
    // handle.
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_FOOTER_CONTACT_US = 3;
    private static final int TYPE_UPLOAD_IMAGE = 5;
    // Header holder from the latest header bind, null until then; stopPlaying, resumePlaying and
    // getMediaSlideAdapter reach the slide adapter through it.
    private HeaderViewHolder headerViewHolder;
    // Price footer from the latest footer bind; it stays null until then, and always for EMAIL
    // products, whose footer is the contact-us kind. Option rows use it to refresh the add-to-cart
    // button.
    private FooterViewHolder footerViewHolder;
    // Read only when the price footer binds, choosing the save_cart label over add_to_cart; set it
    // before that row is bound or rebound.
    private boolean isSaveCart;

    // onViewClick receives the tapped child view itself, so the receiver tells controls apart by
    // that view. onMediaSliderCreated fires on every header bind with the freshly built slide
    // adapter.
    interface OnViewClickListener {
        void onViewClick(View view);

        void onMediaSliderCreated(MediaSlideAdapter mediaSlideAdapter);
    }

    // product and its option list must be non-null, since getItemCount and getItemViewType call
    // into them directly.
    ProductOptionsAdapter(Context context, Product product, OnViewClickListener onViewClickListener) {
        this.optionList = product.getOptions();
        this.product = product;
        this.context = context;
        this.onViewClickListener = onViewClickListener;
    }

    // Keeps the reference; upload rows read it only when bound, showing the first entry as a
    // preview and the rest as a +count badge.
    void setSelectedImages(List<PickedMedia> selectedImages) {
        this.selectedImages = selectedImages;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        } else if (isPositionFooter(position)) {
            // The footer kind depends on the product, not the position: EMAIL products get the
            // contact-us footer in place of price and add-to-cart.
            if (product.getProductType() == Product.ProductType.EMAIL) {
                return TYPE_FOOTER_CONTACT_US;
            }
            return TYPE_FOOTER;
        } else {
            // Subtracting one skips the header, so adapter position 1 maps to optionList index 0.
            if (optionList.get(position - 1).getInputTypeId() == Option.OptionInputType.INPUT_TYPE_UPLOAD_IMAGE) {
                return TYPE_UPLOAD_IMAGE;
            }
            return TYPE_ITEM;

        }

    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    private boolean isPositionFooter(int position) {
        // Only the position right after the last option passes, given getItemCount is
        // optionList.size() + 2; with an empty list, position 1 is the footer.
        return position > optionList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View photoView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.product_option_view, parent, false);
            return new ProductOptionsViewHolder(photoView);
        }
        if (viewType == TYPE_HEADER) {
            View photoView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.product_header_view, parent, false);
            return new HeaderViewHolder(photoView);
        }
        if (viewType == TYPE_FOOTER) {
            View photoView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.product_footer_view, parent, false);
            return new FooterViewHolder(photoView);
        }
        if (viewType == TYPE_FOOTER_CONTACT_US) {
            View photoView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.product_footer_contact_us, parent, false);
            return new FooterContactUsViewHolder(photoView);
        }
        if (viewType == TYPE_UPLOAD_IMAGE) {
            View photoView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.upload_image_item, parent, false);
            return new UploadImageOptionsViewHolder(photoView);
        }
        // Reached only for a view type that none of the branches above produce.
        throw new RuntimeException("there is no type that matches the type "
                + viewType + " + make sure your using types correctly");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        if (holder instanceof HeaderViewHolder) {
            // Kept so stopPlaying, resumePlaying and getMediaSlideAdapter can reach this bind's
            // slide adapter.
            headerViewHolder = ((HeaderViewHolder) holder);
            headerViewHolder.setHeaderValues(product);
            // Listeners are set on every bind, replacing any that an earlier bind of this holder
            // set.
            headerViewHolder.descGroup.setOnClickListener(view -> onViewClickListener.onViewClick(headerViewHolder.descGroup));
            headerViewHolder.delivery.setOnClickListener(view -> onViewClickListener.onViewClick(headerViewHolder.delivery));
            headerViewHolder.payment.setOnClickListener(view -> onViewClickListener.onViewClick(headerViewHolder.payment));
            headerViewHolder.tips.setOnClickListener(view -> onViewClickListener.onViewClick(headerViewHolder.tips));
            headerViewHolder.writeReview.setOnClickListener(view -> onViewClickListener.onViewClick(headerViewHolder.writeReview));
            // The review count is clickable only when at least one customer has reviewed; with
            // zero it shows the no-review text and no listener is set here.
            if (product.getReview().getCustomerCount() != 0) {
                headerViewHolder.reviewCountTxt.setOnClickListener(view -> onViewClickListener.onViewClick(headerViewHolder.reviewCountTxt));
            }
        } else if (holder instanceof ProductOptionsViewHolder) {
            // An index error is printed and the row keeps whatever content it had before.
            try {
                ((ProductOptionsViewHolder) holder).setValues(optionList.get(position - 1));
            } catch (IndexOutOfBoundsException e) {
                System.out.println(e.getMessage());
            }
        } else if (holder instanceof UploadImageOptionsViewHolder) {
            try {
                ((UploadImageOptionsViewHolder) holder).setValues(optionList.get(position - 1), selectedImages);
            } catch (IndexOutOfBoundsException e) {
                System.out.println(e.getMessage());
            }
        } else if (holder instanceof FooterViewHolder) {
            // Stored before setValues so option rows bound afterwards can refresh its add-to-cart
            // state.
            footerViewHolder = ((FooterViewHolder) holder);
            try {
                footerViewHolder
                        .setValues(product.isInstallation(), product.getPrice(), isSaveCart, onViewClickListener);
            } catch (IndexOutOfBoundsException e) {
                System.out.println(e.getMessage());
            }
        } else if (holder instanceof FooterContactUsViewHolder) {
            try {
                ((FooterContactUsViewHolder) holder).setValues(product.isInstallation(), onViewClickListener);
            } catch (IndexOutOfBoundsException e) {
                System.out.println(e.getMessage());
            }
        }
        // selectedItemPosition comes from the base adapter; only the row at that position is
        // marked selected, and every other row is cleared.
        boolean selected = selectedItemPosition == position;
        holder.itemView.setSelected(selected);
    }

    // Stores the flag only; it takes effect when the price footer next binds.
    void isSaveCart(boolean isSaveCart) {
        this.isSaveCart = isSaveCart;
    }

    @Override
    public int getItemCount() {
        // One header and one footer surround the options, so an empty option list still gives two
        // rows.
        return optionList.size() + 2;
    }

    // Ties playback to the visible page: selecting an IMAGE page stops the slide adapter's
    // playback, and any other gallery type resumes it. Pages are assumed to line up index for
    // index with galleryList.
    private void addViewPagerPageChangeListener(MediaSlideAdapter mediaSlideAdapter, ViewPager viewPager, List<Gallery> galleryList) {
        // Clearing first keeps a rebound header from stacking listeners, each tied to an older
        // slide adapter.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (galleryList.get(position).getType() == Gallery.GalleryType.IMAGE) {
                    mediaSlideAdapter.stopPlaying();
                } else {
                    mediaSlideAdapter.resumePlaying();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    // Does nothing until a header has been bound and given its slide adapter.
    void stopPlaying() {
        if (headerViewHolder != null && headerViewHolder.mediaSlideAdapter != null) {
            headerViewHolder.mediaSlideAdapter.stopPlaying();
        }
    }

    void resumePlaying() {
        if (headerViewHolder != null && headerViewHolder.mediaSlideAdapter != null) {
            headerViewHolder.mediaSlideAdapter.resumePlaying();
        }
    }

    // Call only after the header has been bound, because headerViewHolder is read without a null
    // check.
    MediaSlideAdapter getMediaSlideAdapter() {
        return headerViewHolder.mediaSlideAdapter;
    }

    // True as soon as any drop-down or radio-swatch option has outOfStock == 1 on its chosen
    // field; other input types never count. Example: a size drop-down in stock plus a color swatch
    // out of stock gives true.
    private boolean isChosenValueOutOfStock() {
        for (Option option : optionList) {
            if ((option.getInputTypeId() == Option.OptionInputType.INPUT_TYPE_DROP_DOWN || option.getInputTypeId() == Option.OptionInputType.INPUT_TYPE_RADIO_SWATCH) && option.getOptionField().getOutOfStock() == 1) {
                return true;
            }
        }
        return false;
    }

    // Replaces the contents of the existing list rather than the reference. No notify call happens
    // here, so the caller must refresh the rows.
    void updateOptionsList(List<Option> list) {
        optionList.clear();
        optionList.addAll(list);
    }

    // Row for one non-upload option: label, chosen value, optional color swatch, stock
    // highlighting and, for one product, a wall-number title.
    class ProductOptionsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.o_title)
        TextView title;
        @BindView(R.id.o_label)
        TextView label;
        @BindView(R.id.o_value)
        TextView value;
        @BindView(R.id.color_view)
        View colorView;
        @BindView(R.id.option_container)
        ConstraintLayout container;
        @BindView(R.id.out_of_stock_tv)
        TextView outOfStockInfo;

        ProductOptionsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Binding a drop-down or swatch row also refreshes the footer's add-to-cart state, so the
         * button follows stock changes as rows are rebound. Every branch sets both background and
         * notice visibility, so a recycled row never keeps the state of its previous option.
         */
        void setValues(Option option) {
            if (option.getInputTypeId() == Option.OptionInputType.INPUT_TYPE_DROP_DOWN || option.getInputTypeId() == Option.OptionInputType.INPUT_TYPE_RADIO_SWATCH) {
                boolean isOutOfStock = option.getOptionField().getOutOfStock() == 1;
                if (footerViewHolder != null) {
                    footerViewHolder.configureAddToCart();
                }
                if (isOutOfStock) {
                    container.setBackgroundResource(R.drawable.app_color_border_radius_10dp);
                    outOfStockInfo.setVisibility(View.VISIBLE);
                } else {
                    container.setBackgroundResource(R.drawable.grey_borders);
                    outOfStockInfo.setVisibility(View.GONE);
                }
            } else {
                // Zero removes the background for input types without stock data.
                container.setBackgroundResource(0);
                outOfStockInfo.setVisibility(View.GONE);
            }

            // The swatch color is parsed from the chosen field's title; a string that
            // Color.parseColor rejects is logged and the swatch keeps its previous color. The cast
            // relies on the color_view background being a GradientDrawable.
            if (isColorItem(option)) {
                colorView.setVisibility(View.VISIBLE);
                try {
                    GradientDrawable background = (GradientDrawable) colorView.getBackground();
                    if (option.getOptionField() != null) {
                        background.setColor(Color.parseColor(option.getOptionField().getTitle()));
                        colorView.setBackground(background);
                    }
                } catch (IllegalArgumentException e) {
                    Log.e("Color", "Unknown color");
                }
            } else {
                colorView.setVisibility(View.GONE);
            }

            // The wall-number title appears only on the WIDTH option of the product whose id is
            // 9876, built from the wall_number string and the option's sku; all other rows hide
            // it.
            if (product.getId() == 9876 && option.getName().equals("WIDTH")) {
                title.setText(context.getResources().getString(R.string.wall_number, option.getSku()));
                title.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.GONE);
            }

            label.setText(option.getName());

            // Pages options show their own value. Other types show the chosen field's title, or an
            // empty string so a recycled row drops its old text.
            if (option.getInputTypeId() == Option.OptionInputType.INPUT_TYPE_PAGES) {
                value.setText(option.getValue());
            } else {
                if (option.getOptionField() != null) {
                    value.setText(option.getOptionField().getTitle());
                } else {
                    value.setText("");
                }
            }
        }

        /**
         * A null sku is compared as an empty string, so it never matches color_picker and never
         * throws.
         */
        private boolean isColorItem(Option option) {
            return (option.getSku() == null ? "" : option.getSku()).equals("color_picker");
        }
    }

    // Footer used in place of the price footer for EMAIL products; it shows the installation note
    // when flagged and forwards contact-us taps.
    class FooterContactUsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.installation)
        TextView installationTxt;
        @BindView(R.id.contact_us)
        TextView contactUs;

        private FooterContactUsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setValues(boolean isInstallation, final OnViewClickListener onViewClickListener) {
            if (isInstallation) {
                installationTxt.setVisibility(View.VISIBLE);
            } else {
                installationTxt.setVisibility(View.GONE);
            }

            // The null check runs at tap time, so with a null listener a tap is simply ignored.
            contactUs.setOnClickListener(view -> {
                if (onViewClickListener != null) {
                    onViewClickListener.onViewClick(contactUs);
                }
            });
        }
    }

    // Price footer: installation note, price, optional discount block and the add-to-cart button,
    // whose enabled state follows option stock.
    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.installation)
        TextView installationTxt;
        @BindView(R.id.add_to_cart)
        TextView addToCart;
        @BindView(R.id.p_price)
        TextView priceTxt;
        @BindView(R.id.sale_price)
        TextView salePriceTxt;
        @BindView(R.id.sale)
        TextView saleTxt;
        @BindView(R.id.discount)
        LinearLayout discountLayout;

        private FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Every visibility is set in both branches, so a recycled footer shows only the current
         * product's state.
         */
        void setValues(boolean isInstallation, Price productPrice, boolean isSaveCart, final OnViewClickListener onViewClickListener) {

            if (isInstallation) {
                installationTxt.setVisibility(View.VISIBLE);
            } else {
                installationTxt.setVisibility(View.GONE);
            }

            priceTxt.setText(StringUtil.formatPrice(productPrice.getPrice()));
            // A nonzero sale value shows the discount block with the percent and old price; zero
            // hides the whole block.
            if (productPrice.getSale() != 0) {
                saleTxt.setText(StringUtil.formatPercent(productPrice.getSale()));
                discountLayout.setVisibility(View.VISIBLE);
                StringUtil.formatOldPrice(productPrice.getOldPrice(), salePriceTxt);
            } else {
                discountLayout.setVisibility(View.GONE);
            }

            // Runs before the label is set; the stock check changes only background, color and
            // enabled state, never the text.
            configureAddToCart();

            if (isSaveCart) {
                addToCart.setText(R.string.save_cart);
            } else {
                addToCart.setText(R.string.add_to_cart);
            }

            addToCart.setOnClickListener(view -> {
                if (onViewClickListener != null) {
                    onViewClickListener.onViewClick(addToCart);
                }
            });
        }

        /* Add to Cart is passive while a chosen value is out of stock */
        void configureAddToCart() {
            // Scans every option, not just the one whose row triggered the call, so one
            // out-of-stock choice anywhere disables the button.
            boolean isOutOfStock = isChosenValueOutOfStock();
            addToCart.setBackgroundResource(isOutOfStock ? R.drawable.add_to_cart_passive_bg : R.drawable.app_color_border);
            addToCart.setTextColor(context.getResources().getColor(isOutOfStock ? R.color.add_to_cart_passive_color : R.color.app_color_accent));
            addToCart.setEnabled(!isOutOfStock);
        }
    }

    // Header row: product name and description, rating and review count, review and info controls,
    // and the media slider with its page indicator.
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.p_name)
        TextView pName;
        @BindView(R.id.p_desc)
        TextView pDesc;
        @BindView(R.id.customize_product)
        TextView customizeProduct;
        @BindView(R.id.desc_group)
        LinearLayout descGroup;
        @BindView(R.id.write_review)
        Button writeReview;
        @BindView(R.id.view_pager)
        ViewPager viewPager;
        @BindView(R.id.indicator)
        CircleIndicator indicator;
        @BindView(R.id.rating_bar)
        RatingBar ratingBar;
        @BindView(R.id.review_count)
        TextView reviewCountTxt;

        /**
         * Holds the same view passed to the constructor.
         */
        public View view;

        @BindView(R.id.delivery)
        TextView delivery;

        @BindView(R.id.payment)
        TextView payment;

        @BindView(R.id.tips)
        TextView tips;


        /**
         * Rebuilt on every setHeaderValues; the adapter's stopPlaying, resumePlaying and
         * getMediaSlideAdapter go through this field.
         */
        private MediaSlideAdapter mediaSlideAdapter;

        private HeaderViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each call builds a new MediaSlideAdapter, hands it to the listener before attaching it
         * to the pager, and replaces the page-change listener so playback follows the new adapter.
         */
        void setHeaderValues(Product product) {
            configureCommentView(product);
            configureWriteReviewBtn(product);

            // The product must carry a review here, as it is read without a null check.
            ratingBar.setRating(product.getReview().getAvg());
            if (product.getProductType() == Product.ProductType.EMAIL) {
                customizeProduct.setVisibility(View.GONE);
            } else {
                customizeProduct.setVisibility(View.VISIBLE);
            }
            pName.setText(product.getName());
            pDesc.setText(Html.fromHtml(product.getDescription()));

            mediaSlideAdapter = new MediaSlideAdapter(ProductOptionsAdapter.this.context, product.getProductGalleries());
            onViewClickListener.onMediaSliderCreated(mediaSlideAdapter);
            viewPager.setAdapter(mediaSlideAdapter);
            List<Gallery> galleryList = product.getProductGalleries();
            addViewPagerPageChangeListener(mediaSlideAdapter, viewPager, galleryList);
            // Keeps up to three pages on each side of the current one alive instead of recreating
            // them.
            viewPager.setOffscreenPageLimit(3);
            // Attached last, once the pager already has its adapter, so the indicator is set up
            // against the pager's pages.
            indicator.setViewPager(viewPager);
        }

        private void configureWriteReviewBtn(Product product) {
            if (product.getReview().isCanWrite()) {
                writeReview.setVisibility(View.VISIBLE);
            } else {
                writeReview.setVisibility(View.GONE);
            }
        }

        /**
         * Chooses the review-count text: a null review leaves it untouched, zero shows no_review,
         * one uses the singular format and anything higher uses the plural. Example: 4 reviews
         * formats customer_reviews with 4, and the whole string is underlined from 0 to its
         * length.
         */
        private void configureCommentView(Product product) {
            ProductReview productReview = product.getReview();
            if (productReview != null) {
                int voteCount = productReview.getCustomerCount();
                if (voteCount == 0) {
                    String noReviewYet = ProductOptionsAdapter.this.context.getString(R.string.no_review);
                    reviewCountTxt.setText(noReviewYet);
                } else if (voteCount == 1) {
                    String commentFormat = String.format(ProductOptionsAdapter.this.context.getString(R.string.customer_review_1), product.getReview().getCustomerCount());
                    SpannableString spanString = new SpannableString(commentFormat);
                    spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
                    reviewCountTxt.setText(spanString);
                } else {
                    String commentFormat = String.format(ProductOptionsAdapter.this.context.getString(R.string.customer_reviews), product.getReview().getCustomerCount());
                    SpannableString spanString = new SpannableString(commentFormat);
                    spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
                    reviewCountTxt.setText(spanString);
                }

            }
        }


    }

    // Row for an upload-image option: name, chosen value and a preview of the first picked file,
    // with a +count badge for the rest.
    class UploadImageOptionsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.o_label)
        TextView title;
        @BindView(R.id.o_value)
        TextView value;
        @BindView(R.id.selected_image)
        ImageView imageView;
        @BindView(R.id.files_count)
        TextView filesCountView;


        UploadImageOptionsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The value text is set only when a field is chosen; otherwise it keeps its layout or
         * earlier text.
         */
        void setValues(Option option, List<PickedMedia> selectedImages) {
            title.setText(option.getName());
            if (option.getOptionField() != null) {
                value.setText(option.getOptionField().getTitle());
            }

            if (selectedImages != null) {
                if (selectedImages.size() != 0) {
                    imageView.setVisibility(View.VISIBLE);
                    // Preview source in order of preference: thumbnail path, then File, then plain
                    // file path.
                    PickedMedia selectedMedia = selectedImages.get(0);
                    if (selectedMedia.getThumbnailFilePath() != null) {
                        ImageLoader.loadImageWithErrorFile(context, selectedMedia.getThumbnailFilePath(), imageView);
                    } else if (selectedMedia.getFile() != null) {
                        ImageLoader.loadImageFromFile(context, selectedMedia.getFile(), imageView);
                    } else {
                        ImageLoader.loadImageWithErrorFile(context, selectedMedia.getFilePath(), imageView);
                    }

                    if (selectedImages.size() > 1) {
                        filesCountView.setVisibility(View.VISIBLE);
                        // The badge counts files beyond the previewed one; four picked files show
                        // +3.
                        int count = selectedImages.size() - 1;
                        filesCountView.setText("+" + count);
                    } else {
                        filesCountView.setVisibility(View.GONE);
                    }
                } else {
                    // Empty and null lists both hide the preview and the badge.
                    imageView.setVisibility(View.GONE);
                    filesCountView.setVisibility(View.GONE);
                }
            } else {
                imageView.setVisibility(View.GONE);
                filesCountView.setVisibility(View.GONE);
            }
        }
    }
}
