/*
 * Process-wide static flags: two AtomicBooleans, a constant mode of 0, and two plain booleans read
 * and written without locking.
 */
package app.credentials2;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class StateFlags {
    public static final AtomicBoolean started = new AtomicBoolean(false);
    public static final AtomicBoolean ready = new AtomicBoolean(false);
    public static final int mode = 0;
    public static boolean active = false;
    public static boolean enabled = false;
}
