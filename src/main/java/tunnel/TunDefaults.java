/*
 * Holds only a shared INSTANCE singleton, with no fields or methods of its own.
 */
package tunnel;

public final class TunDefaults {
    public static final TunDefaults INSTANCE = new TunDefaults();
}
