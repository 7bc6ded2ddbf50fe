/*
 * Shows a block of HTML-formatted text on its own screen, with a title in the action bar.
 * newInstance packs the text and title into the argument bundle, and onCreate reads them back into
 * fields. onCreateView then binds the views, sets up the action bar through updateActionBarStatus,
 * and renders the text with Html.fromHtml. Both fields come only from the arguments, so a fragment
 * made with the public constructor alone leaves text and title null.
 */
package com.renvitec.dubaiprint.SingleTextFragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;

/**
 * A page of (HTML) text, with its title in the toolbar
 */
public class SingleTextFragment extends BaseFragment {

    private static final String ARG_TEXT = "text";
    private static final String ARG_TITLE = "title";

    @BindView(R.id.text)
    TextView textView;

    private String text;
    private String title;

    public SingleTextFragment() {
        // Required empty public constructor
    }

    /**
     * Text and title go into the arguments bundle rather than constructor parameters, because the
     * system restores arguments when it recreates the fragment.
     */
    public static SingleTextFragment newInstance(String text, String title) {
        SingleTextFragment fragment = new SingleTextFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            text = getArguments().getString(ARG_TEXT);
            title = getArguments().getString(ARG_TITLE);
        }
        // Without this call the framework does not call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_single_text, container, false);
        // BaseFragment keeps this unbinder and unbinds it in onDetach.
        unbinder = ButterKnife.bind(this, root);
        updateActionBarStatus();
        // This must run after the bind call above, because that call is what sets textView.
        textView.setText(Html.fromHtml(text));
        return root;
    }

    @Override
    public void updateActionBarStatus() {
        super.updateActionBarStatus();
        setTitle(title);
        showBackButton(true);
        showAppBarIcon(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes every item already in the menu before calling through, so this screen shows an
        // empty options menu.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }
}
