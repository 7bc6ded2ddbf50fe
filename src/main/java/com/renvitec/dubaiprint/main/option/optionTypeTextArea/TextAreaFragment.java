/*
 * Shows a text box, prefilled with a comment passed in at creation and titled with an option name,
 * and hands the trimmed text to the parent fragment when submit is tapped. newInstance puts both
 * strings in the argument bundle. onCreate reads them back, and onCreateView binds the views, sets
 * the title and fills the box. The parent fragment must implement the nested listener. onAttach
 * enforces this and onDetach clears the reference, so the submit handler checks for null.
 */
package com.renvitec.dubaiprint.main.option.optionTypeTextArea;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;

public class TextAreaFragment extends BaseFragment {

    private static final String ARG_COMMENT = "comment";
    private static final String ARG_OPTION_NAME = "optionName";

    private String comment;
    private String optionName;
    private OnTextAreaFragmentInteractionListener mListener;

    @BindView(R.id.text_area)
    EditText textArea;

    @BindView(R.id.submit)
    Button submit;

    public TextAreaFragment() {
        // Required empty public constructor
    }

    /**
     * The values go in the argument Bundle because the system may recreate the fragment through
     * the empty constructor, and only arguments come back then.
     */
    public static TextAreaFragment newInstance(String comment, String optionName) {
        TextAreaFragment fragment = new TextAreaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COMMENT, comment);
        args.putString(ARG_OPTION_NAME, optionName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made without arguments keeps both fields null, so onCreateView sets a null
        // title and leaves the box at its layout default.
        if (getArguments() != null) {
            comment = getArguments().getString(ARG_COMMENT);
            optionName = getArguments().getString(ARG_OPTION_NAME);
        }
        // Needed so onCreateOptionsMenu below is called and can clear the menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_text_area, container, false);
        // unbinder comes from BaseFragment; binding must happen before textArea and submit are
        // used below.
        unbinder = ButterKnife.bind(this, root);
        setTitle(optionName);
        setSubmitOnClickListener();
        // TextUtils.isEmpty treats null and "" alike, so in both cases the box keeps its layout
        // default.
        if(!TextUtils.isEmpty(comment)) {
            textArea.setText(comment);
        }
        return root;
    }

    private void setSubmitOnClickListener() {
        submit.setOnClickListener(v -> {
            // Trimming means a box holding only spaces yields "".
            String comment = textArea.getText().toString().trim();
            // When detached the tap does nothing, and the keyboard stays open.
            if (mListener != null) {
                hideSoftKeyboard();
                mListener.onCommentWritten(comment);
            }
        });
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing removes items added by the activity or other fragments, so no menu actions show
        // while this screen is up.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener must be the parent fragment, not the host activity; anything else makes
        // attachment throw, and the message names the context.
        if (getParentFragment() instanceof OnTextAreaFragmentInteractionListener) {
            mListener = (OnTextAreaFragmentInteractionListener) getParentFragment();
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnTextAreaFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnTextAreaFragmentInteractionListener {
        void onCommentWritten(String comment);
    }
}
