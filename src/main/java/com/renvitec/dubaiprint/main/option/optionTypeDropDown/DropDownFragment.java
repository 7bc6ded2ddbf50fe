/*
 * Lists the selectable values of one product option, loaded through DropDownPresenterImpl, and
 * reports the chosen value to the parent fragment when Done is pressed. onCreateView sends the
 * presenter a JSON map of every option already chosen. The presenter calls back onShowOptions,
 * which fills the list, preselects either the option's current value or the first row, and keeps
 * the server's needReload flag. Row taps only move the selection, and Done forwards
 * selectedOptionField with needReload through OnDropDownFragmentInteractionListener.
 */
package com.renvitec.dubaiprint.main.option.optionTypeDropDown;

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

import androidx.recyclerview.widget.LinearLayoutManager;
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

public class DropDownFragment extends BaseFragment implements DropDownView {

  public static final String OPTION_ID = "optionId";
  public static final String OPTIONS = "options";

  @BindView(R.id.option_recycler_view) RecyclerView recyclerView;
  @BindView(R.id.description) TextView description;

  /**
   * option is the option being edited, and options holds the product's options that are used to
   * build the request map.
   */
  private Option option;
  private OnDropDownFragmentInteractionListener mListener;
  private DropDownPresenterImpl dropDownPresenter;
  private List<Option> options;
  /**
   * Stays null until a non-empty list arrives, so pressing Done before that forwards null.
   */
  private OptionField selectedOptionField;
  private boolean needReload;

  public static DropDownFragment newInstance(Option option, List<Option> options) {
    DropDownFragment fragment = new DropDownFragment();
    Bundle args = new Bundle();
    args.putParcelable(OPTION_ID, option);
    args.putParcelableArrayList(OPTIONS, (ArrayList<? extends Parcelable>) options);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      option = getArguments().getParcelable(OPTION_ID);
      options = getArguments().getParcelableArrayList(OPTIONS);
    }

    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    super.onCreateView(inflater, container, savedInstanceState);

    View v = inflater.inflate(R.layout.fragment_drop_down, container, false);
    unbinder = ButterKnife.bind(this, v);

    setTitle(option.getName());

    dropDownPresenter = new DropDownPresenterImpl(getContext(), this);

    // Map of option id -> selected field id for every option already chosen
    JsonObject optionFields = new JsonObject();
    // Example: option 3 chosen as field 12 and option 5 unchosen give {"3":12}. The loop variable
    // hides the option field only inside the loop, and the request below uses the edited option's
    // id.
    for (Option option : options) {
      if (option.getOptionField() != null) {
        optionFields.addProperty(String.valueOf(option.getId()), option.getOptionField().getId());
      }
    }
    dropDownPresenter.loadOptionValue(option.getId(), optionFields.toString());

    configureOptionDescription();

    return v;
  }

  @Override
  public void updateActionBarStatus() {
    super.updateActionBarStatus();
    setTitle(option.getName());
    showBackButton(true);
    showAppBarIcon(false);
  }

  private void configureOptionDescription() {
    if (TextUtils.isEmpty(option.getDescription())) {
      description.setVisibility(View.GONE);
    } else {
      description.setText(option.getDescription());
    }
  }

  /**
   * Does nothing once onDetach has cleared mListener.
   */
  public void onOptionSelect(OptionField optionField, boolean needReload) {
    if (mListener != null) {
      mListener.onOptionSelect(optionField, needReload);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A null parent casts without error and leaves mListener null. Only a parent of the wrong type
    // throws.
    try {
      mListener = (OnDropDownFragmentInteractionListener) getParentFragment();
    } catch (ClassCastException e) {
      throw new ClassCastException(
          "must implement OnDropDownFragmentInteractionListener");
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
    // The keyboard is hidden for any menu item, not only Done.
    hideSoftKeyboard();
    if (item.getItemId() == R.id.done) {
      onOptionSelect(selectedOptionField, needReload);
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    dropDownPresenter.onDetach();
    mListener = null;
  }

  @Override
  public void onShowOptions(List<OptionField> optionFields, boolean needReload) {
    int optionId;
    final List<OptionField> optionList = optionFields;
    int totalCount = optionList.size();
    if (!optionList.isEmpty()) {
      final DropDownRecyclerViewAdapter adapter = new DropDownRecyclerViewAdapter(optionList);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
      recyclerView.setLayoutManager(linearLayoutManager);
      recyclerView.setAdapter(adapter);
      // The first row is the default. Example: a current field id of 12 among ids [10, 12, 15]
      // moves the selection to position 1.
      selectedOptionField = optionList.get(0);
      this.needReload = needReload;
      if (option.getOptionField() != null) {
        optionId = option.getOptionField().getId();
        for (int i = 0; i < totalCount; i++) {
          if (optionId == optionList.get(i).getId()) {
            showSelectedItemOnList(adapter, optionList, i);
            break;
          }
        }
      }

      adapter.setOnItemClickListener((adapterView, pos) -> {
        adapterView.setActivated(true);
        showSelectedItemOnList(adapter, optionList, pos);
      });
    }
  }

  private void showSelectedItemOnList(DropDownRecyclerViewAdapter adapter,
      List<OptionField> optionList, int pos) {
    selectedOptionField = optionList.get(pos);
    adapter.setSelectedPosition(pos);
    // Rebinding every row lets the previously selected row lose its selected state.
    adapter.notifyDataSetChanged();
  }

  @Override
  public boolean isActive() {
    // The presenter checks this before touching the view, so responses that arrive after the
    // fragment is removed are dropped.
    return isAdded();
  }

  @Override
  public void onShowLoading(boolean isShowLoading) {
    showLoading(isShowLoading);
  }

  @Override
  public void onError(String errorMessage) {
    showToast(errorMessage);
  }

  @Override
  public void showNoInternetConnection(String errorMessage) {

  }

  public interface OnDropDownFragmentInteractionListener {
    void onOptionSelect(OptionField optionField, boolean needReload);
  }
}
