/*
 * Adds nothing to ProductListCallable; the query it is given decides which products it reads.
 */
package app.billing.details;

import androidx.room.RoomSQLiteQuery;

/** Reads the 'inapp' products of table AugmentedSkuDetails for their LiveData. */
public final class InappSkuDetailsCallable extends ProductListCallable {
    public InappSkuDetailsCallable(AugmentedSkuDetailsDaoImpl dao, RoomSQLiteQuery query) {
        super(dao, query);
    }
}
