/*
 * Stand-in for Realm's io.realm.RealmConfiguration: the store's file name, schema version and
 * migration. The file lies in the files dir of the context given to Realm.init.
 */
package io.realm;

public class RealmConfiguration {
    final String fileName;
    final long schemaVersion;
    final RealmMigration migration;

    RealmConfiguration(String fileName, long schemaVersion, RealmMigration migration) {
        this.fileName = fileName;
        this.schemaVersion = schemaVersion;
        this.migration = migration;
    }

    /**
     * Unlike Realm's builder, this one never throws when Realm.init has not been called first.
     */
    public static class Builder {
        private long schemaVersion;
        private RealmMigration migration;

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration("default.realm", schemaVersion, migration);
        }
    }
}
