// Stand-in for Realm Java's RealmQuery: see Realm.java.
package io.realm;

import java.util.List;

public class RealmQuery<E> {
    private final List<Object> objects;

    RealmQuery(List<?> objects) {
        // A copy taken now; Realm's results update live instead.
        this.objects = new java.util.ArrayList<>(objects);
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        return new RealmResults<>((List<E>) objects);
    }

    @SuppressWarnings("unchecked")
    public E findFirst() {
        return objects.isEmpty() ? null : (E) objects.get(0);
    }
}
