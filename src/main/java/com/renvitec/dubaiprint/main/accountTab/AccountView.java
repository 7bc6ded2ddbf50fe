/*
 * Callbacks the account presenter uses after logout and after learning whether the user holds a
 * voucher.
 */
package com.renvitec.dubaiprint.main.accountTab;

import com.renvitec.dubaiprint.base.BaseView;
import com.renvitec.dubaiprint.main.accountTab.voucher.UserVoucher;

interface AccountView extends BaseView {
    void onLogOutUser();

    void onVoucherExist(UserVoucher userVoucher);

    void onVoucherAbsence(UserVoucher userVoucher);
}
