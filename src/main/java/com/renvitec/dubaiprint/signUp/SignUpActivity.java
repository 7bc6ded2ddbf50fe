/*
 * Shows the individual and corporate sign-up forms as two tabs and swaps the fragment in one
 * container whenever a tab is selected. A social sign-up arrives with a SignUpUser built from the
 * social account, and that same object seeds whichever form is shown; a plain start passes none,
 * so the user is null. Activity results and permission replies whose request code is empty in its
 * upper 16 bits are passed on to every fragment.
 */
package com.renvitec.dubaiprint.signUp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseActivity;
import com.renvitec.dubaiprint.util.GeneralUtils;

/**
 * Sign up as an individual or as a corporate customer, one tab each
 */
public class SignUpActivity extends BaseActivity {
    /**
     * Extra key under which the pre-filled user travels.
     */
    private static final String USER = "user";
    /**
     * Tab 0 is the individual form; any other position shows the corporate form.
     */
    private static final int INDIVIDUAL_TAB = 0;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    private SignUpUser user;

    public static void start(Context context) {
        Intent starter = new Intent(context, SignUpActivity.class);
        context.startActivity(starter);
    }

    /**
     * Sign up with a social account: the forms start with its first name and its e-mail
     *
     * @param user the social account's user
     */
    public static void start(Context context, User user) {
        Intent starter = new Intent(context, SignUpActivity.class);
        // Only the first name, e-mail and device id are filled; isSocial is true and the terms
        // start unaccepted.
        starter.putExtra(USER, new SignUpUser(user.getFirstName(), null, null, user.getEmail(),
                null, null, false, GeneralUtils.getDeviceId(context), true));
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        showBackButton(true);
        setTitle(R.string.sign_up_title);
        // Null after the plain start, which puts no user in the intent.
        user = getIntent().getParcelableExtra(USER);

        tabLayout.addTab(tabLayout.newTab().setText(R.string.individual));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.corporate));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Only on first creation; after recreation the fragment manager restores the fragment that
        // was shown, so it is not replaced here.
        if (savedInstanceState == null) {
            showTab(INDIVIDUAL_TAB);
        }
    }

    private void showTab(int position) {
        if (position == INDIVIDUAL_TAB) {
            changeFragment(R.id.container, SignUpFragment.newInstance(user));
        } else {
            changeFragment(R.id.container, CorporateSignUpFragment.newInstance(user));
        }
    }

    /**
     * The image picker and the permission helper ask from this activity, for the fragments:
     * their answers go on to the fragments. What a fragment asked itself reaches it through super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests started by a fragment carry its index in the upper 16 bits and reach it through
        // super. Here code 5 (5 >> 16 == 0) is forwarded, while 0x10005 (which gives 1) is not.
        // Every fragment receives the forwarded code, so each must ignore codes it did not ask
        // for.
        if ((requestCode >> 16) == 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Same rule as for activity results: only codes with empty upper 16 bits are forwarded,
        // and they go to every fragment.
        if ((requestCode >> 16) == 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
