/*
 * Lets the user pick one value of a colour option and hands it to the parent fragment. newInstance
 * packs the option id, the product's options and the preselected field id into arguments, and
 * onCreate unpacks them and finds the option. onCreateView sends the choices made so far, as JSON,
 * to the presenter, which answers through showColorOptions. Both a tap and the preselected id go
 * through showSelectedItemOnList, which keeps selectedOptionField and the adapter's highlighted
 * position in step. The done item passes that field and needReload to the parent, which must
 * implement OnColorFragmentInteractionListener.
 */
package com.renvitec.dubaiprint.main.option.frameEdgeColor;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;
import com.renvitec.dubaiprint.main.product.Option;
import com.renvitec.dubaiprint.main.product.OptionField;

import java.util.ArrayList;
import java.util.List;

/**
 * The colour-picker option screen: a grid of colours, the chosen one confirmed with done
 */
public class ColorOptionFragment extends BaseFragment implements ColorOptionView {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_OPTION_ID = "optionId";
    private static final String ARG_OPTIONS = "options";
    private static final String ARG_SELECTED_OPTION_FIELD_ID = "selectedOptionFieldId";
    /**
     * Number of colours in each grid row.
     */
    private static final int COLUMN_COUNT = 4;

    @BindView(R.id.option_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.description)
    TextView description;

    /**
     * The colour option itself, found in options by the id argument; it stays null if no option
     * has that id.
     */
    private Option option;
    /**
     * Every option of the product, used for the title lookup and to build the JSON of current
     * choices.
     */
    private List<Option> options;
    /**
     * The field id to highlight when the colours arrive.
     */
    private int selectedOptionFieldId;

    private ColorOptionPresenterImpl colorOptionPresenter;
    /**
     * What done reports: the first colour once a non-empty list loads, then whichever row is
     * picked. It is null before that.
     */
    private OptionField selectedOptionField;

    /**
     * Taken from the last non-empty showColorOptions call and passed to the parent with the
     * choice.
     */
    private boolean needReload;

    private OnColorFragmentInteractionListener mListener;

    public ColorOptionFragment() {
    }

    /**
     * @param optionId              the colour option's id
     * @param options               the product's options, with the fields chosen so far
     * @param selectedOptionFieldId the id of the colour chosen so far
     */
    public static ColorOptionFragment newInstance(int optionId, List<Option> options, int selectedOptionFieldId) {
        ColorOptionFragment fragment = new ColorOptionFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_OPTION_ID, optionId);
        // The cast needs options to be an ArrayList of Parcelable Options; any other List type
        // throws ClassCastException here.
        args.putParcelableArrayList(ARG_OPTIONS, (ArrayList<? extends Parcelable>) options);
        args.putInt(ARG_SELECTED_OPTION_FIELD_ID, selectedOptionFieldId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the parent fragment is accepted as listener, so this screen must be nested in a
        // fragment that implements the interface; the hosting activity does not count.
        if (getParentFragment() instanceof OnColorFragmentInteractionListener) {
            mListener = (OnColorFragmentInteractionListener) getParentFragment();
        } else {
            throw new RuntimeException(
                    "must implement OnColorFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            int optionId = getArguments().getInt(ARG_OPTION_ID);
            options = getArguments().getParcelableArrayList(ARG_OPTIONS);
            selectedOptionFieldId = getArguments().getInt(ARG_SELECTED_OPTION_FIELD_ID);
            // Takes the first option whose id matches. optionId must be among options, because
            // onCreateView uses option without a null check.
            for (Option o : options) {
                if (o.getId() == optionId) {
                    option = o;
                    break;
                }
            }
        }
        // Created once for each fragment instance, and released in onDetach.
        colorOptionPresenter = new ColorOptionPresenterImpl(getContext(), this);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_drop_down, container, false);
        unbinder = ButterKnife.bind(this, view);

        setTitle(option.getName());

        // Collects the choices made so far as option id -> field id, skipping options with no
        // field. For example, option 3 set to field 12, option 7 set to field 40 and option 5
        // unset give {"3":12,"7":40}.
        JsonObject jsonObject = new JsonObject();
        for (Option o : options) {
            if (o.getOptionField() != null) {
                jsonObject.addProperty(String.valueOf(o.getId()), o.getOptionField().getId());
            }
        }

        // The answer comes back through showColorOptions, which fills the grid.
        colorOptionPresenter.loadColorOptionValues(option.getId(), jsonObject.toString());
        configureOptionDescription();
        return view;
    }

    /**
     * Each time the base fragment refreshes the action bar, restores the option name, shows the
     * back button and hides the app bar icon.
     */
    @Override
    public void updateActionBarStatus() {
        super.updateActionBarStatus();
        setTitle(option.getName());
        showBackButton(true);
        showAppBarIcon(false);
    }

    private void configureOptionDescription() {
        // isEmpty also covers null, so an option without a description hides the text view.
        if (TextUtils.isEmpty(option.getDescription())) {
            description.setVisibility(View.GONE);
        } else {
            description.setText(option.getDescription());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items added by the activity or by other fragments, so only this screen's menu
        // shows.
        menu.clear();
        inflater.inflate(R.menu.option_field_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // done passes selectedOptionField as it is, which is null if no colours have loaded.
        if (item.getItemId() == R.id.done) {
            if (mListener != null) {
                mListener.onColorSelect(selectedOptionField, needReload);
            }
        }
        // The base result is returned even after done has been handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Tells the presenter the fragment has left, then drops the listener so done can no longer
        // reach the parent.
        colorOptionPresenter.onDetach();
        mListener = null;
    }

    @Override
    public void showColorOptions(List<ColorOption> colorOptions, boolean needReload) {
        // An empty list leaves the grid, the selection and needReload as they were.
        if (!colorOptions.isEmpty()) {
            this.needReload = needReload;
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), COLUMN_COUNT));
            ColorOptionAdapter colorOptionAdapter = new ColorOptionAdapter(colorOptions);
            recyclerView.setAdapter(colorOptionAdapter);
            // The default choice is the first colour, but this code highlights no row for it
            // unless it also matches the preselected id.
            selectedOptionField = colorOptions.get(0).getOptionField();
            colorOptionAdapter.setOnItemClickListener((view, position) -> showSelectedItemOnList(colorOptionAdapter, colorOptions, position));
            // Highlights the preselected colour. With field ids [10, 11, 12] and
            // selectedOptionFieldId 11, position 1 and field 11 are chosen; with 99 no row matches
            // and field 10 stays chosen.
            for (int i = 0; i < colorOptions.size(); i++) {
                if (selectedOptionFieldId == colorOptions.get(i).getOptionField().getId()) {
                    showSelectedItemOnList(colorOptionAdapter, colorOptions, i);
                    break;
                }
            }
        }
    }

    private void showSelectedItemOnList(ColorOptionAdapter colorOptionAdapter, List<ColorOption> colorOptions, int position) {
        selectedOptionField = colorOptions.get(position).getOptionField();
        colorOptionAdapter.setSelectedPosition(position);
        // Rebinds every row, so the old highlight zooms out and the new one zooms in without the
        // old position having to be tracked.
        colorOptionAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isActive() {
        // Active while the fragment is added to an activity.
        return isAdded();
    }

    @Override
    public void onShowLoading(boolean showLoading) {
        showLoading(showLoading);
    }

    @Override
    public void onError(String errorMessage) {
        // Errors from the presenter are shown as a toast.
        showToast(errorMessage);
    }

    @Override
    public void showNoInternetConnection(String message) {
    }

    /**
     * Implemented by the parent fragment to receive the chosen colour field and the reload flag.
     */
    public interface OnColorFragmentInteractionListener {
        void onColorSelect(OptionField optionField, boolean needReload);
    }
}
