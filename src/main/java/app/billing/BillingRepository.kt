/*
 * Connects to the store, copies its in-app product list into the local database and turns
 * purchases into entitlement rows. startDataSourceConnections must run first: it sets billingDb if
 * it is still null and builds the client that every other call uses. Once setup succeeds, the
 * product query fills listedSkuDetails and replaces the stored product rows. The purchase query
 * feeds processPurchases, the same path a finished billing flow takes through onPurchasesUpdated.
 * Purchased items are either recorded at once by disburse or acknowledged first, and database
 * writes run on fresh IO coroutines.
 */
package app.billing

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import app.billing.data.ConsentState
import app.billing.data.Subscription
import app.billing.model.ProductDetails
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.dortato.sevensecond.billing.localdb.LocalBillingDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AugmentedSkuLiveDataProvider
import java.util.concurrent.ConcurrentHashMap

/**
 * Play Billing on one side, LocalBillingDb on the other. The store's products are mirrored into
 * AugmentedSkuDetails; purchases (from a billing flow, or found on connecting) are acknowledged and
 * then recorded as entitlement rows (premium, eight), which the screens observe through LiveData.
 */
class BillingRepository(application: Application) : PurchasesUpdatedListener, BillingClientStateListener {

    @JvmField
    val context: Context = application

    // Opened lazily by the LiveData providers, or on starting the connections.
    @JvmField
    var billingDb: LocalBillingDb? = null

    /**
     * Set only in startDataSourceConnections, so calling endDataSourceConnections,
     * queryPurchasesAsync or launchBillingFlow before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playStoreBillingClient: BillingClient

    // The SkuDetails of the products the store listed in this session, by product id. Only these can
    // be bought: a billing flow needs the store's own object.
    private val listedSkuDetails = ConcurrentHashMap<String, SkuDetails>()

    val premiumLiveData: LiveData<ConsentState> by lazy(PremiumLiveDataProvider(this))

    val eightLiveData: LiveData<AdFreeState> by lazy(EightLiveDataProvider(this))

    val subscriptionLiveData: LiveData<Subscription> by lazy(SubscriptionLiveDataProvider(this))

    val inappSkuDetailsListLiveData: LiveData<List<ProductDetails>> by lazy(AugmentedSkuLiveDataProvider(0, this))

    val subsSkuDetailsListLiveData: LiveData<List<ProductDetails>> by lazy(AugmentedSkuLiveDataProvider(1, this))

    fun startDataSourceConnections() {
        // Reuses the database if a LiveData provider has already opened it.
        if (billingDb == null) {
            billingDb = LocalBillingDb.getInstance(context)
        }
        // A new client is built on every call; setListener(this) routes finished billing flows to
        // onPurchasesUpdated, and enablePendingPurchases lets pending purchases arrive, which
        // processPurchases skips until they are purchased.
        playStoreBillingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        connectToPlayBillingService()
    }

    /**
     * Closes only the store connection; billingDb is left as it is.
     */
    fun endDataSourceConnections() {
        playStoreBillingClient.endConnection()
    }

    /**
     * Returns true when it started a connection and false when the client was already ready; the
     * outcome arrives later in onBillingSetupFinished.
     */
    private fun connectToPlayBillingService(): Boolean {
        if (!playStoreBillingClient.isReady) {
            playStoreBillingClient.startConnection(this)
            return true
        }
        return false
    }

    /**
     * Only a successful setup queries products and purchases; any other code is logged, and
     * nothing is retried here.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            querySkuDetailsAsync(BillingClient.SkuType.INAPP, INAPP_SKUS)
            queryPurchasesAsync()
        } else {
            Log.d(TAG, "onBillingSetupFinished: ${billingResult.debugMessage}")
        }
    }

    /**
     * Reconnects at once, with no delay or limit; a later successful setup runs both queries
     * again, which refreshes listedSkuDetails and the entitlements.
     */
    override fun onBillingServiceDisconnected() {
        connectToPlayBillingService()
    }

    private fun querySkuDetailsAsync(skuType: String, skuList: List<String>) {
        val params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType).build()
        playStoreBillingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                // Each product is put into listedSkuDetails under its sku, which is what
                // launchBillingFlow looks up, and mapped to a ProductDetails row; an empty list
                // still reaches replaceAll.
                val listed = skuDetailsList.map { details ->
                    listedSkuDetails[details.sku] = details
                    ProductDetails(details.sku, details.type, details.price, details.title, details.description)
                }
                // The write runs on a new IO coroutine, so the store callback does not wait on the
                // database; getDatabase throws inside that coroutine if billingDb is still null.
                CoroutineScope(Job() + Dispatchers.IO).launch {
                    getDatabase(this@BillingRepository).skuDetailsDao().replaceAll(skuType, listed)
                }
            } else {
                Log.d(TAG, "querySkuDetailsAsync: ${billingResult.debugMessage}")
            }
        }
    }

    /** The purchases the store knows of, e.g. bought on another device or while the app was closed. */
    fun queryPurchasesAsync() {
        // queryPurchases returns its result directly rather than through a callback; a failed
        // result records nothing, and a null list counts as empty.
        val result = playStoreBillingClient.queryPurchases(BillingClient.SkuType.INAPP)
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            processPurchases(result.purchasesList.orEmpty())
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> purchases?.let { processPurchases(it) }
            // The store reports the item as already owned, so the owned purchases are read again
            // and recorded.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> queryPurchasesAsync()
            // Only reconnects; the purchase screen is not started again.
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> connectToPlayBillingService()
            else -> Log.d(TAG, "onPurchasesUpdated: ${billingResult.debugMessage}")
        }
    }

    // A pending purchase grants nothing until it turns into a purchased one.
    private fun processPurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            // Pending and other non-purchased states are skipped and are handled only when a later
            // query or update reports them as purchased.
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                continue
            }
            // An acknowledged purchase is recorded at once; an unacknowledged one is acknowledged
            // first, and PurchaseAcknowledger receives both the purchase and this repository for
            // the result.
            if (purchase.isAcknowledged) {
                disburse(purchase)
            } else {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                playStoreBillingClient.acknowledgePurchase(params, PurchaseAcknowledger(purchase, this))
            }
        }
    }

    /** Records the entitlement of an acknowledged purchase; both products are bought once and kept. */
    fun disburse(purchase: Purchase) = CoroutineScope(Job() + Dispatchers.IO).launch {
        // Each call launches its own IO coroutine and returns its Job; a second disburse of the
        // same product writes row id 1 again, which REPLACE keeps as one row.
        val billingDao = getDatabase(this@BillingRepository).getBillingDao()
        // Matched on the sku; any other product records nothing.
        when (purchase.sku) {
            PREMIUM -> billingDao.insert(ConsentState(true))
            CATEGORY_EIGHT -> billingDao.insert(AdFreeState(true))
        }
    }

    /** Starts the store's purchase screen, only for a product the store listed in this session. */
    fun launchBillingFlow(activity: Activity, productDetails: ProductDetails) {
        // Looked up in this session's map, not in the stored rows, because a ProductDetails read
        // from the database may survive from an earlier session while the store has not listed it
        // yet.
        val skuDetails = listedSkuDetails[productDetails.productId]
        if (skuDetails == null) {
            Log.d(TAG, "launchBillingFlow: ${productDetails.productId} is not listed by the store")
            return
        }
        val params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
        playStoreBillingClient.launchBillingFlow(activity, params)
    }

    companion object {
        private const val TAG = "BillingRepository"
        const val PREMIUM = "seven.second.premium"
        const val CATEGORY_EIGHT = "seven.second.category.eight"
        private val INAPP_SKUS = listOf(PREMIUM, CATEGORY_EIGHT)

        /**
         * Throws UninitializedPropertyAccessException while billingDb is still null, instead of
         * opening the database.
         */
        @JvmStatic
        fun getDatabase(repository: BillingRepository): LocalBillingDb =
            repository.billingDb ?: throw UninitializedPropertyAccessException("billingDb")
    }
}
