/*
 * Declares the one action the account screen asks of its presenter: deleting the account.
 */
package com.renvitec.dubaiprint.main.accountTab.AccountInfo;

public interface AccountInfoPresenter {

    void deleteAccount();

}
