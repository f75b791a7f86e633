/*
 * Connection failure carrying a message and a flag telling whether a subscription is required,
 * with equality and hashing over both.
 */
package app.auth3;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionFailure extends ConnectResult {
    public final String message;
    public final boolean subscriptionRequired;

    /**
     * Shorthand for a failure without the subscription requirement: subscriptionRequired is fixed
     * to false.
     */
    public SubscriptionFailure(String str) {
        this.message = str;
        this.subscriptionRequired = false;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscriptionFailure)) {
            return false;
        }
        SubscriptionFailure subscriptionFailure = (SubscriptionFailure) obj;
        return Intrinsics.areEqual(this.message, subscriptionFailure.message) && this.subscriptionRequired == subscriptionFailure.subscriptionRequired;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so message hash 2 with the flag
        // set gives 62 + 1231 = 1293.
        return Boolean.hashCode(this.subscriptionRequired) + (this.message.hashCode() * 31);
    }

    public String toString() {
        return "Failure(message=" + this.message + ", subscriptionRequired=" + this.subscriptionRequired + ")";
    }

    public SubscriptionFailure(String str, boolean z) {
        this.message = str;
        this.subscriptionRequired = z;
    }
}
