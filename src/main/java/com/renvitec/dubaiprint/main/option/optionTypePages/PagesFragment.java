/*
 * Lets the user type a page count for one option, within the limits of a Page received through the
 * fragment arguments, and hands an accepted count to the parent fragment. While the user types, a
 * text watcher only toggles the field's selected state. On the Done menu item the number is
 * checked in full, an alert dialog explains the first rule it breaks, and only a valid count is
 * passed to OnPageCountListener as the title of an OptionField. The parent fragment must implement
 * that listener, and the Page must be set before onCreateView runs, because its getters are used
 * there without a null check.
 */
package com.renvitec.dubaiprint.main.option.optionTypePages;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;
import com.renvitec.dubaiprint.main.product.OptionField;

public class PagesFragment extends BaseFragment {

    private static final String ARG_PAGE = "page";

    private Page page;

    private EditText pageView;
    private OnPageCountListener listener;

    public PagesFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the Page in the arguments bundle so it is restored with the fragment. onCreate reads
     * it back under the same key.
     */
    public static PagesFragment newInstance(Page page) {
        PagesFragment fragment = new PagesFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed for onCreateOptionsMenu to be called, which is what adds the Done item.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            page = getArguments().getParcelable(ARG_PAGE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pages, container, false);
        pageView = view.findViewById(R.id.page);
        // Sets the action-bar title from the Page, so page must already have been read in
        // onCreate.
        updateActionBarStatus();
        final TextView stepView = view.findViewById(R.id.step);
        // Shows the step value through the step_s format string; a step of 4, for example, fills
        // in "4".
        stepView.setText(String.format(getString(R.string.step_s), String.valueOf(page.getStep())));
        setPageViewHint();
        setPageCountOnTextChangeListener();
        return view;
    }

    /**
     * Prefills any earlier selected value and shows the allowed range as a hint; min 4 and max 500
     * give "4-500".
     */
    private void setPageViewHint() {
        if (page.getSelectedValue() != null) {
            pageView.setText(page.getSelectedValue());
        }
        pageView.setHint(page.getMin() + "-" + page.getMax());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a parent fragment that implements the listener is accepted. Attaching directly to
        // an activity, or under any other parent, throws at once.
        if (getParentFragment() instanceof OnPageCountListener) {
            listener = ((OnPageCountListener) getParentFragment());
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnPageCountListener");
        }

    }

    @Override
    public void updateActionBarStatus() {
        super.updateActionBarStatus();
        setTitle(page.getTitle());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.option_field_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.done) {
            // Empty or whitespace-only input is ignored, so Done then does nothing and shows no
            // dialog.
            String numberOfPages = pageView.getText().toString().trim();
            if (!numberOfPages.isEmpty()) {
                final int pages = Integer.valueOf(numberOfPages);
                if (checkPageCountValidity(pages)) {
                    sendPageValue(pages);
                }
            }
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the keyboard first, then sends the count as the title of a new OptionField. Nothing is
     * sent after onDetach has cleared the listener.
     */
    private void sendPageValue(int pages) {
        hideSoftKeyboard();
        if (listener != null) {
            OptionField optionField = new OptionField();
            optionField.setTitle(String.valueOf(pages));
            listener.onPageCountSet(optionField);
        }
    }

    private void setPageCountOnTextChangeListener() {
        pageView.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // Runs on every edit and marks the field selected when the count lies outside min..max
            // or is off the step grid counted from min. With min 4 and step 4, 12 gives (12-4)%4=0
            // and clears the mark, while 10 gives 2 and sets it. A step of 0 skips the grid test,
            // and emptying the field leaves the last state unchanged.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String text = pageView.getText().toString().trim();
                if (!text.isEmpty()) {
                    int pageCount = Integer.parseInt(text);
                    if (!TextUtils.isEmpty(pageView.getText().toString())) {
                        if (pageCount < page.getMin() || pageCount > page.getMax()) {
                            pageView.setSelected(true);
                        } else if (page.getStep() != 0) {
                            if ((pageCount - page.getMin()) % page.getStep() != 0) {
                                pageView.setSelected(true);
                            } else {
                                pageView.setSelected(false);
                            }
                        } else {
                            pageView.setSelected(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, which shows its dialog,
     * marks the field and returns false. Steps of 4 and 2 get their own over-max and under-min
     * messages before the general range check runs. With min 8, max 100 and step 4, 104 shows the
     * step-4 max message with 101, and 50 passes the range but 50%4=2 shows the
     * not-divisible-by-four message. With min 10 and step 4, 12 passes 12%4 but fails the final
     * check because (12-10)%4=2.
     */
    private boolean checkPageCountValidity(int numberOfPages) {

        if (numberOfPages > page.getMax() && page.getStep() == 4) {
            showStepFourMaxPageError();
            pageView.setSelected(true);
            return false;
        }

        if (numberOfPages > page.getMax() && page.getStep() == 2) {
            showStepTwoMaxPageError();
            pageView.setSelected(true);
            return false;
        }

        if (numberOfPages < page.getMin() && page.getStep() == 4) {
            showStepFourMinPageError();
            pageView.setSelected(true);
            return false;
        }

        if (numberOfPages < page.getMin() && page.getStep() == 2) {
            showStepTwoMinPageError();
            pageView.setSelected(true);
            return false;
        }

        if (numberOfPages > page.getMax() || numberOfPages < page.getMin()) {
            showPageRangeError();
            pageView.setSelected(true);
            return false;
        }

        if (page.getStep() == 4 && numberOfPages % 4 != 0) {
            showNotDividableToFourError();
            pageView.setSelected(true);
            return false;
        }

        if (page.getStep() == 2 && numberOfPages % 2 != 0) {
            showNotDividableToTwoError();
            pageView.setSelected(true);
            return false;
        }

        if (page.getStep() != 0 && (numberOfPages - page.getMin()) % page.getStep() != 0) {
            showStepError();
            pageView.setSelected(true);
            return false;
        } else {
            // Reached only when every check has passed, so the field's selected state is cleared
            // before returning true.
            pageView.setSelected(false);
        }

        return true;
    }

    private void showStepFourMaxPageError() {
        // The format argument is max+1, the first count above the limit.
        showErrorAlertDialog(String.format(getString(R.string.step_4_max_error_message), String.valueOf(page.getMax() + 1)));
    }

    private void showStepTwoMaxPageError() {
        showErrorAlertDialog(String.format(getString(R.string.step_2_max_error_message), String.valueOf(page.getMax() + 1)));
    }

    private void showStepFourMinPageError() {
        // The format argument is min-1, the last count below the allowed range.
        showErrorAlertDialog(String.format(getString(R.string.step_4_min_error_message), String.valueOf(page.getMin() - 1)));
    }

    private void showStepTwoMinPageError() {
        showErrorAlertDialog(String.format(getString(R.string.step_2_min_error_message), String.valueOf(page.getMin() - 1)));
    }

    private void showPageRangeError() {
        showErrorAlertDialog(String.format(getString(R.string.page_range), page.getMin(), page.getMax()));
    }

    private void showNotDividableToFourError() {
        showErrorAlertDialog(getResources().getString(R.string.step_not_dividable_to4_error_message));
    }

    private void showNotDividableToTwoError() {
        showErrorAlertDialog(getResources().getString(R.string.step_not_dividable_to2_error_message));
    }

    private void showStepError() {
        // Reuses the step_s text shown under the field, filled with the step value.
        showErrorAlertDialog(String.format(getString(R.string.step_s), String.valueOf(page.getStep())));
    }

    /**
     * Builds the dialog on the host activity. OK only dismisses it, so the user has to edit the
     * field and press Done again.
     */
    private void showErrorAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
            dialog.dismiss();
        });
        builder.create().show();
    }

    @Override
    public void onDetach() {
        // Hides the keyboard before the fragment leaves, then clears the listener so no count is
        // sent to a detached parent.
        hideSoftKeyboard();
        super.onDetach();
        listener = null;
    }

    /**
     * Implemented by the parent fragment, which receives an OptionField whose title holds the
     * accepted page count as text.
     */
    public interface OnPageCountListener {
        void onPageCountSet(OptionField pageCount);
    }
}
