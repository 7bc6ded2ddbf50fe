/*
 * Shows one of three web pages inside a WebView, chosen by a FragmentType passed through the
 * argument bundle. newInstance stores the type, onCreate reads it back, and onCreateView binds the
 * views, sets the title and then configures and loads the page. Before loading, it enables
 * JavaScript and stores three cookies for the page URL. It also installs a client that shows the
 * loading indicator from page start to page finish and, on every resource load, runs a script that
 * hides header, footer and notification elements.
 */
package com.renvitec.dubaiprint.main.accountTab.privacyPolicy;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;

public class WebViewFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the type and onCreate reads it back.
     */
    private static final String FRAGMENT_TYPE = "FRAGMENT_TYPE";
    /**
     * Run as a javascript: URL, it assigns window.onload a function that hides the second header
     * element, the first footer and the first element of class app-notification, then removes the
     * body's last child element after a 1 ms timeout.
     */
    private static final String JS_USELESS_ELEMENTS = "javascript:(window.onload=function() {document.getElementsByTagName('header')[1].style.display='none';document.getElementsByTagName('footer')[0].style.display='none';document.getElementsByClassName('app-notification')[0].style.display='none';setTimeout(function(){ document.getElementsByTagName('body')[0].lastElementChild.remove();},1); })";
    /**
     * Each of these three constants is one name=value pair passed to CookieManager.setCookie for
     * the page URL before it loads.
     */
    private static final String DISCOUNT_COOKIE = "discount-pop-up-cookie=cookievalue";
    private static final String NOTIFICATION_COOKIE = "cookieNotification=allow";
    private static final String FINGERPRINT_COOKIE = "fingerprint2=eac89969da8760513e2dd949083bffe1";
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Must be set before onCreateView, because getTitle and getUrl switch on it, and a switch on a
     * null enum throws NullPointerException. It stays null when the fragment has no arguments.
     */
    private FragmentType fragmentType;

    public WebViewFragment() {
        // Required empty public constructor
    }

    public enum FragmentType {
        PRIVACY_POLICY,
        PRINTING_3D,
        PRINTING_CUSTOM
    }

    /**
     * Use this instead of the constructor so the type is stored in the arguments and is read back
     * whenever the fragment is created again.
     */
    public static WebViewFragment newInstance(FragmentType fragmentType) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putSerializable(FRAGMENT_TYPE, fragmentType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmentType = (FragmentType) getArguments().getSerializable(FRAGMENT_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_web_view, container, false);
        // Binding must come before setupWebView, which works on the bound webView field.
        unbinder = ButterKnife.bind(this, rootView);
        setTitle(getTitle(fragmentType));
        setupWebView(webView);
        return rootView;
    }

    private void setupWebView(WebView webView) {
        String url = getUrl(fragmentType);

        // Any NullPointerException from the setup below is only printed, and the WebView is left
        // without a loaded page.
        try {
            webView.getSettings().setJavaScriptEnabled(true);
            // set cookies that suppress the site's pop-ups
            CookieManager cookieManager = CookieManager.getInstance();
            // The cookies are stored before loadUrl so that the first request for the URL already
            // carries them.
            cookieManager.setCookie(url, DISCOUNT_COOKIE);
            cookieManager.setCookie(url, NOTIFICATION_COOKIE);
            cookieManager.setCookie(url, FINGERPRINT_COOKIE);
            // onLoadResource fires for each resource the page requests, so the hiding script is
            // loaded again every time. Each run reassigns window.onload rather than adding a
            // handler.
            webView.setWebViewClient(new AppWebViewClients() {
                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                    webView.loadUrl(JS_USELESS_ELEMENTS);
                }
            });

            webView.loadUrl(url);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps the type to a localized title. The default branch gives an empty title.
     */
    private String getTitle(FragmentType fragmentType) {
        switch (fragmentType) {
            case PRIVACY_POLICY:
                return getString(R.string.privacy_policy);
            case PRINTING_3D:
                return getString(R.string.printing_3d);
            case PRINTING_CUSTOM:
                return getString(R.string.custom_made);
            default:
                return "";
        }
    }

    /**
     * Maps the type to a page URL held in string resources. All three enum values have cases, so
     * the empty default is never reached for a non-null type.
     */
    private String getUrl(FragmentType fragmentType) {
        switch (fragmentType) {
            case PRIVACY_POLICY:
                return getString(R.string.privacy_url);
            case PRINTING_3D:
                return getString(R.string.printing_3d_url);
            case PRINTING_CUSTOM:
                return getString(R.string.custom_made_url);
            default:
                return "";
        }
    }

    /**
     * Shows the loading indicator while a page loads. setupWebView subclasses it anonymously to
     * add the script injection.
     */
    private class AppWebViewClients extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoading(true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            showLoading(false);
        }
    }


}
