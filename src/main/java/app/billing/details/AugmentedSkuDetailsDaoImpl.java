/*
 * Stores the store's product list in table AugmentedSkuDetails and reads it back for the product
 * LiveData. replaceAll deletes every row of one type and inserts the new list in the same
 * transaction, so the table never holds that type half-written. readAll is the row reader that
 * ProductListCallable shares.
 */
package app.billing.details;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.billing.model.ProductDetails;

/**
 * Room-style implementation of AugmentedSkuDetailsDao. db is public because the LiveData provider
 * builds its queries on its invalidation tracker.
 */
public final class AugmentedSkuDetailsDaoImpl implements AugmentedSkuDetailsDao {
    public final RoomDatabase db;
    private final EntityInsertionAdapter<ProductDetails> insertionAdapter;
    private final SharedSQLiteStatement deleteByTypeStatement;

    public AugmentedSkuDetailsDaoImpl(RoomDatabase db) {
        this.db = db;
        // REPLACE, so an insert that collides with an existing row overwrites it instead of
        // failing.
        this.insertionAdapter = new EntityInsertionAdapter<ProductDetails>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `AugmentedSkuDetails` (`productId`,`type`,`price`,`title`,`description`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProductDetails value) {
                // productId must not be null, because unlike the other columns it is bound with
                // bindString directly, without a null check.
                stmt.bindString(1, value.productId);
                bindNullable(stmt, 2, value.type);
                bindNullable(stmt, 3, value.price);
                bindNullable(stmt, 4, value.title);
                bindNullable(stmt, 5, value.description);
            }
        };
        // A shared statement that is acquired and released on each call, so repeated replaceAll
        // calls reuse one compiled DELETE.
        this.deleteByTypeStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM AugmentedSkuDetails WHERE type = ?";
            }
        };
    }

    /**
     * Missing text fields are stored as NULL, and readAll reads them back as null.
     */
    private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void replaceAll(String type, List<ProductDetails> listed) {
        this.db.assertNotSuspendingTransaction();
        // The delete and the insert share one transaction, so a failed insert also rolls back the
        // delete and the old list stays. Example: the stored inapp rows are A and B and the store
        // lists B and C; after the call the inapp rows are B and C, and the subs rows are
        // untouched.
        this.db.beginTransaction();
        // Acquired before try, so the release in finally always has a statement to return.
        SupportSQLiteStatement stmt = this.deleteByTypeStatement.acquire();
        try {
            stmt.bindString(1, type);
            stmt.executeUpdateDelete();
            // An empty list inserts nothing, so that type ends up with no rows.
            this.insertionAdapter.insert(listed);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            // Released after endTransaction so the next caller can reuse the statement.
            this.deleteByTypeStatement.release(stmt);
        }
    }

    /** Reads every row of a SELECT * FROM AugmentedSkuDetails cursor, in cursor order. */
    static List<ProductDetails> readAll(Cursor cursor) {
        // Columns are found by name, so the SELECT may return them in any order; a missing column
        // throws.
        int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productId");
        int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
        int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        // Sized by getCount; moveToNext from the start reads each row once, and an empty cursor
        // gives an empty list.
        List<ProductDetails> result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            result.add(new ProductDetails(cursor.getString(productIdIndex), cursor.getString(typeIndex),
                    cursor.getString(priceIndex), cursor.getString(titleIndex), cursor.getString(descriptionIndex)));
        }
        return result;
    }
}
