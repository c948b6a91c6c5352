/*
 * Room open helper and DAO factory for the billing database. createOpenHelper builds a version-1
 * delegate that creates, drops, validates and opens the four tables, then hands it to the
 * configured SQLite helper factory. createInvalidationTracker names the same four tables, so
 * observers hear about writes to them. Each DAO getter lazily builds one implementation that
 * shares this database. clearAllTables empties every table in one transaction, then checkpoints
 * the write-ahead log and compacts the file.
 */
package com.dortato.sevensecond.billing.localdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.billing.data.BillingDao;
import app.billing.data.BillingDaoImpl;
import app.billing.details.AugmentedSkuDetailsDao;
import app.billing.details.AugmentedSkuDetailsDaoImpl;

/**
 * Room implementation of LocalBillingDb, written in the form Room generates (found by
 * Room.databaseBuilder through its name). Schema version 1: three single-row entitlement tables and
 * the product table.
 */
public final class LocalBillingDb_Impl extends LocalBillingDb {
    /**
     * Written into room_master_table when the tables are created and compared on every open; a
     * file that carries a different hash is rejected.
     */
    private static final String IDENTITY_HASH = "a2fa20beab9e29b4bbcaac557e5439df";

    /**
     * These fields are volatile so that the unlocked first read in the getters sees a fully built
     * DAO published by another thread.
     */
    private volatile BillingDao billingDao;
    private volatile AugmentedSkuDetailsDao skuDetailsDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) sets the schema version; moving past it without a migration triggers the
        // destructive fallback set in LocalBillingDb.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Each entitlement table holds an integer id key and one NOT NULL integer flag.
                // The shape must match the TableInfo expected in onValidateSchema exactly, or
                // validation fails on open.
                db.execSQL("CREATE TABLE IF NOT EXISTS `eight` (`id` INTEGER NOT NULL, `adFree` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `premium` (`id` INTEGER NOT NULL, `granted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `subscription` (`id` INTEGER NOT NULL, `entitled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // productId is the only NOT NULL text column; type, price, title and description
                // may all be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AugmentedSkuDetails` (`productId` TEXT NOT NULL, `type` TEXT, `price` TEXT, `title` TEXT, `description` TEXT, PRIMARY KEY(`productId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one row, so recreating the tables
                // rewrites the stored hash rather than adding a second row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the entity tables are dropped here; room_master_table is left alone, and
                // callbacks hear about the destructive migration after the drops.
                db.execSQL("DROP TABLE IF EXISTS `eight`");
                db.execSQL("DROP TABLE IF EXISTS `premium`");
                db.execSQL("DROP TABLE IF EXISTS `subscription`");
                db.execSQL("DROP TABLE IF EXISTS `AugmentedSkuDetails`");
                // mCallbacks is null when the builder registered none, so each loop is guarded.
                List<RoomDatabase.Callback> callbacks = LocalBillingDb_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            // Runs only after the tables have first been created, and does nothing but forward to
            // the registered callbacks.
            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                List<RoomDatabase.Callback> callbacks = LocalBillingDb_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Runs on every open: the handle is stored first, the tracker is then set up on
                // the open database, and callbacks come last.
                LocalBillingDb_Impl.this.mDatabase = db;
                LocalBillingDb_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> callbacks = LocalBillingDb_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // This schema has no FTS tables; the call keeps Room's usual cleanup of FTS sync
                // triggers before a migration.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Compares each expected table layout with the one found in the file.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each Column gives the name, the type, the NOT NULL flag and the primary-key
                // position (1 for the key, 0 otherwise), with no default value.
                HashMap<String, TableInfo.Column> eight = new HashMap<>(2);
                eight.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                eight.put("adFree", new TableInfo.Column("adFree", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashMap<String, TableInfo.Column> premium = new HashMap<>(2);
                premium.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                premium.put("granted", new TableInfo.Column("granted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashMap<String, TableInfo.Column> subscription = new HashMap<>(2);
                subscription.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                subscription.put("entitled", new TableInfo.Column("entitled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashMap<String, TableInfo.Column> skuDetails = new HashMap<>(5);
                skuDetails.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                skuDetails.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                skuDetails.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                skuDetails.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                skuDetails.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Every table is expected to have no foreign keys and no indices.
                TableInfo[] expected = {
                        new TableInfo("eight", eight, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0)),
                        new TableInfo("premium", premium, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0)),
                        new TableInfo("subscription", subscription, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0)),
                        new TableInfo("AugmentedSkuDetails", skuDetails, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0)),
                };
                // Stops at the first table that differs. The message lists the expected layout and
                // then the one found, and a failed result aborts the open.
                for (TableInfo info : expected) {
                    TableInfo existing = TableInfo.read(db, info.name);
                    if (!info.equals(existing)) {
                        return new RoomOpenHelper.ValidationResult(false, info.name + "\n Expected:\n" + info + "\n Found:\n" + existing);
                    }
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The Room helper acts as the callback of the SQLite helper, so the create, migrate and
        // open events above all pass through it; the file name comes from the builder
        // configuration.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so both maps are empty; writes to the listed
        // tables notify observers such as LiveData queries.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0),
                "eight", "premium", "subscription", "AugmentedSkuDetails");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four tables are emptied in one transaction, so either every DELETE takes effect
            // or, on failure, none does.
            super.beginTransaction();
            db.execSQL("DELETE FROM `eight`");
            db.execSQL("DELETE FROM `premium`");
            db.execSQL("DELETE FROM `subscription`");
            db.execSQL("DELETE FROM `AugmentedSkuDetails`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint copies the write-ahead log into the main file, and VACUUM then
            // shrinks the file. SQLite cannot vacuum inside a transaction, which is why the check
            // comes first.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public BillingDao getBillingDao() {
        // Double-checked locking: once the DAO exists, the fast path skips the lock, and the
        // second null check inside the lock stops two threads from each building one.
        if (this.billingDao != null) {
            return this.billingDao;
        }
        synchronized (this) {
            if (this.billingDao == null) {
                this.billingDao = new BillingDaoImpl(this);
            }
            return this.billingDao;
        }
    }

    @Override
    public AugmentedSkuDetailsDao skuDetailsDao() {
        // Uses the same lazy, locked creation as getBillingDao; both getters lock on this
        // instance.
        if (this.skuDetailsDao != null) {
            return this.skuDetailsDao;
        }
        synchronized (this) {
            if (this.skuDetailsDao == null) {
                this.skuDetailsDao = new AugmentedSkuDetailsDaoImpl(this);
            }
            return this.skuDetailsDao;
        }
    }
}
