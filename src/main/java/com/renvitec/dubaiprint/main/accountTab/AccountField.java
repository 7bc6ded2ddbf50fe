/*
 * Holds one row of the account menu: an AccountType telling what the row opens, and the label it
 * shows. Both values can be changed after creation.
 */
package com.renvitec.dubaiprint.main.accountTab;

/**
 * One row of the account lists: what the row opens and the text it shows.
 */
public class AccountField {
    private AccountType accountType;
    private String name;

    public AccountField(AccountType accountType, String name) {
        this.accountType = accountType;
        this.name = name;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Which account action or page a row stands for, from account info through sign in, sign out
     * and account deletion.
     */
    public enum AccountType {
        ACCOUNT_INFO,
        MY_ORDERS,
        LOYALTY,
        NOTIFICATIONS,
        SUPPORT,
        PRIVACY_POLICY,
        ABOUT,
        SIGN_OUT,
        SIGN_IN,
        DELETE_ACCOUNT,
        MY_ADDRESSES,
        CHANGE_PASS
    }
}
