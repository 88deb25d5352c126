/*
 * Upgrades older Realm files to the schema version configured in App.
 */
package com.valdezo.thag.cqu.bean;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import java.util.Date;

public class MyMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        // Schema version 0 had no CourseBean.date
        if (oldVersion == 0) {
            // The new field has a boxed Date type, so it is nullable and rows that already exist
            // get null. No step is defined for any other old version.
            schema.get("CourseBean")
                    .addField("date", Date.class);
        }
    }
}
