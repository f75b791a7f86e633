/*
 * Keeps the fixed probe list for the DPI diagnostic and turns a failed probe into a ProbeResult
 * timed from its start. It also builds one client per instance from a builder set to
 * Proxy.NO_PROXY with fixed timeout values. buildResult is static and needs no instance; only the
 * client depends on the constructor.
 */
package app.dpi.diagnostic;

import app.fetch2.ComposeUtils;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.TimeUnit;
import jb.y_2;
import jb.z_2;
import pa.Intrinsics;
import xa.StringsKt;

public final class DiagnosticProber {

    /**
     * Exactly two probes have isControl set, the Google and Cloudflare 204 endpoints; the other
     * four are ordinary targets.
     */
    public static final List<Probe> defaultProbes = ComposeUtils.listOf(new Probe[]{
            new Probe("Google 204", "https://www.google.com/generate_204", true),
            new Probe("Cloudflare 204", "https://cp.cloudflare.com/generate_204", true),
            new Probe("Telegram", "https://telegram.org/", false),
            new Probe("Discord", "https://discord.com/", false),
            new Probe("YouTube", "https://www.youtube.com/generate_204", false),
            new Probe("GitHub", "https://github.com/", false)
    });

    /** Failed result for a probe, timed from startNanos; a blank error is reported as "failed". */
    public static ProbeResult buildResult(Probe probe, long startNanos, String error) {
        String name = probe.name;
        String url = probe.url;
        boolean isControl = probe.isControl;
        // Converts nanoseconds to whole milliseconds by truncating division, so 1,999,999 ns gives
        // 1 ms.
        long elapsedMillis = (System.nanoTime() - startNanos) / 1000000;
        String detail;
        if (!StringsKt.isBlank(error)) {
            detail = error;
        } else {
            detail = "failed";
        }
        return new ProbeResult(name, url, isControl, false, null, elapsedMillis, detail);
    }

    public final z_2 client;

    public DiagnosticProber() {
        y_2 builder = new y_2();
        Proxy noProxy = Proxy.NO_PROXY;
        // B is cleared only when the proxy actually changes, so reapplying the same proxy keeps
        // it.
        if (!Intrinsics.areEqual(noProxy, builder.l)) {
            builder.B = null;
        }
        builder.l = noProxy;
        TimeUnit unit = TimeUnit.SECONDS;
        unit.getClass();
        builder.x = kb.b_2.b(5L);
        unit.getClass();
        builder.y = kb.b_2.b(5L);
        unit.getClass();
        builder.w = kb.b_2.b(8L);
        builder.h = true;
        builder.i = true;
        z_2 httpClient = new z_2(builder);
        this.client = httpClient;
    }
}
