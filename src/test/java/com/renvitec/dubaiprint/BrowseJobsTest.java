/*
 * Robolectric tests drive MainActivity through its bottom navigation tabs, tapping list rows and
 * banner slides, typing into search and pressing back. They then check titles, the screen on top
 * of each tab's nested child fragments, and lists filled from server answers. The step helpers at
 * the end share the `main` field, which start(), openCategory(), openSearch() or the recreation
 * test must set before any helper reads it. Each interaction is followed by running the paused
 * main looper, so queued fragment transactions and callbacks finish before the next assertion.
 */
package com.renvitec.dubaiprint;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.SingleRequest;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.main.main.MainActivity;
import com.renvitec.dubaiprint.main.product.ProductFragment;
import com.renvitec.dubaiprint.main.shopTab.subCategory.SubCategoryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tabs, the home tab, the shop tab with its sub-categories, and search */
public class BrowseJobsTest extends ShopTest {
    /**
     * The activity under test; every non-static helper reads it, so a test must assign it before
     * calling them.
     */
    private MainActivity main;

    /**
     * Walks the three tabs for their titles, then goes two levels deep in the shop tab. Back pops
     * one level (category 11 back to 10), and selecting the already shown shop tab unwinds it to
     * the tab fragment itself, so top(shop) returns shop.
     */
    @Test
    public void tabsSetTheTitleAndBackOrASecondTapClosesTheDeepestScreen() {
        start();
        select(R.id.shop);
        assertEquals("Shop", main.getTitle().toString());
        select(R.id.search);
        assertEquals("Search", main.getTitle().toString());
        select(R.id.home);
        assertEquals("", main.getTitle().toString());

        select(R.id.shop);
        Fragment shop = tab("shop_tab");
        click(list(shop, R.id.category_list), "Business Cards");
        assertEquals("Business Cards", main.getTitle().toString());
        // The up arrow appears only once a sub-screen is stacked in a tab; the bit test isolates
        // the DISPLAY_HOME_AS_UP flag from the other display options.
        assertTrue((main.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        click(list(top(shop), R.id.recycler_view), "Premium Cards");
        assertEquals(11, categoryId(top(shop)));

        back();
        assertEquals(10, categoryId(top(shop)));
        assertEquals("Business Cards", main.getTitle().toString());
        select(R.id.shop);
        assertEquals(shop, top(shop));
        assertEquals("Shop", main.getTitle().toString());
    }

    /**
     * recreate() destroys and rebuilds the activity as a configuration change does, so the
     * restored tab fragments must keep their hidden state rather than all showing.
     */
    @Test
    public void aRecreatedMainScreenKeepsItsTabsWithTheShownOne() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        select(R.id.shop);
        controller.recreate(); // rotated
        // controller.get() returns the new instance after recreate(), so main must be reassigned
        // or the helpers would query the destroyed activity.
        main = controller.get();
        assertFalse(tab("shop_tab").isHidden());
        assertTrue(tab("home_tab").isHidden());
        select(R.id.home);
        assertTrue(tab("shop_tab").isHidden());
        assertFalse(tab("home_tab").isHidden());
    }

    @Test
    public void homeShowsTheBannersAndTheFeaturedProductsFromTheServer() throws ReflectiveOperationException {
        start();
        RecyclerView home = homeList();
        // Row 0 of the home list is a header holding the banner pager, its indicator dots and a
        // horizontal promotional list; rows 1 to 3 are product cards.
        View header = row(home, 0);
        ViewPager slider = header.findViewById(R.id.view_pager);
        assertEquals(2, slider.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) header.findViewById(R.id.indicator)).getChildCount());
        assertEquals(2, ((RecyclerView) header.findViewById(R.id.horizontal_recycler_view)).getAdapter().getItemCount());

        // the products of the hidden "Featured" category, each with its first badge
        String[][] cards = {{"Classic Business Cards", "New", "classic-cards.png"},
                {"A5 Flyers", "Sale", "flyers-a5.png"}, {"A2 Posters", "Hot", "posters-a2.png"}};
        for (int i = 0; i < cards.length; i++) {
            // i + 1 skips the header row, so card i sits at adapter position i + 1.
            View card = row(home, i + 1);
            assertEquals(cards[i][0], text(card, R.id.p_name));
            assertEquals(cards[i][1], text(card, R.id.p_status));
            // Only the file name suffix is compared because imageUrl returns the whole model
            // string Glide was asked to load.
            assertTrue(imageUrl(card.findViewById(R.id.p_image)).endsWith(cards[i][2]));
        }
    }

    /**
     * Tries each way out of home: a card, a card's discover button, two banner slides and both
     * promotional items. Each stacks a screen in the home tab, so back() returns to home before
     * the next tap.
     */
    @Test
    public void homeCardsAndBannersOpenTheirProductCategoryOrUrl() {
        start();
        RecyclerView home = homeList();
        Fragment tab = tab("home_tab");

        tap(row(home, 1));
        assertEquals(101, productId(top(tab)));
        back();
        tap(row(home, 2).findViewById(R.id.discover));
        assertEquals(201, productId(top(tab)));
        back();

        clickSlide(row(home, 0), "New business cards");
        assertEquals(101, productId(top(tab)));
        back();
        clickSlide(row(home, 0), "Marketing");
        // A banner can point to a category instead of a product, which opens a sub-category screen
        // (id 20) rather than a product screen.
        assertEquals(20, categoryId(top(tab)));
        back();

        RecyclerView promotional = row(home, 0).findViewById(R.id.horizontal_recycler_view);
        tap(row(promotional, 1));
        assertEquals(201, productId(top(tab)));
        back();
        // The first promotional item carries a web link, so it starts an ACTION_VIEW intent
        // instead of stacking a fragment; Robolectric records the intent rather than launching it.
        tap(row(promotional, 0));
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/sale", browser.getDataString());
    }

    /**
     * The last two top categories open a web page in the tab, the others a sub-category screen;
     * back() after each returns to the category list.
     */
    @Test
    public void shopTabListsTheTopCategoriesAndTheTwoWebPages() {
        start();
        select(R.id.shop);
        Fragment shop = tab("shop_tab");
        RecyclerView categories = list(shop, R.id.category_list);
        assertEquals(Arrays.asList("Business Cards", "Marketing", "Signs and Banners", "3D Printing", "Custom Made"),
                texts(categories, R.id.c_name));

        click(categories, "3D Printing");
        // After the click the deepest screen is the web page; the WebView shadow reports the last
        // URL passed to it without any network load.
        WebView page = top(shop).getView().findViewById(R.id.web_view);
        assertEquals("https://example.com/3d-printing", shadowOf(page).getLastLoadedUrl());
        back();
        click(categories, "Custom Made");
        page = top(shop).getView().findViewById(R.id.web_view);
        assertEquals("https://example.com/custom-made", shadowOf(page).getLastLoadedUrl());
        back();
        click(categories, "Signs and Banners");
        assertEquals(30, categoryId(top(shop)));
    }

    @Test
    public void subCategoriesShowProductsWithBadgesAndOpenTheNextLevel() {
        Fragment shop = openCategory("Marketing");
        RecyclerView sections = list(top(shop), R.id.recycler_view);
        // the category's own products under an empty header, then its child categories
        assertEquals(Arrays.asList("Marketing", "Folded Leaflets", "Flyers", "Posters", "Brochures"), texts(sections, R.id.text));
        // Row 1 is the first product, below the header row that carries the category's own name.
        View leaflets = row(sections, 1);
        assertEquals(View.VISIBLE, leaflets.findViewById(R.id.p_status_new).getVisibility());
        assertEquals(View.GONE, leaflets.findViewById(R.id.p_status_hot).getVisibility());
        assertEquals(View.GONE, leaflets.findViewById(R.id.p_status_sale).getVisibility());

        // A product row opens the product screen with that product's id (203) stacked on the
        // sub-category.
        tap(leaflets);
        assertEquals(203, productId(top(shop)));
        back();
        click(sections, "Flyers");
        RecyclerView flyers = list(top(shop), R.id.recycler_view);
        assertEquals(Arrays.asList("Flyers", "A5 Flyers"), texts(flyers, R.id.text));
        assertEquals(View.VISIBLE, row(flyers, 1).findViewById(R.id.p_status_sale).getVisibility());
        // A product can also be picked by name: click() falls back to p_name, and here the match
        // is the product row under the Flyers header.
        click(flyers, "A5 Flyers");
        assertEquals(201, productId(top(shop)));
    }

    @Test
    public void aCategoryWithNothingUnderItSaysSo() {
        Fragment shop = openCategory("Marketing");
        click(list(top(shop), R.id.recycler_view), "Brochures");
        waitFor(() -> "No categories found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(23, categoryId(top(shop)));
        assertEquals(null, ((RecyclerView) top(shop).getView().findViewById(R.id.recycler_view)).getAdapter());
    }

    /**
     * Search first shows trending names without prices; tapping one searches by it, typing
     * replaces the query, and the close button brings back the trending names.
     */
    @Test
    public void searchShowsTrendingNamesThenMatchingProducts() {
        RecyclerView results = openSearch();
        assertEquals(Arrays.asList("Classic Business Cards", "A5 Flyers", "A2 Posters"), texts(results, R.id.p_name));

        click(results, "A5 Flyers");
        // Trending rows have no p_price view (checked at the end of this test), so its presence
        // tells a result row from a trending row.
        waitFor(() -> results.getAdapter().getItemCount() == 1 && row(results, 0).findViewById(R.id.p_price) != null);
        View flyers = row(results, 0);
        assertEquals("AED 75.00", text(flyers, R.id.p_price));
        assertEquals("AED 90.00", text(flyers, R.id.p_sale_price));

        // "c" and then "CARDS" are typed in a row; only the answer for the newer query may stay,
        // and the expected names show the match ignores case.
        type("c");
        type("CARDS");
        waitFor(() -> texts(results, R.id.p_name).equals(Arrays.asList("Classic Business Cards", "Spot UV Business Cards")));
        assertEquals("AED 120.00", text(row(results, 0), R.id.p_price));
        // A product without a sale price hides the sale view rather than showing an empty one.
        assertEquals(View.GONE, row(results, 0).findViewById(R.id.p_sale_price).getVisibility());
        assertEquals("AED 210.00", text(row(results, 1), R.id.p_price));
        assertEquals("AED 260.00", text(row(results, 1), R.id.p_sale_price));

        tap(row(results, 1));
        assertEquals(102, productId(top(tab("search_tab"))));
        back();

        // search_close_btn is the SearchView's clear button; clearing the query restores the three
        // trending names.
        tap(searchView().findViewById(R.id.search_close_btn));
        waitFor(() -> texts(results, R.id.p_name).size() == 3);
        assertEquals("Classic Business Cards", text(row(results, 0), R.id.p_name));
        assertEquals(null, row(results, 0).findViewById(R.id.p_price));
    }

    @Test
    public void aSearchWithoutMatchesShowsNoResult() {
        RecyclerView results = openSearch();
        View noResult = tab("search_tab").getView().findViewById(R.id.no_result);
        assertEquals(View.GONE, noResult.getVisibility());
        type("mugs");
        waitFor(() -> noResult.getVisibility() == View.VISIBLE);
        assertEquals(0, results.getAdapter().getItemCount());
    }

    /**
     * Checks that a late answer for an earlier query is dropped. The "cards" answer is made to
     * arrive after "posters" was typed, while the "posters" call is held back, so the list must
     * keep the trending names until the "posters" answer comes.
     */
    @Test
    public void anOlderSearchAnswerDoesNotReplaceTheNewerOne() throws IOException, InterruptedException {
        RecyclerView results = openSearch();
        // The app's Retrofit client is built on OkHttp, so its dispatcher can be watched and
        // throttled from here.
        OkHttpClient client = (OkHttpClient) ((ApplicationController) main.getApplication()).getApiClient().getRetrofitClient().callFactory();
        type("cards");
        // the answer for "cards" is in, waiting on the main thread, when the user types on
        while (client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        // the answer for "posters" is slower: it waits behind a call to a server that never answers
        try (ServerSocket silent = new ServerSocket(0)) {
            // With one request allowed per host, the app's next call to the same host waits in the
            // dispatcher's queue behind the held call.
            client.dispatcher().setMaxRequestsPerHost(1);
            // ServerSocket(0) binds a free port on the same host; nothing ever reads from it or
            // answers, so the call keeps its slot.
            okhttp3.Call held = client.newCall(new okhttp3.Request.Builder().url("http://localhost:" + silent.getLocalPort()).build());
            held.enqueue(new okhttp3.Callback() {
                public void onFailure(okhttp3.Call call, IOException e) {
                }

                public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                }
            });
            type("posters");
            // Running the looper delivers the stale "cards" answer after the query already changed
            // to "posters".
            idle();
            assertEquals(Arrays.asList("Classic Business Cards", "A5 Flyers", "A2 Posters"), texts(results, R.id.p_name));
            // Cancelling frees the single slot so the queued "posters" call can run.
            held.cancel();
        }
        waitFor(() -> texts(results, R.id.p_name).equals(Arrays.asList("A2 Posters")));
    }

    // ------------------------------------ steps ------------------------------------

    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * setSelectedItemId goes through the same listener as a tap, including when the tab is already
     * selected, which is how the first test unwinds the shop stack.
     */
    private void select(int tabId) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(tabId);
        idle();
    }

    /**
     * Back goes through the activity so its handling of the tab stacks runs; idle() lets the pop
     * transaction finish.
     */
    private void back() {
        main.onBackPressed();
        idle();
    }

    private Fragment tab(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private RecyclerView homeList() {
        RecyclerView home = tab("home_tab").getView().findViewById(R.id.recycler_view);
        // Waits on the nested pager and promotional adapters too, since the outer count alone does
        // not show that the header's own lists are filled.
        waitFor(() -> home.getAdapter() != null && home.getAdapter().getItemCount() == 4
                && ((ViewPager) row(home, 0).findViewById(R.id.view_pager)).getAdapter().getCount() == 2
                && ((RecyclerView) row(home, 0).findViewById(R.id.horizontal_recycler_view)).getAdapter().getItemCount() == 2);
        return home;
    }

    private Fragment openCategory(String name) {
        start();
        select(R.id.shop);
        Fragment shop = tab("shop_tab");
        click(list(shop, R.id.category_list), name);
        return shop;
    }

    private RecyclerView openSearch() {
        start();
        select(R.id.search);
        RecyclerView results = tab("search_tab").getView().findViewById(R.id.product_name_list_view);
        // Also waits for the SearchView, which searchView() reports as null until the toolbar menu
        // holds the search item.
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 3 && searchView() != null);
        return results;
    }

    private SearchView searchView() {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        return toolbar.getMenu().findItem(R.id.search) == null ? null
                : (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
    }

    /**
     * Setting the text of the SearchView's field fires its query listener as typing does.
     */
    private void type(String text) {
        ((EditText) searchView().findViewById(R.id.search_src_text)).setText(text);
    }

    /** @return the deepest screen opened in a tab or screen */
    private static Fragment top(Fragment screen) {
        // Descends through each screen's child fragment in R.id.container until one has none; that
        // screen is returned.
        Fragment child = screen.getChildFragmentManager().findFragmentById(R.id.container);
        return child == null ? screen : top(child);
    }

    private static int productId(Fragment screen) {
        // Asserts the type before reading the arguments, so a wrong screen fails here instead of
        // yielding a default id of 0.
        assertTrue(screen instanceof ProductFragment);
        return screen.getArguments().getInt("pId");
    }

    private static int categoryId(Fragment screen) {
        assertTrue(screen instanceof SubCategoryFragment);
        return screen.getArguments().getInt("sub_category");
    }

    /** @return a screen's list, once the server's answer has filled it */
    private static RecyclerView list(Fragment screen, int id) {
        RecyclerView list = screen.getView().findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Robolectric runs no layout pass on its own: the list is scrolled, measured at exactly
        // 480 by 800 and laid out so the holder for the position exists; without this
        // findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(row(list, i), id));
        }
        return texts;
    }

    /** Tap the row of a category, section or product name */
    private static void click(RecyclerView list, String name) {
        // Tries category, section and product name ids in turn; once a position is found, later
        // ids keep it. Rows lacking an id give null in texts(), so indexOf still works on mixed
        // lists.
        int position = -1;
        for (int id : new int[]{R.id.c_name, R.id.text, R.id.p_name}) {
            position = position < 0 ? texts(list, id).indexOf(name) : position;
        }
        // The name is the failure message, so a missing row reports which name was sought.
        assertNotEquals(name, -1, position);
        tap(row(list, position));
    }

    private static void clickSlide(View header, String title) {
        ViewPager slider = header.findViewById(R.id.view_pager);
        // Only the slides the pager has created are children, so a title is found among those
        // pages alone.
        for (int i = 0; i < slider.getChildCount(); i++) {
            View slide = slider.getChildAt(i);
            if (title.equals(text(slide, R.id.title_tv))) {
                tap(slide.findViewById(R.id.image_view));
                return;
            }
        }
        throw new AssertionError("No slide " + title);
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    /** @return the URL that Glide loads into the view */
    private static String imageUrl(View view) throws ReflectiveOperationException {
        // Glide stores its SingleRequest as the view's tag under glide_custom_view_target_tag; the
        // private model field holds what was requested, here the image URL string.
        Field model = SingleRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return (String) model.get(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    private static String text(View view, int id) {
        TextView text = view.findViewById(id);
        // Returns null when the row has no such view, which texts() and click() rely on for mixed
        // rows.
        return text == null ? null : text.getText().toString();
    }

    private static void idle() {
        // Runs every task queued on the paused main looper, including posted callbacks and
        // fragment transactions.
        shadowOf(getMainLooper()).idle();
    }
}
