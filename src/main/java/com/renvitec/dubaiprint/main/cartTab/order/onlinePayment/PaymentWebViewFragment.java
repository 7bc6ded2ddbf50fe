/*
 * Shows an online payment page in a WebView and reports success to its parent fragment.
 * newInstance stores URL and title as arguments, onCreate reads them, and onCreateView configures
 * and loads the WebView. MyAppWebViewClient toggles the loading indicator and intercepts URLs
 * containing "success" or "error", handing them to another app and notifying the listener only for
 * non-error ones. MyAppChromeClient and onActivityResult share uploadMessage to carry a
 * file-chooser request across the activity round trip.
 */
package com.renvitec.dubaiprint.main.cartTab.order.onlinePayment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;

public class PaymentWebViewFragment extends BaseFragment {
    private static final String ARG_PARAM_URL = "paramUrl";
    private static final String ARG_PARAM_TITLE = "paramTitle";
    /**
     * Request code for the pre-Lollipop single-file branch of onActivityResult, distinct from
     * REQUEST_SELECT_FILE (100).
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 1;

    @BindView(R.id.web_view)
    WebView paymentWebView;

    private String webUrl;
    private String title;
    /**
     * Assigned in onAttach from the parent fragment and checked for null before use.
     */
    private OnPaymentSuccessListener onPaymentSuccessListener;
    /**
     * Single-Uri callback read only by the pre-Lollipop branch of onActivityResult.
     */
    private ValueCallback<Uri> mUploadMessage;

    public PaymentWebViewFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param urlPath url loaded in the web view
     * @param title title of web view page
     * @return A new instance of fragment PaymentWebViewFragment.
     */
    public static PaymentWebViewFragment newInstance(String urlPath, String title) {
        PaymentWebViewFragment fragment = new PaymentWebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_URL, urlPath);
        args.putString(ARG_PARAM_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, webUrl and title both stay null.
        if (getArguments() != null) {
            webUrl = getArguments().getString(ARG_PARAM_URL);
            title = getArguments().getString(ARG_PARAM_TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_web_view, container, false);

        // Binding assigns paymentWebView, so it must run before any setting below touches the
        // view; unbinder is inherited from BaseFragment.
        unbinder = ButterKnife.bind(this, view);

        paymentWebView.getSettings().setJavaScriptEnabled(true);
        // Both clients are set before loadUrl so the very first load already drives the loading
        // indicator and URL interception.
        paymentWebView.setWebViewClient(new MyAppWebViewClient());
        paymentWebView.setWebChromeClient(new MyAppChromeClient());
        paymentWebView.getSettings().setLoadWithOverviewMode(true);

        paymentWebView.getSettings().setDomStorageEnabled(true);
        paymentWebView.getSettings().setAllowContentAccess(true);
        paymentWebView.getSettings().setAllowFileAccess(true);

        paymentWebView.loadUrl(webUrl);

        return view;
    }

    public class MyAppWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoading(true);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // A URL with "success" opens externally and fires onPaymentSuccess; one with "error"
            // opens externally without the callback, and a URL with both words counts as an error.
            // Returning true stops the WebView loading it, while false lets every other URL load
            // in place.
            if (url.contains("success") || url.contains("error")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);

                if (onPaymentSuccessListener != null && !url.contains("error")) {
                    onPaymentSuccessListener.onPaymentSuccess();
                }

                return true;
            }

            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            showLoading(false);
        }
    }

    public class MyAppChromeClient extends WebChromeClient {

        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            super.onPermissionRequest(request);
        }

        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // Any callback left from an earlier chooser is answered with null, ending that request
            // before the new one replaces it.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            uploadMessage = filePathCallback;

            Intent intent = fileChooserParams.createIntent();
            try {
                // The picked files come back through onActivityResult under REQUEST_SELECT_FILE.
                startActivityForResult(intent, REQUEST_SELECT_FILE);
            } catch (ActivityNotFoundException e) {
                // Clearing the callback and returning false reports that no chooser was shown.
                uploadMessage = null;
                System.out.println();
                return false;
            }
            return true;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // From Lollipop on, only REQUEST_SELECT_FILE is handled and other codes are ignored
        // silently; before Lollipop, codes other than FILE_CHOOSER_RESULT_CODE show the failure
        // toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                // parseResult gives null for a cancelled pick, and clearing the field afterwards
                // lets the next chooser start fresh.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessage = null;
            }
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == mUploadMessage)
                return;

            // A cancelled pick or missing data sends null, which still ends the pending request.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();

            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        } else {
            showToast(getString(R.string.failed));
        }
    }

    public interface OnPaymentSuccessListener {
        void onPaymentSuccess();
    }

    /**
     * Multi-file chooser callback kept between onShowFileChooser and onActivityResult; non-null
     * means a chooser request is pending.
     */
    public ValueCallback<Uri[]> uploadMessage;

    /**
     * Shared by startActivityForResult in onShowFileChooser and the check in onActivityResult.
     */
    public static final int REQUEST_SELECT_FILE = 100;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The listener must be the parent fragment, not the activity, so attaching without such a
        // parent throws.
        if (!(getParentFragment() instanceof OnPaymentSuccessListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnPaymentSuccessListener");
        }

        onPaymentSuccessListener = (OnPaymentSuccessListener) getParentFragment();
    }

    @Override
    public void updateActionBarStatus() {
        super.updateActionBarStatus();
        // title is the value read from the arguments in onCreate.
        setTitle(title);
        showBackButton(true);
    }

}
