/*
 * A dialog that loads and lists the options of one product within one order. newInstance saves
 * both ids as arguments, and onCreate reads them back. onCreateView binds the views, creates the
 * presenter, makes the OK button dismiss the dialog and sets up the list. Only after that does it
 * ask the presenter to load. The presenter then answers through the view methods: it toggles the
 * progress bar, fills the adapter, or shows an error and closes the dialog.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shoppingHistory.singleOrder.productOptions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvitec.dubaiprint.R;

import java.util.List;

public class ProductOptionsDialog extends DialogFragment implements ProductOptionsDialogView {

  /**
   * Argument keys that newInstance writes and onCreate reads; both values are ints.
   */
  public static final String ARG_ORDER_ID = "arg_order_id";
  public static final String ARG_ID = "arg_id";

  private int productId;
  private int magentoOrderId;
  private ProductOptionsDialogPresenter presenter;
  private ProductOptionsAdapter productOptionsAdapter;
  private Unbinder unbinder;

  @BindView(R.id.progress)
  ProgressBar progressBar;

  @BindView(R.id.product_options)
  RecyclerView productOptionsRecyclerView;

  @BindView(R.id.ok)
  Button buttonOk;

  public static ProductOptionsDialog newInstance(int magentoOrderId, int productId) {
    Bundle args = new Bundle();
    args.putInt(ARG_ORDER_ID, magentoOrderId);
    args.putInt(ARG_ID, productId);

    ProductOptionsDialog fragment = new ProductOptionsDialog();
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // If an argument is absent the id becomes -1, and that value is sent to the presenter
    // unchanged.
    productId = getArguments().getInt(ARG_ID, -1);
    magentoOrderId = getArguments().getInt(ARG_ORDER_ID, -1);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.dialog_product_options, container, false);

    // Binding must come first, because the click listener and list setup below use the bound
    // fields.
    unbinder = ButterKnife.bind(this, view);

    presenter = new ProductOptionsDialogPresenterImpl(requireContext(), this);
    setOnClickListeners();
    setupRecyclerView();
    // The request is sent only after setupRecyclerView has created the adapter that onOptionsLoad
    // fills.
    presenter.getProductOptions(magentoOrderId, productId);

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // On every resume the dialog window is reset to full width and content height.
    WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    getDialog().getWindow().setAttributes(params);
  }

  @Override
  public void onDetach() {
    super.onDetach();

    // unbinder is still null if the fragment detaches before onCreateView ran, so unbinding is
    // skipped then.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  private void setOnClickListeners() {
    buttonOk.setOnClickListener(view -> dismiss());
  }

  private void setupRecyclerView() {
    productOptionsRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    productOptionsRecyclerView.setHasFixedSize(true);
    productOptionsAdapter = new ProductOptionsAdapter();
    productOptionsRecyclerView.setAdapter(productOptionsAdapter);
  }

  @Override
  public void onOptionsLoad(List<ProductOptionsResponse.ProductOption> productOptions, boolean canWriteReview) {
    // The adapter's own list is replaced in place, then a full refresh redraws every row.
    productOptionsAdapter.getItems().clear();
    productOptionsAdapter.getItems().addAll(productOptions);
    productOptionsAdapter.notifyDataSetChanged();
  }

  @Override
  public boolean isActive() {
    // Counts as active only while the fragment is added to an activity.
    return isAdded();
  }

  @Override
  public void onShowLoading(boolean showLoading) {
    if (showLoading) {
      progressBar.setVisibility(View.VISIBLE);
    } else {
      progressBar.setVisibility(View.GONE);
    }
  }

  @Override
  public void onError(String error) {
    // The error is shown in a short toast and then the dialog closes.
    Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show();
    dismiss();
  }

  @Override
  public void showNoInternetConnection(String error) {}
}
