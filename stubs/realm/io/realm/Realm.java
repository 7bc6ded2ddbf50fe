// Stand-in for Realm Java (io.realm), which needs Android's native libraries and a bytecode
// transformer and so can't run on the JVM. An in-memory store, kept by class and primary key,
// with the members that the app calls.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

public class Realm {
    private static final Map<Class<?>, Map<Object, RealmObject>> STORE = new LinkedHashMap<>();
    private static boolean initialised;

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        initialised = true;
    }

    public static Realm getDefaultInstance() {
        if (!initialised) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm.");
        }
        return new Realm();
    }

    /**
     * Both transaction calls have empty bodies here, so createObject and deleteAll work without an
     * open transaction, and nothing is rolled back. In Realm, a write outside a transaction throws
     * IllegalStateException, and executeTransaction cancels the transaction when its body throws.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    /**
     * In this stub, close releases nothing, and every instance shares the one static store.
     */
    public void close() {
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            for (Field field : clazz.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    field.set(object, primaryKeyValue);
                }
            }
            synchronized (STORE) {
                Map<Object, RealmObject> table = STORE.computeIfAbsent(clazz, key -> new LinkedHashMap<>());
                if (table.containsKey(primaryKeyValue)) {
                    throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
                }
                table.put(primaryKeyValue, object);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        synchronized (STORE) {
            Map<Object, RealmObject> table = STORE.get(clazz);
            return new RealmQuery<>(table == null ? new java.util.ArrayList<>() : new java.util.ArrayList<>(table.values()));
        }
    }

    public void deleteAll() {
        synchronized (STORE) {
            STORE.clear();
        }
    }

    static void delete(RealmObject object) {
        synchronized (STORE) {
            Map<Object, RealmObject> table = STORE.get(object.getClass());
            if (table != null) {
                table.values().remove(object);
            }
        }
    }
}
