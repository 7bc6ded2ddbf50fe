// Stand-in for Realm Java's RealmObject: see Realm.java.
package io.realm;

public abstract class RealmObject {

    public final void deleteFromRealm() {
        Realm.delete(this);
    }
}
