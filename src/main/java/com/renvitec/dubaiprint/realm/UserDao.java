/*
 * Stores the signed-in user in Realm as a UserRealm row and reads it back as a User. Each public
 * method gets its own Realm from RealmManager, does its work inside a transaction and closes that
 * instance before returning, so no Realm handle outlives a call.
 */
package com.renvitec.dubaiprint.realm;

import android.content.Context;

import com.renvitec.dubaiprint.signUp.User;

import io.realm.Realm;
import io.realm.RealmResults;

public class UserDao {

    private RealmManager realmManager;

    public UserDao(Context context) {
        realmManager = new RealmManager(context);
    }

    /**
     * Clears the stored user first, which keeps createObject from meeting an existing row with the
     * same primary key when only one user is stored. Only the id, first name, email and token are
     * copied.
     */
    public void insertUser(User user) {
        deleteUser();
        Realm realm = realmManager.getRealm();
        realm.beginTransaction();
        UserRealm realmUser = realm.createObject(UserRealm.class, user.getId());
        realmUser.setFirstName(user.getFirstName());
        realmUser.setEmail(user.getEmail());
        realmUser.setToken(user.getToken());
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Returns the last of all stored users, or null when there are none. With two rows, size 2
     * gives index 1.
     */
    public User selectUser() {
        Realm realm = realmManager.getRealm();
        realm.beginTransaction();
        RealmResults<UserRealm> realmEntity = realm.where(UserRealm.class).findAll();
        UserRealm userRealm = null;
        if (realmEntity.size() != 0) {
            userRealm = realmEntity.get(realmEntity.size() - 1);
        }

        realm.commitTransaction();
        // Conversion has to happen before the Realm is closed, because a managed UserRealm can no
        // longer be read after that.
        User user = realmUserToUser(userRealm);
        realmManager.closeRealm(realm);

        return user;
    }

    public void deleteUser() {
        Realm realm = realmManager.getRealm();
        realm.executeTransaction(realm1 -> {
            UserRealm user = realm1.where(UserRealm.class).findFirst();
            if (user != null) {
                user.deleteFromRealm();
            }
        });
        realmManager.closeRealm(realm);
    }


    private User realmUserToUser(UserRealm realmUser) {
        if (realmUser != null) {
            User user = new User();
            user.setFirstName(realmUser.getFirstName());
            user.setEmail(realmUser.getEmail());
            user.setId(realmUser.getUserId());
            user.setToken(realmUser.getToken());
            user.setEmail(realmUser.getEmail());
            return user;
        }

        return null;
    }


}
