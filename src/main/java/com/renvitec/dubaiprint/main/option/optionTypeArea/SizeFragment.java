/*
 * Shows one numeric entry field for a Size, checks the typed number against the inclusive range
 * minSize to maxSize, and hands an accepted value to the parent fragment. onCreate reads the Size
 * that newInstance put in the arguments, and onCreateView binds the views before filling the hint,
 * the text watcher and the description. The Done menu item checks the range again and sends the
 * value formatted to at most two decimals. The border view's selected state marks an error: it is
 * set on an out-of-range value and cleared otherwise.
 */
package com.renvitec.dubaiprint.main.option.optionTypeArea;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;
import com.renvitec.dubaiprint.main.product.OptionField;

import java.text.DecimalFormat;

public class SizeFragment extends BaseFragment {

  private static final String ARG_SIZE = "size";
  @BindView(R.id.size) EditText sizeView;
  @BindView(R.id.border) LinearLayout border;
  @BindView(R.id.description) TextView description;

  /**
   * Read in onCreate and used without a null check by every view helper, so the arguments must
   * carry a Size.
   */
  private Size size;
  private OnSizePageInteractionListener listener;

  public static SizeFragment newInstance(Size size) {
    SizeFragment fragment = new SizeFragment();
    Bundle args = new Bundle();
    args.putParcelable(ARG_SIZE, size);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      size = getArguments().getParcelable(ARG_SIZE);
    }

    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_area, container, false);
    // Binding has to come first because each helper below uses the bound views.
    unbinder = ButterKnife.bind(this, view);
    updateActionBarStatus();

    setSizeViewHint();
    setSizeOnTextChangeListener();
    configureOptionDescription();

    return view;
  }

  /**
   * Example: with no selected value and minSize 10, the hint is "10"; the Done path may later send
   * this hint as the value.
   */
  private void setSizeViewHint() {
    if (size.getSelectedValue().isEmpty()) {
      sizeView.setHint(String.valueOf(size.getMinSize()));
    } else {
      sizeView.setHint(size.getSelectedValue());
    }
  }

  private void setSizeOnTextChangeListener() {
    sizeView.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String sizeValue = sizeView.getText().toString().trim();
        // A lone "." is skipped because Float.parseFloat rejects it, and empty input only clears
        // the error marker.
        if (!sizeValue.isEmpty() && !sizeValue.equals(".")) {
          float tempSize = Float.parseFloat(charSequence.toString());
          // Both bounds are inclusive: with a range of 10 to 100, "100" passes and "100.5" shows
          // the error.
          if (tempSize < size.getMinSize() || tempSize > size.getMaxSize()) {
            showErrorMessage();
          } else {
            border.setSelected(false);
          }
        } else {
          border.setSelected(false);
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
  }

  private void configureOptionDescription() {
    if (TextUtils.isEmpty(size.getDescription())) {
      description.setVisibility(View.GONE);
    } else {
      description.setText(size.getDescription());
    }
  }

  @Override public void updateActionBarStatus() {
    super.updateActionBarStatus();
    setTitle(size.getName());
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Clearing first drops the host's menu items, so only the Done item from option_field_menu
    // remains.
    menu.clear();
    inflater.inflate(R.menu.option_field_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The watcher only marks errors, so Done repeats the range check before anything is sent.
    if (item.getItemId() == R.id.done) {
      String sizeValue = sizeView.getText().toString().trim();
      if (!sizeValue.isEmpty() && !sizeValue.equals(".")) {
        float tempSize = Float.parseFloat(sizeValue);
        if (tempSize < size.getMinSize() || tempSize > size.getMaxSize()) {
          showErrorMessage();
        } else {
          border.setSelected(false);
          sendSizeValue(tempSize);
        }
      } else {
        // No input: fall back to the value shown as hint
        float tempSize = Float.parseFloat(sizeView.getHint().toString().trim());
        border.setSelected(false);
        sendSizeValue(tempSize);
      }
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * The size_range string receives minSize and maxSize as its two format arguments.
   */
  private void showErrorMessage() {
    showToast(String.format(getString(R.string.size_range), size.getMinSize(), size.getMaxSize()));
    border.setSelected(true);
  }

  private void sendSizeValue(float tempSize) {
    // "#.##" keeps at most two fraction digits and drops trailing zeros, so 20.0 becomes "20" and
    // 12.3456 becomes "12.35".
    DecimalFormat decimalFormat = new DecimalFormat("#.##");
    String sizeValue = decimalFormat.format(tempSize);
    hideSoftKeyboard();
    // The listener is null after onDetach, so a late Done only hides the keyboard.
    if (listener != null) {
      OptionField optionField = new OptionField();
      optionField.setTitle(sizeValue);
      listener.onSizeSelect(optionField);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The listener must be the parent fragment, not the activity, even though the error message
    // names the context.
    if (getParentFragment() instanceof OnSizePageInteractionListener) {
      listener = (OnSizePageInteractionListener) getParentFragment();
    } else {
      throw new RuntimeException(
          context.toString() + " must implement OnSizePageInteractionListener");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    hideSoftKeyboard();
    listener = null;
  }

  public interface OnSizePageInteractionListener {
    void onSizeSelect(OptionField optionField);
  }
}
