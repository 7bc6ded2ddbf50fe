package com.renvitec.dubaiprint;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvitec.dubaiprint.api.ApiInterface;
import com.renvitec.dubaiprint.base.AppSession;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseFragment;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.AccountInfoFragment;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.AddAddress.AddAddressFragment;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.AddressTabFragment;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.changePassword.ChangePassFragment;
import com.renvitec.dubaiprint.main.accountTab.about.AboutFragment;
import com.renvitec.dubaiprint.main.accountTab.notification.NotificationFragment;
import com.renvitec.dubaiprint.main.accountTab.privacyPolicy.WebViewFragment;
import com.renvitec.dubaiprint.main.accountTab.support.SupportFragment;
import com.renvitec.dubaiprint.main.accountTab.voucher.UserVoucherFragment;
import com.renvitec.dubaiprint.main.accountTab.voucher.VoucherListFragment;
import com.renvitec.dubaiprint.main.accountTabNotLogged.NotLoggedAccountFragment;
import com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.orders.ShoppingHistoryActivity;
import com.renvitec.dubaiprint.main.main.MainActivity;
import com.renvitec.dubaiprint.realm.UserDao;
import com.renvitec.dubaiprint.splash.SplashActivity;
import com.renvitec.dubaiprint.util.widget.Circle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.OkHttpClient;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account tab flows run against the server the base test talks to. The assertions expect sara to
 * start with two billing addresses and one shipping address, one address being both.
 */
public class AccountJobsTest extends ShopTest {
    private MainActivity main;

    @Test
    public void aGuestIsSentToSignInAndAUserSeesSignOutAndTheScreens() throws IOException {
        openAccountTab();
        // A guest's last row is Sign in, and a signed-in user's last row is Sign out.
        assertEquals(string(R.string.sign_in), last(rows(screen())));
        // Every listed row sends a guest to the sign-in screen. Going back restores the list so
        // the next tapRow finds its row.
        for (int row : new int[]{R.string.account_info, R.string.my_orders, R.string.loyalty, R.string.sign_in}) {
            tapRow(row);
            assertTrue(screen() instanceof NotLoggedAccountFragment);
            main.onBackPressed();
        }

        logIn("sara@example.com", "secret1");
        openAccountTab();
        assertEquals(string(R.string.sign_out), last(rows(screen())));
        tapRow(R.string.account_info);
        assertTrue(screen() instanceof AccountInfoFragment);
        main.onBackPressed();
        tapRow(R.string.my_orders);
        // My orders starts an activity rather than pushing a fragment into the tab.
        assertEquals(ShoppingHistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountInfoShowsTheEmailAndItsRows() throws IOException {
        openAccountInfo();
        assertEquals("sara@example.com", text(screen().getView().findViewById(R.id.email)));
        assertEquals(List.of(string(R.string.my_addresses), string(R.string.change_passs), string(R.string.delete_your_account)), rows(screen()));
    }

    @Test
    public void theBillingAndShippingListsShowTheUsersAddressesAndALongPressDeletesOne() throws IOException {
        AddressTabFragment tabs = openAddresses();
        RecyclerView billing = addressList("BILLING");
        assertEquals(2, billing.getAdapter().getItemCount());
        assertTrue(text(row(billing, 0)).contains("Sheikh Zayed Road 12"));

        TabLayout tabLayout = tabs.getView().findViewById(R.id.tab_layout);
        tabLayout.getTabAt(1).select();
        RecyclerView shipping = addressList("SHIPPING");
        assertEquals(1, shipping.getAdapter().getItemCount());
        assertTrue(text(row(shipping, 0)).contains("Al Wasl Road 7"));

        // Selecting the billing tab again reloads it with a new adapter. The long press must wait
        // for that, or it would hit a row of the old list.
        RecyclerView.Adapter<?> shown = billing.getAdapter();
        tabLayout.getTabAt(0).select();
        waitFor(() -> billing.getAdapter() != shown); // reloaded
        row(billing, 0).performLongClick();
        waitFor(() -> billing.getAdapter().getItemCount() == 1);
        assertEquals("The address was deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, serverAddresses(1).size());

        // After the first deletion, row 0 is Al Wasl Road 7, which is also the only shipping
        // address. Deleting it empties both lists.
        row(billing, 0).performLongClick(); // the shipping address too
        waitFor(() -> billing.getAdapter().getItemCount() == 0);
        tabLayout.getTabAt(1).select();
        // An empty list is left with no adapter at all, and the no_address view is shown instead.
        waitFor(() -> shipping.getAdapter() == null);
        assertEquals(View.VISIBLE, addressTabs().getChildFragmentManager().findFragmentByTag("SHIPPING").getView().findViewById(R.id.no_address).getVisibility());
    }

    @Test
    public void anAddressIsAddedWithAnEmirateFromTheServersLists() throws IOException {
        AddAddressFragment form = openNewAddressForm();
        assertEquals("New Billing address", main.getTitle().toString());
        Spinner country = form.getView().findViewById(R.id.country);
        Spinner city = form.getView().findViewById(R.id.city_spinner);
        assertEquals("United Arab Emirates", country.getSelectedItem().toString());
        // For the Emirates the city is chosen from the seven emirates, and the free-text city
        // field is hidden.
        assertEquals(7, city.getAdapter().getCount());
        assertEquals(View.GONE, form.getView().findViewById(R.id.city).getVisibility());

        fillAddress(form, "Corniche Street 4");
        // Spinner position 3 is the fourth emirate, which the server stores as Ajman with city_id
        // 4.
        city.setSelection(3);
        // Both boxes are checked, so the new address appears in billing (2 to 3) and shipping (1
        // to 2) and becomes the default billing address.
        form.getView().findViewById(R.id.def_billing).performClick();
        form.getView().findViewById(R.id.use_as_).performClick();
        shadowOf(main).clickMenuItem(R.id.add_address_done);
        waitFor(() -> addressList("BILLING").getAdapter().getItemCount() == 3);
        ((TabLayout) addressTabs().getView().findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitFor(() -> addressList("SHIPPING").getAdapter().getItemCount() == 2);

        JsonObject added = serverAddresses(1).get(2);
        // With default=1 the server lists the default address first, and it must be the one just
        // added.
        assertEquals(added, get("addresses?type=1&default=1", session().getUser().getToken()).getAsJsonObject("success")
                .getAsJsonArray("addresses").get(0));
        assertEquals("Corniche Street 4", added.get("address").getAsString());
        assertEquals("Ajman", added.get("city").getAsString());
        assertEquals(4, added.get("city_id").getAsInt());
        assertEquals("AE", added.getAsJsonObject("country").get("country_id").getAsString());
    }

    @Test
    public void anAddressOutsideTheEmiratesIsSentWithItsTypedCityAndNoEmirate() throws IOException {
        AddAddressFragment form = openNewAddressForm();
        Spinner country = form.getView().findViewById(R.id.country);
        // Position 2 is the country stored as OM. The idle lets the spinner listener swap the
        // emirate spinner for the typed city field.
        country.setSelection(2);
        shadowOf(getMainLooper()).idle();
        fillAddress(form, "Way 3301");
        ((EditText) form.getView().findViewById(R.id.city)).setText("Muscat");
        shadowOf(main).clickMenuItem(R.id.add_address_done);
        waitFor(() -> addressList("BILLING").getAdapter().getItemCount() == 3);

        JsonObject added = serverAddresses(1).get(2);
        assertEquals("Muscat", added.get("city").getAsString());
        // Outside the Emirates no city_id is sent, only the typed city.
        assertFalse(added.has("city_id"));
        assertEquals("OM", added.getAsJsonObject("country").get("country_id").getAsString());
    }

    @Test
    public void anAddressWithoutItsRequiredFieldsIsNotSent() throws IOException {
        AddAddressFragment form = openNewAddressForm();
        shadowOf(main).clickMenuItem(R.id.add_address_done);
        // Only the first missing field gets an error, so first name is reported before address.
        assertEquals("Please enter your first name", ((EditText) form.getView().findViewById(R.id.first_name)).getError().toString());

        fillAddress(form, "");
        shadowOf(main).clickMenuItem(R.id.add_address_done);
        assertEquals("Please enter your address", ((EditText) form.getView().findViewById(R.id.address)).getError().toString());
        // The idle runs any pending work. The form must still be open and the server must still
        // hold two billing addresses.
        shadowOf(getMainLooper()).idle();
        assertTrue(screen() instanceof AddAddressFragment);
        assertEquals(2, serverAddresses(1).size());
    }

    @Test
    public void aTappedAddressOpensFilledAndIsSavedWithTheChanges() throws IOException {
        openAddresses();
        RecyclerView billing = addressList("BILLING");
        row(billing, 1).performClick();
        shadowOf(getMainLooper()).idle();
        AddAddressFragment form = (AddAddressFragment) screen();
        assertEquals("Edit Billing address", main.getTitle().toString());
        Spinner city = form.getView().findViewById(R.id.city_spinner);
        // The emirate list loads asynchronously, and the saved city can only be selected once it
        // has arrived.
        waitFor(() -> city.getAdapter() != null);
        EditText street = form.getView().findViewById(R.id.address);
        assertEquals("Al Wasl Road 7", street.getText().toString());
        assertEquals("Dubai", city.getSelectedItem().toString());
        assertTrue(((CheckBox) form.getView().findViewById(R.id.def_billing)).isChecked());

        street.setText("Al Wasl Road 9");
        shadowOf(main).clickMenuItem(R.id.add_address_done);
        // This waits for both the form to close and the list to show the edited street, so the
        // server read that follows sees the save.
        waitFor(() -> !(screen() instanceof AddAddressFragment) && text(row(billing, 1)).contains("Road 9"));
        // The edited address is also the shipping address, so both defaults must survive the save.
        JsonObject saved = serverAddresses(2).get(0);
        assertEquals("Al Wasl Road 9", saved.get("address").getAsString());
        assertEquals(2, saved.get("city_id").getAsInt());
        assertTrue(saved.get("default_billing").getAsBoolean() && saved.get("default_shipping").getAsBoolean());
    }

    @Test
    public void aPasswordChangeIsCheckedThenTheNewPasswordLogsIn() throws IOException {
        ChangePassFragment form = openChangePassword();
        assertEquals(string(R.string.change_passs), main.getTitle().toString());
        typePasswords(form, "secret1", "abc", "abc");
        // A too-short password is reported as a toast, not a field error, and the form stays open.
        waitFor(() -> "The password is too short".equals(ShadowToast.getTextOfLatestToast()));

        typePasswords(form, "secret1", "secret22", "secret22");
        waitFor(() -> screen() instanceof AccountInfoFragment);
        assertEquals("Your password was changed", ShadowToast.getTextOfLatestToast());
        // The old password now gets 401, which proves the change reached the server.
        assertEquals(401, api().login("sara@example.com", "secret1", DEVICE_ID, "android").execute().code());
        assertEquals(200, api().login("sara@example.com", "secret22", DEVICE_ID, "android").execute().code());
    }

    @Test
    public void passwordsThatAreEmptyOrDoNotMatchAreNotSent() throws IOException {
        ChangePassFragment form = openChangePassword();
        // An empty or mismatched password is caught on the field. The old password still logging
        // in shows nothing was sent.
        typePasswords(form, "", "secret22", "secret22");
        assertEquals("Please enter a password", ((EditText) form.getView().findViewById(R.id.old_password)).getError().toString());

        typePasswords(form, "secret1", "secret22", "secret23");
        assertEquals("Passwords do not match", ((EditText) form.getView().findViewById(R.id.re_password)).getError().toString());
        shadowOf(getMainLooper()).idle();
        assertTrue(screen() instanceof ChangePassFragment);
        assertEquals(200, api().login("sara@example.com", "secret1", DEVICE_ID, "android").execute().code());
    }

    @Test
    public void aDeletedAccountIsGoneAndTheAppRestartsAsAGuest() throws IOException {
        openAccountInfo();
        tapRow(R.string.delete_your_account);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The one-slot array lets the polling lambda hand back the intent it found.
        Intent[] restart = new Intent[1];
        waitFor(() -> (restart[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(SplashActivity.class.getName(), restart[0].getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK drops the signed-in screens from the back stack.
        assertTrue((restart[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(session().getUser());
        assertEquals(401, api().login("sara@example.com", "secret1", DEVICE_ID, "android").execute().code());
    }

    @Test
    public void anAccountDeletedAfterTheUserLeftAccountInfoIsStillSignedOut() throws IOException {
        openAccountInfo();
        tapRow(R.string.delete_your_account);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Leaving Account info before the answer must still end with the user signed out and
        // removed locally.
        main.onBackPressed(); // before the server answers

        waitFor(() -> session().getUser() == null);
        // The idle lets the local user record finish clearing before UserDao is read.
        shadowOf(getMainLooper()).idle();
        assertNull(new UserDao(RuntimeEnvironment.getApplication()).selectUser());
        assertEquals(401, api().login("sara@example.com", "secret1", DEVICE_ID, "android").execute().code());
    }

    @Test
    public void logOutTellsTheServerAndClearsTheSessionsThenShowsTheGuestState() throws IOException {
        logIn("sara@example.com", "secret1");
        String token = session().getUser().getToken();
        // A Facebook token is set so the test can check that sign-out clears it as well.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", "app-id", "fb-user", null, null, null, null, null, null, null));
        openAccountTab();
        tapRow(R.string.sign_out);

        Intent[] restart = new Intent[1];
        waitFor(() -> (restart[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), restart[0].getComponent().getClassName());
        assertTrue((restart[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(session().getUser());
        assertNull(AccessToken.getCurrentAccessToken());
        // The old token is rejected, which shows sign-out told the server and did not only clear
        // local state.
        assertEquals(401, get("voucher", token).get("status").getAsInt());

        // The restart intent is replayed to build the screen the user lands on.
        main = Robolectric.buildActivity(MainActivity.class, restart[0]).setup().get();
        selectAccountTab();
        assertEquals(string(R.string.sign_in), last(rows(screen())));
    }

    @Test
    public void theNotificationSwitchesLoadFromTheServerAndEachChangeIsStored() throws IOException {
        logIn("sara@example.com", "secret1");
        openAccountTab();
        tapRow(R.string.notifications);
        View view = screen().getView();
        SwitchCompat all = view.findViewById(R.id.n_all);
        SwitchCompat order = view.findViewById(R.id.n_order_status);
        SwitchCompat promo = view.findViewById(R.id.n_session);
        assertTrue(screen() instanceof NotificationFragment);
        // Switch states load asynchronously. On the server, order status starts on and promotions
        // start off.
        waitFor(order::isChecked);
        assertFalse(promo.isChecked());
        assertFalse(all.isChecked());

        // The all switch is on only while both switches are on. Each change is stored on the
        // server as 1 or 0.
        promo.performClick();
        assertTrue(all.isChecked());
        String token = session().getUser().getToken();
        String path = "notifications?device_id=" + DEVICE_ID + "&user_id=1";
        waitFor(() -> get(path, token).getAsJsonObject("success").getAsJsonObject("notifications").get("session_notifications").getAsInt() == 1);

        order.performClick();
        waitFor(() -> get(path, token).getAsJsonObject("success").getAsJsonObject("notifications").get("order_status").getAsInt() == 0);
        assertFalse(all.isChecked());
    }

    @Test
    public void loyaltyShowsTheUsersVoucherOrTheNoVoucherMessage() throws IOException {
        logIn("sara@example.com", "secret1");
        openAccountTab();
        tapRow(R.string.loyalty);
        waitFor(() -> screen() instanceof UserVoucherFragment);
        assertEquals(string(R.string.loyalty), main.getTitle().toString());
        View voucher = screen().getView();
        assertEquals(360f, ((Circle) voucher.findViewById(R.id.circle_parent)).getAngle(), 0);
        assertEquals("5%", text(voucher.findViewById(R.id.percent)));
        assertEquals("SARA-LOYAL-5", text(voucher.findViewById(R.id.coupon_code)));
        assertEquals("Cheers, Sara!", text(voucher.findViewById(R.id.cheers_text)));
        assertEquals("You have spent AED 1200.00 this month. Your discount next month: 2.5%", text(voucher.findViewById(R.id.spent_this_month)));

        logIn("omar@example.com", "secret2");
        openAccountTab();
        tapRow(R.string.loyalty);
        waitFor(() -> screen() instanceof VoucherListFragment);
        View list = screen().getView();
        // Without a voucher, the spent amount follows the no-voucher text on a new line.
        assertEquals(string(R.string.no_voucher) + "\nYou have spent AED 150.00 this month.", text(list.findViewById(R.id.no_voucher)));
        assertEquals(4, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void supportAsksForTheCallPermissionThenDialsAndSendsItsIntents() {
        openAccountTab();
        tapRow(R.string.support);
        View view = screen().getView();
        assertTrue(screen() instanceof SupportFragment);
        view.findViewById(R.id.call).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // a request that is interrupted comes back without results
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{0});
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+97140000000", call.getDataString());

        assertStarts(view, R.id.email, Intent.ACTION_SENDTO, "mailto:support@example.com");
        assertStarts(view, R.id.messenger, Intent.ACTION_VIEW, "https://example.com/messenger");
        assertStarts(view, R.id.whatsup, Intent.ACTION_VIEW, "https://example.com/whatsapp");
        assertStarts(view, R.id.img_fb, Intent.ACTION_VIEW, "https://example.com/facebook");
        assertStarts(view, R.id.img_linkedin, Intent.ACTION_VIEW, "https://example.com/linkedin");
    }

    @Test
    public void aboutShowsTheCopyrightYearAndTheSocialLinks() {
        openAccountTab();
        tapRow(R.string.about);
        View view = screen().getView();
        assertTrue(screen() instanceof AboutFragment);
        // The expected year is read from the clock, so the test does not depend on the current
        // date.
        assertTrue(text(view.findViewById(R.id.copyright)).contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
        assertStarts(view, R.id.img_twitter, Intent.ACTION_VIEW, "https://example.com/twitter");
        assertStarts(view, R.id.img_instagram, Intent.ACTION_VIEW, "https://example.com/instagram");
    }

    @Test
    public void privacyPolicyLoadsItsUrlInTheWebView() {
        openAccountTab();
        tapRow(R.string.privacy_policy);
        assertTrue(screen() instanceof WebViewFragment);
        WebView webView = screen().getView().findViewById(R.id.web_view);
        assertEquals("https://example.com/privacy", shadowOf(webView).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------------------------------------

    private void openAccountTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectAccountTab();
    }

    private void selectAccountTab() {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.account);
        shadowOf(getMainLooper()).idle();
    }

    private void openAccountInfo() throws IOException {
        logIn("sara@example.com", "secret1");
        openAccountTab();
        tapRow(R.string.account_info);
    }

    private AddressTabFragment openAddresses() throws IOException {
        openAccountInfo();
        tapRow(R.string.my_addresses);
        waitFor(() -> addressList("BILLING").getAdapter() != null && addressList("SHIPPING").getAdapter() != null);
        return addressTabs();
    }

    private AddAddressFragment openNewAddressForm() throws IOException {
        openAddresses();
        shadowOf(main).clickMenuItem(R.id.address_plus);
        shadowOf(getMainLooper()).idle();
        AddAddressFragment form = (AddAddressFragment) screen();
        waitFor(() -> ((Spinner) form.getView().findViewById(R.id.city_spinner)).getAdapter() != null);
        return form;
    }

    private ChangePassFragment openChangePassword() throws IOException {
        openAccountInfo();
        tapRow(R.string.change_passs);
        return (ChangePassFragment) screen();
    }

    /** The deepest screen open in the account tab */
    private Fragment screen() {
        return main.getTabLastItem(accountTab());
    }

    private BaseFragment accountTab() {
        return (BaseFragment) main.getSupportFragmentManager().findFragmentByTag("account_tab");
    }

    /** The addresses screen, opened from Account info in the account tab */
    private AddressTabFragment addressTabs() {
        Fragment accountInfo = accountTab().getChildFragmentManager().findFragmentById(R.id.container);
        return (AddressTabFragment) accountInfo.getChildFragmentManager().findFragmentById(R.id.container);
    }

    /** @param type BILLING or SHIPPING */
    private RecyclerView addressList(String type) {
        // Each address list lives in a child fragment tagged with its type.
        return addressTabs().getChildFragmentManager().findFragmentByTag(type).getView().findViewById(R.id.recycler_view);
    }

    private List<String> rows(Fragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(row(list, i)));
        }
        return names;
    }

    private void tapRow(int name) {
        RecyclerView list = screen().getView().findViewById(R.id.recycler_view);
        // A name missing from the list gives index -1, which finds no view holder and fails with
        // an exception.
        row(list, rows(screen()).indexOf(string(name))).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // Robolectric does not lay the list out by itself. Without this pass,
        // findViewHolderForAdapterPosition returns null, and the 5000 px height lets every row of
        // these short lists get a holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void fillAddress(AddAddressFragment form, String street) {
        View view = form.getView();
        ((EditText) view.findViewById(R.id.first_name)).setText("Sara");
        ((EditText) view.findViewById(R.id.last_name)).setText("Haddad");
        ((EditText) view.findViewById(R.id.address)).setText(street);
        ((EditText) view.findViewById(R.id.zip)).setText("00000");
        ((EditText) view.findViewById(R.id.telephone)).setText("0501234567");
    }

    private static void typePasswords(ChangePassFragment form, String old, String password, String again) {
        View view = form.getView();
        ((EditText) view.findViewById(R.id.old_password)).setText(old);
        ((EditText) view.findViewById(R.id.password)).setText(password);
        ((EditText) view.findViewById(R.id.re_password)).setText(again);
        view.findViewById(R.id.submit).performClick();
    }

    private void assertStarts(View screen, int button, String action, String data) {
        screen.findViewById(button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private String string(int id) {
        return main.getString(id);
    }

    private static String last(List<String> list) {
        return list.get(list.size() - 1);
    }

    private static AppSession session() {
        return ((ApplicationController) RuntimeEnvironment.getApplication()).getAppSession();
    }

    private static ApiInterface api() {
        return ((ApplicationController) RuntimeEnvironment.getApplication()).getApiClient().getRetrofitClient().create(ApiInterface.class);
    }

    /** The user's billing (1) or shipping (2) addresses as the server keeps them */
    private static List<JsonObject> serverAddresses(int type) {
        List<JsonObject> list = new ArrayList<>();
        get("addresses?type=" + type + "&default=0", session().getUser().getToken()).getAsJsonObject("success")
                .getAsJsonArray("addresses").forEach(address -> list.add(address.getAsJsonObject()));
        return list;
    }

    /** A GET on the server with the token, answered as its JSON and its status */
    private static JsonObject get(String path, String token) {
        okhttp3.Request request = new okhttp3.Request.Builder().url("http://localhost:8765/" + path)
                .header("Authorization", "Bearer " + token).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            // The HTTP status is added to the body so callers can assert 401 without a second
            // request. A body that is not a JSON object makes the call throw.
            JsonObject json = new JsonParser().parse(response.body().string()).getAsJsonObject();
            json.addProperty("status", response.code());
            return json;
        } catch (IOException e) {
            // A request that fails to complete fails the test instead of being retried.
            throw new AssertionError(e);
        }
    }
}
