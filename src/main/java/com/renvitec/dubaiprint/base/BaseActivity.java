/*
 * Base activity that gives its subclasses the toolbar home button, a loading overlay, toasts and
 * fragment swaps. The tab helpers only pass through to BaseFragment, which manages each tab's
 * nested back stack. Subclasses set unbinder after binding their views, and onDestroy releases it.
 */
package com.renvitec.dubaiprint.base;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.renvitec.dubaiprint.util.widget.LoadingMotion;

public class BaseActivity extends AppCompatActivity {
    /**
     * Set by the subclass from ButterKnife.bind; it stays null if the subclass never binds.
     */
    protected Unbinder unbinder;
    /**
     * Built on the first showLoading call, over the activity's content view.
     */
    private LoadingMotion loadingMotion;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives with this id; it is consumed here so super never sees it.
        if (item.getItemId() == android.R.id.home) {
            onHomeClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Overridable hook; by default the up arrow acts like Back.
     */
    protected void onHomeClick() {
        onBackPressed();
    }

    public void showAppBarIcon(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        // There is no action bar until setSupportActionBar or a theme supplies one; these calls
        // then do nothing.
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(show);
            actionBar.setDisplayUseLogoEnabled(show);
        }
    }

    public void showBackButton(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(show);
        }
    }

    public void showLoading(boolean show) {
        if (loadingMotion == null) {
            loadingMotion = new LoadingMotion(findViewById(android.R.id.content), this);
        }
        if (show) {
            loadingMotion.show();
        } else {
            loadingMotion.hide();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces whatever the container holds without adding to the back stack, so Back does not
     * undo it; commit runs asynchronously.
     */
    protected void changeFragment(@IdRes int container, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(container, fragment).commit();
    }

    /**
     * @param tab a tab's root fragment
     * @return the deepest screen open in the tab, or the tab itself
     */
    public Fragment getTabLastItem(BaseFragment tab) {
        return tab.getLastItem();
    }

    /**
     * Close the deepest screen open in the tab
     *
     * @param tab a tab's root fragment
     */
    public void returnBackStackImmediate(BaseFragment tab) {
        tab.returnBackStackImmediate(tab.getChildFragmentManager());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards activities that never bound views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
