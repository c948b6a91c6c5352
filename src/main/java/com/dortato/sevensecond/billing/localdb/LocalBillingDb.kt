/*
 * Room database for billing records. It exposes two DAO accessors and is reached through
 * getInstance, which keeps one instance per application context. Calls to getInstance are
 * serialized on the companion. A call from a different application context builds a fresh database
 * and stores it in place of the cached one.
 */
package com.dortato.sevensecond.billing.localdb

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.billing.data.BillingDao
import app.billing.details.AugmentedSkuDetailsDao

/**
 * The app's local record of billing: the products the store listed (AugmentedSkuDetails) and the
 * entitlements bought (eight, premium, subscription). One instance per application, so every
 * screen's LiveData sees every write. LocalBillingDb_Impl is its hand-written Room implementation.
 */
abstract class LocalBillingDb : RoomDatabase() {
    abstract fun getBillingDao(): BillingDao

    abstract fun skuDetailsDao(): AugmentedSkuDetailsDao

    companion object {
        private const val DATABASE_NAME = "purchase_db"

        @Volatile
        private var INSTANCE: LocalBillingDb? = null
        private var owner: Context? = null

        fun getInstance(context: Context): LocalBillingDb = synchronized(this) {
            // When applicationContext is null, the given context itself becomes the owner key.
            val application = context.applicationContext ?: context
            val current = INSTANCE
            // A new application (a new process, or a new Robolectric test) gets its own instance; the
            // previous one is left open for the LiveData still attached to it.
            if (current != null && owner === application) {
                current
            } else {
                // If the schema version changes without a migration, the tables are dropped and
                // recreated, so stored purchases and products are lost instead of the open
                // failing.
                Room.databaseBuilder(application, LocalBillingDb::class.java, DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .build()
                    .also {
                        INSTANCE = it
                        owner = application
                    }
            }
        }
    }
}
