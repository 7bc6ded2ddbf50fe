/*
 * Shows three switches for notification preferences (all, order status and promo), keeps them in
 * step and sends every user change to the presenter. On view creation it binds the switches,
 * attaches itself as their listener, builds the presenter and asks it to load the saved state.
 * That state comes back through onShowNotificationsStatus. Listeners are removed around
 * programmatic setChecked calls, so those calls do not re-enter onCheckedChanged and send extra
 * requests.
 */
package com.renvitec.dubaiprint.main.accountTab.notification;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseFragment;

public class NotificationFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener,
        NotificationView {

    @BindView(R.id.n_all)
    SwitchCompat allSwitch;
    @BindView(R.id.n_order_status)
    SwitchCompat orderSwitch;
    @BindView(R.id.n_session)
    SwitchCompat promoSwitch;

    private NotificationPresenterImpl notificationPresenter;

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_notification, container, false);
        unbinder = ButterKnife.bind(this, v);

        setTitle(getString(R.string.notifications));
        setSwitchButtonsCheckedChangeListener();
        // The listeners are attached before the load request. onShowNotificationsStatus detaches
        // them while it applies the loaded values, so the load itself sends nothing back.
        notificationPresenter = new NotificationPresenterImpl(getContext(), this);
        notificationPresenter.getNotificationsStatus();

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Each user toggle builds a NotificationSettings from the switch that changed plus the current
     * state of the other one, then sends it. Example: turning order on while promo is already on
     * sends (1, 1) and also checks the all switch. Turning order off sends (0, promo) and unchecks
     * all.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        NotificationSettings settings = null;

        switch (buttonView.getId()) {
            case R.id.n_all:
                settings = new NotificationSettings(isChecked, isChecked);
                // All three listeners are removed so that setting the two child switches does not
                // run their own cases and send two more requests.
                removeCheckedChangeListener();

                orderSwitch.setChecked(isChecked);
                promoSwitch.setChecked(isChecked);

                setSwitchButtonsCheckedChangeListener();
                break;

            case R.id.n_order_status:
                settings = new NotificationSettings(isChecked, promoSwitch.isChecked());

                // Only the all switch is silenced here. It becomes checked only when both children
                // are on, and unchecked as soon as either one is off.
                allSwitch.setOnCheckedChangeListener(null);
                if (isChecked) {
                    if (promoSwitch.isChecked()) {
                        allSwitch.setChecked(true);
                    }
                } else {
                    allSwitch.setChecked(false);
                }
                allSwitch.setOnCheckedChangeListener(this);
                break;

            case R.id.n_session:
                // Mirror of the order case with the roles swapped: promo changes and order's
                // current state is kept.
                settings = new NotificationSettings(orderSwitch.isChecked(), isChecked);

                allSwitch.setOnCheckedChangeListener(null);
                if (isChecked) {
                    if (orderSwitch.isChecked()) {
                        allSwitch.setChecked(true);
                    }
                } else {
                    allSwitch.setChecked(false);
                }
                allSwitch.setOnCheckedChangeListener(this);
                break;
        }

        notificationPresenter.sendNotificationStatus(settings);
    }

    @Override
    public void onShowLoading(boolean isLoading) {
        showLoading(isLoading);
    }

    @Override
    public void onError(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void showNoInternetConnection(String taskName) {
    }

    @Override
    public void onShowNotificationsStatus(NotificationSettings notificationSettings) {
        // Listeners stay off while server values are applied, so these setChecked calls send
        // nothing. When exactly one of the two flags is on, the all switch is left as it was.
        removeCheckedChangeListener();

        orderSwitch.setChecked(notificationSettings.isOrderNotificationTurn());
        promoSwitch.setChecked(notificationSettings.isPromoNotificationTurn());

        if (notificationSettings.isOrderNotificationTurn() && notificationSettings.isPromoNotificationTurn()) {
            allSwitch.setChecked(true);
        }
        if (!notificationSettings.isOrderNotificationTurn() && !notificationSettings.isPromoNotificationTurn()) {
            allSwitch.setChecked(false);
        }

        setSwitchButtonsCheckedChangeListener();
    }

    @Override
    public void onNotificationStatusChange() {
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is still added to its activity.
        return isAdded();
    }

    private void setSwitchButtonsCheckedChangeListener() {
        orderSwitch.setOnCheckedChangeListener(this);
        promoSwitch.setOnCheckedChangeListener(this);
        allSwitch.setOnCheckedChangeListener(this);
    }

    private void removeCheckedChangeListener() {
        allSwitch.setOnCheckedChangeListener(null);
        orderSwitch.setOnCheckedChangeListener(null);
        promoSwitch.setOnCheckedChangeListener(null);
    }
}
