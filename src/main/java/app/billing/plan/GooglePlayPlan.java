/*
 * Immutable value describing one plan: product and base plan ids, title, display price, billing
 * period, an opaque j_2 product details object and an offer token. It is compared, hashed and
 * printed field by field. In the hash, only basePlanId and billingPeriod are explicitly
 * null-checked.
 */
package app.billing.plan;

import androidx.datastore.preferences.protobuf.j0_2;

import app.billing2.j_2;

import pa.k;

public final class GooglePlayPlan {
    public final String basePlanId;
    public final String billingPeriod;
    public final String displayPrice;
    public final String offerToken;
    public final j_2 productDetails;
    public final String productId;
    public final String title;

    public GooglePlayPlan(String productId, String basePlanId, String title, String displayPrice, String billingPeriod, j_2 productDetails, String offerToken) {
        this.productId = productId;
        this.basePlanId = basePlanId;
        this.title = title;
        this.displayPrice = displayPrice;
        this.billingPeriod = billingPeriod;
        this.productDetails = productDetails;
        this.offerToken = offerToken;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GooglePlayPlan)) {
            return false;
        }
        GooglePlayPlan googlePlayPlan = (GooglePlayPlan) obj;
        // title, displayPrice, productDetails and offerToken call their own equals, so those
        // receiver fields must be non-null; productId, basePlanId and billingPeriod go through k.a
        // instead.
        return k.a(this.productId, googlePlayPlan.productId) && k.a(this.basePlanId, googlePlayPlan.basePlanId) && this.title.equals(googlePlayPlan.title) && this.displayPrice.equals(googlePlayPlan.displayPrice) && k.a(this.billingPeriod, googlePlayPlan.billingPeriod) && this.productDetails.equals(googlePlayPlan.productDetails) && this.offerToken.equals(googlePlayPlan.offerToken);
    }

    public final int hashCode() {
        int productIdHash = this.productId.hashCode() * 31;
        String basePlanId = this.basePlanId;
        // Starts with productId's hash times 31 and adds basePlanId's hash, or 0 when it is null;
        // that sum times 31 then passes through j0_2.e with title and then displayPrice.
        int partial = j0_2.e(j0_2.e((productIdHash + (basePlanId == null ? 0 : basePlanId.hashCode())) * 31, 31, this.title), 31, this.displayPrice);
        String billingPeriod = this.billingPeriod;
        // Adds billingPeriod's hash, or 0 when null, mixes in productDetails.a rather than
        // productDetails, and ends by adding offerToken's hash.
        return this.offerToken.hashCode() + j0_2.e((partial + (billingPeriod != null ? billingPeriod.hashCode() : 0)) * 31, 31, this.productDetails.a);
    }

    public final String toString() {
        String productId = this.productId;
        String basePlanId = this.basePlanId;
        String title = this.title;
        String displayPrice = this.displayPrice;
        String billingPeriod = this.billingPeriod;
        StringBuilder builder = j0_2.r("GooglePlayPlan(productId=", productId, ", basePlanId=", basePlanId, ", title=");
        j0_2.v(builder, title, ", displayPrice=", displayPrice, ", billingPeriod=");
        return j0_2.n(builder.append(billingPeriod).append(", productDetails=").append(this.productDetails).append(", offerToken="), this.offerToken, ")");
    }
}
