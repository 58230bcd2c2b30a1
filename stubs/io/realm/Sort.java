// Stand-in for Realm Java's io.realm.Sort (see Realm.java).
package io.realm;

/**
 * Order of a sorted query.
 */
public enum Sort {
    /**
     * Realm also has ASCENDING; only DESCENDING exists here.
     */
    DESCENDING
}
