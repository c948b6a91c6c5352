/*
 * Writes the premium and eight rows, each through its own insertion adapter inside its own
 * transaction. Booleans are stored as 1 or 0, and EntitlementCallable reads them back as value !=
 * 0.
 */
package app.billing.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.billing.AdFreeState;

/**
 * Room-style implementation of BillingDao. db is public because the LiveData providers build
 * their queries on its invalidation tracker.
 */
public final class BillingDaoImpl implements BillingDao {
    public final RoomDatabase db;
    private final EntityInsertionAdapter<ConsentState> premiumInsertionAdapter;
    private final EntityInsertionAdapter<AdFreeState> eightInsertionAdapter;

    public BillingDaoImpl(RoomDatabase db) {
        this.db = db;
        // REPLACE keeps the single row: a later write overwrites row 1.
        this.premiumInsertionAdapter = new EntityInsertionAdapter<ConsentState>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `premium` (`id`,`granted`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ConsentState value) {
                // The id comes from the row object, which defaults to 1, so every write targets
                // the same key.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.granted ? 1 : 0);
            }
        };
        this.eightInsertionAdapter = new EntityInsertionAdapter<AdFreeState>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `eight` (`id`,`adFree`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AdFreeState value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.adFree ? 1 : 0);
            }
        };
    }

    @Override
    public void insert(ConsentState premium) {
        // Throws when called inside a suspending Room transaction.
        this.db.assertNotSuspendingTransaction();
        // The transaction commits only if setTransactionSuccessful is reached; an exception from
        // insert skips that call, so endTransaction rolls the write back.
        this.db.beginTransaction();
        try {
            this.premiumInsertionAdapter.insert(premium);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insert(AdFreeState eight) {
        // Same steps as the premium insert, on table eight.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.eightInsertionAdapter.insert(eight);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }
}
