/*
 * Shows one product's page and turns the user's option choices into a new cart entry, or an update
 * to an existing one. The page is a RecyclerView fed by ProductOptionsAdapter. Row 0 holds the
 * product header and review controls, rows 1..n map to the options list, and row n+1 shows the
 * price. ProductPresenterImpl loads the product, its options and prices, and calls back through
 * ProductView. Tapping an option opens a child fragment or an activity; its listener callback
 * writes the chosen OptionField into options at lastSelectedPosition, then asks the presenter for
 * new options or a new price. Cart add and save results go to the host through
 * OnProductFragmentInteractionListener, and the product is then reloaded.
 */
package com.renvitec.dubaiprint.main.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.SingleTextFragment.SingleTextFragment;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseFragment;
import com.renvitec.dubaiprint.gallery.MediaSlideAdapter;
import com.renvitec.dubaiprint.main.mediaUpload.PickedMedia;
import com.renvitec.dubaiprint.main.mediaUpload.UploadImageActivity;
import com.renvitec.dubaiprint.main.option.frameEdgeColor.ColorOptionFragment;
import com.renvitec.dubaiprint.main.option.optionTypeArea.Size;
import com.renvitec.dubaiprint.main.option.optionTypeArea.SizeFragment;
import com.renvitec.dubaiprint.main.option.optionTypeDropDown.DropDownFragment;
import com.renvitec.dubaiprint.main.option.optionTypePages.Page;
import com.renvitec.dubaiprint.main.option.optionTypePages.PagesFragment;
import com.renvitec.dubaiprint.main.option.optionTypeSwatch.SwatchFragment;
import com.renvitec.dubaiprint.main.option.optionTypeTextArea.TextAreaFragment;
import com.renvitec.dubaiprint.main.product.review.review_list.ReviewListActivity;
import com.renvitec.dubaiprint.main.product.review.writeReview.WriteReviewFragment;
import com.renvitec.dubaiprint.main.quantinty.QuantityFragment;
import com.renvitec.dubaiprint.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductFragment extends BaseFragment implements ProductView, ProductOptionsAdapter.OnViewClickListener,
        DropDownFragment.OnDropDownFragmentInteractionListener,
        SwatchFragment.OnSwatchFragmentInteractionListener,
        QuantityFragment.OnQuantityFragmentInteractionListener,
        TextAreaFragment.OnTextAreaFragmentInteractionListener,
        ColorOptionFragment.OnColorFragmentInteractionListener,
        SizeFragment.OnSizePageInteractionListener, WriteReviewFragment.OnWriteReviewListener,
        PagesFragment.OnPageCountListener
{

    /**
     * Argument keys for the two factory methods: one stores a plain product id, the other a
     * CartProduct whose options are being edited.
     */
    private static final String ARG_PRODUCT_ID = "pId";
    private static final String ARG_CART_EDIT = "cartEdit";
    /**
     * Backs adapter rows 1..options.size(), so adapter position p maps to options.get(p - 1).
     * After options load it also holds the appended upload and quantity entries.
     */
    private List<Option> options;
    /**
     * Quantity sent with price requests and cart entries; it is reset from the cart product or the
     * product minimum whenever configureProductQuantity runs.
     */
    private int quantity;
    private int productId;
    private ProductOptionsAdapter productOptionsAdapter;
    private ProductPresenterImpl productPresenterImpl;
    private Product product ;

    private String title;
    /**
     * Index into options of the option last tapped; every child-fragment callback writes its
     * result at this index and refreshes adapter row lastSelectedPosition + 1.
     */
    private int lastSelectedPosition;
    private String comment;
    private Price price;
    /**
     * Non-null while an existing cart entry is being edited; isEditingProduct depends on it, and
     * it is cleared after a successful add or save.
     */
    private CartProduct cartproduct;
    private OnProductFragmentInteractionListener listener;
    /**
     * Passed to each options request; set true after a cart save and false after a cart add.
     */
    private boolean isCartSave;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.out_of_stock)
    View outOfStockView;
    /**
     * Files chosen in the upload activity or read from the cart product; uploadFiles sends them
     * after a cart add or save, and updateProduct clears them.
     */
    private ArrayList<PickedMedia> selectedMedias;
    /**
     * Token returned by the upload activity and handed to the host's uploadFiles together with the
     * new files.
     */
    private String googleAccessToken;
    private String selectedOptionsIds;
    /**
     * Ids of files removed in the upload activity; when present, an edited cart entry deletes them
     * before it is saved.
     */
    private List<String> deletedFilesIds;
    /**
     * Menu kept from onCreateOptionsMenu so changePriceValue can update the price item; it stays
     * null until the menu is created.
     */
    private Menu menu;

    public String getTitle()
    {
        return title;
    }

    /**
     * Builds the fragment for a product that is not yet in the cart; onCreate reads the id back
     * from the arguments.
     */
    public static ProductFragment newInstance(int productId)
    {
        ProductFragment fragment = new ProductFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PRODUCT_ID, productId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the fragment for editing a cart entry; onCreate takes the product id, selected
     * options and files from the CartProduct.
     */
    public static ProductFragment newInstance(CartProduct cartProduct)
    {
        ProductFragment fragment = new ProductFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CART_EDIT, cartProduct);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // When a cart product is present, its product id replaces the one read from
        // ARG_PRODUCT_ID, which is 0 if that key was never set.
        if (getArguments() != null) {
            productId = getArguments().getInt(ARG_PRODUCT_ID);
            cartproduct = getArguments().getParcelable(ARG_CART_EDIT);
            if (cartproduct != null){
                productId = cartproduct.getProductId();
                selectedOptionsIds = cartproduct.getSelectedOptions();
                selectedMedias = cartproduct.getSelectedFiles();
            }
        }
        // Needed so onCreateOptionsMenu is called and the price menu item appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_product, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Starts with an empty option list and product, so the adapter and updateActionBarStatus
        // have objects to use before the presenter answers loadProduct.
        options = new ArrayList<>();
        product = new Product();
        product.setOptions(options);
        productPresenterImpl = new ProductPresenterImpl(getContext(), this);
        productPresenterImpl.loadProduct(productId);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; any other host fails at once with a
        // RuntimeException.
        if (context instanceof OnProductFragmentInteractionListener) {
            listener = (OnProductFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnProductFragmentInteractionListener");
        }
    }


    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // Stops media playback in the header slider whenever a child fragment is attached over the
        // page.
        if (productOptionsAdapter != null)
            productOptionsAdapter.stopPlaying();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu before inflating so items from other fragments don't stack up.
        // changePriceValue then shows the last known price, and does nothing while price is still
        // null.
        menu.clear();
        this.menu = menu;
        inflater.inflate(R.menu.menu_price, menu);
        changePriceValue(price);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaches the presenter and drops the listener; the callbacks below check the listener
        // for null before using it.
        productPresenterImpl.onDetach();
        listener = null;
    }

    @Override
    public void showNoInternetConnection(String message) {

    }

    /**
     * Presenter callback for a product with selectable options. It rebuilds the adapter, then asks
     * for options by cart id when editing or with an empty selection otherwise;
     * onShowProductOptions receives the answer.
     */
    @Override
    public void onShowStandardProduct(Product product) {
        productId = product.getId();
        configureOutOfStockView(product.isOutOfStock());
        this.product = product;

        initProductAdapterAndSetToRecyclerView();

        // When editing, the cart entry's saved choices come back from the shopping cart id, not
        // from a JSON selection.
        if (cartproduct != null) {
            loadProductOptions(cartproduct.getShoppingCartId());
        } else {
            loadProductOptions("");
        }
        // Refreshes the chosen files from the cart product so the adapter shows them even after a
        // reload.
        if (cartproduct != null) selectedMedias = cartproduct.getSelectedFiles();
        if (productOptionsAdapter != null) {
            productOptionsAdapter.setSelectedImages(selectedMedias);
        }
    }

    /**
     * Presenter callback for a product shown without an options request. loadProductOptions and
     * setAdapterItemClickListener are not called here, so option rows get no tap handler.
     */
    @Override
    public void onShowPriceEmailProduct(Product product) {
        productId = product.getId();
        this.product = product;
        configureOutOfStockView(product.isOutOfStock());
        initProductAdapterAndSetToRecyclerView();
    }

    /**
     * Shows the out-of-stock view for an out-of-stock product and removes it from layout
     * otherwise.
     */
    private void configureOutOfStockView(boolean isOutOfStock) {
        if (isOutOfStock) {
            outOfStockView.setVisibility(View.VISIBLE);
        } else {
            outOfStockView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateActionBarStatus()
    {
        super.updateActionBarStatus();
        title = product.getName();
        setTitle(title);
        showBackButton(true);
        showAppBarIcon(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; 22 matches the upload activity request and 32 the
        // review list request.
        if (resultCode == Activity.RESULT_OK){
            // Stores the token and the returned files. The deleted-file ids are replaced only when
            // the list is non-empty, so an empty result keeps earlier deletions pending.
            if (requestCode == 22){
                googleAccessToken = data.getStringExtra("googleAccessToken");
                ArrayList<PickedMedia> files = (ArrayList<PickedMedia>)data.getSerializableExtra(UploadImageActivity.EXTRA_SELECTED_FILES);
                onImageSelect(files);
                List<String> deletedFilesId = data.getStringArrayListExtra(UploadImageActivity.EXTRA_DELETED_FILES_IDS);
                if (deletedFilesId != null && !deletedFilesId.isEmpty())
                    this.deletedFilesIds = deletedFilesId;
            }else if (requestCode == 32){
                // The review list reports whether the user may still write a review; a missing
                // extra counts as false.
                boolean canWrite = data.getBooleanExtra(ReviewListActivity.EXTRA_CAN_WRITE, false);
                updateWriteReviewButton(canWrite);
            }
        }
    }

    /**
     * Review controls live in header row 0, so only that row is refreshed.
     */
    private void updateWriteReviewButton(boolean canWrite) {
        product.getReview().setCanWrite(canWrite);
        productOptionsAdapter.notifyItemChanged(0);
    }


    /**
     * Requests options using a JSON string of the current choices; an empty string asks for the
     * product's default options.
     */
    private void loadProductOptions(String selectedOptions) {
        productPresenterImpl.loadProductOptions(productId, selectedOptions, isCartSave);
    }

    /**
     * Requests the options saved under an existing shopping cart entry.
     */
    private void loadProductOptions(int cartId) {
        productPresenterImpl.loadProductOptions(productId, cartId, isCartSave);
    }

    /**
     * Creates a new adapter on each product load, replacing any earlier one along with its
     * selected position and images.
     */
    private void initProductAdapterAndSetToRecyclerView() {
        title = product.getName();
        setTitle(title);
        productOptionsAdapter = new ProductOptionsAdapter(getContext(), product, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(productOptionsAdapter);
    }



    /**
     * Dispatches option row taps by input type. Header row 0 and the price row at options.size() +
     * 1 are ignored. For example, with 4 options a tap on position 3 sets lastSelectedPosition to
     * 2 and opens options.get(2).
     */
    private void setAdapterItemClickListener() {
        productOptionsAdapter.setOnItemClickListener((view, position) -> {
            if (position == 0) return;
            if (position == options.size() + 1) return;
            lastSelectedPosition = position - 1;
            // Uses product.getOptions(), which onShowProductOptions sets to the same list as
            // options, so both indexes agree.
            final Option selectedOption = product.getOptions().get(lastSelectedPosition);
            switch (selectedOption.getInputTypeId()) {
                case INPUT_TYPE_TEXT_AREA:
                    if (selectedOption.getOptionField() != null) {
                        comment = selectedOption.getOptionField().getTitle();
                    }
                    addNestedFragment(this, TextAreaFragment.newInstance(comment, selectedOption.getName()), R.id.child_container);
                    break;
                case INPUT_TYPE_DROP_DOWN:
                    addDropDownFragment(selectedOption);
                    break;
                case INPUT_TYPE_RADIO_SWATCH:
                    addNestedFragment(this, SwatchFragment.newInstance(selectedOption, options), R.id.child_container);
                    break;
                case INPUT_TYPE_QUANTITY:
                    // The quantity picker receives the current quantity text, the minimum quantity
                    // and the current choices as JSON so it can price each quantity.
                    addNestedFragment(this, QuantityFragment.newInstance
                            (product.getOptions().get(lastSelectedPosition).getOptionField().getTitle(), product.getMinQuantity(), productId, productPresenterImpl.convertOptionsToJsonObject(options)), R.id.child_container);
                    break;
                case INPUT_TYPE_UPLOAD_IMAGE:
                    addUploadImageFragment();
                    break;
                case INPUT_TYPE_SIZE:
                    addSizeFragment(selectedOption);
                    break;
                case INPUT_TYPE_PAGES:
                    addPagesFragment(selectedOption);
                    break;
            }
        });
    }

    private void addDropDownFragment(Option selectedOption) {

        // Disables the row at the adapter's selected position while the child fragment is being
        // added, then enables it again afterwards.
        if (recyclerView.getChildAt(productOptionsAdapter.getSelectedItemPosition()) != null)
            recyclerView.getChildAt(productOptionsAdapter.getSelectedItemPosition()).setEnabled(false);

        // A drop-down with sku color_picker opens the color picker, replacing the container with a
        // back stack entry; other drop-downs are added over the page.
        if (selectedOption.getSku().equals("color_picker")){
            replaceNestedFragmentWithBackStack(this, ColorOptionFragment.newInstance(selectedOption.getId(), options, selectedOption.getOptionField().getId()), R.id.child_container);
        }else {
            addNestedFragment(this, DropDownFragment.newInstance(selectedOption, options), R.id.child_container);
        }

        if (recyclerView.getChildAt(productOptionsAdapter.getSelectedItemPosition()) != null)
            recyclerView.getChildAt(productOptionsAdapter.getSelectedItemPosition()).setEnabled(true);
    }

    /**
     * Opens the upload activity with request code 22, preloaded with files already chosen when
     * there are any.
     */
    private void addUploadImageFragment() {
        if (selectedMedias != null) {
            startActivityForResult(UploadImageActivity.getIntent(getContext(), selectedMedias), 22);
        } else {
            startActivityForResult(UploadImageActivity.getIntent(getContext()), 22);
        }
    }

    /**
     * Uses the option field title as the current size when the option already has a value;
     * otherwise the Size gets only the limits, name and description.
     */
    private void addSizeFragment(Option selectedOption) {
        Size size;
        if (selectedOption.getOptionField() != null)
            size = new Size(selectedOption.getOptionField().getTitle(), selectedOption.getMin(),
                    selectedOption.getMax(), selectedOption.getName(), selectedOption.getDescription());
        else
            size = new Size(selectedOption.getMin(),
                    selectedOption.getMax(), selectedOption.getName(), selectedOption.getDescription());
        addNestedFragment(this, SizeFragment.newInstance(size), R.id.child_container);
    }

    /**
     * Builds the page-count picker from min, max and step, and also passes the current value once
     * the option has a field.
     */
    private void addPagesFragment(Option selectedOption) {
        Page page;
        if (selectedOption.getOptionField() == null)
            page = new Page(selectedOption.getMin(), selectedOption.getMax(), selectedOption.getStep(), selectedOption.getName());
        else
            page = new Page(selectedOption.getMin(), selectedOption.getMax(), selectedOption.getStep(), selectedOption.getName(), selectedOption.getValue());
        addNestedFragment(this, PagesFragment.newInstance(page),
                R.id.child_container);
    }


    /**
     * Presenter callback with freshly loaded options; the float price argument is not used. It
     * tells the adapter whether a cart entry is being edited, requests a quantity price, appends
     * the synthetic rows, and reattaches the row tap handler.
     */
    @Override
    public void onShowProductOptions(List<Option> list, float price) {
        if (cartproduct != null)
            productOptionsAdapter.isSaveCart(true);
        else
            productOptionsAdapter.isSaveCart(false);
        // options and list become the same object, so the upload and quantity entries appended
        // below also end up in the list given to the adapter and the product.
        options = list;
        // The price request is built before the synthetic entries are appended, so its JSON holds
        // only the server options.
        productPresenterImpl.loadProductPriceByQuantity(configureProductQuantity(), productId, "", productPresenterImpl.convertOptionsToJsonObject(list));
        // The upload row is added only for products that accept uploads, and always before the
        // quantity row, so quantity is last.
        if (product.hasOrderUpload())
            addUploadImageOptionToList();
        addQuantityOptionToList();
        productOptionsAdapter.updateOptionsList(list);
        product.setOptions(list);
        productOptionsAdapter.notifyDataSetChanged();
        setAdapterItemClickListener();
    }

    private void addQuantityOptionToList() {
        createQuantityOptionField();
        options.add(createQuantityOptionField());
    }

    /**
     * Builds a local-only quantity option whose field title is the current quantity, for example
     * "1" when a new product's minimum quantity is 1.
     */
    private Option createQuantityOptionField() {
        Option quantityOption = new Option();
        quantityOption.setOptionField(new OptionField());
        quantityOption.setName(getString(R.string.quantity_opt));
        if (quantityOption.getOptionField() != null) {
            configureProductQuantity();
            quantityOption.getOptionField().setTitle(String.valueOf(quantity));
        }
        quantityOption.setInputTypeId(Option.OptionInputType.INPUT_TYPE_QUANTITY.getIndex());
        return quantityOption;
    }

    private void addUploadImageOptionToList() {
        options.add(createUploadImageOptionField());
    }

    /**
     * Builds a local-only upload option with sku upload and an empty title; its row opens
     * UploadImageActivity.
     */
    private Option createUploadImageOptionField() {
        Option uploadImageOption = new Option();
        uploadImageOption.setOptionField(new OptionField());
        if (uploadImageOption.getOptionField() != null){
            uploadImageOption.getOptionField().setTitle("");
            uploadImageOption.setSku("upload");
        }
        uploadImageOption.setName(getString(R.string.upload_file));
        uploadImageOption.setInputTypeId(Option.OptionInputType.INPUT_TYPE_UPLOAD_IMAGE.getIndex());
        return uploadImageOption;
    }

    /**
     * An edited cart entry keeps its stored quantity, and a new entry starts at the product's
     * minimum; the result is also stored in quantity.
     */
    private int configureProductQuantity() {
        if (cartproduct != null) {
            quantity = cartproduct.getQuantity();
        } else {
            quantity = product.getMinQuantity();
        }
        return quantity;
    }

    @Override
    public void onShowPrice(Price price) {
        this.price = price;
        changePriceValue(price);
    }

    /**
     * After a new cart entry is created, the host is told, new files are uploaded against the
     * returned cart id, and the page resets for another add.
     */
    @Override
    public void onCartAddSuccess(int shoppingCartId) {
        isCartSave = false;
        onShowAddToCartSuccessView();
        // Must run before updateProduct, which sets selectedMedias to null.
        if (selectedMedias != null) uploadFiles(shoppingCartId);
        updateProduct();
    }

    /**
     * Leaves edit mode, forgets chosen files, reloads the product from scratch and notifies the
     * file upload event manager that a cart add took place.
     */
    private void updateProduct() {
        cartproduct = null;
        selectedMedias = null;
        productPresenterImpl.loadProduct(productId);
        ApplicationController.getInstance(getContext()).getFileUploadEventManager().notifyCartAdd();
    }

    /**
     * Returns true as soon as one file is marked newly added; an empty list gives false.
     */
    private boolean isThereNewAddedFiles(List<PickedMedia> list) {
        for (PickedMedia media : list) {
            if (media.isNewAdded()) return true;
        }
        return false;
    }

    /**
     * After an edited entry is saved, edit mode ends, new files are uploaded, the product reloads
     * and the host is told.
     */
    @Override
    public void onCartSaveSuccess(int shoppingCartId) {
        isCartSave = true;
        // With cartproduct already null, the reload in updateProduct requests options with an
        // empty selection, not by cart id.
        cartproduct = null;
        if (selectedMedias != null) uploadFiles(shoppingCartId);
        updateProduct();
        if (listener != null) {
            listener.onSaveCartSuccess();
        }
    }

    /**
     * The host uploads only when at least one file is newly added, so a save that keeps existing
     * files starts no upload.
     */
    private void uploadFiles(int shoppingCartId) {
        if (isThereNewAddedFiles(selectedMedias)){
            if (listener != null)
                listener.uploadFiles(shoppingCartId, googleAccessToken, selectedMedias);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes header media when the page returns and pauses it when it leaves, if the adapter
        // exists yet.
        if (productOptionsAdapter != null) productOptionsAdapter.resumePlaying();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (productOptionsAdapter != null) productOptionsAdapter.stopPlaying();
    }

    /**
     * Continues the edit-save flow after deleted files are removed on the server. Expired Drive
     * links stop the save and remove those links after the dialog; otherwise the entry is
     * refreshed and saved.
     */
    @Override
    public void onDeleteFilesSuccess() {
        fillCartProductFields(cartproduct);
        if (productPresenterImpl.isDriveDownloadLinkExpired(getContext(), selectedMedias)) {
            showExplanationAlertDialog(getString(R.string.link_expired), (dialogInterface, i) -> {
                dialogInterface.cancel();
                productPresenterImpl.removeExpiredLinks(selectedMedias);
            });
        } else
            validateFilesAndSaveCart(cartproduct, productPresenterImpl.convertOptionsToJsonObject(cartproduct.getOptionList()));
    }

    /**
     * Saves an edited cart entry only when none of the chosen files has an expired Drive link;
     * otherwise it shows a dialog and removes the expired links.
     */
    private void validateFilesAndSaveCart(CartProduct cartproduct, String selectedOptionsIds) {
        if (productPresenterImpl.isDriveDownloadLinkExpired(getContext(), selectedMedias)) {
            showExplanationAlertDialog(getString(R.string.link_expired), (dialogInterface, i) -> {
                dialogInterface.cancel();
                productPresenterImpl.removeExpiredLinks(selectedMedias);
            });
        } else
            productPresenterImpl.saveCart(cartproduct, selectedOptionsIds);
    }

    /**
     * Passes a new cart entry straight to the presenter with no Drive link check.
     */
    private void validateFilesAndAddCart(CartProduct cartproduct, String selectedOptionsIds) {
        productPresenterImpl.addToCart(cartproduct, selectedOptionsIds);
    }

    /**
     * Highlights a missing or invalid option. Its row is indexOf + 1, so an option not in the list
     * gives index -1 and marks row 0. When forValidation is set, an alert also names the required
     * option.
     */
    @Override
    public void strokeAsNotSelected(Option selectedOption, boolean forValidation) {
        int position = options.indexOf(selectedOption) + 1;
        productOptionsAdapter.setSelectedPosition(position);
        productOptionsAdapter.notifyDataSetChanged();
        if (forValidation) {
            showExplanationAlertDialog(String.format(getString(R.string.is_required), selectedOption.getName()),
                    (dialogInterface, i) -> dialogInterface.cancel());
        }
    }

    /**
     * -1 removes the highlight from every row.
     */
    @Override
    public void unStrokeSelectedOption() {
        productOptionsAdapter.setSelectedPosition(-1);
        productOptionsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onShowAddToCartSuccessView() {
        if (listener != null) {
            listener.onProductAdded();
        }
    }

    @Override
    public void openUploadImagePageWithFiles(ArrayList<PickedMedia> selectedImages) {
        startActivityForResult(UploadImageActivity.getIntent(getContext(), selectedImages), 22);
    }

    /**
     * Reports whether the fragment is currently added to an activity.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onShowLoading(boolean isLoading) {
        showLoading(isLoading);
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    /**
     * Handles buttons inside the adapter rows: add to cart, info pages, email, and review actions.
     */
    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.add_to_cart:
                // Loading is shown before the option check and hidden again only when the check
                // fails; on success the presenter's add, save or delete flow continues from here.
                showLoading(true);
                if (productPresenterImpl.isAllOptionsReady(options, selectedMedias, true)) {
                    // An edited entry with pending file deletions deletes them first and saves in
                    // onDeleteFilesSuccess; without deletions it saves at once.
                    if (isEditingProduct()) {
                        if (deletedFilesIds != null && deletedFilesIds.size() > 0)
                            productPresenterImpl.deleteFiles(deletedFilesIds);
                        else {
                            fillCartProductFields(cartproduct);
                            validateFilesAndSaveCart(cartproduct, productPresenterImpl.convertOptionsToJsonObject(cartproduct.getOptionList()));
                        }
                    } else {
                        // A new entry is filled from the current choices and added with its
                        // options as JSON.
                        CartProduct cartProduct = new CartProduct();
                        fillCartProductFields(cartProduct);
                        validateFilesAndAddCart(cartProduct, productPresenterImpl.convertOptionsToJsonObject(cartProduct.getOptionList()));
                    }
                } else
                    showLoading(false);
                break;
            case R.id.delivery:
                replaceNestedFragmentWithBackStack(this, SingleTextFragment.newInstance(getResources().getString(R.string.product_delivery_text), PageTitle.DELIVERY.getValue()), R.id.child_container);
                break;
            case R.id.contact_us:
                openEmailPage();
                break;
            case R.id.payment:
                replaceNestedFragmentWithBackStack(this, SingleTextFragment.newInstance(getResources().getString(R.string.product_payment_text), PageTitle.PAYMENT.getValue()), R.id.child_container);
                break;
            case R.id.tips:
                replaceNestedFragmentWithBackStack(this, SingleTextFragment.newInstance(getResources().getString(R.string.product_tips_text), PageTitle.TIPS.getValue()), R.id.child_container);
                break;
            case R.id.desc_group:
                replaceNestedFragmentWithBackStack(this, SingleTextFragment.newInstance(product.getDescription(), PageTitle.DESCRIPTION.getValue()), R.id.child_container);
                break;
            // Opens the review form for this product; onRateDone closes it.
            case R.id.write_review:
                replaceNestedFragmentWithBackStack(this, WriteReviewFragment.newInstance(productId), R.id.child_container);
                break;
            // Opens the review list with request code 32, passing whether writing is allowed; the
            // result updates the header row.
            case R.id.review_count:
                if (getActivity() != null){
                    startActivityForResult(ReviewListActivity.getIntent(getContext(), productId, product.getReview().isCanWrite()), 32);
                }
                break;
        }

    }

    /**
     * Gives the host the slider taken from the current adapter.
     */
    @Override
    public void onMediaSliderCreated(MediaSlideAdapter adapter) {
        if (listener != null) {
            listener.onGetMediaPlayer(getMediaSlideAdapter());
        }
    }

    public MediaSlideAdapter getMediaSlideAdapter() {
        return productOptionsAdapter.getMediaSlideAdapter();
    }

    /**
     * Copies device id, options, product id, quantity and chosen files into the cart entry; a null
     * entry is left alone.
     */
    private void fillCartProductFields(CartProduct cartProduct) {
        if (cartProduct != null) {
            cartProduct.setDeviceId(deviceId);
            cartProduct.setOptionList(options);
            cartProduct.setProductId(productId);
            cartProduct.setQuantity(quantity);
            cartProduct.setSelectedFiles(selectedMedias);
            cartProduct.setOptionList(options);
        }
    }

    @Override
    public void onOptionSelect(OptionField optionField, boolean needReload) {
        changeOptionValue(optionField, needReload);
    }

    @Override
    public void onSwatchOptionSelect(OptionField optionField, boolean needReload) {
        changeOptionValue(optionField, needReload);
    }

    @Override
    public void onColorSelect(OptionField optionField, boolean needReload) {
        changeOptionValue(optionField, needReload);
    }

    /**
     * Stores the text as a new option field on the tapped option, refreshes its row and closes the
     * text form. No options or price are requested.
     */
    @Override
    public void onCommentWritten(String comment) {
        OptionField optionField = new OptionField();
        optionField.setTitle(comment);
        this.comment = comment;
        options.get(lastSelectedPosition).setOptionField(optionField);
        productOptionsAdapter.notifyItemChanged(lastSelectedPosition + 1);
        if (getFragmentManager() != null) {
            returnBackStackImmediate(getFragmentManager());
        }
    }


    /**
     * Opens a chooser for a plain-text email with a fixed recipient and subject.
     */
    private void openEmailPage() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@store.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, "SupportView ticket");
        startActivity(Intent.createChooser(i, ""));

    }

    /**
     * The quantity picker has already priced the quantity, so the price is applied directly and no
     * new price request is made.
     */
    @Override
    public void onQuantitySelect(int quantity, Price price) {
        this.quantity = quantity;
        OptionField optionField = new OptionField();
        optionField.setTitle(String.valueOf(this.quantity));
        options.get(lastSelectedPosition).setOptionField(optionField);
        this.price = price;
        changePriceValue(price);
        if (getFragmentManager() != null) {
            returnBackStackImmediate(getFragmentManager());
        }
        productOptionsAdapter.notifyItemChanged(lastSelectedPosition + 1);
    }

    /**
     * Shared handler for option results. A null field skips straight to the readiness check;
     * otherwise it stores the field, refreshes the row, closes the picker, and then reloads
     * options or price.
     */
    private void changeOptionValue(OptionField optionField, boolean needReload) {
        if (optionField != null) {
            options.get(lastSelectedPosition).setOptionField(optionField);
            productOptionsAdapter.notifyItemChanged(lastSelectedPosition + 1);
            if (getFragmentManager() != null) {
                returnBackStackImmediate(getFragmentManager());
            }

            JsonObject jsonObject = new JsonObject();
            for (Option option : options) {
                if (option.getOptionField() != null)
                    jsonObject.addProperty(String.valueOf(option.getId()), option.getOptionField().getId());
            }

            // A value with child options asks for those children; otherwise needReload requests
            // the whole option list again, and a plain change only requests a new price keyed by
            // the changed option's sku.
            if (optionField.hasChildren())
                productPresenterImpl.loadProductOptionsOnOptionSelect(optionField.getId(), productPresenterImpl.convertOptionsToJsonObject(options));
            else {
                if (needReload) {
                    loadProductOptions(productPresenterImpl.convertOptionsToJsonObject(options));
                } else
                    productPresenterImpl.loadProductPriceByQuantity(quantity, productId, options.get(lastSelectedPosition).getSku(), productPresenterImpl.convertOptionsToJsonObject(options));
            }
        }
        // Runs the readiness check with false, the value used on each option change, while add to
        // cart passes true.
        productPresenterImpl.isAllOptionsReady(options, selectedMedias, false);
    }


    /**
     * Shows the formatted price in the menu and in the price row. A price of 0 hides the menu item
     * and leaves the product's price unchanged, and nothing happens until both price and menu
     * exist.
     */
    private void changePriceValue(Price price) {
        if (price != null) {
            String priceValue = StringUtil.formatPrice(price.getPrice());
            if (menu != null){
                MenuItem priceItem = menu.findItem(R.id.text);
                if (price.getPrice() != 0){
                    if (priceItem != null) {
                        priceItem.setTitle(priceValue);
                        priceItem.setVisible(true);
                    }
                    // The price row is options.size() + 1, for example row 6 when options holds 5
                    // entries including the appended upload and quantity rows.
                    product.setPrice(price);
                    productOptionsAdapter.notifyItemChanged(options.size() + 1);
                }else if (priceItem != null){
                    priceItem.setVisible(false);
                }
            }
        }
    }

    /**
     * Takes the files returned by the upload activity, refreshes the upload row and runs the
     * readiness check again.
     */
    public void onImageSelect(ArrayList<PickedMedia> selectedMedias) {
        this.selectedMedias = selectedMedias;
        productOptionsAdapter.setSelectedImages(selectedMedias);
        productOptionsAdapter.notifyItemChanged(lastSelectedPosition + 1);
        productPresenterImpl.isAllOptionsReady(options, this.selectedMedias, false);
    }

    private boolean isEditingProduct() {
        return cartproduct != null;
    }

    @Override
    public void onSizeSelect(OptionField optionField) {
        changeOptionValue(optionField, false);
    }

    /**
     * Copies the page count text into the option's value before the usual update, so a later page
     * picker opens with it; no options reload follows.
     */
    @Override
    public void onPageCountSet(OptionField optionField) {
        options.get(lastSelectedPosition).setValue(optionField.getTitle());
        changeOptionValue(optionField, false);
    }

    /**
     * Closes the review form and updates the header's write-review state.
     */
    @Override
    public void onRateDone(boolean canWrite) {
        if (getFragmentManager() != null) {
            returnBackStackImmediate(getFragmentManager());
        }
        updateWriteReviewButton(canWrite);
    }

    /**
     * Callbacks the host activity must implement: cart add and save results, file uploads after a
     * cart change, and access to the header media slider.
     */
    public interface OnProductFragmentInteractionListener {
        void onProductAdded();

        void onSaveCartSuccess();

        void uploadFiles(int shoppingCartId, String googleAccess, List<PickedMedia> files);

        void onGetMediaPlayer(MediaSlideAdapter mediaSlideAdapter);

    }
}
