// Stand-in for Realm Java's io.realm.RealmResults (see Realm.java).
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Live results of a query: after any change to the store they show the matching objects again,
 * so rows deleted through any results are gone here too.
 */
public class RealmResults<E> extends AbstractList<E> {

    final RealmQuery<E> query;
    List<E> rows;
    int version = -1;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    List<E> rows() {
        if (version != query.realm.version) {
            rows = query.run();
            version = query.realm.version;
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /**
     * Removes the object at index from the store.
     */
    public void deleteFromRealm(int index) {
        // Unlike Realm, this needs no open transaction; the file changes only at the next commit.
        query.realm.remove(get(index));
    }

    /**
     * Removes every object of these results from the store; false when there was none.
     */
    public boolean deleteAllFromRealm() {
        List<E> all = rows();
        if (all.isEmpty()) {
            return false;
        }
        for (E object : all) {
            query.realm.remove(object);
        }
        return true;
    }
}
