package com.renvitec.dubaiprint.main.accountTab.AccountInfo;

import com.renvitec.dubaiprint.base.BaseView;

/**
 * Interface which is used by presenter to send response to User Interface.
 */
public interface AccountInfoView extends BaseView {

    /**
     * Called after the server deleted the account and local data was cleared, and only while the
     * view is active.
     */
    void onAccountDeleted();

}
