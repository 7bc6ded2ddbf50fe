/*
 * Shows the Fodel pickup stations in a list, nested inside a parent fragment that must implement
 * the listener. Each time the view is created, FodelPresenter is created and asked to load; it
 * answers through the FodelView methods: loading state, the list, or an error. A tapped row hands
 * its station to the parent. isActive lets the presenter drop answers that arrive after the
 * fragment is detached.
 */
package com.renvitec.dubaiprint.main.cartTab.order.shippingMethod.fodel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;

import java.util.List;

/**
 * Lists the Fodel pickup stations; the chosen one goes back to the parent fragment
 */
public class FodelFragment extends BaseFragment implements FodelView {

    @BindView(R.id.fodel_recycler_view)
    RecyclerView fodelRecyclerView;

    private FodelPresenter fodelPresenter;
    /**
     * The parent fragment, set in onAttach and cleared in onDetach.
     */
    private OnFodelFragmentInteractionListener mListener;

    public FodelFragment() {
    }

    public static FodelFragment newInstance() {
        return new FodelFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the parent's menu items would stay
        // visible.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fodel, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A new presenter and load on every view creation, so coming back from the back stack
        // reloads the stations.
        fodelPresenter = new FodelPresenter(getContext(), this);
        fodelPresenter.getFodelLocations();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener must be the parent fragment; attaching under any other parent throws at
        // once.
        if (getParentFragment() instanceof OnFodelFragmentInteractionListener) {
            mListener = (OnFodelFragmentInteractionListener) getParentFragment();
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFodelFragmentInteractionListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Empties the menu so the picker shows no action items.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void updateActionBarStatus() {
        super.updateActionBarStatus();
        setTitle(getString(R.string.fodel_pickup_station));
        showBackButton(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // The presenter is null if the view was never created; detaching it clears its view, so a
        // late answer is dropped.
        if (fodelPresenter != null)
            fodelPresenter.onDetach();
    }

    @Override
    public void onFodelLocationsLoad(List<FodelResponse.FodelLocation> fodelLocations) {
        // A fresh adapter per load, holding the list it is given.
        FodelAdapter fodelAdapter = new FodelAdapter(fodelLocations);
        fodelRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        fodelRecyclerView.setAdapter(fodelAdapter);
        // The position indexes the same list the adapter shows, so a tap at row 2 returns
        // fodelLocations.get(2).
        fodelAdapter.setOnItemClickListener((view, position) ->
                mListener.onFodelLocationSelect(fodelLocations.get(position)));
    }

    @Override
    public boolean isActive() {
        // Goes false once detached, which the presenter checks before delivering.
        return isAdded();
    }

    @Override
    public void onShowLoading(boolean status) {
        showLoading(status);
    }

    /**
     * Without the stations there is nothing to pick: show why and close the picker
     */
    @Override
    public void onError(String message) {
        showToast(message);
        mListener.onBackPress();
    }

    @Override
    public void showNoInternetConnection(String errorMessage) {

    }

    /**
     * Implemented by the parent fragment that opens the picker.
     */
    public interface OnFodelFragmentInteractionListener {
        void onFodelLocationSelect(FodelResponse.FodelLocation fodelLocation);

        /**
         * Called after a load error, once the toast is shown.
         */
        void onBackPress();
    }
}
