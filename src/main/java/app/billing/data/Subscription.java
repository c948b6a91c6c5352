/*
 * Holds the one row of table subscription; SubscriptionCallable reads it, and no DAO method here
 * writes it.
 */
package app.billing.data;

/**
 * Row of the single-row table subscription: whether a subscription is active. No subscription
 * product is sold, so nothing writes it.
 */
public final class Subscription {
    // Always 1: the table holds one row.
    public int id = 1;
    public boolean entitled;

    public Subscription(boolean entitled) {
        this.entitled = entitled;
    }
}
