package com.renvitec.dubaiprint.main.cartTab.order.shippingMethod;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;
import com.renvitec.dubaiprint.main.cartTab.order.shippingMethod.fodel.FodelFragment;
import com.renvitec.dubaiprint.main.cartTab.order.shippingMethod.fodel.FodelResponse;
import com.renvitec.dubaiprint.util.StringUtil;

import java.util.List;

public class ShippingMethodFragment extends BaseFragment implements ShippingMethodView,
        FodelFragment.OnFodelFragmentInteractionListener {
    /**
     * Compared with a method's shipping type id; a match opens the Fodel location map instead of
     * confirming the method at once.
     */
    public static final int FODEL_ID = 3;

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    public static final String PRODUCT_IDS = "productIds";
    public static final String CITY = "city";
    public static final String ZIP_CODE = "zipCode";
    public static final String COUNTRY = "country";
    public static final String CITY_ID = "city_id";
    private String cartIds;
    private String city;
    private String zipCode;
    private String country;
    /**
     * Read with Bundle.getInt, so it becomes 0 when newInstance was given a null city id.
     */
    private Integer cityId;
    @BindView(R.id.sipping_methods)
    RadioGroup radioGroup;

    private ShippingPresenter shippingPresenter;

    /**
     * The parent fragment that receives the final choice; set in onAttach and cleared in onDetach.
     */
    private OnShippingMethodInteractionListener mListener;

    public ShippingMethodFragment() {
    }

    public static ShippingMethodFragment newInstance(String productIds, String city, String zipCode, String country, Integer cityId) {
        ShippingMethodFragment fragment = new ShippingMethodFragment();
        Bundle args = new Bundle();
        args.putString(PRODUCT_IDS, productIds);
        args.putString(CITY, city);
        args.putString(ZIP_CODE, zipCode);
        args.putString(COUNTRY, country);
        // A null city id is left out of the bundle rather than stored.
        if (cityId != null) {
            args.putInt(CITY_ID, cityId);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the Done item appears.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            cartIds = getArguments().getString(PRODUCT_IDS);
            city = getArguments().getString(CITY);
            zipCode = getArguments().getString(ZIP_CODE);
            country = getArguments().getString(COUNTRY);
            cityId = getArguments().getInt(CITY_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shipping_method, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A new presenter and request are made each time the view is created, so coming back to
        // this screen reloads the list.
        shippingPresenter = new ShippingPresenter(getContext(), this);
        shippingPresenter.getShippingMethods(cartIds, city, zipCode, country, cityId);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener must be the parent fragment, not the activity; any other host makes
        // attaching fail with an exception.
        if (getParentFragment() instanceof OnShippingMethodInteractionListener) {
            mListener = (OnShippingMethodInteractionListener) getParentFragment();
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items added by other fragments or the activity, so only this screen's menu shows.
        menu.clear();
        inflater.inflate(R.menu.shipping_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.shipping_done && mListener != null) {
            int selectedId = radioGroup.getCheckedRadioButtonId();
            // With nothing checked the id is -1 and the lookup returns null, so the null check
            // below skips the action.
            ShippingRadioButton radioButton = radioGroup.findViewById(selectedId);
            if (radioButton != null) {
                ShippingMethod shippingMethod = radioButton.getShippingMethod();
                if (shippingMethod != null) {
                    // A negative price marks an unavailable method, whose button
                    // drawShippingMethods also disables.
                    if (shippingMethod.getPrice() < 0) {
                        showToast(shippingMethod.name);
                    } else if (shippingMethod.getShippingMethodsTypeId() == FODEL_ID) {
                        openFodelMap();
                    } else {
                        mListener.onShippingMethodSelected(radioButton.getShippingMethod());
                    }

                }
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The map is added as a nested fragment into fodel_container; this fragment implements its
     * listener, and onFodelLocationSelect completes the choice.
     */
    private void openFodelMap() {
        FodelFragment fodelFragment = FodelFragment.newInstance();

        addNestedFragment(this, fodelFragment, R.id.fodel_container);
    }

    @Override
    public void updateActionBarStatus() {
        super.updateActionBarStatus();
        setTitle(getString(R.string.shipping_method));
        showBackButton(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter is null here if the view was never created.
        mListener = null;
        if (shippingPresenter != null)
            shippingPresenter.onDetach();
    }

    @Override
    public void onGetShippingMethodSuccess(List<Shipping> shippingList) {
        if (!shippingList.isEmpty()) {
            // Each group adds a centred heading TextView followed by its method buttons and any
            // premium note, all as direct children of the RadioGroup.
            for (Shipping shipping : shippingList) {
                TextView textView = new TextView(getContext());
                textView.setText(shipping.getName());
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.app_color_accent));
                textView.setTextSize(15);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 30, 0, 30);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(params);
                radioGroup.addView(textView);
                drawShippingMethods(shipping.getShippingMethodList());
            }

            // Child 0 is the first group's heading, so child 1 is that group's first button when
            // the group has methods; that button is checked by default.
            if (radioGroup.getChildAt(1) instanceof ShippingRadioButton) {
                ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
            }
        }
    }

    private void drawShippingMethods(List<ShippingMethod> shippingMethods) {
        for (ShippingMethod shippingMethod : shippingMethods) {

            ShippingRadioButton btn = new ShippingRadioButton(getContext());

            if (shippingMethod.getPrice() < 0) {
                btn.setText(shippingMethod.name);
                btn.setEnabled(false);
            } else {
                btn.setEnabled(true);
                // Zero-priced methods show only the name; other prices are appended in brackets
                // and shown in bold.
                if (shippingMethod.getPrice() != 0) {
                    String text = shippingMethod.name + "  (" +
                            StringUtil.formatPrice(shippingMethod.getPrice())
                            + ")";

                    Spannable spannable = new SpannableString(text);
                    // The bold span starts one past the name, at the second of the two spaces. For
                    // the name "Express" (7 characters) it runs from index 8 to the end, covering
                    // the bracketed price.
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), shippingMethod.name.length() + 1,
                            text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    btn.setText(spannable);
                } else {
                    btn.setText(shippingMethod.name);
                }
            }
            // The method is stored on the button so the menu and Fodel handlers can read it back
            // from the checked id.
            btn.setShippingMethod(shippingMethod);
            radioGroup.addView(btn);

            addTextViewIfPremiumDoorDelivery(shippingMethod.getKey());
        }
    }

    private void addTextViewIfPremiumDoorDelivery(String key) {
        // The note goes right after the button whose key is emirates_premium. RadioGroup tracks
        // checking only for RadioButton children, so this TextView never takes part in selection.
        if ("emirates_premium".equals(key)) {
            TextView premiumDoorDeliveryText = new TextView(requireContext());
            premiumDoorDeliveryText.setText(R.string.premium_door_delivery_text);
            radioGroup.addView(premiumDoorDeliveryText);
        }
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is added to its activity.
        return isAdded();
    }

    @Override
    public void onShowLoading(boolean status) {
        showLoading(status);
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    @Override
    public void showNoInternetConnection(String errorMessage) {

    }

    @Override
    public void onFodelLocationSelect(FodelResponse.FodelLocation fodelLocation) {
        returnBackStackImmediate(getFragmentManager());

        // The Fodel map was opened from the checked button, so that button's method is the one
        // renamed after the station and passed to the parent.
        int selectedId = radioGroup.getCheckedRadioButtonId();
        ShippingRadioButton radioButton = radioGroup.findViewById(selectedId);

        if (radioButton != null) {
            ShippingMethod shippingMethod = radioButton.getShippingMethod();
            // Changes the ShippingMethod object held by the button itself rather than a copy.
            shippingMethod.setName("Fodel" + " - "
                    + fodelLocation.fodelData.stationName);
            mListener.onShippingMethodSelected(shippingMethod);
        }
    }

    @Override
    public void onBackPress() {
        // Pops the back stack without selecting any method.
        returnBackStackImmediate(getFragmentManager());
    }


    /**
     * Implemented by the parent fragment, as onAttach checks. It receives the confirmed method,
     * either as listed or renamed for a Fodel station.
     */
    public interface OnShippingMethodInteractionListener {
        void onShippingMethodSelected(ShippingMethod shippingMethod);
    }
}
