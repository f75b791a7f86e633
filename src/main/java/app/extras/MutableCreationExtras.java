/*
 * Extras that copy another instance's map entries when built; the int constructor ignores its
 * argument and copies EMPTY.
 */
package app.extras;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras(CreationExtras creationExtras) {
        this.extras.putAll(creationExtras.extras);
    }

    public MutableCreationExtras(int i) {
        this(EmptyCreationExtras.EMPTY);
    }
}
