/*
 * Builds, on demand, a Room LiveData of Subscription that reads the first row of the subscription
 * table. The query is re-run whenever Room's invalidation tracker sees that table change. If the
 * owning repository has no billing database yet, the provider opens the shared instance and stores
 * it there first, so invoking it never depends on earlier setup.
 */
package app.billing;

import androidx.lifecycle.LiveData;

import com.dortato.sevensecond.billing.localdb.LocalBillingDb;

import app.billing.data.BillingDaoImpl;
import app.billing.data.Subscription;
import app.billing.data.SubscriptionCallable;

import androidx.room.RoomSQLiteQuery;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SubscriptionLiveDataProvider extends Lambda<LiveData<Subscription>> implements Function0<LiveData<Subscription>> {

    public final BillingRepository owner;


    public SubscriptionLiveDataProvider(
            BillingRepository billingRepository) {
        super(0);
        this.owner = billingRepository;
    }

    @Override
    public LiveData<Subscription> invoke() {
        // This must happen before the database lookup below, which reads through the repository.
        if (this.owner.billingDb == null) {
            BillingRepository billingRepository = this.owner;
            billingRepository.billingDb = LocalBillingDb.Companion.getInstance(billingRepository.context);
        }
        BillingDaoImpl billingDao = (BillingDaoImpl) BillingRepository.getDatabase(this.owner).getBillingDao();
        // LIMIT 1 with zero bind arguments reads at most one row, which SubscriptionCallable turns
        // into the emitted value.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM subscription LIMIT 1", 0);
        // The table-name array links invalidation to this query, and false keeps each re-run out
        // of a transaction.
        return billingDao.db.getInvalidationTracker().createLiveData(new String[]{"subscription"}, false, new SubscriptionCallable(billingDao, query));
    }
}
