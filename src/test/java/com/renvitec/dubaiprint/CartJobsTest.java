/*
 * Robolectric tests for the cart tab and check-out: cart rows, badge and price summary, applying
 * and removing a voucher, a rejected promo code, guest and logged-in check-out through the
 * address, shipping method and payment method screens, placing orders, and online payment that
 * returns through a deep link. Assertions compare the screens with state read straight from the
 * test HTTP server through page() and get(), which use their own OkHttpClient apart from the
 * app's. Helpers share `main`, which openCart() sets and openCheckOut() reaches through it;
 * screen() finds the deepest fragment in the cart tab through the activity. Each step idles the
 * main looper so transactions and posted callbacks finish before the next read.
 */
package com.renvitec.dubaiprint;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.SingleRequest;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvitec.dubaiprint.api.ApiInterface;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.AddAddress.AddAddressFragment;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.AddressListFragment;
import com.renvitec.dubaiprint.main.cartTab.CartFragment;
import com.renvitec.dubaiprint.main.cartTab.order.CheckOutFragment;
import com.renvitec.dubaiprint.main.cartTab.order.ShopSuccessActivity;
import com.renvitec.dubaiprint.main.cartTab.order.onlinePayment.PaymentWebViewFragment;
import com.renvitec.dubaiprint.main.cartTab.order.paymentmethods.PaymentMethodFragment;
import com.renvitec.dubaiprint.main.cartTab.order.shippingMethod.ShippingMethodFragment;
import com.renvitec.dubaiprint.main.cartTab.order.shippingMethod.ShippingRadioButton;
import com.renvitec.dubaiprint.main.cartTab.order.shippingMethod.fodel.FodelFragment;
import com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.orders.ShoppingHistoryActivity;
import com.renvitec.dubaiprint.main.cartTab.voucher.VoucherFragment;
import com.renvitec.dubaiprint.main.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartJobsTest extends ShopTest {
    /**
     * Set by openCart(), which every test reaches directly or through openCheckOut().
     */
    private MainActivity main;

    @Test
    public void theCartShowsItsRowsTotalAndBadgeAndALongPressDeletesARow() throws ReflectiveOperationException {
        CartFragment cart = openCart();
        RecyclerView rows = view(cart, R.id.cart_recycler_view);
        // A null token reads the cart kept for the device, as a guest's cart is.
        JsonObject serverCart = cartOnServer(null);
        assertEquals(2, rows.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            JsonObject expected = serverCart.getAsJsonArray("cart").get(i).getAsJsonObject();
            assertEquals(expected.get("name").getAsString(), text(row(rows, i), R.id.p_name));
            assertEquals(expected.get("image").getAsString(), imageUrl(row(rows, i).findViewById(R.id.p_image)));
            // price() formats as the app shows prices, so the server's float matches the row's
            // text.
            assertEquals(price(expected.get("price").getAsFloat()), text(row(rows, i), R.id.p_price));
        }
        assertTrue(text(row(rows, 0), R.id.p_options).contains("Perfect bound"));
        assertEquals("2", text(main.findViewById(R.id.navigation), R.id.badge));

        RecyclerView prices = view(cart, R.id.cart_price_recycler_view);
        // Collapsed, the price list shows only the last other_options entry, the total.
        assertEquals(List.of("Total " + price(total(serverCart))), priceRows(prices));
        // Tapping tap_layout expands the list to all five price rows and changes its label to the
        // collapse text.
        cart.getView().findViewById(R.id.tap_layout).performClick();
        assertEquals(5, priceRows(prices).size());
        assertEquals(main.getString(R.string.collapse), text(cart.getView(), R.id.tap));

        // Two long presses each confirm a delete of the first row; count is copied into an
        // effectively final local because the lambda cannot capture the loop variable.
        for (int left = 1; left >= 0; left--) {
            row(rows, 0).performLongClick();
            assertEquals(main.getString(R.string.delete_cart), ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
            latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            int count = left;
            // Waits on both the server's cart and the adapter so the delete is confirmed on both
            // sides before the next long press.
            waitFor(() -> cartOnServer(null).getAsJsonArray("cart").size() == count && rows.getAdapter().getItemCount() == count);
        }
        waitFor(() -> cart.getView().findViewById(R.id.price_container).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, cart.getView().findViewById(R.id.empty).getVisibility());
        // The badge's parent, not the badge, is hidden, and as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, ((View) main.findViewById(R.id.badge).getParent()).getVisibility());
    }

    @Test
    public void theVoucherScreenOffersTheUsersCouponWhoseDiscountChangesThePricesUntilItIsRemoved() throws IOException {
        logIn("sara@example.com", "secret1");
        CartFragment cart = openCart();
        RecyclerView prices = view(cart, R.id.cart_price_recycler_view);
        cart.getView().findViewById(R.id.tap_layout).performClick();
        List<String> before = priceRows(prices);
        // The first other_options entry is read as the subtotal on which the discount is computed.
        float subtotal = cartOnServer(token()).getAsJsonArray("other_options").get(0).getAsJsonObject().get("price").getAsFloat();

        VoucherFragment voucher = openVoucher(cart);
        AlertDialog coupon = latestDialog();
        assertEquals("SARA-LOYAL-5", text(coupon.getWindow().getDecorView(), R.id.coupon_code));
        assertEquals(String.format(main.getString(R.string.discount_text), "5"), text(coupon.getWindow().getDecorView(), R.id.coupon_info));
        coupon.findViewById(R.id.apply_voucher).performClick();
        assertEquals("SARA-LOYAL-5", text(voucher.getView(), R.id.promo_code));
        shadowOf(main).clickMenuItem(R.id.voucher_done);
        waitFor(() -> screen() == cart);

        // The discount is 5 percent of the subtotal rounded to cents, and tax of 5 percent is
        // added on the discounted amount: a subtotal of 200 gives a discount of 10.00 and a total
        // of 199.50.
        float discount = round(subtotal * 5 / 100);
        List<String> after = priceRows(prices);
        assertTrue(after.contains("Discount " + price(discount)));
        assertEquals("Total " + price(round((subtotal - discount) * 1.05f)), after.get(after.size() - 1));
        assertEquals(main.getString(R.string.edit_voucher), text(cart.getView(), R.id.voucher));

        voucher = openVoucher(cart);
        // Dismissing the coupon dialog on reopening leaves the applied code in the field.
        latestDialog().dismiss();
        assertEquals("SARA-LOYAL-5", text(voucher.getView(), R.id.promo_code));
        voucher.getView().findViewById(R.id.delete_voucher).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The expanded rows from before had the total last; removing the voucher returns to a
        // collapsed list equal to that single original total row.
        waitFor(() -> screen() == cart && priceRows(prices).equals(before.subList(4, 5)));
        assertEquals(main.getString(R.string.do_you_have_a_voucher), text(cart.getView(), R.id.voucher));
    }

    @Test
    public void anUnknownPromoCodeShowsTheServersMessage() throws IOException {
        logIn("sara@example.com", "secret1");
        CartFragment cart = openCart();
        List<String> before = priceRows(view(cart, R.id.cart_price_recycler_view));
        VoucherFragment voucher = openVoucher(cart);
        // set_another_voucher dismisses the coupon offer so a code can be typed by hand.
        latestDialog().findViewById(R.id.set_another_voucher).performClick();
        ((EditText) voucher.getView().findViewById(R.id.promo_code)).setText("NOPE-42");
        shadowOf(main).clickMenuItem(R.id.voucher_done);
        waitFor(() -> "The promo code NOPE-42 is not valid".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen() instanceof VoucherFragment);
        // A rejected code leaves the voucher screen open and the cart's prices unchanged.
        assertEquals(before, priceRows(view(cart, R.id.cart_price_recycler_view)));
    }

    @Test
    public void aGuestTypesTheAddressesPicksAFodelStationAndAPaymentMethodAndPlacesTheOrder() {
        CheckOutFragment checkOut = openCheckOut();
        float total = total(cartOnServer(null));
        // Row 2 (shipping method) is refused with a toast while the address rows are still empty.
        tapOption(checkOut, 2);
        assertEquals(main.getString(R.string.please_fill_in_previoous_steps), ShadowToast.getTextOfLatestToast());

        tapOption(checkOut, 1);
        AddAddressFragment form = (AddAddressFragment) screen();
        waitFor(() -> ((Spinner) form.getView().findViewById(R.id.city_spinner)).getAdapter() != null);
        // Selects the spinner entry at position 2; the wait above ensures the spinner has its
        // adapter first.
        typeAddress(form, 2);
        shadowOf(main).clickMenuItem(R.id.add_address_done);
        // Confirming with the positive button fills both address rows from this one form, as the
        // wait below checks.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> screen() == checkOut && options(checkOut).get(0).contains("Sharjah") && options(checkOut).get(1).contains("Sharjah"));
        assertFalse(placeOrder(checkOut).isEnabled());
        tapOption(checkOut, 0); // the billing address gets its own e-mail
        AddAddressFragment billing = (AddAddressFragment) screen();
        waitFor(() -> ((Spinner) billing.getView().findViewById(R.id.city_spinner)).getAdapter() != null);
        ((EditText) billing.getView().findViewById(R.id.email)).setText("lina.billing@example.com");
        shadowOf(main).clickMenuItem(R.id.add_address_done);
        // The negative answer keeps the edited address for billing alone, which the stored order
        // later shows by its two different e-mails.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> screen() == checkOut);

        ShippingMethodFragment shipping = openShippingMethods(checkOut);
        // The preselected method is disabled for this address; pressing Done with it shows its
        // name in a toast and the screen stays open.
        ShippingRadioButton sameDay = shipping.getView().findViewById(checkedId(shipping));
        assertFalse(sameDay.isEnabled());
        shadowOf(main).clickMenuItem(R.id.shipping_done);
        assertEquals("Same-day delivery (Dubai only)", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() == shipping);

        methodButton(shipping, "Fodel pickup station").setChecked(true);
        shadowOf(main).clickMenuItem(R.id.shipping_done);
        waitFor(() -> screen() instanceof FodelFragment && ((RecyclerView) view(screen(), R.id.fodel_recycler_view)).getAdapter() != null);
        assertEquals("Al Barsha - ENOC 1034", text(row(view(screen(), R.id.fodel_recycler_view), 0), R.id.station_name));
        row(view(screen(), R.id.fodel_recycler_view), 0).performClick();
        idle();
        assertEquals("Fodel - Al Barsha - ENOC 1034", options(checkOut).get(2));
        // Shipping of 10 with 5 percent added on it: a cart total of 100 shows 110.50.
        assertEquals(totalText(total + 10 + 10 * 5f / 100), text(checkOut.getView(), R.id.price));
        // Place order stays disabled until a payment method is chosen.
        assertFalse(placeOrder(checkOut).isEnabled());

        assertEquals(List.of("Cash on delivery", "Credit card"), choosePayment(checkOut, 0));
        assertEquals("Cash on delivery", options(checkOut).get(3));
        assertTrue(placeOrder(checkOut).isEnabled());

        placeOrder(checkOut).performClick();
        Intent success = successScreen();
        assertEquals(0, cartOnServer(null).getAsJsonArray("cart").size());
        // Reads the orders list kept by the test server through the nested fields both named
        // orders.
        List<?> orders = (List<?>) field(field(server, "orders"), "orders");
        JsonObject order = (JsonObject) orders.get(orders.size() - 1);
        assertEquals("lina.billing@example.com", order.getAsJsonObject("billing").get("email").getAsString());
        assertEquals("lina@example.com", order.getAsJsonObject("shipping").get("email").getAsString());
        ShopSuccessActivity successActivity = Robolectric.buildActivity(ShopSuccessActivity.class, success).setup().get();
        // The history button is hidden for a guest.
        assertEquals(View.GONE, successActivity.findViewById(R.id.history).getVisibility());
        successActivity.findViewById(R.id.continue_shopping).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(successActivity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A logged-in user's last order prefills all four rows; choosing another billing address
     * clears the shipping and payment rows and drops shipping from the total.
     */
    @Test
    public void theUsersLastOrderPrefillsTheRowsAndAnAddressChangeClearsTheMethods() throws IOException {
        logIn("sara@example.com", "secret1");
        CheckOutFragment checkOut = openCheckOut();
        waitFor(() -> placeOrder(checkOut).isEnabled());
        List<String> options = options(checkOut);
        // Four fixed rows plus one product row.
        assertEquals(4 + 1, options.size());
        assertTrue(options.get(0).contains("Al Wasl Road 7") && options.get(1).contains("Al Wasl Road 7"));
        assertEquals(List.of("Standard delivery", "Cash on delivery"), options.subList(2, 4));
        float total = total(cartOnServer(token()));
        assertEquals(totalText(total + 15 + 15 * 5f / 100), text(checkOut.getView(), R.id.price));

        tapOption(checkOut, 0);
        AddressListFragment addresses = (AddressListFragment) screen();
        waitFor(() -> ((RecyclerView) view(addresses, R.id.recycler_view)).getAdapter() != null);
        row(view(addresses, R.id.recycler_view), 0).performClick();
        waitFor(() -> screen() == checkOut && options(checkOut).get(0).contains("Sheikh Zayed Road 12"));
        assertEquals("", options(checkOut).get(2));
        assertEquals("", options(checkOut).get(3));
        assertFalse(placeOrder(checkOut).isEnabled());
        // With the shipping method cleared, the shown total is the bare cart total.
        assertEquals(totalText(total), text(checkOut.getView(), R.id.price));

        ShippingMethodFragment shipping = openShippingMethods(checkOut);
        assertEquals("Same-day delivery (Dubai only)", methodButton(shipping, "Same-day").getShippingMethod().name);
        // For the newly chosen address the preselected same-day method is enabled, so Done accepts
        // it.
        assertTrue(shipping.getView().findViewById(checkedId(shipping)).isEnabled());
        shadowOf(main).clickMenuItem(R.id.shipping_done);
        waitFor(() -> screen() == checkOut);
        // Same-day shipping of 25 plus 5 percent on it: 25 adds 26.25.
        assertEquals(totalText(total + 25 + 25 * 5f / 100), text(checkOut.getView(), R.id.price));
        assertEquals(List.of("Cash on delivery", "Post-dated cheque (PDC)", "Credit card"), choosePayment(checkOut, 1));
        assertTrue(placeOrder(checkOut).isEnabled());
    }

    @Test
    public void aUserWithoutOrdersGetsTheDefaultAddressesAndTheTotalForTheirCountry() throws IOException {
        logIn("omar@example.com", "secret2");
        // Puts a product into this user's cart through the app's own API with the user's token, so
        // check-out has a product row.
        api().addProductToCart(201, 100, DEVICE_ID, "2", "{}").execute();
        float subtotal = cartOnServer(token()).getAsJsonArray("other_options").get(0).getAsJsonObject().get("price").getAsFloat();
        CheckOutFragment checkOut = openCheckOut();
        waitFor(() -> options(checkOut).get(1).contains("Hamra Street 3") && options(checkOut).get(0).contains("Hamra Street 3")
                && text(checkOut.getView(), R.id.price).equals(totalText(subtotal)));

        ShippingMethodFragment shipping = openShippingMethods(checkOut);
        assertEquals("ARAMEX", ((TextView) ((RadioGroup) view(shipping, R.id.sipping_methods)).getChildAt(0)).getText().toString());
        shadowOf(main).clickMenuItem(R.id.shipping_done);
        waitFor(() -> screen() == checkOut);
        assertEquals("International express", options(checkOut).get(2));
        // This shipping adds a flat 90 without the 5 percent that the other methods carry.
        assertEquals(totalText(subtotal + 90), text(checkOut.getView(), R.id.price));
        assertEquals(List.of("Post-dated cheque (PDC)", "Credit card"), choosePayment(checkOut, 0));
        assertTrue(placeOrder(checkOut).isEnabled());
    }

    @Test
    public void aPlacedOrderIsStoredEmptiesTheCartAndItsSuccessScreenOpensTheHistory() throws IOException {
        logIn("sara@example.com", "secret1");
        CheckOutFragment checkOut = openCheckOut();
        waitFor(() -> placeOrder(checkOut).isEnabled());
        // Standard shipping of 15 with 5 percent, added to the cart total and rounded to cents,
        // must equal the stored order's price within 0.001.
        float total = round(total(cartOnServer(token())) + 15 * 1.05f);
        assertEquals(List.of("Cash on delivery", "Post-dated cheque (PDC)", "Credit card"), choosePayment(checkOut, 1));
        placeOrder(checkOut).performClick();

        Intent success = successScreen();
        JsonObject order = lastOrder();
        assertEquals("Post-dated cheque (PDC)", order.getAsJsonObject("payment_method").get("name").getAsString());
        assertEquals("Standard delivery", order.getAsJsonObject("shipping_method").get("name").getAsString());
        assertEquals("Al Wasl Road 7", order.getAsJsonObject("shipping").get("address").getAsString());
        assertEquals("Classic Business Cards", order.getAsJsonArray("products").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(total, order.get("price").getAsFloat(), 0.001);
        CartFragment cart = (CartFragment) main.getSupportFragmentManager().findFragmentByTag("cart_tab");
        waitFor(() -> screen() == cart && cart.getView().findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(0, cartOnServer(token()).getAsJsonArray("cart").size());

        ShopSuccessActivity successActivity = Robolectric.buildActivity(ShopSuccessActivity.class, success).setup().get();
        successActivity.findViewById(R.id.history).performClick();
        // The history button finishes the success screen with RESULT_OK; Robolectric does not
        // deliver that result, so receiveResult hands it to main, matched by the success intent.
        assertTrue(successActivity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(successActivity).getResultCode());
        shadowOf(main).receiveResult(success, Activity.RESULT_OK, new Intent());
        ShadowActivity.IntentForResult history = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ShoppingHistoryActivity.class.getName(), history.intent.getComponent().getClassName());
        // After opening the history, the cart tab stays selected.
        assertEquals(R.id.cart, ((BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId());
    }

    @Test
    public void anOnlineOrderIsPaidOnThePaymentPageWhichReturnsThroughTheDeepLink() throws IOException {
        logIn("sara@example.com", "secret1");
        CheckOutFragment checkOut = openCheckOut();
        waitFor(() -> placeOrder(checkOut).isEnabled());
        choosePayment(checkOut, 2);
        tapOption(checkOut, 0); // an address row is the last one opened, and closed again
        waitFor(() -> ((RecyclerView) view(screen(), R.id.recycler_view)).getAdapter() != null);
        // Closes the address list opened above, returning to check-out.
        main.onBackPressed();
        placeOrder(checkOut).performClick();
        waitFor(() -> screen() instanceof PaymentWebViewFragment);
        ((PaymentWebViewFragment) screen()).updateActionBarStatus();
        assertEquals("Credit card", main.getTitle().toString());

        JsonObject order = lastOrder();
        assertEquals("Pending payment", order.get("status").getAsString());
        WebView webView = view(screen(), R.id.web_view);
        String url = shadowOf(webView).getLastLoadedUrl();
        // The payment page URL ends with the new order's id from the server.
        assertEquals("http://localhost:8765/pay/" + order.get("order_id").getAsString(), url);
        String page = page(url, null);
        // Takes the link ending in "error" from the payment page's HTML, fetched directly from the
        // server.
        Matcher cancel = Pattern.compile("href=\"([^\"]*error)\"").matcher(page);
        assertTrue(cancel.find());
        // Passes the link to the WebView's client as if the page had navigated there; the next
        // started intent is discarded.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, cancel.group(1));
        shadowOf(main).getNextStartedActivity();
        idle();
        assertTrue(screen() instanceof PaymentWebViewFragment); // a failed payment leaves the payment page open
        Matcher link = Pattern.compile("href=\"([^\"]*success)\"").matcher(page);
        assertTrue(link.find());
        // The success link leads the client to start an ACTION_VIEW intent that resolves to
        // MainActivity, the deep link back into the app.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link.group(1));

        Intent back = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, back.getAction());
        assertEquals(MainActivity.class.getName(), main.getPackageManager().resolveActivity(back, 0).activityInfo.name);
        idle();
        assertTrue(screen() instanceof CartFragment);
        assertEquals(0, cartOnServer(token()).getAsJsonArray("cart").size());

        // Starting MainActivity with that intent opens the success screen for result.
        MainActivity returned = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        assertEquals(ShopSuccessActivity.class.getName(),
                shadowOf(returned).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    // ---------------------------------------------------------------------------------------------

    private CartFragment openCart() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.cart);
        CartFragment cart = (CartFragment) main.getSupportFragmentManager().findFragmentByTag("cart_tab");
        // Waits until the cart list has an adapter, then idles once more so anything posted while
        // filling it runs.
        waitFor(() -> ((RecyclerView) view(cart, R.id.cart_recycler_view)).getAdapter() != null);
        idle();
        return cart;
    }

    private VoucherFragment openVoucher(CartFragment cart) {
        cart.getView().findViewById(R.id.voucher).performClick();
        idle();
        VoucherFragment voucher = (VoucherFragment) screen();
        waitFor(() -> voucher.getView().findViewById(R.id.open_voucher_alert_tv).getVisibility() == View.VISIBLE);
        return voucher;
    }

    private CheckOutFragment openCheckOut() {
        openCart();
        shadowOf(main).clickMenuItem(R.id.check_out);
        idle();
        CheckOutFragment checkOut = (CheckOutFragment) screen();
        // More than four rows means at least one product row has loaded after the four fixed rows.
        waitFor(() -> options(checkOut).size() > 4);
        return checkOut;
    }

    private ShippingMethodFragment openShippingMethods(CheckOutFragment checkOut) {
        // Row 2 opens the shipping method screen; the wait ensures its radio buttons exist.
        tapOption(checkOut, 2);
        ShippingMethodFragment shipping = (ShippingMethodFragment) screen();
        waitFor(() -> ((RadioGroup) view(shipping, R.id.sipping_methods)).getChildCount() > 0);
        return shipping;
    }

    /** Open the payment methods (Done before the list has loaded leaves them open), pick one and press Done; @return the names offered */
    private List<String> choosePayment(CheckOutFragment checkOut, int position) {
        row(view(checkOut, R.id.check_out_options), 3).performClick();
        // Runs the pending transaction so the payment screen is attached and is the screen Done
        // acts on.
        checkOut.getChildFragmentManager().executePendingTransactions();
        shadowOf(main).clickMenuItem(R.id.payment_method_done);
        PaymentMethodFragment payment = (PaymentMethodFragment) screen();
        RecyclerView list = view(payment, R.id.payment_recycler_view);
        waitFor(() -> list.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(row(list, i), R.id.payment_method));
        }
        // The names are collected before the pick, which then takes effect on the second Done.
        row(list, position).performClick();
        shadowOf(main).clickMenuItem(R.id.payment_method_done);
        idle();
        assertTrue(screen() == checkOut);
        return names;
    }

    private static ShippingRadioButton methodButton(ShippingMethodFragment shipping, String name) {
        RadioGroup group = view(shipping, R.id.sipping_methods);
        for (int i = 0; i < group.getChildCount(); i++) {
            // Skips children that are not ShippingRadioButton and matches by name prefix, so
            // "Same-day" finds the longer full name.
            if (group.getChildAt(i) instanceof ShippingRadioButton
                    && ((ShippingRadioButton) group.getChildAt(i)).getShippingMethod().name.startsWith(name)) {
                return (ShippingRadioButton) group.getChildAt(i);
            }
        }
        throw new AssertionError("No shipping method " + name);
    }

    private static int checkedId(ShippingMethodFragment shipping) {
        // Returns the id of the checked button, or -1 when none is checked.
        return ((RadioGroup) view(shipping, R.id.sipping_methods)).getCheckedRadioButtonId();
    }

    /** A guest's address in the Emirates, in the emirate at the position in the list */
    private static void typeAddress(AddAddressFragment form, int emirate) {
        View view = form.getView();
        ((EditText) view.findViewById(R.id.first_name)).setText("Lina");
        ((EditText) view.findViewById(R.id.last_name)).setText("Nasser");
        ((EditText) view.findViewById(R.id.email)).setText("lina@example.com");
        ((EditText) view.findViewById(R.id.address)).setText("King Faisal Street 20");
        ((EditText) view.findViewById(R.id.zip)).setText("00000");
        ((EditText) view.findViewById(R.id.telephone)).setText("0509876543");
        ((Spinner) view.findViewById(R.id.city_spinner)).setSelection(emirate);
    }

    private void tapOption(CheckOutFragment checkOut, int position) {
        row(view(checkOut, R.id.check_out_options), position).performClick();
        idle();
    }

    /** The values of the check-out rows: billing, shipping, shipping method, payment method, then one per product */
    private static List<String> options(CheckOutFragment checkOut) {
        RecyclerView list = view(checkOut, R.id.check_out_options);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View value = row(list, i).findViewById(R.id.value);
            values.add(value == null ? "product" : value.getVisibility() == View.VISIBLE ? ((TextView) value).getText().toString() : "");
        }
        return values;
    }

    private static View placeOrder(CheckOutFragment checkOut) {
        return checkOut.getView().findViewById(R.id.place_order);
    }

    /** @return the started ShopSuccessActivity's intent, started for result */
    private Intent successScreen() {
        // Peeks first so the wait does not consume the intent; getNextStartedActivityForResult
        // then removes it.
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ShopSuccessActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(ShopSuccessActivity.SUCCESS_CODE, started.requestCode);
        return started.intent;
    }

    /** The deepest screen open in the cart tab */
    private Fragment screen() {
        // Delegates to the activity's getTabLastItem for the cart tab fragment.
        return main.getTabLastItem((CartFragment) main.getSupportFragmentManager().findFragmentByTag("cart_tab"));
    }

    private static List<String> priceRows(RecyclerView prices) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < prices.getAdapter().getItemCount(); i++) {
            rows.add(text(row(prices, i), R.id.name) + " " + text(row(prices, i), R.id.value));
        }
        return rows;
    }

    private static <T extends View> T view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    private static View row(RecyclerView list, int position) {
        // measure(0, 0) passes UNSPECIFIED for both sides; a tall 1080 by 5000 box lets rows far
        // down get holders without scrolling.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        // Unlike a lenient lookup, this throws when the row lacks the view, so a wrong layout
        // fails loudly.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static AlertDialog latestDialog() {
        // Idles first so a dialog shown by a posted task already exists.
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** @return the URL that Glide loads into the view */
    private static String imageUrl(View view) throws ReflectiveOperationException {
        Field model = SingleRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return (String) model.get(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    private static String price(float price) {
        // English locale keeps a dot as the decimal separator whatever the default locale: 75
        // gives "AED 75.00".
        return String.format(Locale.ENGLISH, "AED %.02f", price);
    }

    private String totalText(float total) {
        return main.getString(R.string.total_with_price, price(total));
    }

    private static float round(float value) {
        // Rounds to cents: 12.3456 becomes 1234.56, Math.round gives 1235, and dividing gives
        // 12.35.
        return Math.round(value * 100) / 100f;
    }

    private static float total(JsonObject cart) {
        JsonArray prices = cart.getAsJsonArray("other_options");
        // The last other_options entry is the total.
        return prices.get(prices.size() - 1).getAsJsonObject().get("price").getAsFloat();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static String token() {
        return ((ApplicationController) RuntimeEnvironment.getApplication()).getAppSession().getUser().getToken();
    }

    private static ApiInterface api() {
        // Builds the app's API with the session token in its headers, so calls act as the
        // logged-in user.
        return ((ApplicationController) RuntimeEnvironment.getApplication()).getApiClient().getClientWithHeader(token())
                .create(ApiInterface.class);
    }

    /** The cart as the server keeps it: the device's, or with the token the user's */
    private static JsonObject cartOnServer(String token) {
        // With a token the server answers for that user; the device id is sent either way.
        return get("cart?device_id=" + DEVICE_ID, token).getAsJsonObject("success");
    }

    /** The logged-in user's newest order as the server keeps it */
    private static JsonObject lastOrder() {
        return get("orders/last", token()).getAsJsonObject("success").getAsJsonObject("order");
    }

    private static JsonObject get(String path, String token) {
        return new JsonParser().parse(page("http://localhost:8765/" + path, token)).getAsJsonObject();
    }

    private static String page(String url, String token) {
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(url);
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        // A plain synchronous OkHttpClient, separate from the app's client so its dispatcher
        // limits do not apply; the Bearer header is added only with a token.
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        } catch (IOException e) {
            // Turning IOException into AssertionError lets callers, lambdas included, read the
            // server without a throws clause.
            throw new AssertionError(e);
        }
    }
}
