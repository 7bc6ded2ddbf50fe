/*
 * Shows the values of one swatch-type option as a two-column image grid and reports the chosen
 * value to the parent fragment. When the view is created, it collects the current selection of
 * every option into JSON and asks the presenter to load the values for this option. The presenter
 * answers through showSwatchOptions, which builds the adapter and preselects an entry. Taps update
 * selectedOptionField, and the Done menu item passes it with the needReload flag to
 * OnSwatchFragmentInteractionListener, which the parent fragment must implement.
 */
package com.renvitec.dubaiprint.main.option.optionTypeSwatch;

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

public class SwatchFragment extends BaseFragment implements SwatchView {

    public static final String OPTION = "option";
    public static final String OPTIONS = "options";
    @BindView(R.id.option_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.description)
    TextView description;

    private Option option;
    private List<Option> options;

    private SwatchPresenterImpl swatchPresenter;
    private OptionField selectedOptionField;

    private boolean needReload;

    private OnSwatchFragmentInteractionListener mListener;

    public SwatchFragment() {
    }

    public static SwatchFragment newInstance(Option option, List<Option> options) {
        SwatchFragment fragment = new SwatchFragment();
        Bundle args = new Bundle();
        args.putParcelable(OPTION, option);
        // The cast requires the passed list to actually be an ArrayList; any other List type
        // throws ClassCastException here.
        args.putParcelableArrayList(OPTIONS, (ArrayList<? extends Parcelable>) options);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws at attach time when the parent fragment does not implement the listener, so this
        // fragment only works nested inside one that does.
        if (getParentFragment() instanceof OnSwatchFragmentInteractionListener) {
            mListener = (OnSwatchFragmentInteractionListener) getParentFragment();
        } else {
            throw new RuntimeException(
                    "must implement OnSwatchFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            option = getArguments().getParcelable(OPTION);
            options = getArguments().getParcelableArrayList(OPTIONS);
        }
        // Created in onCreate so that it exists before onCreateView starts the load. onDetach
        // later tells it to detach.
        swatchPresenter = new SwatchPresenterImpl(getContext(), this);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_drop_down, container, false);
        unbinder = ButterKnife.bind(this, view);

        setTitle(option.getName());

        // Maps each option id to the id of its chosen field and skips options with no choice.
        // Option 12 with field 45 chosen, for example, gives {"12":45}, and this string is sent
        // along with this option's id.
        JsonObject jsonObject = new JsonObject();
        for (Option o : options) {
            if (o.getOptionField() != null) {
                jsonObject.addProperty(String.valueOf(o.getId()), o.getOptionField().getId());
            }
        }

        swatchPresenter.loadSwatchOptionValues(option.getId(), jsonObject.toString());
        configureOptionDescription();
        return view;
    }

    private void configureOptionDescription() {
        // Hides the description view when the option has no description, so it takes no space.
        if (TextUtils.isEmpty(option.getDescription())) {
            description.setVisibility(View.GONE);
        } else {
            description.setText(option.getDescription());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.option_field_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sends the current selection even when it is still null, because no values arrived or the
        // list was empty.
        if (item.getItemId() == R.id.done) {
            if (mListener != null) {
                mListener.onSwatchOptionSelect(selectedOptionField, needReload);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter is told to detach as well, and the listener is cleared so Done cannot
        // reach a detached parent.
        swatchPresenter.onDetach();
        mListener = null;
    }

    @Override
    public void showSwatchOptions(List<OptionField> optionFields, boolean needReload) {
        if (!optionFields.isEmpty()) {
            this.needReload = needReload;
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            SwatchRecyclerViewAdapter swatchRecyclerViewAdapter = new SwatchRecyclerViewAdapter(getContext(), optionFields);
            recyclerView.setAdapter(swatchRecyclerViewAdapter);
            // The first value is the default. If the option already has a chosen field whose id is
            // in the list, that entry replaces the default and is highlighted. Otherwise the
            // adapter's highlight is set only by a tap.
            selectedOptionField = optionFields.get(0);
            swatchRecyclerViewAdapter.setOnItemClickListener((view, position) -> showSelectedItemOnList(swatchRecyclerViewAdapter, optionFields, position));
            final int size = optionFields.size();
            if (option.getOptionField() != null) {
                int optionId = option.getOptionField().getId();
                for (int i = 0; i < size; i++) {
                    if (optionId == optionFields.get(i).getId()) {
                        showSelectedItemOnList(swatchRecyclerViewAdapter, optionFields, i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Keeps the fragment's selection and the adapter's highlighted position in step, then redraws
     * every item so the old highlight is cleared.
     */
    private void showSelectedItemOnList(SwatchRecyclerViewAdapter swatchRecyclerViewAdapter, List<OptionField> optionFields, int position) {
        selectedOptionField = optionFields.get(position);
        swatchRecyclerViewAdapter.setSelectedPosition(position);
        swatchRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isActive() {
        // Lets the presenter check that the fragment is still added before it touches any views.
        return isAdded();
    }

    @Override
    public void onShowLoading(boolean showLoading) {
        showLoading(showLoading);
    }

    @Override
    public void onError(String errorMessage) {
    }

    @Override
    public void showNoInternetConnection(String message) {
    }

    public interface OnSwatchFragmentInteractionListener {
        void onSwatchOptionSelect(OptionField optionField, boolean needReload);
    }
}
