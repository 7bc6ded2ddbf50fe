/*
 * Drives MainActivity under Robolectric through the product page: opening products from the home
 * and cart tabs, choosing options on their sub-screens, checking the toolbar and footer price,
 * adding or saving cart rows with picked print files, and writing reviews. Every test builds a
 * fresh activity through openMain, openProduct or editCartRow, and keeps the tab fragment it works
 * in, home or cart, in tab. product(), screen() and the row helpers then search that tab's child
 * fragments and the product's RecyclerView. In that list, position 0 is the header, the last
 * position is the footer and the rows between are options. Results are checked both in the views
 * and against the cart and review data that the server on port 8765 returns through get().
 */
package com.renvitec.dubaiprint;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvitec.dubaiprint.SingleTextFragment.SingleTextFragment;
import com.renvitec.dubaiprint.main.cartTab.CartFragment;
import com.renvitec.dubaiprint.main.homeTab.HomeTabFragment;
import com.renvitec.dubaiprint.main.main.MainActivity;
import com.renvitec.dubaiprint.main.mediaUpload.PickedMedia;
import com.renvitec.dubaiprint.main.mediaUpload.UploadImageActivity;
import com.renvitec.dubaiprint.main.option.frameEdgeColor.ColorOptionFragment;
import com.renvitec.dubaiprint.main.option.optionTypeArea.SizeFragment;
import com.renvitec.dubaiprint.main.option.optionTypeDropDown.DropDownFragment;
import com.renvitec.dubaiprint.main.option.optionTypePages.Page;
import com.renvitec.dubaiprint.main.option.optionTypePages.PagesFragment;
import com.renvitec.dubaiprint.main.option.optionTypeSwatch.SwatchFragment;
import com.renvitec.dubaiprint.main.option.optionTypeTextArea.TextAreaFragment;
import com.renvitec.dubaiprint.main.product.ProductFragment;
import com.renvitec.dubaiprint.main.product.review.review_list.ReviewListActivity;
import com.renvitec.dubaiprint.main.product.review.writeReview.WriteReviewFragment;
import com.renvitec.dubaiprint.main.quantinty.QuantityFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The product page and its options, price, quantity, print files, cart and reviews, run
 * from MainActivity against the stand-in server. The screen is tall, so that every row of a
 * product is laid out.
 */
@Config(qualifiers = "w400dp-h3000dp")
public class ProductJobsTest extends ShopTest {
    /**
     * Rebuilt by openMain, so a test that opens a second product works on a new activity. The
     * price menu item, started intents and delivered results are all read from this activity.
     */
    private MainActivity main;
    /**
     * The home tab fragment, or the cart tab after editCartRow. product() and screen() look for
     * the product page among its child fragments, so it must be the tab the page was opened from.
     */
    private Fragment tab;

    /**
     * The home list's third row is tapped by hand, so this covers the click path. The header must
     * show a two-page gallery with one indicator dot per page and a 4-star rating from a single
     * review. It must show no write-review button while no one is signed in.
     */
    @Test
    public void productPageShowsGalleryDescriptionReviewsAndInfoPages() {
        openMain();
        RecyclerView home = tab.getView().findViewById(R.id.recycler_view);
        // The click below needs position 2's view holder, so the adapter must be set and hold all
        // four rows first.
        waitFor(() -> home.getAdapter() != null && home.getAdapter().getItemCount() == 4);
        home.findViewHolderForAdapterPosition(2).itemView.performClick(); // A5 Flyers
        waitForProduct();

        View header = row(0);
        ViewPager gallery = header.findViewById(R.id.view_pager);
        assertEquals(2, gallery.getAdapter().getCount()); // an image and a video
        // The video view is found inside the pager, so the second page has been created alongside
        // the shown one.
        assertNotNull(gallery.findViewById(R.id.video_view));
        assertEquals(2, ((ViewGroup) header.findViewById(R.id.indicator)).getChildCount());
        assertEquals("A5 Flyers", text(header, R.id.p_name));
        assertEquals("Full colour flyers, printed both sides.", text(header, R.id.p_desc).trim());
        assertEquals(4f, ((RatingBar) header.findViewById(R.id.rating_bar)).getRating(), 0.01);
        assertEquals("1 customer review", text(header, R.id.review_count));
        assertEquals(View.GONE, header.findViewById(R.id.write_review).getVisibility()); // a guest
        assertEquals(View.GONE, product().getView().findViewById(R.id.out_of_stock).getVisibility());

        // Delivery and the description each open a text screen over the product. Back must remove
        // the first before the second opens, or screen(), which returns the first match, would
        // find the delivery screen again.
        header.findViewById(R.id.delivery).performClick();
        waitFor(() -> screen(SingleTextFragment.class) != null && screen(SingleTextFragment.class).getView() != null);
        assertEquals(main.getString(R.string.product_delivery_text), text(screen(SingleTextFragment.class).getView(), R.id.text));
        assertEquals("Delivery", main.getTitle().toString());
        main.onBackPressed();
        // Idling the main looper lets the back-stack pop finish before the screen is checked to be
        // gone.
        shadowOf(getMainLooper()).idle();
        assertNull(screen(SingleTextFragment.class));
        row(0).findViewById(R.id.desc_group).performClick();
        waitFor(() -> screen(SingleTextFragment.class) != null && screen(SingleTextFragment.class).getView() != null);
        assertEquals("Full colour flyers, printed both sides.", text(screen(SingleTextFragment.class).getView(), R.id.text).trim());

        // openProduct builds a new activity, so main and tab now refer to it.
        openProduct(202); // A2 Posters: out of stock
        assertEquals(View.VISIBLE, product().getView().findViewById(R.id.out_of_stock).getVisibility());
    }

    /**
     * Product 301 is opened through the home tab's callback. Its footer has no add-to-cart button,
     * and its contact button must start a chooser that wraps a plain-text send to one recipient.
     */
    @Test
    public void anEmailProductOffersContactUsWhichSendsAnEmail() {
        openMain();
        ((HomeTabFragment) tab).onOpenProductPage(301);
        // Row 1 is taken as the footer, so this product's list has no option rows. waitForProduct,
        // which needs a quantity row and a toolbar price, is therefore not used.
        waitFor(() -> product() != null && list() != null && list().getAdapter() != null
                && list().findViewHolderForAdapterPosition(1) != null);
        View footer = row(1);
        assertNull(footer.findViewById(R.id.add_to_cart));

        footer.findViewById(R.id.contact_us).performClick();
        // The chooser's EXTRA_INTENT carries the send intent, which is what the assertions read.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("text/plain", email.getType());
        assertEquals(1, email.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
    }

    /**
     * Product 101 is taken through drop-down, swatch and text-area options, then products 201, 102
     * and 203 through dependent options, colour, size and pages. Each choice must change the
     * option row's value and, where it is priced, both the toolbar and footer price.
     */
    @Test
    public void eachOptionOpensItsScreenAndAChoiceUpdatesTheRowAndThePrice() {
        openProduct(101);
        assertPrice("AED 120.00");

        tapOption("Paper");
        // Position 2 is chosen because that paper value has child options, which add a Linen
        // texture row once the choice is made.
        pick(screen(DropDownFragment.class).getView(), 2); // Linen 400gsm, which has children
        waitFor(() -> optionRow("Linen texture") != null);
        assertEquals("Linen 400gsm", optionValue("Paper"));
        waitForPrice("AED 150.00");

        tapOption("Corners");
        pick(screen(SwatchFragment.class).getView(), 1); // Rounded
        waitForPrice("AED 165.00");
        assertEquals("Rounded", optionValue("Corners"));

        tapOption("Notes for the printer");
        View notes = screen(TextAreaFragment.class).getView();
        ((EditText) notes.findViewById(R.id.text_area)).setText("Blue ink, please");
        notes.findViewById(R.id.submit).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Blue ink, please", optionValue("Notes for the printer"));
        tapOption("Paper");
        pick(screen(DropDownFragment.class).getView(), 1); // Gloss 350gsm, without children
        // Switching to a paper without children must remove the dependent row again.
        waitFor(() -> optionRow("Linen texture") == null);
        waitForPrice("AED 145.00");

        // On this product the Lamination row is absent until a paper is chosen, because the chosen
        // paper decides which further options load.
        openProduct(201); // the paper's values need a reload of the options
        assertNull(optionRow("Lamination"));
        tapOption("Paper");
        pick(screen(DropDownFragment.class).getView(), 1); // Silk 170gsm
        waitFor(() -> optionRow("Lamination") != null);
        waitForPrice("AED 90.00");
        tapOption("Lamination");
        pick(screen(DropDownFragment.class).getView(), 1); // Matt lamination, out of stock
        waitForPrice("AED 110.00");
        // The out-of-stock value marks its own row and disables add to cart.
        assertEquals(View.VISIBLE, optionRow("Lamination").findViewById(R.id.out_of_stock_tv).getVisibility());
        assertFalse(footer().findViewById(R.id.add_to_cart).isEnabled());

        openProduct(102); // a colour picker and a size
        tapOption("Edge colour");
        pick(screen(ColorOptionFragment.class).getView(), 1); // silver
        waitForPrice("AED 220.00");
        // The colour option shows the chosen colour as its hex code, with a colour view beside it.
        assertEquals("#C0C0C0", optionValue("Edge colour"));
        assertEquals(View.VISIBLE, optionRow("Edge colour").findViewById(R.id.color_view).getVisibility());
        tapOption("Width (cm)");
        // The size and pages screens title the toolbar with the option's label.
        assertEquals("Width (cm)", main.getTitle().toString());
        typeAndDone(screen(SizeFragment.class).getView(), R.id.size, "7");
        waitForPrice("AED 262.00");
        assertEquals("7", optionValue("Width (cm)"));

        openProduct(203); // pages
        tapOption("Pages");
        assertEquals("Pages", main.getTitle().toString());
        typeAndDone(screen(PagesFragment.class).getView(), R.id.page, "12");
        waitForPrice("AED 186.00");
        assertEquals("12", optionValue("Pages"));
    }

    /**
     * Switching to the shop tab right after the open means the options arrive while the product's
     * list is not shown. The test waits for all seven list positions, returns home and expects the
     * default choices bound into the rows.
     */
    @Test
    public void aProductThatLoadsWhileItsTabIsHiddenShowsItsOptionsOnReturn() {
        openMain();
        ((HomeTabFragment) tab).onOpenProductPage(101);
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.shop); // the options arrive while the product is not laid out
        // The seven positions are the header, the option rows and the footer of product 101.
        waitFor(() -> product() != null && list().getAdapter() != null && list().getAdapter().getItemCount() == 7);
        navigation.setSelectedItemId(R.id.home);
        waitForProduct();
        assertEquals("Matt 350gsm", optionValue("Paper"));
        assertEquals("Square", optionValue("Corners"));
    }

    /**
     * A width of 12 lies outside 5 to 10. A toast refuses it, the size screen stays open and the
     * row keeps its empty value.
     */
    @Test
    public void aSizeOutOfRangeIsRefused() {
        openProduct(102);
        tapOption("Width (cm)");
        typeAndDone(screen(SizeFragment.class).getView(), R.id.size, "12");
        assertEquals("Size must be between 5 and 10", ShadowToast.getTextOfLatestToast());
        assertNotNull(screen(SizeFragment.class));
        assertEquals("", optionValue("Width (cm)"));
    }

    /**
     * 52 breaks both the limit and the step, so one message names both. 10 is under the limit but
     * not a multiple of 4, so only the step is named. Either way the screen stays open and the row
     * stays empty.
     */
    @Test
    public void aPageCountOutOfRangeOrStepIsRefused() {
        openProduct(203);
        tapOption("Pages");
        typeAndDone(screen(PagesFragment.class).getView(), R.id.page, "52");
        assertEquals("The number of pages must be less than 49 and divisible by 4", dialogMessage());
        typeAndDone(screen(PagesFragment.class).getView(), R.id.page, "10");
        assertEquals("The number of pages must be divisible by 4", dialogMessage());
        assertNotNull(screen(PagesFragment.class));
        assertEquals("", optionValue("Pages"));
    }

    /**
     * Back closes the Pages screen opened by the row, so screen() finds only the one added here,
     * which is built with step 1. commitNow gives it a view at once. With no step to break, 52
     * draws a message that names only the range.
     */
    @Test
    public void aPageCountOutOfRangeIsRefusedWhateverTheStep() {
        openProduct(203);
        tapOption("Pages");
        main.onBackPressed();
        shadowOf(getMainLooper()).idle();
        product().getChildFragmentManager().beginTransaction() // the same option, counted page by page
                .add(R.id.child_container, PagesFragment.newInstance(new Page(8, 48, 1, "Pages"))).commitNow();
        typeAndDone(screen(PagesFragment.class).getView(), R.id.page, "52");
        assertEquals("The number of pages must be between 8 and 48", dialogMessage());
        assertEquals("", optionValue("Pages"));
    }

    /**
     * The quantity screen lists four tiers. Typing 300 moves the highlight from tier 0 to tier 1
     * (250, 10% saving) before done is pressed. Done then closes the screen and sets the row.
     */
    @Test
    public void theQuantityScreenHighlightsTheTierAndSetsQuantityAndPrice() {
        openProduct(101);
        tapOption("Quantity");
        assertEquals(main.getString(R.string.quantity_title), main.getTitle().toString());
        View screen = screen(QuantityFragment.class).getView();
        RecyclerView tiers = screen.findViewById(R.id.recycler_view);
        waitFor(() -> tiers.getAdapter() != null && tiers.findViewHolderForAdapterPosition(3) != null);
        assertEquals(4, tiers.getAdapter().getItemCount());
        assertEquals("250", text(tiers.findViewHolderForAdapterPosition(1).itemView, R.id.qty));
        assertEquals("10%", text(tiers.findViewHolderForAdapterPosition(1).itemView, R.id.saving));
        assertTrue(selectedTier(tiers, 0));
        // The quantity field is expected to hold focus as soon as the screen opens.
        assertTrue(screen.findViewById(R.id.quantity).isFocused()); // for the keyboard

        ((EditText) screen.findViewById(R.id.quantity)).setText("300");
        shadowOf(getMainLooper()).idle();
        // 300 falls in the 250 tier, so the highlight follows the typed text without waiting for
        // done.
        assertTrue(selectedTier(tiers, 1));
        shadowOf(main).clickMenuItem(R.id.done);
        waitFor(() -> screen(QuantityFragment.class) == null);
        assertEquals("300", optionValue("Quantity"));
        // 324.00 matches 300 copies at the 1.20 each that 120.00 for the default 100 implies, less
        // the tier's 10%: 360 × 0.9 = 324.
        waitForPrice("AED 324.00");
    }

    /**
     * 50 is under the minimum of 100, so a dialog refuses it. The screen stays open and the row
     * keeps its default of 100.
     */
    @Test
    public void aQuantityUnderTheMinimumIsRefused() {
        openProduct(101);
        tapOption("Quantity");
        View screen = screen(QuantityFragment.class).getView();
        ((EditText) screen.findViewById(R.id.quantity)).setText("50");
        shadowOf(main).clickMenuItem(R.id.done);
        shadowOf(getMainLooper()).idle();
        assertEquals("The minimum quantity is 100", dialogMessage());
        assertNotNull(screen(QuantityFragment.class));
        assertEquals("100", optionValue("Quantity"));
    }

    /**
     * The badge starts at the two rows the server already holds for this device. Adding raises it
     * to 3, and the new row, id 4, is checked on the server for product, quantity, the value
     * chosen for option 1011 and, once uploaded, two files.
     */
    @Test
    public void addToCartWithPickedFilesStoresTheProductAnimatesAndUploadsThem() {
        openProduct(101);
        waitFor(() -> "2".equals(text(main.findViewById(R.id.badge))));
        // Three images are picked and the shown one is removed, leaving two. The upload row then
        // shows one thumbnail and +1 for the other.
        changeFiles(true, "spare.png", "front.png", "back.png"); // the first removed again
        View upload = optionRow(main.getString(R.string.upload_file));
        assertEquals(View.VISIBLE, upload.findViewById(R.id.selected_image).getVisibility());
        assertEquals("+1", text(upload, R.id.files_count));
        footer().findViewById(R.id.add_to_cart).performClick();

        waitFor(() -> "3".equals(text(main.findViewById(R.id.badge))));
        View success = main.findViewById(R.id.success_view);
        assertEquals(View.VISIBLE, success.getVisibility());
        // Advancing the clock three seconds lets the success view's animation run out, after which
        // the view is hidden.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, success.getVisibility()); // it flew to the cart tab

        JsonObject stored = storedRow(4);
        assertEquals(101, stored.get("product_id").getAsInt());
        assertEquals(100, stored.get("quantity").getAsInt());
        assertEquals(10111, stored.getAsJsonObject("selected").get("1011").getAsInt());
        // The file count on the server is waited for rather than read at once, because the files
        // arrive after the cart row is stored.
        waitFor(() -> storedRow(4).getAsJsonArray("files").size() == 2);
        showCartTab();
        waitFor(() -> main.getString(R.string.files_uploaded).equals(cartRowText(2, R.id.upload_status)));
    }

    /**
     * Every copy in the cache's picked folder is deleted after the file screen returns, which
     * leaves the upload nothing to read. The cart row must then show the failure status, and the
     * stored row must have no files key.
     */
    @Test
    public void anUploadThatFailsShowsOnTheCartRow() {
        openProduct(101);
        changeFiles(false, "front.png");
        for (File copy : new File(main.getCacheDir(), "picked").listFiles()) {
            copy.delete(); // the picked file is gone before it is sent
        }
        footer().findViewById(R.id.add_to_cart).performClick();
        showCartTab();
        waitFor(() -> main.getString(R.string.files_upload_failed).equals(cartRowText(2, R.id.upload_status)));
        assertFalse(storedRow(4).has("files"));
    }

    /**
     * Width on product 102 has no default, so add to cart is refused with a dialog. The width row
     * is marked selected, and the server cart still holds its two rows.
     */
    @Test
    public void addToCartWithARequiredOptionUnsetSaysItIsRequired() {
        openProduct(102);
        footer().findViewById(R.id.add_to_cart).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Width (cm) is required", dialogMessage());
        assertTrue(optionRow("Width (cm)").isSelected());
        assertEquals(2, get("cart?device_id=" + DEVICE_ID).getAsJsonArray("cart").size());
    }

    /**
     * Cart row 0 opens its product for editing, with its options, a quantity of 250 and its saved
     * file filled in, and the button reads Save Cart. Changing the pages and replacing the file
     * must update both the cart row and the stored row with id 1.
     */
    @Test
    public void aCartRowOpensForEditAndSaveCartStoresTheChanges() {
        editCartRow(0);
        assertEquals("Pages: 12, Binding: Perfect bound, Cover text: Spring sale", cartRowText(0, R.id.p_options));
        assertEquals("12", optionValue("Pages"));
        assertEquals("Perfect bound", optionValue("Binding"));
        assertEquals("Spring sale", optionValue("Cover text"));
        assertEquals("250", optionValue("Quantity"));
        assertEquals(View.VISIBLE, optionRow(main.getString(R.string.upload_file)).findViewById(R.id.selected_image).getVisibility());
        assertEquals("Save Cart", text(footer(), R.id.add_to_cart));

        tapOption("Pages");
        typeAndDone(screen(PagesFragment.class).getView(), R.id.page, "16");
        waitFor(() -> "16".equals(optionValue("Pages")));
        // removeShown drops the saved file, so only cover.png is sent.
        changeFiles(true, "cover.png"); // in place of the saved file
        footer().findViewById(R.id.add_to_cart).performClick();

        // Saving closes the product page, so the test waits for both the page to be gone and the
        // new summary to show.
        waitFor(() -> product() == null && "Pages: 16, Binding: Perfect bound, Cover text: Spring sale".equals(cartRowText(0, R.id.p_options)));
        assertEquals("16", storedRow(1).getAsJsonObject("selected").get("2031").getAsString());
        waitFor(() -> storedRow(1).getAsJsonArray("files").size() == 1); // the new file, uploaded
        assertEquals("cover.png", storedRow(1).getAsJsonArray("files").get(0).getAsJsonObject().get("file_name").getAsString());
    }

    /**
     * Writing the product's arguments to a Parcel and reading them back forces the cart item
     * through its Parcelable form, as when the system restores saved state. The copy is then fed
     * to the cart tab's edit callback to check that the saved file still shows.
     */
    @Test
    public void aCartItemPassedInAParcelKeepsItsFiles() {
        editCartRow(0);
        Parcel parcel = Parcel.obtain(); // the product page's arguments, as the system keeps them
        parcel.writeBundle(product().getArguments());
        parcel.setDataPosition(0);
        Bundle args = parcel.readBundle(ProductFragment.class.getClassLoader());
        parcel.recycle();
        main.onBackPressed();
        // The first product page must be gone, or product() could return it instead of the page
        // opened from the parceled item.
        waitFor(() -> product() == null);
        ((CartFragment) tab).onEditCartInfoGot(args.getParcelable("cartEdit"));
        waitForProduct();
        assertEquals(View.VISIBLE, optionRow(main.getString(R.string.upload_file)).findViewById(R.id.selected_image).getVisibility());
    }

    /**
     * Choosing the out-of-stock lamination, then a paper that removes the Lamination row, must
     * clear the out-of-stock mark; the quantity row is checked for it.
     */
    @Test
    public void theOutOfStockMarkLeavesWithItsOption() {
        openProduct(201);
        tapOption("Paper");
        pick(screen(DropDownFragment.class).getView(), 1); // Silk 170gsm
        waitFor(() -> optionRow("Lamination") != null);
        tapOption("Lamination");
        pick(screen(DropDownFragment.class).getView(), 1); // Matt lamination, out of stock
        waitForPrice("AED 110.00");
        tapOption("Paper");
        pick(screen(DropDownFragment.class).getView(), 0); // Silk 130gsm, without lamination
        waitFor(() -> optionRow("Lamination") == null);
        assertEquals(View.GONE, optionRow(main.getString(R.string.quantity_opt)).findViewById(R.id.out_of_stock_tv).getVisibility());
    }

    /**
     * Row 1's product takes no files, so saving must complete without any upload. Quantity 20 is
     * typed on the quantity screen and must reach the stored row with id 3.
     */
    @Test
    public void aCartItemWithoutFilesIsSaved() {
        editCartRow(1); // A2 Posters, which takes no files
        tapOption("Quantity");
        typeAndDone(screen(QuantityFragment.class).getView(), R.id.quantity, "20");
        waitFor(() -> "20".equals(optionValue("Quantity")));
        footer().findViewById(R.id.add_to_cart).performClick();

        waitFor(() -> product() == null && cartRowText(1, R.id.p_qty).contains("20"));
        assertEquals(20, storedRow(3).get("quantity").getAsInt());
    }

    /**
     * Signing in through logIn makes the write-review button visible. The review is rated 3 and
     * sent as not anonymous. Afterwards the button hides, the server lists the review first, and
     * the review list opens with its own write-review button hidden.
     */
    @Test
    public void aSignedInUserWritesAReviewOnceAndOpensTheReviewList() throws IOException {
        logIn("sara@example.com", "secret1");
        openProduct(101);
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.write_review).getVisibility());
        row(0).findViewById(R.id.write_review).performClick();
        waitFor(() -> screen(WriteReviewFragment.class) != null && screen(WriteReviewFragment.class).getView() != null);
        View form = screen(WriteReviewFragment.class).getView();
        ((RatingBar) form.findViewById(R.id.rating_bar)).setRating(3);
        ((EditText) form.findViewById(R.id.review)).setText("Nice, a bit thin");
        shadowOf(main).clickMenuItem(R.id.done);
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // not anonymous

        waitFor(() -> "Thank you for your review".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> screen(WriteReviewFragment.class) == null && row(0).findViewById(R.id.write_review).getVisibility() == View.GONE);
        JsonObject review = get("products/101/reviews?page=1&size=10").getAsJsonArray("reviews").get(0).getAsJsonObject();
        assertEquals("Nice, a bit thin", review.get("text").getAsString());
        assertEquals(3, review.get("rate").getAsInt());
        assertFalse(review.get("anonymous").getAsBoolean());

        row(0).findViewById(R.id.review_count).performClick();
        // Tapping the review count starts ReviewListActivity for a result. The started intent is
        // then used to build that activity with Robolectric.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ReviewListActivity.class.getName(), intent.getComponent().getClassName());
        ReviewListActivity reviews = Robolectric.buildActivity(ReviewListActivity.class, intent).setup().get();
        RecyclerView list = reviews.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, reviews.findViewById(R.id.write_review).getVisibility());
    }

    /**
     * The ViewPager creates the video page beside the shown image page, so its VideoView exists,
     * but it must not play while page 0 shows.
     */
    @Test
    public void theGalleryPlaysNoVideoThatIsNotShown() {
        openProduct(201); // A5 Flyers: an image, then a video
        ViewPager gallery = row(0).findViewById(R.id.view_pager);
        assertEquals(0, gallery.getCurrentItem());
        assertFalse(((VideoView) gallery.findViewById(R.id.video_view)).isPlaying());
    }

    /**
     * The file screen is recreated while its picker is open. The removal of saved file 1 and the
     * image picked afterwards must both reach the result intent.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void theFileScreenKeepsItsChangesAndTheAnswerOfItsPickerWhenRecreated() {
        editCartRow(0); // with its saved file "1"
        tapOption(main.getString(R.string.upload_file));
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<UploadImageActivity> files = Robolectric.buildActivity(UploadImageActivity.class, intent).setup();
        shadowOf(getMainLooper()).idle();
        files.get().findViewById(R.id.cancel).performClick(); // the saved file is removed
        files.get().findViewById(R.id.add_from_phone).performClick();
        Intent picker = shadowOf(files.get()).getNextStartedActivityForResult().intent;
        // recreate destroys and rebuilds the activity, so the picker result below reaches the new
        // instance, which must still remember the earlier removal.
        files.recreate(); // rotated while the system picker is open
        Uri image = Uri.parse("content://picker/cover.png");
        shadowOf(files.get().getContentResolver()).registerInputStream(image, new ByteArrayInputStream("cover".getBytes(StandardCharsets.UTF_8)));
        shadowOf(files.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(image));
        shadowOf(files.get()).clickMenuItem(R.id.done);

        Intent result = shadowOf(files.get()).getResultIntent();
        assertEquals(Arrays.asList("1"), result.getStringArrayListExtra(UploadImageActivity.EXTRA_DELETED_FILES_IDS));
        List<PickedMedia> picked = (List<PickedMedia>) result.getSerializableExtra(UploadImageActivity.EXTRA_SELECTED_FILES);
        assertEquals(1, picked.size());
        assertEquals("cover.png", picked.get(0).getFileName());
    }

    // ------------------------------------ steps ------------------------------------

    private void openMain() {
        // Builds and shows a new MainActivity on each call and finds its home tab by fragment tag.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab = main.getSupportFragmentManager().findFragmentByTag("home_tab");
    }

    /** Open the product from the home tab, as a push or banner does, and wait for its options and price */
    private void openProduct(int productId) {
        openMain();
        ((HomeTabFragment) tab).onOpenProductPage(productId);
        waitForProduct();
    }

    private void waitForProduct() {
        // The page counts as ready only when the list, the quantity row, the footer and a visible
        // toolbar price all exist, so the options and the first price have arrived.
        waitFor(() -> product() != null && list() != null && list().getAdapter() != null
                && optionRow(main.getString(R.string.quantity_opt)) != null && footer() != null && toolbarPrice() != null);
    }

    private ProductFragment product() {
        // Only a ProductFragment that has a view counts, so a page that is torn down or not yet
        // created reads as null. The wait conditions rely on this.
        for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
            if (fragment instanceof ProductFragment && fragment.getView() != null) {
                return (ProductFragment) fragment;
            }
        }
        return null;
    }

    private RecyclerView list() {
        // Expects product() to be non-null, which every caller checks first or has waited for.
        return product().getView().findViewById(R.id.recycler_view);
    }

    private View row(int position) {
        RecyclerView.ViewHolder holder = list().findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private View footer() {
        // The footer is the last adapter position; row() returns null while it is not laid out.
        return row(list().getAdapter().getItemCount() - 1);
    }

    /** @return the option row with this label, or null */
    private View optionRow(String label) {
        // Positions 0 and the last one are the header and footer, so only the rows between them
        // are searched.
        for (int i = 1; i < list().getAdapter().getItemCount() - 1; i++) {
            View row = row(i);
            if (row != null && label.equals(text(row, R.id.o_label))) {
                return row;
            }
        }
        return null;
    }

    private String optionValue(String label) {
        // Null when no row has this label, because text() passes null through.
        return text(optionRow(label), R.id.o_value);
    }

    /** Tap an option row and wait for its screen */
    private void tapOption(String label) {
        optionRow(label).performClick();
        // Idling after the click lets the option screen's fragment transaction commit, so screen()
        // can find it right away.
        shadowOf(getMainLooper()).idle();
    }

    /** @return the option, review or info screen of this class open over the product, or null */
    private <T extends Fragment> T screen(Class<T> type) {
        // Only the product's child fragments are searched, and the first instance of the class is
        // returned. A screen left open from earlier would therefore be found before a newer one.
        ProductFragment product = product();
        FragmentManager children = product == null ? null : product.getChildFragmentManager();
        if (children != null) {
            for (Fragment fragment : children.getFragments()) {
                if (type.isInstance(fragment)) {
                    return type.cast(fragment);
                }
            }
        }
        return null;
    }

    /** Pick a row of a drop-down, swatch or colour screen once its values have arrived, then done */
    private void pick(View screen, int position) {
        RecyclerView values = screen.findViewById(R.id.option_recycler_view);
        // The values load after the screen opens, so the wanted row's view holder must exist
        // before it is clicked.
        waitFor(() -> values.getAdapter() != null && values.findViewHolderForAdapterPosition(position) != null);
        values.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Done goes through the activity's options menu. Idling lets the screen close and the row
        // and price updates start.
        shadowOf(main).clickMenuItem(R.id.done);
        shadowOf(getMainLooper()).idle();
    }

    private void typeAndDone(View screen, int field, String value) {
        ((EditText) screen.findViewById(field)).setText(value);
        shadowOf(main).clickMenuItem(R.id.done);
        shadowOf(getMainLooper()).idle();
    }

    private String toolbarPrice() {
        // The price is the title of the menu item with id text. A missing or hidden item reads as
        // null, so waits for the product or a price keep going.
        MenuItem item = shadowOf(main).getOptionsMenu().findItem(R.id.text);
        return item == null || !item.isVisible() ? null : item.getTitle().toString();
    }

    private void assertPrice(String price) {
        assertEquals(price, toolbarPrice());
        // The toolbar and the footer must show the same price.
        assertEquals(price, text(footer(), R.id.p_price));
    }

    private void waitForPrice(String price) {
        // Waits until the toolbar and the footer both show this price.
        waitFor(() -> price.equals(toolbarPrice()) && price.equals(text(footer(), R.id.p_price)));
    }

    /**
     * Tap the upload row and, in the file screen, pick these images with the system picker, remove
     * the file it shows (if asked), and confirm
     */
    private void changeFiles(boolean removeShown, String... names) {
        tapOption(main.getString(R.string.upload_file));
        // The upload row starts UploadImageActivity for a result. That same intent builds the file
        // screen and later routes its result back to MainActivity.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(UploadImageActivity.class.getName(), intent.getComponent().getClassName());
        UploadImageActivity files = Robolectric.buildActivity(UploadImageActivity.class, intent).setup().get();
        for (String name : names) {
            Uri image = Uri.parse("content://picker/" + name);
            // Each name gets a content URI with its own bytes registered, so the screen can read
            // the picked image.
            shadowOf(files.getContentResolver()).registerInputStream(image,
                    new ByteArrayInputStream(("print file " + name).getBytes(StandardCharsets.UTF_8)));
            files.findViewById(R.id.add_from_phone).performClick();
            // The picker intent started by add_from_phone is answered with the image URI, one pick
            // at a time.
            shadowOf(files).receiveResult(shadowOf(files).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(image));
        }
        if (removeShown) {
            shadowOf(getMainLooper()).idle();
            ViewPager pager = files.findViewById(R.id.view_pager);
            // The last child of the pager is the shown page, which holds the first file added.
            // Removing it must leave the counter at 1 of the remaining files.
            pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.cancel).performClick(); // the shown page, added first
            assertEquals("1/" + pager.getAdapter().getCount(), text(files.findViewById(R.id.image_count)));
        }
        shadowOf(files).clickMenuItem(R.id.done);
        // The file screen's result is handed back to MainActivity against the original request, as
        // the system does on return.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(files).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    /** Open the cart tab and tap a row, which opens the product page of that row */
    private void editCartRow(int position) {
        openMain();
        showCartTab();
        // From here on, product() and screen() search the cart tab's children, where the edited
        // product opens.
        tab = main.getSupportFragmentManager().findFragmentByTag("cart_tab");
        waitFor(() -> cartRow(position) != null);
        cartRow(position).performClick();
        waitForProduct();
    }

    private void showCartTab() {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.cart);
        shadowOf(getMainLooper()).idle();
    }

    private View cartRow(int position) {
        Fragment cart = main.getSupportFragmentManager().findFragmentByTag("cart_tab");
        RecyclerView rows = cart.getView().findViewById(R.id.cart_recycler_view);
        // Null until the adapter is set and the row is laid out.
        RecyclerView.ViewHolder holder = rows.getAdapter() == null ? null : rows.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private String cartRowText(int position, int id) {
        View row = cartRow(position);
        // A hidden field reads as null, so waits on the upload status hold until the status is
        // shown.
        return row == null || row.findViewById(id).getVisibility() != View.VISIBLE ? null : text(row, id);
    }

    private static boolean selectedTier(RecyclerView tiers, int position) {
        // A tier is highlighted when its background view is selected.
        return tiers.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.background).isSelected();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reads the body text of the latest dialog; tests call it only after a dialog is expected.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static String text(View parent, int id) {
        // Null-tolerant, so lookups on missing rows return null instead of throwing.
        return parent == null ? null : text(parent.findViewById(id));
    }

    private static String text(View view) {
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** @return the cart row as the server keeps it */
    private static JsonObject storedRow(int id) {
        // Returns the edit_cart_info object the server keeps for the cart row with this id.
        return get("cart/" + id).getAsJsonObject("edit_cart_info");
    }

    /** @return what the server answers to a GET, read as the app's answers are: the "success" object */
    private static JsonObject get(String path) {
        // Reads over HTTP from the server on port 8765. Any I/O failure becomes an AssertionError,
        // so the test fails at the call.
        try (InputStreamReader reader = new InputStreamReader(new URL("http://localhost:8765/" + path).openStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject().getAsJsonObject("success");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
