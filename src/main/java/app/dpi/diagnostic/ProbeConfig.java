/*
 * Fixed lists of connectivity-probe hosts, address ranges and TUN targets, shared as static
 * constants.
 */
package app.dpi.diagnostic;

import app.fetch2.ComposeUtils;
import java.util.List;

/** Hosts, address ranges and URLs used by the connectivity probes. */
public abstract class ProbeConfig {

    public static final List<String> captivePortalHosts = ComposeUtils.listOf("connectivitycheck.gstatic.com");
    /**
     * Each /32 covers exactly one address.
     */
    public static final List<String> ipRanges = ComposeUtils.listOf(new String[]{"1.1.1.1/32", "1.0.0.1/32"});
    /**
     * Only the last target sets noContent; the two IP-literal URLs use the one-argument
     * constructor, which leaves it false.
     */
    public static final List<TunProbeTarget> tunProbeTargets = ComposeUtils.listOf(new TunProbeTarget[]{
            new TunProbeTarget("https://1.1.1.1/cdn-cgi/trace"),
            new TunProbeTarget("https://1.0.0.1/cdn-cgi/trace"),
            new TunProbeTarget("https://connectivitycheck.gstatic.com/generate_204", true)
    });
}
