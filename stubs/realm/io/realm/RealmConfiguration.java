// Stand-in for Realm's RealmConfiguration (io.realm:realm-android-library, not served here).
package io.realm;

/**
 * Only names the database; the in-memory stand-in keeps a single store whatever the name.
 */
public class RealmConfiguration {
    private final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    public static class Builder {
        private String name;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
