/*
 * Confirmation screen with a continue-shopping button and a history button that is visible only
 * when the session holds a user. Back and home presses are overridden with empty bodies, so
 * neither does anything here. The history button finishes with RESULT_OK, which a caller that used
 * startActivityForResult receives under SUCCESS_CODE, while continue-shopping starts MainActivity
 * instead.
 */
package com.renvitec.dubaiprint.main.cartTab.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.ApplicationController;
import com.renvitec.dubaiprint.base.BaseActivity;
import com.renvitec.dubaiprint.main.main.MainActivity;
import com.renvitec.dubaiprint.signUp.User;

public class ShopSuccessActivity extends BaseActivity {
    /**
     * Request code passed with startActivityForResult below, so the caller can recognise the
     * result from this screen.
     */
    public static final int SUCCESS_CODE = 17;
    @BindView(R.id.history)
    Button history;
    @BindView(R.id.continue_shopping)
    Button continueShopping;

    /**
     * A plain start, so the RESULT_OK set by the history button is not delivered back to the
     * caller.
     */
    static void start(Context context) {
        Intent starter = new Intent(context, ShopSuccessActivity.class);
        context.startActivity(starter);
    }

    public static void startActivityForResult(Activity activity) {
        Intent starter = new Intent(activity, ShopSuccessActivity.class);
        activity.startActivityForResult(starter, SUCCESS_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_success);
        // Views must be bound before the three steps below, which dereference history and
        // continueShopping.
        unbinder = ButterKnife.bind(this);
        configureHistoryBtn();
        setHistoryOnClickListener();
        setContinueOnClickListener();
    }

    private void configureHistoryBtn() {
        // Visibility follows the session user at creation time. A login that happens while this
        // screen is open is not reflected.
        User user = ApplicationController.getInstance(this).getAppSession().getUser();
        if (user == null){
            history.setVisibility(View.GONE);
        }else {
            history.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onHomeClick() {

    }

    private void setContinueOnClickListener() {
        // Starts MainActivity without finishing this screen.
        continueShopping.setOnClickListener(view -> MainActivity.start(this));
    }

    private void setHistoryOnClickListener() {
        history.setOnClickListener(view -> {
            // An empty Intent carries no extras. The result code alone signals that history was
            // chosen.
            setResult(RESULT_OK, new Intent());
            finish();
        });
    }
}
