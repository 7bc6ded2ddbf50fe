/*
 * Contract for opening, closing and clearing a Realm database handle.
 */
package com.renvitec.dubaiprint.realm;

import io.realm.Realm;

public interface RealmMvp {

    void init();
    Realm getRealm();
    void closeRealm(Realm realm);
    void clearData();


}
