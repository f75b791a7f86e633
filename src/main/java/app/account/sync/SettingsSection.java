/*
 * Four settings sections, with ordinals Main 0, Account 1, Billing 2 and Support 3.
 */
package app.account.sync;

public enum SettingsSection {
    Main,
    Account,
    Billing,
    Support
}
