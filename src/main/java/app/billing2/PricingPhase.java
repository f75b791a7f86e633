/*
 * Reads one pricing phase from a JSON object, keeping billing period, formatted price and micros
 * amount; missing keys give empty strings or 0, and the other keys read are dropped.
 */
package app.billing2;

import org.json.JSONObject;

public final class PricingPhase {

    public final String billingPeriod;

    public final String formattedPrice;
    public final long priceAmountMicros;

    public PricingPhase(JSONObject object) {
        this.billingPeriod = object.optString("billingPeriod");
        object.optString("priceCurrencyCode");
        this.formattedPrice = object.optString("formattedPrice");
        this.priceAmountMicros = object.optLong("priceAmountMicros");
        object.optInt("recurrenceMode");
        object.optInt("billingCycleCount");
    }
}
