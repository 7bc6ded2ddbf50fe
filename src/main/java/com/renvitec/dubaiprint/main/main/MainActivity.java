/*
 * Hosts the five bottom-navigation tabs as fragments that stay in one container and are switched
 * by hiding and showing, with active always pointing at the visible tab. onCreate reads any
 * notification or payment deep link from the intent, then adds or restores the tabs, then places a
 * count badge on the cart item. Fragment callbacks (product added, cart saved, order placed)
 * refresh the cart tab or play a fly-to-cart animation. File uploads go through MainPresenterImpl,
 * whose results come back here and are relayed to the application's upload event manager. Back,
 * toolbar home and tab reselection all go to the base class's back-stack handling for the active
 * tab.
 */
package com.renvitec.dubaiprint.main.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseActivity;
import com.renvitec.dubaiprint.base.BaseFragment;
import com.renvitec.dubaiprint.gallery.MediaSlideAdapter;
import com.renvitec.dubaiprint.main.accountTab.AccountFragment;
import com.renvitec.dubaiprint.main.cartTab.CartFragment;
import com.renvitec.dubaiprint.main.cartTab.order.CheckOutFragment;
import com.renvitec.dubaiprint.main.cartTab.order.ShopSuccessActivity;
import com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.orders.ShoppingHistoryActivity;
import com.renvitec.dubaiprint.main.homeTab.HomeTabFragment;
import com.renvitec.dubaiprint.main.mediaUpload.PickedMedia;
import com.renvitec.dubaiprint.main.product.ProductFragment;
import com.renvitec.dubaiprint.main.searchTab.SearchFragment;
import com.renvitec.dubaiprint.main.shopTab.CategoryFragment;
import com.renvitec.dubaiprint.splash.factory.CartNotification;
import com.renvitec.dubaiprint.splash.factory.Notification;
import com.renvitec.dubaiprint.util.widget.AnimateView;

import java.util.List;
import java.util.Objects;

public class MainActivity extends BaseActivity implements MainView,
    CartFragment.OnCartFragmentInteractionListener, ProductFragment.OnProductFragmentInteractionListener,
    CheckOutFragment.OnCheckOutSuccessEventListener, BottomNavigationView.OnNavigationItemSelectedListener,
    BottomNavigationView.OnNavigationItemReselectedListener {

  /**
   * Fragment tags for the tabs; addNavigationFragment uses them to tell a fresh start from one
   * where the fragment manager restored the tabs.
   */
  private static final String HOME_TAB = "home_tab";
  private static final String SHOP_TAB = "shop_tab";
  private static final String SEARCH_TAB = "search_tab";
  private static final String CART_TAB = "cart_tab";
  private static final String ACCOUNT_TAB = "account_tab";


  /**
   * New instances are made with every activity object, but after a restore addNavigationFragment
   * replaces them with the fragments found by tag.
   */
  BaseFragment categoryFragment = CategoryFragment.newInstance();
  BaseFragment searchFragment = SearchFragment.newInstance();
  BaseFragment cartFragment = CartFragment.newInstance();
  BaseFragment accountFragment = AccountFragment.newInstance();
  final FragmentManager fm = getSupportFragmentManager();
  @BindView(R.id.parent) ConstraintLayout parent;
  private BaseFragment homeTabFragment;
  /**
   * The tab currently shown; each tab switch hides this one first and then reassigns it.
   */
  private BaseFragment active;
  @BindView(R.id.toolbar) Toolbar toolbar;
  private BottomNavigationView navigation;

  private TextView count;
  private Notification notification;
  private View notificationBadge;
  private BottomNavigationItemView cartView;
  private MainPresenterImpl mainPresenter;
  /**
   * Set through onGetMediaPlayer and used only to stop product video playback when the tab
   * changes.
   */
  private MediaSlideAdapter mediaSlideAdapter;

  public static void start(Context context) {
    Intent starter = new Intent(context, MainActivity.class);
    context.startActivity(starter);
  }

  public static void startAndClearTask(Context context) {
    Intent starter = new Intent(context, MainActivity.class);
    starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    context.startActivity(starter);
  }

  /**
   * Passes the notification as a Serializable extra under "notification", which handleIntent reads
   * back.
   */
  public static void start(Context context, Notification notification) {
    Intent starter = new Intent(context, MainActivity.class);
    starter.putExtra("notification", notification);
    context.startActivity(starter);
  }


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    unbinder = ButterKnife.bind(this);
    mainPresenter = new MainPresenterImpl(this, this);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
    }
    // The navigation view must exist with its listeners set before addNavigationFragment, which
    // can select the cart item, and before addBadgeView, which reads its children.
    setUpNavigationView();
    // Runs before addNavigationFragment because that method chooses the home tab's content from
    // the notification read here.
    handleIntent(getIntent());
    addNavigationFragment();
    addBadgeView();
  }


  @Override protected void onResume() {
    super.onResume();
    // Lets the fragment on top of the active tab reapply its toolbar state when the activity
    // returns to the foreground.
    BaseFragment currentFragment = (BaseFragment) getTabLastItem(active);
    if (currentFragment != null) {
      currentFragment.updateActionBarStatus();
    }
  }

  private void setUpNavigationView() {
    navigation = findViewById(R.id.navigation);
    navigation.setOnNavigationItemSelectedListener(this);
    navigation.setOnNavigationItemReselectedListener(this);
  }

  private void addNavigationFragment() {
    // The home tab's tag being present means the fragment manager has already re-added all tabs,
    // so adding them again would duplicate them.
    if (fm.findFragmentByTag(HOME_TAB) != null) {
      // the tabs were restored with the activity: take them, with the one that was shown
      categoryFragment = (BaseFragment) fm.findFragmentByTag(SHOP_TAB);
      searchFragment = (BaseFragment) fm.findFragmentByTag(SEARCH_TAB);
      cartFragment = (BaseFragment) fm.findFragmentByTag(CART_TAB);
      accountFragment = (BaseFragment) fm.findFragmentByTag(ACCOUNT_TAB);
      homeTabFragment = (BaseFragment) fm.findFragmentByTag(HOME_TAB);
      // Every tab but the shown one is hidden, so the loop finds the shown tab; if several were
      // visible the last one in this order would win.
      for (BaseFragment tab : new BaseFragment[]{homeTabFragment, categoryFragment, searchFragment, cartFragment, accountFragment}) {
        if (!tab.isHidden()) active = tab;
      }
      return;
    }

    // The four non-home tabs are added hidden, each in its own transaction, so only the home tab
    // is visible at first.
    fm.beginTransaction().add(R.id.container, accountFragment, ACCOUNT_TAB).hide(accountFragment).commit();
    fm.beginTransaction().add(R.id.container, cartFragment, CART_TAB).hide(cartFragment).commit();
    fm.beginTransaction().add(R.id.container, searchFragment, SEARCH_TAB).hide(searchFragment).commit();
    fm.beginTransaction().add(R.id.container, categoryFragment, SHOP_TAB).hide(categoryFragment).commit();

    if (notification == null) {
      homeTabFragment = HomeTabFragment.newInstance();
      fm.beginTransaction().add(R.id.container, homeTabFragment, HOME_TAB).commit();
      active = homeTabFragment;
    } else if (notification instanceof CartNotification) {
      homeTabFragment = HomeTabFragment.newInstance();
      fm.beginTransaction().add(R.id.container, homeTabFragment, HOME_TAB).commit();
      active = homeTabFragment;
      // Selecting the cart item calls onNavigationItemSelected, which hides the just-added home
      // tab and shows the cart, so a cart notification opens on the cart.
      navigation.setSelectedItemId(R.id.cart);
    } else {
      // Other notifications are handed to the home tab to handle.
      homeTabFragment = HomeTabFragment.newInstance(notification);
      fm.beginTransaction().add(R.id.container, homeTabFragment, HOME_TAB).commit();
      active = homeTabFragment;
    }
  }

  /**
   * Each case hides the current tab, shows the chosen one, then refreshes the title, toolbar, back
   * button and stops any playing product video. Returning false for an unknown id keeps the bottom
   * bar from marking that item as selected.
   */
  @Override public boolean onNavigationItemSelected(@NonNull MenuItem item) {
    hideSoftKeyboard();
    switch (item.getItemId()) {

      case R.id.shop:
        fm.beginTransaction().hide(active).show(categoryFragment).commit();
        active = categoryFragment;
        setTitle(getString(R.string.shop));
        showAppBarIcon(false);
        showVisibleFragmentTitle(active);
        active.updateActionBarStatus();
        showBackButton();
        stopProductVideo();
        return true;

      case R.id.search:
        fm.beginTransaction().hide(active).show(searchFragment).commit();
        active = searchFragment;
        setTitle(getString(R.string.search));
        showAppBarIcon(false);
        showVisibleFragmentTitle(active);
        active.updateActionBarStatus();
        showBackButton();
        stopProductVideo();
        return true;

      case R.id.cart:
        fm.beginTransaction().hide(active).show(cartFragment).commit();

        active = cartFragment;
        setTitle(getString(R.string.cart));
        showAppBarIcon(false);
        showVisibleFragmentTitle(active);
        active.updateActionBarStatus();
        showBackButton();
        stopProductVideo();
        return true;

      case R.id.account:
        fm.beginTransaction().hide(active).show(accountFragment).commit();

        active = accountFragment;
        setTitle(getString(R.string.account));
        showAppBarIcon(false);
        showVisibleFragmentTitle(active);
        active.updateActionBarStatus();
        showBackButton();
        stopProductVideo();
        return true;

      // Unlike the other tabs, home does not set a title or call showAppBarIcon(false) here,
      // leaving those to updateActionBarStatus.
      case R.id.home:
        fm.beginTransaction().hide(active).show(homeTabFragment).commit();
        active = homeTabFragment;
        showVisibleFragmentTitle(active);
        active.updateActionBarStatus();
        showBackButton();
        stopProductVideo();
        return true;
    }

    return false;
  }

  /**
   * Walks down nested child fragments and calls updateActionBarStatus only on fragments with no
   * children; for example, a tab holding two child fragments updates each child but not itself.
   * Every child must be a BaseFragment or the cast throws, and a fragment not yet added is
   * skipped.
   */
  private void showVisibleFragmentTitle(BaseFragment fragment) {
    if (fragment.isAdded()) {
      if (fragment.getChildFragmentManager().getFragments().size() > 0) {
        for (Fragment childFragment : fragment.getChildFragmentManager().getFragments()) {
          BaseFragment baseFragment = (BaseFragment) childFragment;
          showVisibleFragmentTitle(baseFragment);
        }
      } else {
        fragment.updateActionBarStatus();
      }
    }
  }

  private void addBadgeView() {
    // The first child of the bottom navigation view is its menu view, whose children are the item
    // views in menu order.
    BottomNavigationMenuView bottomNavigationMenuView =
        (BottomNavigationMenuView) navigation.getChildAt(0);

    // position of cart item bottom tab menu
    cartView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(3);
    // Inflated without attaching so it can be added to the cart item view below instead of to the
    // menu view.
    notificationBadge = LayoutInflater.from(this)
        .inflate(R.layout.custom_cart_tab_view, bottomNavigationMenuView, false);

    // set notification badge
    count = notificationBadge.findViewById(R.id.badge);

    // set badge
    cartView.addView(notificationBadge);
  }

  /**
   * For example, a count of 5 shows the badge with "5"; zero or a negative count makes it
   * INVISIBLE, which keeps its space in the layout.
   */
  private void showCartTabBadge(int cartItemCount) {
    if (cartItemCount > 0) {
      notificationBadge.setVisibility(View.VISIBLE);
      count.setText(String.valueOf(cartItemCount));
    } else {
      notificationBadge.setVisibility(View.INVISIBLE);
    }
  }



  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwards the result to the fragment on top of the active tab, which is the one that would
    // have asked for the permission.
    getTabLastItem(active).onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override protected void onHomeClick() {
    returnBackStackImmediate(active);
  }

  /**
   * A back arrow is shown only when the active tab has child fragments pushed on it; an active tab
   * that is not added leaves the toolbar unchanged.
   */
  private void showBackButton() {
    if (active.isAdded()) {
      if (active.getChildFragmentManager().getFragments().size() > 0) {
        showBackButton(true);
      } else {
        showBackButton(false);
      }
    }
  }

  /**
   * Routes on requestCode alone; resultCode is not checked, so a cancelled success screen still
   * opens the shopping history.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == ShopSuccessActivity.SUCCESS_CODE) {
      openShoppingHistoryFragment();
    } else if (requestCode == ShoppingHistoryActivity.REQUEST_CODE) {
      onReOrderSuccess();
    }
  }



  /**
   * A payment deep link arrives as an ACTION_VIEW with a query: "status=success" starts the
   * success screen, while a query that contains "error" starts nothing, even if it also contains
   * "success". The success screen's result then comes back through onActivityResult.
   */
  private void handleIntent(Intent intent) {
    String action = intent.getAction();
    Uri uri = intent.getData();

    if (intent.getSerializableExtra("notification") != null) {
      notification = (Notification) intent.getSerializableExtra("notification");
    }

    if (Intent.ACTION_VIEW.equals(action) && uri != null && uri.getQuery() != null) {
      if (!Objects.requireNonNull(uri.getQuery()).contains("error")) {
        if (uri.getQuery().contains("success")) {
          ShopSuccessActivity.startActivityForResult(this);
        }
      }
    }
  }

  private void openShoppingHistoryFragment() {
    // Selecting the cart switches tabs through the listener, which sets active to the cart tab
    // before the instanceof check below.
    navigation.setSelectedItemId(R.id.cart);
    if (active instanceof CartFragment) {
      ((CartFragment) active).addShoppingHistoryFragment();
    }
  }

  @SuppressLint("InflateParams") private void animateCartAddSuccessView() {
    AnimateView animateView = new AnimateView(getApplication());
    Handler handler = new Handler();
    // Inflated with no parent, so no layout params come from the XML root; they are set to match
    // the parent by hand on the next line.
    View rootView = LayoutInflater.from(this).inflate(R.layout.cart_add_success_view, null);
    rootView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
    parent.addView(rootView);
    showLoading(false);

    final LinearLayout successView = rootView.findViewById(R.id.success_view);
    FrameLayout movingView = rootView.findViewById(R.id.moving_view_container);
    // After a one-second delay the moving view is animated from the bottom bar toward the cart
    // item, and the overlay is removed from parent when the animation reports completion.
    handler.postDelayed(() -> {
      animateView.move(movingView, navigation, successView, cartView, () -> parent.removeView(rootView));
    }, 1000);
  }

  @Override public void onBadgeCountReady(int count) {
    showCartTabBadge(count);
  }

  /**
   * Reports the view as inactive once the activity is finishing, so later upload results are not
   * delivered to it.
   */
  @Override public boolean isActive() {
    return !isFinishing();
  }

  @Override public void showNoInternetConnection(String message) {
    showToast(message);
  }



  @Override protected void onDestroy() {
    super.onDestroy();
    mainPresenter = null;
  }

  @Override public void onProductAdded() {
    animateCartAddSuccessView();
  }

  @Override public void onSaveCartSuccess() {
    ((CartFragment) cartFragment).updateCartList();
  }

  /**
   * Upload start is announced before the request begins, so listeners see start before the finish
   * or fail sent by the presenter callbacks below.
   */
  @Override public void uploadFiles(int cartId, String googleAccessToken, List<PickedMedia> pickedMedia) {
    ApplicationController.getInstance(getApplicationContext()).getFileUploadEventManager().notifyFileUploadStart(cartId);
    mainPresenter.uploadFiles(cartId, googleAccessToken, pickedMedia);
  }

  @Override public void onUploadFilesFinish(int cartId) {
    ApplicationController.getInstance(getApplicationContext()).getFileUploadEventManager().notifyFileUploadFinished(cartId);
  }

  @Override public void onUploadFilesFail(int cartId) {
    ApplicationController.getInstance(getApplicationContext()).getFileUploadEventManager().notifyFileUploadFail(cartId);
  }

  @Override public void onError(String message) {
  }

  @Override public void onShowLoading(boolean show) {
  }

  @Override public void onGetMediaPlayer(MediaSlideAdapter mediaSlideAdapter) {
    this.mediaSlideAdapter = mediaSlideAdapter;
  }

  /**
   * Does not call super, so leaving the activity depends on the base class's back-stack handling
   * for the active tab.
   */
  @Override public void onBackPressed() {
    returnBackStackImmediate(active);
  }

  @Override public void onPlaceOrderSuccess() {
    ((CartFragment) cartFragment).updateCartList();
  }

  private void onReOrderSuccess() {
    ((CartFragment) cartFragment).updateCartList();
  }


  @Override public void onNavigationItemReselected(@NonNull MenuItem item) {
    returnBackStackImmediate(active);
  }

  protected void hideSoftKeyboard() {
    InputMethodManager inputManager = (InputMethodManager) getSystemService(
        Context.INPUT_METHOD_SERVICE);
    // Needs a focused view because hiding the keyboard takes that view's window token.
    if (inputManager != null && getCurrentFocus() != null) {
      inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
  }

  private void stopProductVideo() {
    if (mediaSlideAdapter != null) mediaSlideAdapter.stopPlaying();
  }
}
