package com.renvitec.dubaiprint.main.accountTab.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;

import java.util.Calendar;
import java.util.Locale;

public class AboutFragment extends BaseFragment {

    @BindView(R.id.img_fb)
    ImageView fb;
    @BindView(R.id.img_twitter)
    ImageView twitter;
    @BindView(R.id.img_instagram)
    ImageView instagram;
    @BindView(R.id.img_linkedin)
    ImageView linkedIn;
    @BindView(R.id.copyright)
    TextView copyright;

    /**
     * Factory with no arguments; the fragment takes no bundle state.
     */
    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_about, container, false);
        // Binding must come before the helper calls below, because each of them uses a bound view
        // field that is null until this line runs.
        unbinder = ButterKnife.bind(this, v);

        setupSocialViewsVisibilities();
        setFbClickListener();
        setInstagramClickListener();
        setTwitterClickListener();
        setLinkedInClickListener();
        setTitle(getString(R.string.about));
        setCopyrightYear();

        return v;
    }

    /**
     * Makes every icon visible whatever visibility the layout gives it.
     */
    private void setupSocialViewsVisibilities() {
        fb.setVisibility(View.VISIBLE);
        twitter.setVisibility(View.VISIBLE);
        instagram.setVisibility(View.VISIBLE);
        linkedIn.setVisibility(View.VISIBLE);
    }

    private void setCopyrightYear() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String copyrightMessage = String.format(Locale.ENGLISH, getString(R.string.copyright), year);
        copyright.setText(copyrightMessage);
    }

    private void setFbClickListener() {
        fb.setOnClickListener(v -> openBrowser(R.string.fb_url));
    }

    private void setInstagramClickListener() {
        instagram.setOnClickListener(v -> openBrowser(R.string.instagram_url));
    }

    private void setTwitterClickListener() {
        twitter.setOnClickListener(v -> openBrowser(R.string.twitter_url));
    }

    private void setLinkedInClickListener() {
        linkedIn.setOnClickListener(v -> openBrowser(R.string.linkedin_url));
    }

    /**
     * link is a string resource id, not the URL itself. It is resolved when the icon is clicked
     * and parsed into a URI for an ACTION_VIEW intent.
     */
    private void openBrowser(int link) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(link))));
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
