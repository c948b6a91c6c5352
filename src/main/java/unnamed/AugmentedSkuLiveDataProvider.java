/*
 * Lazily supplies a LiveData list of stored product details from the local billing database,
 * filtered by purchase type. Mode 0 of the priority field gives the 'inapp' rows and mode 1 the
 * 'subs' rows. Each call makes sure the repository holds a LocalBillingDb, gets the SKU details
 * DAO, and hands a query plus a callable to Room's invalidation tracker. The returned LiveData
 * runs the query again whenever the AugmentedSkuDetails table changes while it is observed.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.dortato.sevensecond.billing.localdb.LocalBillingDb;

import java.util.List;
import java.util.Objects;

import app.billing.BillingRepository;
import app.billing.details.AugmentedSkuDetailsDaoImpl;
import app.billing.details.InappSkuDetailsCallable;
import app.billing.model.ProductDetails;
import app.billing.details.SubsSkuDetailsCallable;
import androidx.room.RoomSQLiteQuery;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AugmentedSkuLiveDataProvider extends Lambda<LiveData<List<ProductDetails>>> implements Function0<LiveData<List<ProductDetails>>> {
    public final int priority;
    public final Object repository;

    public AugmentedSkuLiveDataProvider(int i, Object obj) {
        // Arity zero matches Function0, whose invoke takes no arguments.
        super(0);
        this.priority = i;
        this.repository = obj;
    }

    @Override
    public final LiveData<List<ProductDetails>> invoke() {
        LocalBillingDb.Companion companion = LocalBillingDb.Companion;
        switch (this.priority) {
            case 0: {
                BillingRepository billingRepository = (BillingRepository) this.repository;
                // The database is opened only when the repository has none yet, and later calls
                // reuse the stored instance.
                if (billingRepository.billingDb == null) {
                    billingRepository.billingDb = companion.getInstance(billingRepository.context);
                }
                AugmentedSkuDetailsDaoImpl dao = (AugmentedSkuDetailsDaoImpl) BillingRepository.getDatabase((BillingRepository) this.repository).skuDetailsDao();
                Objects.requireNonNull(dao);
                // The statement is handed to the callable, which runs it on each LiveData refresh.
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM AugmentedSkuDetails WHERE type = 'inapp'", 0);
                // The table-name array tells the tracker which table's changes trigger a new
                // query, and false means the callable is not wrapped in a transaction.
                return dao.db.getInvalidationTracker().createLiveData(new String[]{"AugmentedSkuDetails"}, false, new InappSkuDetailsCallable(dao, statement));
            }
            case 1: {
                BillingRepository billingRepository = (BillingRepository) this.repository;
                if (billingRepository.billingDb == null) {
                    billingRepository.billingDb = companion.getInstance(billingRepository.context);
                }
                AugmentedSkuDetailsDaoImpl dao = (AugmentedSkuDetailsDaoImpl) BillingRepository.getDatabase((BillingRepository) this.repository).skuDetailsDao();
                Objects.requireNonNull(dao);
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM AugmentedSkuDetails WHERE type = 'subs'", 0);
                return dao.db.getInvalidationTracker().createLiveData(new String[]{"AugmentedSkuDetails"}, false, new SubsSkuDetailsCallable(dao, statement));
            }
            default:
                // Any other mode throws NullPointerException instead of returning LiveData.
                throw null;
        }
    }
}
