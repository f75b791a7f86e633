/*
 * Shared EMPTY instance of extras that adds no entries itself.
 */
package app.extras;

public final class EmptyCreationExtras extends CreationExtras {

    public static final EmptyCreationExtras EMPTY = new EmptyCreationExtras();
}
