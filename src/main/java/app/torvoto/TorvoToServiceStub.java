package app.torvoto;

/**
 * Adds nothing to its base class except the init marker.
 */
public abstract class TorvoToServiceStub extends com.google.android.gms.internal.play_billing.e_2 implements TorvoToService {

    // Read elsewhere only to make sure this class is initialized
    public static final int initMarker;

    static {
        initMarker = 0;
    }
}
