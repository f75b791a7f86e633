/*
 * Immutable pair holding a billing result of type e_2 and a product details result of type m8.i_2.
 * Equality, hashing and text form combine both fields.
 */
package app.billing.plan;

import app.billing2.e_2;

import pa.k;

public final class QueryProductDetailsResponse {
    public final e_2 billingResult;
    public final m8.i_2 productDetailsResult;

    public QueryProductDetailsResponse(e_2 billingResult, m8.i_2 productDetailsResult) {
        this.billingResult = billingResult;
        this.productDetailsResult = productDetailsResult;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QueryProductDetailsResponse)) {
            return false;
        }
        QueryProductDetailsResponse queryProductDetailsResponse = (QueryProductDetailsResponse) obj;
        // billingResult is compared with k.a, but productDetailsResult uses its own equals, so the
        // receiver's productDetailsResult must be non-null.
        return k.a(this.billingResult, queryProductDetailsResponse.billingResult) && this.productDetailsResult.equals(queryProductDetailsResponse.productDetailsResult);
    }

    public final int hashCode() {
        // Computes 31 * billingResult.hashCode() + productDetailsResult.hashCode(); both fields
        // must be non-null here.
        return this.productDetailsResult.hashCode() + (this.billingResult.hashCode() * 31);
    }

    public final String toString() {
        return "QueryProductDetailsResponse(billingResult=" + this.billingResult + ", productDetailsResult=" + this.productDetailsResult + ")";
    }
}
