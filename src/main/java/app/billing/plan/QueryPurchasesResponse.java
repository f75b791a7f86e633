/*
 * Immutable pair of an e_2 billing result and a raw List of purchases. Equals, hashCode and
 * toString are built from both fields.
 */
package app.billing.plan;

import java.util.List;

import app.billing2.e_2;

import pa.k;

public final class QueryPurchasesResponse {
    public final e_2 billingResult;
    public final List purchases;

    public QueryPurchasesResponse(e_2 billingResult, List purchases) {
        this.billingResult = billingResult;
        this.purchases = purchases;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QueryPurchasesResponse)) {
            return false;
        }
        QueryPurchasesResponse queryPurchasesResponse = (QueryPurchasesResponse) obj;
        // Both fields are compared with k.a, after the identity and type checks.
        return k.a(this.billingResult, queryPurchasesResponse.billingResult) && k.a(this.purchases, queryPurchasesResponse.purchases);
    }

    @Override
    public final int hashCode() {
        // Computes 31 * billingResult.hashCode() + purchases.hashCode(), so both fields must be
        // non-null; List.hashCode depends on element order.
        return this.purchases.hashCode() + (this.billingResult.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "QueryPurchasesResponse(billingResult=" + this.billingResult + ", purchases=" + this.purchases + ")";
    }
}
