/*
 * Owns one BillingRepository per view model. The constructor builds it, starts its connections and
 * reads its LiveData once, and onCleared closes the store connection again. Screens observe the
 * fields and call purchase, which goes straight to launchBillingFlow.
 */
package app.billing;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.billing.data.ConsentState;
import app.billing.model.ProductDetails;

/**
 * Billing state for the screens (MainActivity, OpenActivity, ProSheetDialog): connects to the store
 * while it lives and hands out the LiveData of LocalBillingDb.
 */
public final class BillingViewModel extends AndroidViewModel {
    public final BillingRepository repository;
    /** The premium row (seven.second.premium bought). */
    public final LiveData<ConsentState> proStatus;
    /** The same LiveData as proStatus, under the name ProSheetDialog reads. */
    public final LiveData<ConsentState> adFreeStatus;
    /** The eight row (seven.second.category.eight bought). */
    public final LiveData<AdFreeState> purchaseEvents;
    /** The in-app products the store listed, with their prices. */
    public final LiveData<List<ProductDetails>> categoryStatus;
    /** The same LiveData as categoryStatus, under the name ProSheetDialog reads. */
    public final LiveData<List<ProductDetails>> premiumStatus;

    public BillingViewModel(Application application) {
        super(application);
        this.repository = new BillingRepository(application);
        // Runs before the LiveData are read, so billingDb is already set when their lazy providers
        // are first invoked.
        this.repository.startDataSourceConnections();
        this.proStatus = this.repository.getPremiumLiveData();
        // An alias, not a copy: both names observe the same object, so one premium write updates
        // both.
        this.adFreeStatus = this.proStatus;
        this.purchaseEvents = this.repository.getEightLiveData();
        this.categoryStatus = this.repository.getInappSkuDetailsListLiveData();
        this.premiumStatus = this.categoryStatus;
    }

    /** Starts the store's purchase screen for the product, when the store listed it. */
    public void purchase(Activity activity, ProductDetails productDetails) {
        // Only logs and returns when the store has not listed the product in this session.
        this.repository.launchBillingFlow(activity, productDetails);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Ends the store connection when the view model is discarded.
        this.repository.endDataSourceConnections();
    }
}
