/*
 * Takes a d3.l_2, reads the high 32 bits of its packed long field a as an int x offset, passes it
 * to the listener's h, and returns ba.n_2.a.
 */
package app.ui.subscription;

import v0.c1_2;

public final class OffsetXConsumer implements oa.l_2 {
    public final int mode;
    public final c1_2 listener;

    public OffsetXConsumer(c1_2 listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final Object f(Object obj) {
        int mode = this.mode;
        long itemCoordinates = ((d3.l_2) obj).a;
        switch (mode) {
            case 0: {
                // The x part is packed into the upper 32 bits
                int offsetX = (int) (itemCoordinates >> 32);
                this.listener.h(offsetX);
                break;
            }
            // Same extraction as mode 0, so every mode value gives the same result.
            default: {
                int offsetX = (int) (itemCoordinates >> 32);
                this.listener.h(offsetX);
                break;
            }
        }
        return ba.n_2.a;
    }
}
