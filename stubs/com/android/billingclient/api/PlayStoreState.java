// Part of the Play Billing stand-in (no Play Billing class of this name exists): the in-process
// "store" the stand-in BillingClient talks to, one per application. It starts empty, so the store
// lists no product and the user owns nothing; only TestBillingStore (test-only) fills it.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

final class PlayStoreState {
    // Keyed by the application, so each application (each Robolectric test) starts with an empty store.
    private static final Map<Context, PlayStoreState> STATES = new WeakHashMap<>();

    final Map<String, SkuDetails> products = new LinkedHashMap<>();
    final List<OwnedPurchase> owned = new ArrayList<>();
    final List<String> launchedSkus = new ArrayList<>();
    // Held weakly: a client nobody ended must not keep its application alive.
    final Set<BillingClient> connectedClients = Collections.newSetFromMap(new WeakHashMap<BillingClient, Boolean>());

    private PlayStoreState() {
    }

    static synchronized PlayStoreState of(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        PlayStoreState state = STATES.get(application);
        if (state == null) {
            state = new PlayStoreState();
            STATES.put(application, state);
        }
        return state;
    }

    /** Store callbacks arrive on the main thread, after the call that caused them has returned. */
    static void postToMain(Runnable runnable) {
        // A new Handler each time: the main looper may be replaced (as between Robolectric tests).
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    OwnedPurchase findOwned(String sku) {
        for (OwnedPurchase purchase : owned) {
            if (purchase.sku.equals(sku)) {
                return purchase;
            }
        }
        return null;
    }

    /** One purchase the user owns; acknowledged turns true once acknowledgePurchase confirms it. */
    static final class OwnedPurchase {
        final String sku;
        final String skuType;
        final String orderId;
        final String purchaseToken;
        final long purchaseTime;
        boolean acknowledged;

        OwnedPurchase(String sku, String skuType, String orderId, String purchaseToken, long purchaseTime) {
            this.sku = sku;
            this.skuType = skuType;
            this.orderId = orderId;
            this.purchaseToken = purchaseToken;
            this.purchaseTime = purchaseTime;
        }

        Purchase toPurchase(String packageName) {
            try {
                org.json.JSONObject json = new org.json.JSONObject();
                json.put("orderId", orderId);
                json.put("packageName", packageName);
                json.put("productId", sku);
                json.put("purchaseTime", purchaseTime);
                json.put("purchaseState", 0);
                json.put("purchaseToken", purchaseToken);
                json.put("acknowledged", acknowledged);
                return new Purchase(json.toString(), "");
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
