/*
 * Shows a form for entering a new address or editing one, and hands the entered values to a
 * presenter. A factory method stores the address type and, optionally, an address id or a full
 * address as arguments. onCreate reads them, and onCreateView either requests the address by id or
 * loads countries at once. Loaded countries select the edited address's country and trigger a city
 * load, which picks between a city spinner and a free-text city field. Presenter callbacks then
 * report field errors, success, or a held address whose follow-up choice goes to the parent
 * fragment's listener.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.AddAddress;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseFragment;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.EmiratesCity;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.Address;
import com.renvitec.dubaiprint.main.accountTab.AccountInfo.MyAddresses.Address.AddressType;

import java.util.ArrayList;
import java.util.List;

/**
 * Form for adding or editing a billing or shipping address.
 * The parent fragment must implement the
 * {@link AddAddressFragment.OnAddAddressFragmentInteractionListener} interface
 * to handle interaction events.
 * Use one of the {@link AddAddressFragment#newInstance} factory methods to
 * create an instance of this fragment.
 */
public class AddAddressFragment extends BaseFragment implements AddAddressView {
    // the fragment initialization parameters
    public static final String ARG_CUSTOMER_ADDRESS_ID = "customerAddressId";
    /**
     * Bundle keys for the address type, stored as a Serializable, and the whole address, stored as
     * a Parcelable; onCreate reads them back under the same names.
     */
    public static final String ADDRESS_TYPE = "addressType";
    public static final String ADDRESS = "address";

    /**
     * Set only by the id-based factory. When it is non-empty, onCreateView fetches the address
     * through the presenter instead of loading countries, and the title reads Edit.
     */
    private String customerAddressId;
    /**
     * Created in onCreateView with this fragment as its view; onDetach calls its onDetach.
     */
    private AddAddressPresenterImpl addAddressPresenter;
    private AddressType addressType;
    /**
     * The address being edited, either passed in as a Parcelable or replaced in onShowAddress.
     * onCountriesLoad and onCityLoad match spinner selections against it, and it stays null for a
     * new address.
     */
    private Address editAddress;
    private OnAddAddressFragmentInteractionListener mListener;
    /**
     * Null until onCityLoad runs; the country spinner listener builds a city adapter only once
     * this holds a list.
     */
    private List<EmiratesCity> emiratesCityList;

    @BindView(R.id.first_name)
    EditText firstNameView;

    @BindView(R.id.middle_name)
    EditText middleNameView;

    @BindView(R.id.last_name)
    EditText lastNameView;

    @BindView(R.id.company)
    EditText companyView;

    @BindView(R.id.email)
    EditText emailView;

    @BindView(R.id.email_layout)
    TextInputLayout emailLayout;

    @BindView(R.id.address)
    EditText addressView;

    @BindView(R.id.et_city)
    TextInputLayout cityLayout;

    @BindView(R.id.city)
    EditText cityView;

    @BindView(R.id.state)
    EditText stateView;

    @BindView(R.id.zip)
    EditText zipView;

    @BindView(R.id.country)
    Spinner countrySpinner;

    @BindView(R.id.city_spinner)
    Spinner citySpinner;

    @BindView(R.id.telephone)
    EditText telephoneView;

    @BindView(R.id.fax)
    EditText faxView;

    @BindView(R.id.use_as_)
    AppCompatCheckBox useAsShipping;

    @BindView(R.id.def_billing)
    AppCompatCheckBox defaultBilling;

    @BindView(R.id.def_shipping)
    AppCompatCheckBox defaultShipping;

    @BindView(R.id.check_boxes)
    LinearLayout checkBoxes;

    public AddAddressFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of AddAddressFragment
     * that loads the address with the given id for editing.
     *
     * @param addressType
     * @param customerAddressId
     * @return A new instance of fragment AddAddressFragment.
     */
    public static AddAddressFragment newInstance(AddressType addressType, String customerAddressId) {
        AddAddressFragment fragment = new AddAddressFragment();
        Bundle args = new Bundle();
        // The id makes onCreateView fetch the address and makes updateActionBarStatus choose the
        // Edit title.
        args.putString(ARG_CUSTOMER_ADDRESS_ID, customerAddressId);
        args.putSerializable(ADDRESS_TYPE, addressType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates an empty form for a new address of the given type. With no id and no address, the
     * title reads New and countries load immediately.
     */
    public static AddAddressFragment newInstance(AddressType addressType) {
        AddAddressFragment fragment = new AddAddressFragment();
        Bundle args = new Bundle();
        args.putSerializable(ADDRESS_TYPE, addressType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Prefills the form from the given address without a fetch; onCountriesLoad and onCityLoad
     * later select its country and city in the spinners.
     */
    public static AddAddressFragment newInstance(Address address, AddressType addressType) {
        AddAddressFragment fragment = new AddAddressFragment();
        Bundle args = new Bundle();
        args.putParcelable(ADDRESS, address);
        args.putSerializable(ADDRESS_TYPE, addressType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key is optional, and a missing one leaves its field null.
        if (getArguments() != null) {
            customerAddressId = getArguments().getString(ARG_CUSTOMER_ADDRESS_ID);
            addressType = (AddressType) getArguments().getSerializable(ADDRESS_TYPE);
            editAddress = getArguments().getParcelable(ADDRESS);
        }
        // Needed so onCreateOptionsMenu adds the done item that submits the form.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_address, container, false);

        // Binds the annotated view fields; the returned unbinder is kept so the bindings can be
        // cleared later.
        unbinder = ButterKnife.bind(this, view);
        // Runs after the arguments are read so the title can reflect new versus edit.
        updateActionBarStatus();

        configureAddressViewOnUserExist();

        // The presenter reports back through the AddAddressView callbacks implemented below.
        addAddressPresenter = new AddAddressPresenterImpl(getContext(), this);

        // With an id, countries load later from onShowAddress once the address arrives; otherwise
        // they load now. For example, newInstance(BILLING, id) fetches first, while
        // newInstance(BILLING) goes straight to countries.
        if (!TextUtils.isEmpty(customerAddressId)) {
            addAddressPresenter.getAddressById(customerAddressId);
        } else {
            addAddressPresenter.loadCountries();
        }

        // getFieldValues marks a shipping address as usable for shipping regardless of this
        // checkbox, so the checkbox is only offered for other types, labelled with the shipping
        // type's name.
        if (addressType == AddressType.SHIPPING) {
            useAsShipping.setVisibility(View.GONE);
        } else {
            useAsShipping.setVisibility(View.VISIBLE);
            String useAsText = String.format(getString(R.string.use_as_), AddressType.SHIPPING.getName());
            useAsShipping.setText(useAsText);
        }

        // Text fields are prefilled before countries arrive; the spinner selections are set later
        // in onCountriesLoad and onCityLoad.
        if (editAddress != null) {
            fillFields(editAddress);
        }

        // Switches the city input whenever the selected country changes. The id "AE" shows the
        // spinner of EmiratesCity entries and hides the text field; any other id shows an emptied
        // text field, so a city typed for one country does not carry over.
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Country country = (Country) adapterView.getItemAtPosition(i);
                if (country.getCountryId().equals("AE")) {
                    citySpinner.setVisibility(View.VISIBLE);
                    cityLayout.setVisibility(View.GONE);
                    cityView.setVisibility(View.GONE);
                    // If cities have not arrived yet, onCityLoad sets up this adapter when they
                    // do.
                    if (emiratesCityList != null) {
                        ArrayAdapter arrayAdapter = new ArrayAdapter<EmiratesCity>(getContext(), R.layout.spinner_item, emiratesCityList);
                        citySpinner.setPrompt(getString(R.string._city));
                        arrayAdapter.setDropDownViewResource(R.layout.spinner_item);
                        citySpinner.setAdapter(arrayAdapter);

                    }
                } else {
                    citySpinner.setVisibility(View.GONE);
                    cityLayout.setVisibility(View.VISIBLE);
                    cityView.setVisibility(View.VISIBLE);
                    cityView.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });


        return view;
    }

    @Override
    public void updateActionBarStatus() {
        super.updateActionBarStatus();
        // The title reads New only when there is no id and no prefilled address with a first name.
        // For example, newInstance(address, SHIPPING) with a first name set gives Edit followed by
        // the type name.
        if (TextUtils.isEmpty(customerAddressId) && (editAddress == null || editAddress.getFirstName() == null)) {
            setTitle("New " + addressType.getName() + " address");
            showBackButton(true);
        } else {
            setTitle("Edit " + addressType.getName() + " address");
            showBackButton(true);
        }
    }

    private void configureAddressViewOnUserExist() {
        // Guests without a session user must type an email and get no default checkboxes, so the
        // checkbox row is hidden and the email field shown; signed-in users get the opposite.
        if (ApplicationController.getInstance(getContext()).getAppSession().getUser() == null) {
            checkBoxes.setVisibility(View.GONE);
            emailLayout.setVisibility(View.VISIBLE);
        } else {
            checkBoxes.setVisibility(View.VISIBLE);
            emailLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener must be the parent fragment, not the activity; attaching under any other
        // parent throws at once.
        if (getParentFragment() instanceof OnAddAddressFragmentInteractionListener) {
            mListener = (OnAddAddressFragmentInteractionListener) getParentFragment();
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnAddAddressFragmentInteractionListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items added by others before inflating the done item, so only that item appears
        // while this form is shown.
        menu.clear();
        inflater.inflate(R.menu.address_done, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int menuItem = item.getItemId();
        if (menuItem == R.id.add_address_done) {
            // The order matters. getFieldValues reads the selected city whenever the text field is
            // hidden, so an empty city spinner (cities not loaded) is caught first, then an empty
            // country spinner.
            if (cityView.getVisibility() == View.GONE && citySpinner.getSelectedItem() == null) {
                showToast(getString(R.string.cities_not_loaded));
            } else if (countrySpinner.getSelectedItem() == null) {
                showToast(getString(R.string.counties_not_loaded));
            } else {
                // Validation results come back through the error callbacks below.
                getFieldValues();
                hideSoftKeyboard();
            }
            return true;
        }
        return true;
    }

    /**
     * Collects the trimmed field values into a new Address and passes it to the presenter's
     * onDoneClick; nothing is validated here.
     */
    private void getFieldValues() {
        String firstName = firstNameView.getText().toString().trim();
        String middleName = middleNameView.getText().toString().trim();
        String lastName = lastNameView.getText().toString().trim();
        String company = companyView.getText().toString().trim();
        String email = emailView.getText().toString().trim();
        String address = addressView.getText().toString().trim();
        String city = "";
        // Stays null for a free-text city; only a city picked from the spinner supplies an emirate
        // id.
        Integer cityId = null;

        // A hidden text field means the spinner is in use, so the city name is the selected
        // entry's toString and cityId is its getEmirateID. Otherwise the typed text is used and
        // cityId stays null.
        if (cityView.getVisibility() == View.GONE) {
            city = citySpinner.getSelectedItem().toString();
            cityId = ((EmiratesCity) citySpinner.getSelectedItem()).getEmirateID();
        } else {
            city = cityView.getText().toString().trim();
        }

        String state = stateView.getText().toString().trim();
        String zipCode = zipView.getText().toString().trim();
        String telephone = telephoneView.getText().toString().trim();
        String fax = faxView.getText().toString().trim();

        Address enteredAddress = new Address();
        enteredAddress.setFirstName(firstName);
        enteredAddress.setMiddleName(middleName);
        enteredAddress.setLastName(lastName);
        enteredAddress.setCompany(company);
        enteredAddress.setEmail(email);
        enteredAddress.setAddress(address);
        enteredAddress.setCity(city);
        enteredAddress.setState(state);
        enteredAddress.setZipCode(zipCode);
        enteredAddress.setCountry((Country) countrySpinner.getSelectedItem());
        enteredAddress.setTelephone(telephone);
        enteredAddress.setFax(fax);
        enteredAddress.setCustomerAddressId(customerAddressId);
        enteredAddress.setCityId(cityId);

        // Shipping addresses are always marked usable for shipping, whatever the hidden checkbox
        // holds; other types follow the checkbox.
        enteredAddress.setUseAsShipping(addressType == AddressType.SHIPPING ? true : useAsShipping.isChecked());
        enteredAddress.setDefaultBilling(defaultBilling.isChecked());
        enteredAddress.setDefaultShipping(defaultShipping.isChecked());

        addAddressPresenter.onDoneClick(enteredAddress);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With the listener cleared, the success and dialog callbacks skip it after detach.
        mListener = null;
        addAddressPresenter.onDetach();
    }

    @Override
    public void onFirstNameError() {
        // Each error callback below focuses its field and shows the message from the given string
        // resource through showError.
        showError(firstNameView, R.string.first_name_empty);
    }

    @Override
    public void onLastNameError() {
        showError(lastNameView, R.string.last_name_empty);
    }

    @Override
    public void onEmailError() {
        showError(emailView, R.string.email_empty);
    }

    @Override
    public void onEmailInvalid() {
        showError(emailView, R.string.email_is_not_valid);
    }

    @Override
    public void onAddressError() {
        showError(addressView, R.string.address);
    }

    @Override
    public void onCityError() {
        showError(cityView, R.string.city_is_empty);
    }

    @Override
    public void onZipCodeError() {
        showError(zipView, R.string.zip_is_empty);
    }

    @Override
    public void onTelephoneError() {
        showError(telephoneView, R.string.telephone_is_empty);
    }

    @Override
    public void onCountriesLoad(List<Country> countries) {
        // Sets the country adapter. When editing, it selects the entry whose id matches the edited
        // address's country id, or its state value when it has no country; no match leaves the
        // spinner's default selection.
        ArrayAdapter arrayAdapter = new ArrayAdapter<Country>(getContext(), R.layout.spinner_item, countries);
        countrySpinner.setPrompt(getString(R.string.country));
        arrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        countrySpinner.setAdapter(arrayAdapter);
        if (editAddress != null) {
            String cID = "";
            if (editAddress.getCountry() != null) {
                cID = editAddress.getCountry().getCountryId();
            } else {
                cID = editAddress.getState();
            }
            for (int i = 0; i < countries.size(); i++) {
                if (countries.get(i).getCountryId().equals(cID)) {
                    countrySpinner.setSelection(i, true);
                    arrayAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        // Cities are requested only after the country adapter is set, because onCityLoad reads the
        // selected country.
        addAddressPresenter.loadCities();
    }

    @Override
    public void onCityLoad(List<EmiratesCity> cities) {
        // A fresh list that the country spinner listener reuses on later country changes.
        emiratesCityList = new ArrayList<>();
        emiratesCityList.addAll(cities);

        // Assumes a country is already selected, which holds when this follows onCountriesLoad.
        if (((Country) countrySpinner.getSelectedItem()).getCountryId().equals("AE")) {

            citySpinner.setVisibility(View.VISIBLE);
            cityLayout.setVisibility(View.GONE);
            cityView.setVisibility(View.GONE);
            ArrayAdapter arrayAdapter = new ArrayAdapter<EmiratesCity>(getContext(), R.layout.spinner_item, emiratesCityList);
            citySpinner.setPrompt(getString(R.string._city));
            arrayAdapter.setDropDownViewResource(R.layout.spinner_item);
            citySpinner.setAdapter(arrayAdapter);

            String cty = null;
            if (editAddress != null) {
                cty = editAddress.getCity();
            }
            // Selects the city whose emirate name equals the edited address's city. On a new form
            // cty is null, equals never matches, and the spinner keeps its first entry.
            for (int i = 0; i < emiratesCityList.size(); i++) {
                if (emiratesCityList.get(i).getEmirateName().equals(cty)) {
                    citySpinner.setSelection(i, true);
                    arrayAdapter.notifyDataSetChanged();
                    break;
                }
            }


        } else {

            citySpinner.setVisibility(View.GONE);
            cityLayout.setVisibility(View.VISIBLE);
            cityView.setVisibility(View.VISIBLE);

            // For any other country, the edited city is restored into the free-text field.
            if (editAddress != null) {
                cityView.setText(editAddress.getCity());
            }
        }


    }

    @Override
    public void onAddAddressSuccess(String message) {
        showToast(message);
        hideSoftKeyboard();
        // After detach the listener is null and only the toast shows.
        if (mListener != null) {
            mListener.onAddAddressSuccess();
        }
    }

    @Override
    public void holdAddress(Address address) {
        // Tags the held address with this form's type before asking whether to add it for the
        // other type too.
        address.setAddressType(addressType);
        openAlertDialog(address);
    }

    private void openAlertDialog(Address address) {
        // Names the opposite type: a shipping form asks about billing, and any other type asks
        // about shipping.
        String atype = this.addressType == AddressType.SHIPPING ? AddressType.BILLING.getName() : AddressType.SHIPPING.getName();

        String addAddress = String.format(getString(R.string.address_dialog), atype);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(addAddress);
        // Dismissing the dialog by back or an outside touch calls neither listener method.
        builder.setCancelable(true);

        // Yes forwards the address for both billing and shipping; No reports success with the
        // address alone.
        builder.setPositiveButton("Yes",
                (dialog, id) -> {
                    dialog.cancel();
                    if (mListener != null) {
                        mListener.onAddAddressForBillingAndShipping(address);
                    }
                });

        builder.setNegativeButton("No",
                (dialog, id) -> {
                    dialog.cancel();
                    if (mListener != null) {
                        mListener.onAddAddressSuccess(address);
                    }
                });

        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }

    @Override
    public void onShowAddress(Address address) {
        emailView.setVisibility(View.GONE);
        // Stored before countries load so onCountriesLoad can select this address's country; the
        // fields are then filled from it.
        editAddress = address;
        addAddressPresenter.loadCountries();
        fillFields(address);
    }

    /**
     * Sets no spinner selection: the country only sets the prompt text, and selection happens once
     * countries and cities load. The email is set only when present.
     */
    private void fillFields(Address address) {
        firstNameView.setText(address.getFirstName());
        lastNameView.setText(address.getLastName());
        middleNameView.setText(address.getMiddleName());
        companyView.setText(address.getCompany());
        addressView.setText(address.getStreet());
        cityView.setText(address.getCity());
        stateView.setText(address.getState());
        zipView.setText(address.getZipCode());
        if (address.getCountry() != null)
            countrySpinner.setPrompt(address.getCountry().getName());
        if (address.getEmail() != null)
            emailView.setText(address.getEmail());
        telephoneView.setText(address.getTelephone());
        faxView.setText(address.getFax());
        useAsShipping.setChecked(address.isUseAsShipping());
        defaultBilling.setChecked(address.isDefaultBilling());
        defaultShipping.setChecked(address.isDefaultShipping());
    }

    @Override
    public boolean isActive() {
        // Lets callers check that the fragment is still attached before touching its views.
        return isAdded();
    }

    @Override
    public void onShowLoading(boolean isShow) {
        showLoading(isShow);
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    @Override
    public void showNoInternetConnection(String error) {

    }

    private void showError(EditText editText, int resId) {
        // Focuses the field, then sets its error message from the resource id.
        editText.requestFocus();
        editText.setError(getString(resId));
    }

    /**
     * Implemented by the parent fragment, as checked in onAttach. The one-argument
     * onAddAddressSuccess carries the address when the dialog is answered No.
     */
    public interface OnAddAddressFragmentInteractionListener {
        void onAddAddressSuccess();

        void onAddAddressSuccess(Address address);

        void onAddAddressForBillingAndShipping(Address address);
    }
}
