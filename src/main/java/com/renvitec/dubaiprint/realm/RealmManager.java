/*
 * Wraps access to Realm. init must run before getRealm, each instance from getRealm is closed
 * through closeRealm, and clearData deletes every object in the default Realm in a single
 * transaction.
 */
package com.renvitec.dubaiprint.realm;

import android.content.Context;

import io.realm.Realm;

public class RealmManager implements RealmMvp {
    private final Context context;

    public RealmManager(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
        Realm.init(context);
    }

    @Override
    public Realm getRealm() {
        return Realm.getDefaultInstance();
    }

    @Override
    public void closeRealm(Realm realm) {
        realm.close();
    }

    @Override
    public void clearData() {
        Realm realm = getRealm();
        // deleteAll runs inside executeTransaction because Realm writes need a transaction.
        realm.executeTransaction(Realm::deleteAll);
        closeRealm(realm);
    }
}
