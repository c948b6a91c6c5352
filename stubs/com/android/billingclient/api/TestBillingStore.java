// TEST-ONLY. Part of the Play Billing stand-in (no Play Billing class of this name exists).
//
// The stand-in store answers as for an unpaid user: it lists no product and no purchase ever
// completes. Only a test's own call on this class changes that. No app code, run, setting or start
// path may call it; a test calls it to play the store's part:
//   addProduct(ctx, "seven.second.premium", BillingClient.SkuType.INAPP, "2,99$", "Premium", "...")
//       the store lists the product (querySkuDetailsAsync returns it, launchBillingFlow starts for it);
//   recordPurchase(ctx, "seven.second.premium")
//       the user owns it: queryPurchases returns it and every connected client's
//       PurchasesUpdatedListener receives it (unacknowledged) on the main looper;
//   isAcknowledged(ctx, sku), getLaunchedSkus(ctx)
//       what the app did with it.
// The store belongs to the context's application, so each Robolectric test starts with an empty one.
package com.android.billingclient.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TestBillingStore {
    private TestBillingStore() {
    }

    /** Lists a product in the store; the JSON is the store's product format. */
    public static SkuDetails addProduct(Context context, String sku, String skuType, String price,
                                        String title, String description) {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            json.put("productId", sku);
            json.put("type", skuType);
            json.put("price", price);
            json.put("title", title);
            json.put("description", description);
            SkuDetails details = new SkuDetails(json.toString());
            PlayStoreState store = PlayStoreState.of(context);
            synchronized (store) {
                store.products.put(sku, details);
            }
            return details;
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Records that the user bought the product (of the type it was listed with, in-app otherwise) and
     * reports the purchase to every connected client, as a finished billing flow does.
     */
    public static Purchase recordPurchase(Context context, String sku) {
        PlayStoreState store = PlayStoreState.of(context);
        PlayStoreState.OwnedPurchase owned;
        List<BillingClient> clients;
        synchronized (store) {
            SkuDetails listed = store.products.get(sku);
            int number = store.owned.size() + 1;
            owned = new PlayStoreState.OwnedPurchase(sku, listed != null ? listed.getType() : BillingClient.SkuType.INAPP,
                    "GPA.test-" + number, "test-token-" + number + "-" + sku, System.currentTimeMillis());
            store.owned.add(owned);
            clients = new ArrayList<>(store.connectedClients);
        }
        Purchase purchase = owned.toPurchase(context.getPackageName());
        for (BillingClient client : clients) {
            client.deliverPurchases(Collections.singletonList(purchase));
        }
        return purchase;
    }

    /** Whether the app acknowledged the recorded purchase of this product. */
    public static boolean isAcknowledged(Context context, String sku) {
        PlayStoreState store = PlayStoreState.of(context);
        synchronized (store) {
            PlayStoreState.OwnedPurchase owned = store.findOwned(sku);
            return owned != null && owned.acknowledged;
        }
    }

    /** The products launchBillingFlow started a purchase screen for, in order. */
    public static List<String> getLaunchedSkus(Context context) {
        PlayStoreState store = PlayStoreState.of(context);
        synchronized (store) {
            return new ArrayList<>(store.launchedSkus);
        }
    }
}
