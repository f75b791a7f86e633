/*
 * Holds one SubscriptionFetcher reference in the final field named result.
 */
package app.auth3;

import app.fetch2.SubscriptionFetcher;

public final class ResultHolder {
    public final SubscriptionFetcher result;

    public ResultHolder(SubscriptionFetcher subscriptionFetcher) {
        this.result = subscriptionFetcher;
    }
}
