/*
 * Turns the row that EntitlementCallable reads from table subscription into a Subscription, taking
 * column entitled and keeping the stored id.
 */
package app.billing.data;

import androidx.room.RoomSQLiteQuery;

/** Reads the row of table subscription for its LiveData, or null while there is none. */
public final class SubscriptionCallable extends EntitlementCallable<Subscription> {
    public SubscriptionCallable(BillingDaoImpl dao, RoomSQLiteQuery query) {
        super(dao, query, "entitled");
    }

    @Override
    protected Subscription newRow(int id, boolean entitled) {
        Subscription row = new Subscription(entitled);
        row.id = id;
        return row;
    }
}
