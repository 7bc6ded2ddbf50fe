/*
 * Drives the order-history screens with Robolectric against a local server on port 8765: log in,
 * reach the history from the account tab or an order notification, open an order, and check its
 * rows, price breakdown, reorder, product options and review flow. The helpers share the main and
 * history fields: openHistory sets both, while loadedOrder, openOrder and assertStartedHistory
 * read them, so openHistory or the push test's own setup must run first. row, text, orderRows and
 * priceRows turn RecyclerView rows into plain strings for comparison. cartRows and get read server
 * state directly with the session's token.
 */
package com.renvitec.dubaiprint;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.orders.ShoppingHistoryActivity;
import com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder.SingleOrderFragment;
import com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder.productOptions.ProductOptionsDialog;
import com.renvitec.dubaiprint.main.main.MainActivity;
import com.renvitec.dubaiprint.main.product.review.writeReview.WriteReviewActivity;
import com.renvitec.dubaiprint.splash.factory.OrderNotification;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderJobsTest extends ShopTest {
    /**
     * Set by openHistory or by the push test, then read by the helpers and the receiveResult
     * calls.
     */
    private MainActivity main;
    private ShoppingHistoryActivity history;

    @Test
    public void myOrdersListsTheUsersOrdersAndATapOpensOne() throws IOException {
        logIn("sara@example.com", "secret1");
        openHistory();
        RecyclerView orders = history.findViewById(R.id.orders_recycler_view);
        assertEquals(2, orders.getAdapter().getItemCount());
        // Row 0 is order 1002 and row 1 is 1001, so the list shows the later order first; each row
        // is the four texts orderRow collects.
        assertEquals(List.of("Order ID: 1002", "Nov 20 , 2026 at 09:15", "Order Status: Processing", "Total: AED 393.75"), orderRow(orders, 0));
        assertEquals(List.of("Order ID: 1001", "Oct 02 , 2026 at 14:30", "Order Status: Delivered", "Total: AED 488.25"), orderRow(orders, 1));

        // Tapping row 1 must open order 1001 in the history's container.
        row(orders, 1).performClick();
        SingleOrderFragment order = loadedOrder();
        assertEquals("Order ID: 1001", text(order.getView(), R.id.order_id));
    }

    @Test
    public void anOrderPushOpensTheOrderWithItsDetailsProductsAndPriceRows() throws IOException {
        logIn("sara@example.com", "secret1");
        // The notification extra names order 1001; MainActivity is expected to start
        // ShoppingHistoryActivity for result by itself, which the wait detects.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("notification", new OrderNotification(1001));
        main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent started = assertStartedHistory();
        // recreate() rebuilds the history; a back-stack count of 1 afterwards checks that the
        // order fragment appears once and is not added again on recreation.
        history = Robolectric.buildActivity(ShoppingHistoryActivity.class, started).setup().recreate().get();

        SingleOrderFragment order = loadedOrder();
        assertEquals(1, history.getSupportFragmentManager().getBackStackEntryCount());
        View view = order.getView();
        assertEquals("Order ID: 1001", text(view, R.id.order_id));
        assertEquals("Oct 02 , 2026 at 14:30", text(view, R.id.order_date));
        assertEquals("Order Status: Delivered", text(view, R.id.order_status));
        List<String> rows = orderRows(order);
        // Addresses span several lines, so only the start of the joined text is compared.
        assertTrue(rows.get(0).startsWith("SHIPPING ADDRESS Street: Al Wasl Road 7 City : Dubai"));
        assertTrue(rows.get(1).startsWith("BILLING ADDRESS Street: Sheikh Zayed Road 12 City : Sharjah"));
        // Rows 0 and 1 are the addresses, 2 and 3 the methods, 4 and 5 the two products; later
        // tests rely on row 4 being the first product.
        assertEquals(List.of("SHIPPING METHOD Premium door delivery", "PAYMENT METHOD Credit card",
                "Classic Business Cards Quantity: 500 AED 310.00", "A5 Flyers Quantity: 100 AED 120.00"), rows.subList(2, 6));

        RecyclerView prices = view.findViewById(R.id.cart_price_recycler_view);
        // Collapsed, the price list shows only the total; one tap on tap_layout expands it and a
        // second tap collapses it again.
        assertEquals(List.of("Total AED 488.25"), priceRows(prices));
        view.findViewById(R.id.tap_layout).performClick();
        // Worked numbers: 310.00 + 120.00 = 430.00 subtotal, plus 35.00 shipping gives 465.00, 5%
        // VAT on that is 23.25, and the total is 488.25.
        assertEquals(List.of("Subtotal AED 430.00", "Discount AED 0.00", "Shipping AED 35.00", "VAT 5% AED 23.25", "Total AED 488.25"),
                priceRows(prices));
        view.findViewById(R.id.tap_layout).performClick();
        assertEquals(1, priceRows(prices).size());
    }

    @Test
    public void reorderCopiesTheOrdersProductsIntoTheCartAndItsBadge() throws IOException {
        logIn("sara@example.com", "secret1");
        // Counted first, so the check below asserts that exactly two rows are appended whatever
        // the cart already held.
        int before = cartRows().size();
        openHistory();
        synchronized (server) { // Re-order before the order has loaded
            row(history.findViewById(R.id.orders_recycler_view), 1).performClick();
            idle();
            // This reorder happens before loadedOrder below; since the cart must end up exactly
            // two rows longer, this early click must add nothing.
            shadowOf(history).clickMenuItem(R.id.reorder);
        }
        loadedOrder();
        shadowOf(history).clickMenuItem(R.id.reorder);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(history.getString(R.string.products_added_to_cart), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(history.isFinishing());

        List<String> names = new ArrayList<>();
        cartRows().forEach(row -> names.add(row.getAsJsonObject().get("name").getAsString()));
        assertEquals(before + 2, names.size());
        assertEquals(List.of("Classic Business Cards", "A5 Flyers"), names.subList(before, before + 2));
        // Confirming the dialog finishes the history, and its result code is handed to main by
        // hand because the two activities were built separately.
        shadowOf(main).receiveResult(new Intent(main, ShoppingHistoryActivity.class), shadowOf(history).getResultCode(), null);
        // The badge shows the new count only after main handles that result, so the wait polls its
        // text.
        waitFor(() -> String.valueOf(before + 2).equals(((TextView) main.findViewById(R.id.badge)).getText().toString()));
    }

    @Test
    public void anOrderWithAProductOutOfStockCannotBeReordered() throws IOException {
        logIn("sara@example.com", "secret1");
        int before = cartRows().size();
        // Order 1002 at position 0 cannot be reordered, so the click must show the unable_reorder
        // toast, keep the history open and leave the cart size unchanged.
        openOrder(0);
        shadowOf(history).clickMenuItem(R.id.reorder);
        idle();
        assertEquals(history.getString(R.string.unable_reorder), ShadowToast.getTextOfLatestToast());
        assertFalse(history.isFinishing());
        assertEquals(before, cartRows().size());
    }

    @Test
    public void aTapOnAProductShowsTheOptionsChosenForItInThatOrder() throws IOException {
        logIn("sara@example.com", "secret1");
        SingleOrderFragment order = openOrder(1);
        // Row 4 is the first product; its click opens a ProductOptionsDialog as the fragment's
        // only child.
        row(order.getView().findViewById(R.id.order_list), 4).performClick();
        idle();
        ProductOptionsDialog dialog = (ProductOptionsDialog) order.getChildFragmentManager().getFragments().get(0);
        RecyclerView options = dialog.getView().findViewById(R.id.product_options);
        // The options load after the dialog opens, so the wait holds until both option rows are
        // bound.
        waitFor(() -> options.getAdapter().getItemCount() == 2);
        assertEquals("Paper Gloss 350gsm", text(row(options, 0), R.id.title) + " " + text(row(options, 0), R.id.value));
        assertEquals("Corners Rounded", text(row(options, 1), R.id.title) + " " + text(row(options, 1), R.id.value));
        // OK dismisses the dialog, leaving the order fragment with no children.
        dialog.getView().findViewById(R.id.ok).performClick();
        idle();
        assertTrue(order.getChildFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void theReviewButtonOpensWriteReviewAndHidesOnceTheReviewIsStored() throws IOException {
        logIn("sara@example.com", "secret1");
        SingleOrderFragment order = openOrder(1);
        RecyclerView list = order.getView().findViewById(R.id.order_list);
        // Row 4 is product 101, which has no review yet, so its review button starts visible.
        View button = row(list, 4).findViewById(R.id.button_write_review);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();

        ShadowActivity.IntentForResult started = shadowOf(history).getNextStartedActivityForResult();
        assertEquals(101, started.intent.getIntExtra(WriteReviewActivity.EXTRA_PRODUCT_ID, -1));
        WriteReviewActivity review = Robolectric.buildActivity(WriteReviewActivity.class, started.intent).setup().get();
        ((RatingBar) review.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) review.findViewById(R.id.review)).setText("Rounded corners look great.");
        shadowOf(review).clickMenuItem(R.id.done);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(review::isFinishing);
        assertTrue(get("products/101/reviews?page=1&size=10").toString().contains("Rounded corners look great."));

        // The review's result goes back to the history by hand; afterwards row 4 hides its button
        // while row 5, the other product, keeps it.
        shadowOf(history).receiveResult(started.intent, shadowOf(review).getResultCode(), shadowOf(review).getResultIntent());
        idle();
        assertEquals(View.GONE, row(list, 4).findViewById(R.id.button_write_review).getVisibility());
        assertEquals(View.VISIBLE, row(list, 5).findViewById(R.id.button_write_review).getVisibility());
    }

    // ---------------------------------------------------------------------------------------------

    /** Account > My orders: the history opens, started for result */
    private void openHistory() {
        // Builds a fresh MainActivity on every call, replacing main.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.account);
        idle();
        RecyclerView rows = main.getSupportFragmentManager().findFragmentByTag("account_tab").getView().findViewById(R.id.recycler_view);
        // Clicks each account row whose text matches my_orders; that click must start the history
        // for result, which assertStartedHistory checks.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (((TextView) row(rows, i)).getText().toString().equals(main.getString(R.string.my_orders))) {
                row(rows, i).performClick();
            }
        }
        history = Robolectric.buildActivity(ShoppingHistoryActivity.class, assertStartedHistory()).setup().get();
        // The orders adapter is set only once the list has loaded, so the wait makes rows ready
        // for row().
        waitFor(() -> ((RecyclerView) history.findViewById(R.id.orders_recycler_view)).getAdapter() != null);
    }

    /** Open the order at the position in the history */
    private SingleOrderFragment openOrder(int position) {
        openHistory();
        row(history.findViewById(R.id.orders_recycler_view), position).performClick();
        return loadedOrder();
    }

    /**
     * Pops the next activity main started for result, checks that it is the history with its
     * REQUEST_CODE, and returns its intent so the caller can build the history from it.
     */
    private Intent assertStartedHistory() {
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ShoppingHistoryActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(ShoppingHistoryActivity.REQUEST_CODE, started.requestCode);
        return started.intent;
    }

    private SingleOrderFragment loadedOrder() {
        // idle runs the pending fragment transaction so the container holds the
        // SingleOrderFragment; the wait then holds until its order list has an adapter.
        idle();
        SingleOrderFragment order = (SingleOrderFragment) history.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> ((RecyclerView) order.getView().findViewById(R.id.order_list)).getAdapter() != null);
        return order;
    }

    private static List<String> orderRow(RecyclerView orders, int position) {
        List<String> texts = new ArrayList<>();
        // Collects the texts in display order: id, date, status, total.
        for (int id : new int[]{R.id.order_id, R.id.order_date, R.id.order_status, R.id.order_total}) {
            texts.add(text(row(orders, position), id));
        }
        return texts;
    }

    /** The rows of an order: "TITLE value" for its addresses and methods, "name quantity price" for its products */
    private static List<String> orderRows(Fragment order) {
        RecyclerView list = order.getView().findViewById(R.id.order_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // Address and method rows have a title view and product rows do not, so the title
            // lookup picks the format.
            rows.add(row.findViewById(R.id.title) != null ? text(row, R.id.title) + " " + text(row, R.id.value)
                    : text(row, R.id.p_name) + " " + text(row, R.id.p_qty) + " " + text(row, R.id.p_price));
        }
        return rows;
    }

    private static List<String> priceRows(RecyclerView prices) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < prices.getAdapter().getItemCount(); i++) {
            // Each price row becomes "name value", for example "Total AED 488.25".
            rows.add(text(row(prices, i), R.id.name) + " " + text(row(prices, i), R.id.value));
        }
        return rows;
    }

    private static View row(RecyclerView list, int position) {
        // measure and layout force the RecyclerView to bind its rows, since without a layout
        // findViewHolderForAdapterPosition finds no holder; the 5000-pixel height lets later
        // positions, such as 4 and 5 in an order, be bound too.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        // Newlines become spaces so multi-line values such as addresses compare as one line.
        return ((TextView) view.findViewById(id)).getText().toString().replace('\n', ' ');
    }

    private static void idle() {
        // Runs every task queued on the main looper, such as work posted by clicks and pending
        // fragment transactions.
        shadowOf(getMainLooper()).idle();
    }

    /** The logged-in user's cart rows as the server keeps them */
    private static List<JsonElement> cartRows() {
        List<JsonElement> rows = new ArrayList<>();
        get("cart?device_id=" + DEVICE_ID).getAsJsonObject("success").getAsJsonArray("cart").forEach(rows::add);
        return rows;
    }

    /** A GET on the server with the logged-in user's token */
    private static JsonObject get(String path) {
        // The token comes from the session, so a user must be logged in; with no user, getUser()
        // returns null and this line throws.
        String token = ((ApplicationController) RuntimeEnvironment.getApplication()).getAppSession().getUser().getToken();
        okhttp3.Request request = new okhttp3.Request.Builder().url("http://localhost:8765/" + path)
                .header("Authorization", "Bearer " + token).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            // An I/O failure is rethrown as an AssertionError, so it fails the test without
            // needing a throws clause.
            throw new AssertionError(e);
        }
    }
}
