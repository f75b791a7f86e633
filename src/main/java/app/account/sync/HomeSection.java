/*
 * Names the two home-screen sections, Main and Support.
 */
package app.account.sync;

public enum HomeSection {
    Main,
    Support;

    private HomeSection() {
    }
}
