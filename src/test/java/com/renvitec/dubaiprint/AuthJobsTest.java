/*
 * Robolectric tests that drive the shop app's account flows through its real screens: email
 * sign-in and its validation, Facebook hand-over, individual, social and corporate sign-up,
 * forgotten password, session persistence, FCM token registration and push notification taps. A
 * test builds MainActivity or SignUpActivity, clicks views, idles the main looper or polls with
 * waitFor, then checks field errors, toasts, started intents, the user kept by UserDao and what
 * the server object recorded, read back through field(). The private step helpers build on each
 * other: openSignIn underlies openSignUp and openSocialSignUp, and accountRows selects the account
 * tab and lays out its list so rows can be clicked.
 */
package com.renvitec.dubaiprint;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.renvitec.dubaiprint.api.ApiInterface;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.firebase.DPFireBaseMessagingService;
import com.renvitec.dubaiprint.forgotPassword.ForgotPassFragment;
import com.renvitec.dubaiprint.login.LoginPresenterImpl;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.AccountInfoFragment;
import com.renvitec.dubaiprint.main.accountTabNotLogged.NotLoggedAccountFragment;
import com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.orders.ShoppingHistoryActivity;
import com.renvitec.dubaiprint.main.main.MainActivity;
import com.renvitec.dubaiprint.main.product.ProductFragment;
import com.renvitec.dubaiprint.main.shopTab.subCategory.SubCategoryFragment;
import com.renvitec.dubaiprint.realm.UserDao;
import com.renvitec.dubaiprint.signUp.CorporateSignUpFragment;
import com.renvitec.dubaiprint.signUp.SignUpActivity;
import com.renvitec.dubaiprint.signUp.User;
import com.renvitec.dubaiprint.splash.SplashActivity;
import com.renvitec.dubaiprint.util.StringUtil;
import com.vincent.filepicker.activity.NormalFilePickActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in, sign-up, forgotten password, the session and push notifications */
public class AuthJobsTest extends ShopTest {

    /**
     * Clicks sign-in four times, fixing one input each time, so each rule is seen in turn: empty
     * email, malformed email, empty password. Only the fourth click reaches the server, and it
     * must then start MainActivity, register the current FCM token and keep a usable session.
     */
    @Test
    public void logInWithEmailAndPasswordOpensTheAppLoggedIn() throws IOException {
        NotLoggedAccountFragment signIn = openSignIn();
        View screen = signIn.getView();
        EditText email = screen.findViewById(R.id.email);
        EditText password = screen.findViewById(R.id.password);
        screen.findViewById(R.id.sign_in).performClick();
        assertEquals(text(R.string.email_empty), email.getError().toString());
        email.setText("sara@example");
        screen.findViewById(R.id.sign_in).performClick();
        assertEquals(text(R.string.email_is_not_valid), email.getError().toString());
        email.setText("sara@example.com");
        screen.findViewById(R.id.sign_in).performClick();
        assertEquals(text(R.string.password_is_empty), password.getError().toString());
        password.setText("secret1");
        screen.findViewById(R.id.sign_in).performClick();

        Intent next = started(signIn.getActivity(), MainActivity.class);
        // fcmTokenByUser is keyed by the server's user id, and 1 is the id this test expects for
        // the sara account.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), ((Map<?, ?>) field(users(), "fcmTokenByUser")).get(1));
        User kept = new UserDao(RuntimeEnvironment.getApplication()).selectUser();
        assertEquals("sara@example.com", kept.getEmail());
        // A non-empty token is not enough: the stored token must work on an authenticated call.
        assertTrue(serverAccepts(kept.getToken()));
        // MainActivity is built from the exact intent the sign-in started, so any extras it
        // carries are used; row 7 then reads sign out instead of sign in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(text(R.string.sign_out), rowName(accountRows(main), 7));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        NotLoggedAccountFragment signIn = openSignIn();
        type(signIn.getView(), R.id.email, "sara@example.com");
        type(signIn.getView(), R.id.password, "wrong1");
        signIn.getView().findViewById(R.id.sign_in).performClick();

        // The login answer arrives asynchronously, so the toast is polled for; its text is the
        // server's own message, not a string resource.
        waitFor(() -> "The e-mail or password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login must leave no user stored locally.
        assertNull(new UserDao(RuntimeEnvironment.getApplication()).selectUser());
    }

    @Test
    public void aRegisteredFacebookUserEntersTheApp() throws IOException {
        NotLoggedAccountFragment signIn = openSignIn();
        // Social id 10001 is known to the server, so socialLogin goes straight to MainActivity,
        // and the FCM token lands under user id 2.
        facebookHandsOver(signIn, "10001", "omar@example.com", "Omar");

        started(signIn.getActivity(), MainActivity.class);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), ((Map<?, ?>) field(users(), "fcmTokenByUser")).get(2));
        User kept = new UserDao(RuntimeEnvironment.getApplication()).selectUser();
        assertEquals("omar@example.com", kept.getEmail());
        assertTrue(serverAccepts(kept.getToken()));
    }

    @Test
    public void anUnknownFacebookUserGoesOnToSignUpWithTheNameAndTheEmailFilledIn() {
        // openSocialSignUp hands over social id 20002, which the server does not know, so the
        // sign-in continues to SignUpActivity with the profile passed along.
        View form = openSocialSignUp().findViewById(R.id.container);

        assertEquals("Lina", ((EditText) form.findViewById(R.id.first_name)).getText().toString());
        EditText email = form.findViewById(R.id.email);
        assertEquals("lina@example.com", email.getText().toString());
        // The email taken from Facebook is shown but cannot be edited.
        assertFalse(email.isEnabled());
        assertNull(new UserDao(RuntimeEnvironment.getApplication()).selectUser());
    }

    /**
     * expectError clicks sign up and reads one field's error, so each step proves the fields
     * filled so far pass and that validation stops at the next one. The password rule refuses
     * "abc" and accepts "abcdef"; "abcdeg" differs only in its last letter to trigger the
     * mismatch.
     */
    @Test
    public void individualSignUpChecksEachFieldInTurnAndSendsNothingUntilAllPass() throws IOException {
        SignUpActivity signUp = openSignUp();
        View form = signUp.findViewById(R.id.container);
        expectError(form, R.id.first_name, R.string.first_name_empty);
        type(form, R.id.first_name, "Lina");
        expectError(form, R.id.last_name, R.string.last_name_empty);
        type(form, R.id.last_name, "Nasser");
        expectError(form, R.id.phone_number, R.string.phone_empty);
        type(form, R.id.phone_number, "0501112233");
        expectError(form, R.id.email, R.string.email_empty);
        type(form, R.id.email, "lina@example");
        expectError(form, R.id.email, R.string.email_is_not_valid);
        type(form, R.id.email, "lina@example.com");
        expectError(form, R.id.password, R.string.password_is_empty);
        type(form, R.id.password, "abc");
        expectError(form, R.id.password, R.string.password_error_symbols_count);
        type(form, R.id.password, "abcdef");
        expectError(form, R.id.repeat_password, R.string.re_password_is_empty);
        type(form, R.id.repeat_password, "abcdeg");
        expectError(form, R.id.repeat_password, R.string.passwords_not_match);
        type(form, R.id.repeat_password, "abcdef");
        form.findViewById(R.id.sign_up).performClick();
        // Every field is valid but the check box is never ticked, so the last gate is this toast.
        assertEquals(text(R.string.select_check_box), ShadowToast.getTextOfLatestToast());

        // Running any posted work first means an open activity and a 401 login prove that no
        // sign-up request was sent.
        shadowOf(getMainLooper()).idle();
        assertFalse(signUp.isFinishing());
        assertEquals(401, logInCode("lina@example.com", "abcdef"));
    }

    @Test
    public void individualSignUpShowsTheServersAnswerAndClosesTheScreen() throws IOException {
        SignUpActivity signUp = openSignUp();
        View form = signUp.findViewById(R.id.container);
        // fillSignUp also ticks the check box, so this click passes every check and reaches the
        // server.
        fillSignUp(form, "Lina", "lina@example.com");
        form.findViewById(R.id.sign_up).performClick();

        waitFor(signUp::isFinishing);
        assertEquals("Thank you for signing up: you can sign in now", ShadowToast.getTextOfLatestToast());
        // not logged in by the sign-up, but known to the server
        assertNull(new UserDao(RuntimeEnvironment.getApplication()).selectUser());
        logIn("lina@example.com", "abcdef");
        assertEquals("lina@example.com", new UserDao(RuntimeEnvironment.getApplication()).selectUser().getEmail());
    }

    @Test
    public void aSocialSignUpLogsTheUserInAndOpensTheApp() throws IOException {
        SignUpActivity signUp = openSocialSignUp();
        View form = signUp.findViewById(R.id.container);
        fillSignUp(form, "Lina", "lina@example.com");
        form.findViewById(R.id.sign_up).performClick();

        // Unlike the individual sign-up, a social sign-up ends in MainActivity with a session.
        started(signUp, MainActivity.class);
        User kept = new UserDao(RuntimeEnvironment.getApplication()).selectUser();
        assertEquals("lina@example.com", kept.getEmail());
        // The expected token is an MD5 of the MD5 of the email, the device id and the fixed string
        // concatenated in that order.
        assertEquals(StringUtil.md5(StringUtil.md5("lina@example.com" + DEVICE_ID + "TOKEN_SALT_PLACEHOLDER")), kept.getToken());
        assertTrue(serverAccepts(kept.getToken()));
    }

    @Test
    public void corporateSignUpSendsTheLicenceFromTheGalleryAndTheTrnFromTheFilePicker() throws IOException {
        SignUpActivity signUp = openSignUp();
        // The corporate form still carries the individual fields, so fillSignUp satisfies those
        // and company name becomes the first error.
        View form = openCorporateTab(signUp);
        fillSignUp(form, "Lina", "lina@example.com");
        expectError(form, R.id.company_name, R.string.company_name_empty);
        type(form, R.id.company_name, "Lina Prints LLC");
        pickLicenceFromGallery(signUp, form);
        // The shown name keeps the picked file's name behind a prefix, hence only the suffix is
        // checked.
        assertTrue(((TextView) form.findViewById(R.id.file_name)).getText().toString().endsWith("_licence.jpg"));
        form.findViewById(R.id.sign_up).performClick();
        // With the licence picked but no TRN certificate, sign-up is refused with a toast.
        assertEquals(text(R.string.trn_is_required), ShadowToast.getTextOfLatestToast());
        pickTrnFromFilePicker(signUp, form);
        form.findViewById(R.id.sign_up).performClick();

        waitFor(signUp::isFinishing);
        // Id 3 is the next user expected after the two accounts the server already holds.
        Object user = ((Map<?, ?>) field(users(), "byId")).get(3);
        assertEquals("Lina Prints LLC", field(user, "companyName"));
        Map<?, ?> files = (Map<?, ?>) field(user, "files");
        Object licence = files.get("trade_license");
        assertTrue(((String) field(licence, "name")).endsWith("_licence.jpg"));
        assertEquals("image/*", field(licence, "type"));
        // 5 is the byte length of "image", the content pickLicenceFromGallery writes.
        assertEquals(5, field(licence, "size"));
        Object trn = files.get("trn_certificate");
        assertEquals("trn.pdf", field(trn, "name"));
        assertEquals("application/pdf", field(trn, "type"));
        // 9 is the byte length of "TRN 12345", written by pickTrnFromFilePicker.
        assertEquals(9, field(trn, "size"));
    }

    @Test
    public void aCorporateSignUpWithoutALicenceFileIsRefused() throws IOException {
        SignUpActivity signUp = openSignUp();
        View form = openCorporateTab(signUp);
        fillSignUp(form, "Lina", "lina@example.com");
        type(form, R.id.company_name, "Lina Prints LLC");
        pickLicenceFromGallery(signUp, form);
        // the picked licence is removed again
        form.findViewById(R.id.file_cancel).performClick();
        // Cancelling hides the file info and brings the upload button back.
        assertEquals(View.VISIBLE, form.findViewById(R.id.upload).getVisibility());
        form.findViewById(R.id.sign_up).performClick();

        // The missing licence is caught before the TRN check, which is never reached because no
        // TRN was picked.
        assertEquals(text(R.string.tr_lic_is_required), ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();
        assertFalse(signUp.isFinishing());
        // A 401 for these credentials shows no account was created.
        assertEquals(401, logInCode("lina@example.com", "abcdef"));
    }

    @Test
    public void forgottenPasswordShowsTheServersMessage() {
        NotLoggedAccountFragment signIn = openSignIn();
        // The forgotten-password screen replaces the sign-in's content in its child container;
        // idling commits that transaction before the lookup.
        signIn.getView().findViewById(R.id.forgot_password).performClick();
        shadowOf(getMainLooper()).idle();
        Fragment forgot = signIn.getChildFragmentManager().findFragmentById(R.id.container);
        assertTrue(forgot instanceof ForgotPassFragment);

        type(forgot.getView(), R.id.email, "sara@example");
        forgot.getView().findViewById(R.id.submit).performClick();
        // Here an invalid email is reported by toast, not as a field error as on the sign-in
        // screen.
        assertEquals(text(R.string.email_is_not_valid), ShadowToast.getTextOfLatestToast());
        type(forgot.getView(), R.id.email, "sara@example.com");
        forgot.getView().findViewById(R.id.submit).performClick();
        waitFor(() -> "We have sent a link to reset your password to sara@example.com".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLoggedInUserStaysLoggedInAcrossScreensAndAfterMainActivityIsRecreated() throws IOException {
        // logIn stores a session first, so MainActivity starts logged in without going through the
        // sign-in screen.
        logIn("sara@example.com", "secret1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView rows = accountRows(controller.get());
        assertEquals(text(R.string.sign_out), rowName(rows, 7));
        // the account info row opens the account, not the sign-in
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        // A guest tapping row 0 would get the sign-in; a logged-in user gets AccountInfoFragment.
        assertTrue(accountTab(controller.get()).getChildFragmentManager().findFragmentById(R.id.container) instanceof AccountInfoFragment);

        // Recreating destroys and rebuilds the activity, so the sign-out row afterwards must come
        // from the kept user, not from in-memory state.
        controller.recreate();
        assertEquals(text(R.string.sign_out), rowName(accountRows(controller.get()), 7));
        assertEquals("sara@example.com", new UserDao(RuntimeEnvironment.getApplication()).selectUser().getEmail());
    }

    @Test
    public void aNewFcmTokenIsRegisteredByDeviceAndByUserWhenLoggedIn() throws IOException {
        // onNewToken registers asynchronously, hence the polling; before login the token is kept
        // only by device id.
        DPFireBaseMessagingService service = Robolectric.setupService(DPFireBaseMessagingService.class);
        service.onNewToken("fcm-guest");
        waitFor(() -> "fcm-guest".equals(((Map<?, ?>) field(users(), "fcmTokenByDevice")).get(DEVICE_ID)));

        logIn("sara@example.com", "secret1");
        service.onNewToken("fcm-sara");
        // Once logged in, a new token is also registered for user id 1.
        waitFor(() -> "fcm-sara".equals(((Map<?, ?>) field(users(), "fcmTokenByUser")).get(1)));
        // The device entry is overwritten too, so both maps hold the latest token.
        assertEquals("fcm-sara", ((Map<?, ?>) field(users(), "fcmTokenByDevice")).get(DEVICE_ID));
    }

    @Test
    public void aTappedPushOpensItsOrderProductCartOrCategory() {
        // Each push builds its own MainActivity through the splash, so the four cases do not share
        // screen state.
        MainActivity main = openFromPush("order", "5");
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(ShoppingHistoryActivity.class.getName(), order.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing order id fails this check.
        assertEquals(5, order.getIntExtra("extra_order_id", 0));

        main = openFromPush("product", "2");
        Fragment product = homeTabScreen(main);
        assertTrue(product instanceof ProductFragment);
        assertEquals(2, product.getArguments().getInt("pId"));

        // A cart push carries no id; only the selected tab and the visible cart fragment are
        // checked.
        main = openFromPush("cart", null);
        assertEquals(R.id.cart, main.<BottomNavigationView>findViewById(R.id.navigation).getSelectedItemId());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("cart_tab").isVisible());

        main = openFromPush("category", "4");
        Fragment category = homeTabScreen(main);
        assertTrue(category instanceof SubCategoryFragment);
        assertEquals(4, category.getArguments().getInt("sub_category"));
    }

    // ------------------------------------ steps ------------------------------------

    /** A guest opens the sign-in screen from the account tab's last row */
    private NotLoggedAccountFragment openSignIn() {
        // A fresh MainActivity with no stored user shows the guest rows, whose row 7 reads sign
        // in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = accountRows(main);
        assertEquals(text(R.string.sign_in), rowName(rows, 7));
        rows.findViewHolderForAdapterPosition(7).itemView.performClick();
        // The click commits a fragment transaction; idling lets it run before the container is
        // read.
        shadowOf(getMainLooper()).idle();
        return (NotLoggedAccountFragment) accountTab(main).getChildFragmentManager().findFragmentById(R.id.container);
    }

    /** The sign-in screen's "sign up" link opens SignUpActivity on its Individual tab */
    private SignUpActivity openSignUp() {
        NotLoggedAccountFragment signIn = openSignIn();
        signIn.getView().findViewById(R.id.sign_up).performClick();
        // Robolectric only records started intents, so the activity is built here from the intent
        // the sign-in started.
        return Robolectric.buildActivity(SignUpActivity.class, started(signIn.getActivity(), SignUpActivity.class)).setup().get();
    }

    /** Facebook doesn't know Lina's account to the shop: the sign-in goes on to sign up */
    private SignUpActivity openSocialSignUp() {
        NotLoggedAccountFragment signIn = openSignIn();
        facebookHandsOver(signIn, "20002", "lina@example.com", "Lina");
        return Robolectric.buildActivity(SignUpActivity.class, started(signIn.getActivity(), SignUpActivity.class)).setup().get();
    }

    /** What the fragment's Facebook callback does with the profile that Facebook hands over */
    private static void facebookHandsOver(NotLoggedAccountFragment signIn, String socialId, String email, String firstName) {
        // The token set here is Facebook's access token, not the shop's session token.
        User user = new User();
        user.setToken("facebook-access-token");
        user.setSocialId(socialId);
        user.setEmail(email);
        user.setFirstName(firstName);
        new LoginPresenterImpl(signIn.getContext(), signIn).socialLogin(user);
    }

    private static View openCorporateTab(SignUpActivity signUp) {
        // Tab 1 is the corporate tab; idling commits the fragment swap it causes.
        signUp.<TabLayout>findViewById(R.id.tab_layout).getTabAt(1).select();
        shadowOf(getMainLooper()).idle();
        Fragment corporate = signUp.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(corporate instanceof CorporateSignUpFragment);
        return corporate.getView();
    }

    /** The rest of the sign-up form, filled in well */
    private static void fillSignUp(View form, String firstName, String email) {
        type(form, R.id.first_name, firstName);
        type(form, R.id.last_name, "Nasser");
        type(form, R.id.phone_number, "0501112233");
        type(form, R.id.email, email);
        type(form, R.id.password, "abcdef");
        type(form, R.id.repeat_password, "abcdef");
        ((CheckBox) form.findViewById(R.id.check_box)).setChecked(true);
    }

    /** Upload, then the gallery: the storage permission is asked and granted, then an image is picked */
    private static void pickLicenceFromGallery(SignUpActivity signUp, View form) throws IOException {
        form.findViewById(R.id.upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery_btn).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(signUp).getLastRequestedPermission();
        // Index 1 of the requested permissions must be READ_EXTERNAL_STORAGE.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[1]);
        signUp.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]); // interrupted, without results
        // The grant is made in the shadow application before the second result, so permission
        // checks done while handling it also pass.
        shadowOf(signUp.getApplication()).grantPermissions(asked.requestedPermissions);
        // Two grant results are sent, one for each requested permission.
        signUp.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        Intent gallery = shadowOf(signUp).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The 5-byte file is written before the result is delivered, so the app can read its name
        // and size.
        File image = new File(Environment.getExternalStorageDirectory(), "licence.jpg");
        Files.write(image.toPath(), "image".getBytes());
        // receiveResult matches the recorded request and calls the activity's onActivityResult
        // with the picked file's URI.
        shadowOf(signUp).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals(View.VISIBLE, form.findViewById(R.id.file_info).getVisibility());
    }

    /** Upload TRN, then files: the file picker stand-in lists the PDFs in storage, and one is tapped */
    private static void pickTrnFromFilePicker(SignUpActivity signUp, View form) throws IOException {
        // The PDF is written before the picker is built, so it appears in the picker's list and is
        // item 0.
        Files.write(new File(Environment.getExternalStorageDirectory(), "trn.pdf").toPath(), "TRN 12345".getBytes());
        form.findViewById(R.id.upload_trn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.file_btn).performClick();

        Intent pick = shadowOf(signUp).getNextStartedActivityForResult().intent;
        NormalFilePickActivity picker = Robolectric.buildActivity(NormalFilePickActivity.class, pick).setup().get();
        ListView list = (ListView) shadowOf(picker).getContentView();
        shadowOf(list).performItemClick(0);
        // The picker's own result code and intent are passed back to the sign-up screen as if the
        // picker had finished.
        shadowOf(signUp).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("trn.pdf", ((TextView) form.findViewById(R.id.file_name_trn)).getText().toString());
    }

    /** A push of this type arrives, and its notification is tapped: SplashActivity opens MainActivity */
    private static MainActivity openFromPush(String type, String id) {
        Bundle data = new Bundle();
        data.putString("title", "Dubai Print");
        data.putString("message_text", "Something new for you");
        data.putString("type", type);
        data.putString("id", id);
        // onMessageReceived turns the data bundle into a notification; the id may be null, as for
        // the cart.
        Robolectric.setupService(DPFireBaseMessagingService.class).onMessageReceived(new RemoteMessage(data));

        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 0 is read back, and the saved intent of its content PendingIntent is what a
        // tap would launch.
        Intent tap = shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        // The splash forwards to MainActivity, which is then built from that forwarded intent.
        return Robolectric.buildActivity(MainActivity.class, started(splash, MainActivity.class)).setup().get();
    }

    /** The screen open in the home tab */
    private static Fragment homeTabScreen(MainActivity main) {
        // Push handling commits fragment transactions, so the looper is idled before the home
        // tab's container is read.
        shadowOf(getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("home_tab").getChildFragmentManager().findFragmentById(R.id.container);
    }

    private static Fragment accountTab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("account_tab");
    }

    /** The account tab's rows, shown */
    private static RecyclerView accountRows(MainActivity main) {
        // Selecting the tab through the bottom navigation makes the account tab's fragment show.
        main.<BottomNavigationView>findViewById(R.id.navigation).setSelectedItemId(R.id.account);
        shadowOf(getMainLooper()).idle();
        RecyclerView rows = accountTab(main).getView().findViewById(R.id.recycler_view);
        // Without a measure and layout pass the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition returns null; 4000 pixels are tall enough for row 7 to
        // be bound.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        return rows;
    }

    private static String rowName(RecyclerView rows, int position) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString();
    }

    /** @return the activity that the given one started, once it has */
    private static Intent started(Activity from, Class<? extends Activity> expected) {
        // The intent may be started asynchronously, so it is polled for; peek leaves it queued and
        // get then consumes it, so a later call sees the next one.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void expectError(View form, int fieldId, int message) {
        form.findViewById(R.id.sign_up).performClick();
        // String.valueOf turns a missing error into "null", so the assertion fails with a message
        // rather than throwing.
        assertEquals(text(message), String.valueOf(((EditText) form.findViewById(fieldId)).getError()));
    }

    private static void type(View screen, int fieldId, String value) {
        ((EditText) screen.findViewById(fieldId)).setText(value);
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    // ------------------------------------ what the stand-in server stored ------------------------------------

    /** @return whether the server takes this token for a logged-in user's call */
    private static boolean serverAccepts(String token) throws IOException {
        ApplicationController app = (ApplicationController) RuntimeEnvironment.getApplication();
        // The token goes into the client's header, and the voucher call succeeds only if the
        // server matches it to a logged-in user.
        return app.getApiClient().getClientWithHeader(token).create(ApiInterface.class).getVoucher().execute().isSuccessful();
    }

    private static int logInCode(String email, String password) throws IOException {
        ApplicationController app = (ApplicationController) RuntimeEnvironment.getApplication();
        // Calls login directly, without the UI, and returns only the HTTP status, so 401 tells
        // that the account does not exist.
        return app.getApiClient().getRetrofitClient().create(ApiInterface.class)
                .login(email, password, DEVICE_ID, "android").execute().code();
    }

    /** The server's Users, for what the app has no call to read back: a corporate user's files, the FCM tokens */
    private static Object users() {
        // The server keeps its users in a field named users, reached through field().
        return field(server, "users");
    }
}
