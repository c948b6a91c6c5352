// Stand-in for Play Billing's BillingClient (com.android.billingclient.api, 3.x API). There is no
// Play Store here: the client talks to an in-process store (PlayStoreState) that answers as for an
// unpaid user. The connection succeeds, product queries list nothing, launchBillingFlow answers
// ITEM_UNAVAILABLE and no purchase ever completes, unless a test fills the store through the
// test-only TestBillingStore. Callbacks arrive on the main thread, as with the real client.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {

    /** Response codes of BillingResult. */
    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    /** Product types: one-time in-app products and subscriptions. */
    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;
    private static final int CLOSED = 3;

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final PlayStoreState store;
    private volatile int clientState = DISCONNECTED;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.purchasesUpdatedListener = listener;
        this.store = PlayStoreState.of(context);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return clientState == CONNECTED;
    }

    public void startConnection(final BillingClientStateListener listener) {
        if (isReady()) {
            PlayStoreState.postToMain(new Runnable() {
                @Override
                public void run() {
                    listener.onBillingSetupFinished(PlayStoreState.result(BillingResponseCode.OK, ""));
                }
            });
            return;
        }
        if (clientState == CLOSED) {
            listener.onBillingSetupFinished(PlayStoreState.result(BillingResponseCode.SERVICE_DISCONNECTED,
                    "Client was already closed and can't be reused. Please create another instance."));
            return;
        }
        clientState = CONNECTING;
        PlayStoreState.postToMain(new Runnable() {
            @Override
            public void run() {
                // endConnection may have come first.
                if (clientState != CONNECTING) {
                    return;
                }
                clientState = CONNECTED;
                synchronized (store) {
                    store.connectedClients.add(BillingClient.this);
                }
                listener.onBillingSetupFinished(PlayStoreState.result(BillingResponseCode.OK, ""));
            }
        });
    }

    public void endConnection() {
        clientState = CLOSED;
        synchronized (store) {
            store.connectedClients.remove(this);
        }
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        if (!isReady()) {
            PlayStoreState.postToMain(new Runnable() {
                @Override
                public void run() {
                    listener.onSkuDetailsResponse(PlayStoreState.result(BillingResponseCode.SERVICE_DISCONNECTED, ""), null);
                }
            });
            return;
        }
        final List<SkuDetails> listed = new ArrayList<>();
        synchronized (store) {
            for (String sku : params.getSkusList()) {
                SkuDetails details = store.products.get(sku);
                if (details != null && details.getType().equals(params.getSkuType())) {
                    listed.add(details);
                }
            }
        }
        PlayStoreState.postToMain(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(PlayStoreState.result(BillingResponseCode.OK, ""), listed);
            }
        });
    }

    /**
     * Opens the purchase screen for a listed product. Nobody can pay here: the flow starts only for a
     * product the store lists (only a test lists any) and then ends without a purchase unless a test
     * records one. Errors also go to the PurchasesUpdatedListener, as with the real client.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The activity argument is ignored here; Play Billing starts its purchase screen from it,
        // while this stub only records the sku in the store.
        if (!isReady()) {
            return failFlow(PlayStoreState.result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."));
        }
        String sku = params.skuDetails().getSku();
        synchronized (store) {
            SkuDetails listed = store.products.get(sku);
            if (listed == null || !listed.getType().equals(params.skuDetails().getType())) {
                return failFlow(PlayStoreState.result(BillingResponseCode.ITEM_UNAVAILABLE, "The requested product is not available for purchase."));
            }
            if (store.findOwned(sku) != null) {
                return failFlow(PlayStoreState.result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned."));
            }
            store.launchedSkus.add(sku);
        }
        return PlayStoreState.result(BillingResponseCode.OK, "");
    }

    private BillingResult failFlow(final BillingResult result) {
        PlayStoreState.postToMain(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.onPurchasesUpdated(result, null);
            }
        });
        return result;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!isReady()) {
            return new Purchase.PurchasesResult(PlayStoreState.result(BillingResponseCode.SERVICE_DISCONNECTED, ""), null);
        }
        List<Purchase> purchases = new ArrayList<>();
        synchronized (store) {
            for (PlayStoreState.OwnedPurchase owned : store.owned) {
                if (owned.skuType.equals(skuType)) {
                    purchases.add(owned.toPurchase(context.getPackageName()));
                }
            }
        }
        return new Purchase.PurchasesResult(PlayStoreState.result(BillingResponseCode.OK, ""), purchases);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        final BillingResult result;
        if (!isReady()) {
            result = PlayStoreState.result(BillingResponseCode.SERVICE_DISCONNECTED, "");
        } else if (params.getPurchaseToken() == null || params.getPurchaseToken().isEmpty()) {
            result = PlayStoreState.result(BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token.");
        } else {
            PlayStoreState.OwnedPurchase found = null;
            synchronized (store) {
                for (PlayStoreState.OwnedPurchase owned : store.owned) {
                    if (owned.purchaseToken.equals(params.getPurchaseToken())) {
                        owned.acknowledged = true;
                        found = owned;
                    }
                }
            }
            result = found != null ? PlayStoreState.result(BillingResponseCode.OK, "")
                    : PlayStoreState.result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
        }
        PlayStoreState.postToMain(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(result);
            }
        });
    }

    // Used by TestBillingStore: a purchase the store recorded reaches every connected client.
    void deliverPurchases(final List<Purchase> purchases) {
        if (!isReady()) {
            return;
        }
        PlayStoreState.postToMain(new Runnable() {
            @Override
            public void run() {
                if (isReady()) {
                    purchasesUpdatedListener.onPurchasesUpdated(PlayStoreState.result(BillingResponseCode.OK, ""),
                            Collections.unmodifiableList(purchases));
                }
            }
        });
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
            }
            return new BillingClient(context, listener);
        }
    }
}
