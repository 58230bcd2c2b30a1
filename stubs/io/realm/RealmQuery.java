// Stand-in for Realm Java's io.realm.RealmQuery (see Realm.java).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A query over the stored objects of one class; fields are read by name through reflection.
 */
public class RealmQuery<E> {

    final Realm realm;
    final Class<E> clazz;
    final Map<String, String> equalTo = new LinkedHashMap<>();
    String sortField;
    Sort sortOrder;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        equalTo.put(field, value);
        return this;
    }

    public RealmQuery<E> sort(String field, Sort order) {
        sortField = field;
        sortOrder = order;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    /**
     * The matching objects as they are stored now.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    List<E> run() {
        List<E> rows = new ArrayList<>();
        for (Object object : realm.list(clazz)) {
            boolean matches = true;
            for (Map.Entry<String, String> condition : equalTo.entrySet()) {
                // A non-String field value never matches here, unlike Realm, which rejects an
                // equalTo on a field of another type; a dotted link path throws rather than being
                // followed.
                matches &= condition.getValue().equals(read(object, condition.getKey()));
            }
            if (matches) {
                rows.add(clazz.cast(object));
            }
        }
        if (sortField != null) {
            Comparator<E> comparator = Comparator.comparing(o -> (Comparable) read(o, sortField));
            rows.sort(sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
        }
        return rows;
    }

    static Object read(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass().getName(), e);
        }
    }
}
