/*
 * Two subscription events whose ordinals follow declaration order, TrialGranted first.
 */
package app.ui;

public enum SubscriptionEvent {
    TrialGranted,
    SubscriptionExpired;

    private SubscriptionEvent() {
    }
}
