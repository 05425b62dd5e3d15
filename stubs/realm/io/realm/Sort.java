// Stand-in for Realm's Sort (io.realm:realm-android-library, not served here).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
