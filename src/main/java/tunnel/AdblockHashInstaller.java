/*
 * Runs one of two suspend bodies against a VPN service, chosen by kind: kind 0 asks the service to
 * run its pending work, and every other kind makes sure the bundled adblock hash file exists under
 * the app's files directory and returns its absolute path. create and invoke always build a fresh
 * instance with the same service, so each run starts from its own object. The install body holds
 * the AdblockInstallLock monitor for the whole check and copy, and yields null instead of throwing
 * when any step fails.
 */
package tunnel;

import android.util.Log;

import com.cyrelix.vpn.vpn.CyreLixVpnService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import app.adblock.AdblockInstallLock;
import app.billing2.PhysicalNetworkHolder;
import app.netutil.NetworkUtils;
import ba.h_2;
import ba.i_2;
import app.functional.p_2;
import za.z_2;

public final class AdblockHashInstaller extends SuspendLambda implements p_2 {
    public final int kind;
    public final CyreLixVpnService service;

    public AdblockHashInstaller(CyreLixVpnService cyreLixVpnService, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.service = cyreLixVpnService;
    }

    /**
     * Any kind other than 0 becomes 1 in the copy, and 1 selects the same default branch, so the
     * behaviour carries over.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new AdblockHashInstaller(this.service, continuation, 0);
            default:
                return new AdblockHashInstaller(this.service, continuation, 1);
        }
    }

    /**
     * Both branches cast the arguments, create a fresh instance and run its body at once with Unit
     * as the resume value.
     */
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                z_2 coroutineScope2 = (z_2) obj;
                Continuation continuation = (Continuation) obj2;
                return ((AdblockHashInstaller) create(coroutineScope2, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((AdblockHashInstaller) create((z_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                ra.a_2.B(obj);
                CyreLixVpnService cyreLixVpnService = this.service;
                List list = CyreLixVpnService.SHARED_ITEMS;
                cyreLixVpnService.runPendingWork();
                return Unit.INSTANCE;
            default:
                ra.a_2.B(obj);
                AdblockInstallLock adblockInstallLock = AdblockInstallLock.INSTANCE;
                CyreLixVpnService cyreLixVpnService2 = this.service;
                String absolutePath;
                // The monitor covers the version check, the copy and the marker write, so callers
                // that synchronize on the same object never interleave their copies into the same
                // files.
                synchronized (adblockInstallLock) {
                    Object result;
                    try {
                        // mkdirs returns false when the directory already exists, and that result
                        // is ignored; if the directory truly could not be made, opening the output
                        // stream below throws and the method yields null.
                        File file = new File(cyreLixVpnService2.getApplicationContext().getFilesDir(), "srsp");
                        file.mkdirs();
                        File file2 = new File(file, "adblock.hashbin");
                        File file3 = new File(file, "adblock.hashbin.version");
                        // The bundled copy is reused only when its version file matches
                        boolean z = false;
                        // Without an existing hash file, z stays false and the asset is copied
                        // whatever the version file says.
                        if (file2.isFile()) {
                            Object version;
                            try {
                                version = ma.a_2.G(file3);
                            } catch (Throwable th) {
                                version = new h_2(th);
                            }
                            // A version file that cannot be read becomes null here, so the
                            // comparison fails and the asset is copied again.
                            z = Intrinsics.areEqual(version instanceof h_2 ? null : version, "421");
                        }
                        if (!z) {
                            InputStream open = cyreLixVpnService2.getApplicationContext().getAssets().open("adblock/adblock.hashbin");
                            try {
                                FileOutputStream fileOutputStream = new FileOutputStream(file2);
                                try {
                                    open.getClass();
                                    // On a throw, closeFinally receives the stream and the
                                    // throwable before it is rethrown; on success the output
                                    // stream is closed first, then the asset stream.
                                    PhysicalNetworkHolder.copyStream(open, fileOutputStream);
                                } catch (Throwable th) {
                                    NetworkUtils.closeFinally(fileOutputStream, th);
                                    throw th;
                                }
                                fileOutputStream.close();
                            } catch (Throwable th3) {
                                NetworkUtils.closeFinally(open, th3);
                                throw th3;
                            }
                            open.close();
                            Charset charset = xa.a_2.a;
                            charset.getClass();
                            // The version marker is written only after the hash copy has finished
                            // and both streams are closed, so a copy that throws never reaches
                            // this write.
                            FileOutputStream fileOutputStream2 = new FileOutputStream(file3);
                            try {
                                ma.a_2.I(fileOutputStream2, "421", charset);
                            } catch (Throwable th) {
                                NetworkUtils.closeFinally(fileOutputStream2, th);
                                throw th;
                            }
                            fileOutputStream2.close();
                        }
                        result = file2.getAbsolutePath();
                    } catch (Throwable th4) {
                        result = new h_2(th4);
                    }
                    Throwable error = i_2.a(result);
                    if (error != null) {
                        Log.w("AdblockHashInstaller", "adblock hash file unavailable: " + error.getMessage());
                    }
                    // The path is returned only when result is not an h_2, so every failure above
                    // ends as null after the warning is logged.
                    absolutePath = (String) (!(result instanceof h_2) ? result : null);
                }
                return absolutePath;
        }
    }
}
