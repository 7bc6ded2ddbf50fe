/*
 * Checks the app's start under Robolectric, with the shop server reset by ShopTest before each
 * test: the splash screen hands over to the main activity, whose home tab fills from the server's
 * catalogue, and a link that carries no query leaves the main activity on its home tab.
 */
package com.renvitec.dubaiprint;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renvitec.dubaiprint.main.main.MainActivity;
import com.renvitec.dubaiprint.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends ShopTest {

    @Test
    public void splashOpensMainActivityWithTheHomeTabFromTheServer() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // This gives null if the splash started nothing, so the next line would then fail on
        // getComponent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Building from the splash's own intent gives the main activity the extras the app would
        // pass.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        assertEquals(5, navigation.getMenu().size());

        RecyclerView home = main.getSupportFragmentManager().findFragmentByTag("home_tab").getView().findViewById(R.id.recycler_view);
        // the banner header, then the three featured products of the catalogue
        waitFor(() -> home.getAdapter() != null && home.getAdapter().getItemCount() == 4);
        // The slider and the promotional list sit in the banner header, so they can only be found
        // once the list has laid that header out, hence the polling.
        waitFor(() -> {
            ViewPager slider = home.findViewById(R.id.view_pager);
            RecyclerView promotional = home.findViewById(R.id.horizontal_recycler_view);
            return slider != null && slider.getAdapter().getCount() == 2
                    && promotional.getAdapter() != null && promotional.getAdapter().getItemCount() == 2;
        });
    }

    @Test
    public void aLinkWithoutAQueryOpensTheHomeTab() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dubaiprint://payment"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // Null means the link started no other screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("home_tab").isHidden());
    }
}
