/*
 * Shows the support contacts and starts an outside app for each one. The call button goes through
 * the presenter, which checks the phone permission and calls back onCallPermissionsReady. The
 * e-mail, chat and social buttons start an intent at once. Permission results reach the presenter
 * through onRequestPermissionsResult, and onDetach passes the fragment's detach on to it.
 * Listeners are set only after ButterKnife has bound the views in onCreateView.
 */
package com.renvitec.dubaiprint.main.accountTab.support;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;

/**
 * Ways to reach the support: phone call, e-mail, Messenger, WhatsApp and the social pages.
 */
public class SupportFragment extends BaseFragment implements SupportView {

    @BindView(R.id.img_fb)
    ImageView fb;
    @BindView(R.id.img_twitter)
    ImageView twitter;
    @BindView(R.id.img_instagram)
    ImageView instagram;
    @BindView(R.id.img_linkedin)
    ImageView linkedIn;
    @BindView(R.id.call)
    Button callBtn;
    @BindView(R.id.email)
    Button email;
    @BindView(R.id.messenger)
    Button messenger;
    @BindView(R.id.whatsup)
    Button whatsapp;

    private SupportPresenterImpl supportPresenter;

    public static SupportFragment newInstance() {
        return new SupportFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_support, container, false);
        // The binding is kept in the inherited unbinder field so the views can be released later.
        unbinder = ButterKnife.bind(this, v);

        // The presenter is created on each onCreateView, before the listeners that use it are set.
        supportPresenter = new SupportPresenterImpl(this, this);
        setTitle(getString(R.string.support));
        setClickListeners();

        return v;
    }

    private void setClickListeners() {
        // ACTION_CALL places the call without a dialer step and needs the phone-call permission,
        // which is why the presenter checks first.
        callBtn.setOnClickListener(v -> supportPresenter.checkCallPermissionAndAskFor());
        email.setOnClickListener(v -> sendEmail());
        messenger.setOnClickListener(v -> openBrowser(R.string.messenger_url));
        whatsapp.setOnClickListener(v -> openBrowser(R.string.whatsapp_url));
        fb.setOnClickListener(v -> openBrowser(R.string.fb_url));
        twitter.setOnClickListener(v -> openBrowser(R.string.twitter_url));
        instagram.setOnClickListener(v -> openBrowser(R.string.instagram_url));
        linkedIn.setOnClickListener(v -> openBrowser(R.string.linkedin_url));
    }

    private void sendEmail() {
        // ACTION_SENDTO with a mailto: address limits the choice to e-mail apps and fills in the
        // support address as the recipient.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email)));
        startActivity(intent);
    }

    /**
     * link is a string resource id, not the URL itself; getString turns it into the address to
     * view, e.g. R.string.fb_url.
     */
    private void openBrowser(int link) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(link))));
    }

    @Override
    public void updateActionBarStatus() {
        super.updateActionBarStatus();
        setTitle(getString(R.string.support));
        showBackButton(true);
    }

    @Override
    public void onCallPermissionsReady() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.support_phone)));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is handed on unchanged to the presenter, the side that asked for the
        // permission.
        supportPresenter.handlePermissionResponse(requestCode, permissions, grantResults);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        supportPresenter.onDetach();
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is still attached to an activity.
        return isAdded();
    }

    @Override
    public void onShowLoading(boolean isLoading) {
        showLoading(isLoading);
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    @Override
    public void showNoInternetConnection(String noInternetConnection) {
        // Do nothing.
    }
}
