/*
 * Runs the native SRSP client as a child process and keeps it alive. It writes a TOML config from
 * the credentials and the current toggles, launches the binary with a tailored environment, and
 * collects its stderr in a shared deque. startTunnel and stopTunnel take one mutex, so those two
 * calls never interleave. The shared stopped flag tells the watchdog and the fd-protection loop
 * when to quit. After each relaunch the watchdog waits for the port, reopens fd protection and
 * hands the live TUN descriptor over again, while the fd loop answers each descriptor request with
 * one status byte.
 */
package app.srsp

import android.content.Context
import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.os.Build
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import android.util.Log
import com.cyrelix.vpn.domain.model.SrspCreds
import com.cyrelix.vpn.domain.model.SrspEndpoint
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import app.util.bits.ProbeRunner
import app.srsp.ProfileNames
import routing.DirectRoutes
import app.srsp.HostLabelPattern
import tunnel.TimeAnchorProvider
import tunnel.TunFailureReason
import tunnel.TunnelException

/**
 * Owns at most one daemon process at a time. timeAnchorSecsProvider is queried on every process
 * build for the time anchor placed in the environment.
 */
class SrspAndroidManager(
    private val context: Context,
    private val timeAnchorSecsProvider: TimeAnchorProvider,
) {

    /**
     * Assigned by the start, restart and stop paths and read from IO coroutines and loops, hence
     * volatile. Null means no daemon is owned.
     */
    @Volatile
    private var process: Process? = null
    /**
     * Serializes startTunnel and stopTunnel. The watchdog's relaunches run outside it.
     */
    private val mutex = Mutex()
    /**
     * Set true by stopDaemon and false by startLocked. The watchdog, the restart path and the
     * fd-protection loop check it to exit.
     */
    private val stopped = AtomicBoolean(false)
    /**
     * Holds the current daemon's stderr lines, filled through StderrReader and cleared before each
     * launch. awaitDaemonReady and recentStderrErrors scan it.
     */
    internal val stderrLines = ConcurrentLinkedDeque<String>()
    private var watchdogJob: Job? = null
    private var processMonitorJob: Job? = null
    /**
     * Reset to 0 before every launch, by both startLocked and the watchdog relaunch.
     */
    internal val launchCount = AtomicInteger(0)
    /**
     * Loopback port of the owned daemon, or null when none is owned.
     */
    private val activePort = AtomicReference<Int?>(null)
    private var fdProtectionJob: Job? = null
    /**
     * Called for op 1 and op 2 requests with the duplicated descriptor and whether op is 2. While
     * TUN is enabled, its presence also turns on pool_min_size and the dual-network environment
     * flag.
     */
    @Volatile var socketProtector: ((FileDescriptor, Boolean) -> Boolean)? = null
    /**
     * Cleared on every disconnect of the fd socket. fdChannelReady stays true after the first
     * connection until stop or startFdProtection resets it, and the watchdog waits on that one.
     */
    private val fdChannelConnected = AtomicBoolean(false)
    private val fdChannelReady = AtomicBoolean(false)
    /**
     * Set when the fd loop sends a success reply, and reset on stop and whenever fd protection
     * restarts.
     */
    private val tunReattached = AtomicBoolean(false)
    /**
     * Kept so the watchdog can restart fd protection with the same callback after relaunching the
     * daemon.
     */
    private val protectCallback = AtomicReference<((Int) -> Boolean)?>(null)
    // Supplies the currently-live TUN descriptor for hand-off after a daemon restart.
    private val tunDescriptorRef = AtomicReference<(() -> Int?)?>(null)
    /**
     * The SupervisorJob keeps one failed child (watchdog, monitor or fd loop) from cancelling the
     * others.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Only enableTun changes it. It is read when the config and the process are built.
     */
    @Volatile var tunEnabled = false
        private set
    /**
     * Written to the config only while TUN is enabled.
     */
    @Volatile var adblockHashPath: String? = null
    @Volatile var directOnlyRouting = false
    @Volatile var helloSplitEnabled = false
    @Volatile var helloSplitKey: String? = null
    private var daemonStartElapsedMs = -1L

    /**
     * Runs the exporter on the IO dispatcher and returns whatever it produces.
     */
    suspend fun collectDiagnostics(): Any? = withContext(Dispatchers.IO) {
        DiagnosticsExporter.collect(this@SrspAndroidManager)
    }

    fun enableTun() {
        tunEnabled = true
    }

    /**
     * Reads the volatile field once, so the null check and isAlive refer to the same process.
     */
    fun isRunning(): Boolean {
        val current = process
        return current != null && current.isAlive
    }

    /**
     * Holding the mutex keeps a concurrent stopTunnel from seeing a half-started process. The
     * launcher defaults to a new DaemonLauncher on each call.
     */
    suspend fun startTunnel(creds: SrspCreds, port: Int, launcher: DaemonLauncher = DaemonLauncher()) {
        mutex.withLock {
            startLocked(creds, port, launcher)
        }
    }

    /**
     * Prepares files, launches the daemon, and starts its stderr reader and monitor, then replaces
     * the watchdog. It returns once the process has started, without waiting for the port.
     */
    private suspend fun startLocked(creds: SrspCreds, port: Int, launcher: DaemonLauncher) {
        withContext(Dispatchers.IO) {
            // Cleared before launch so the watchdog and fd loop started afterwards do not exit at
            // once.
            stopped.set(false)
            val binary = extractNativeBinary()
            val dir = srspDir()
            val config = writeConfig(creds, port)
            stderrLines.clear()
            launchCount.set(0)
            // Removes the diagnostics file and fd socket left by an earlier daemon, so the fd loop
            // waits for a fresh socket file.
            cleanupStaleFiles()
            removeStaleShareSocket(dir)
            val started = launcher.start(buildProcess(binary, config, dir, launcher))
            process = started
            activePort.set(port)
            // Marked as a daemon thread below, so the stderr reader never holds the JVM open.
            val stderrThread = Thread(StderrReader(started, this@SrspAndroidManager), "srsp-stderr")
            stderrThread.isDaemon = true
            stderrThread.start()
            // Any monitor of an earlier process is cancelled before the new one is watched.
            processMonitorJob?.cancel()
            processMonitorJob = scope.launch {
                DaemonWatchdog.monitor(started, this@SrspAndroidManager, launcher.stallTimeoutMs)
            }
        }
        // Launched after the IO block, so the watchdog starts with process already assigned.
        watchdogJob?.cancel()
        watchdogJob = scope.launch { watchDaemon(creds, port, launcher) }
    }

    suspend fun stopTunnel() {
        mutex.withLock {
            stopDaemon()
        }
    }

    /**
     * Shuts down in a fixed order: request a graceful exit, flag the stop, cancel background jobs,
     * then destroy the process and clear its files.
     */
    private suspend fun stopDaemon() {
        processMonitorJob?.cancel()
        processMonitorJob = null
        val running = process
        if (running != null) {
            try {
                // exitValue throws while the process still runs, which is how a live daemon is
                // detected here.
                running.exitValue()
            } catch (_: IllegalThreadStateException) {
                // Still running: ask the daemon to shut down gracefully first.
                runCatching { GracefulShutdown.request(context, daemonStartElapsedMs) }
            }
        }
        // Set before the jobs are cancelled, so any loop still between suspension points exits on
        // its next check.
        stopped.set(true)
        fdChannelConnected.set(false)
        fdChannelReady.set(false)
        tunReattached.set(false)
        watchdogJob?.cancel()
        watchdogJob = null
        fdProtectionJob?.cancel()
        fdProtectionJob = null
        // With the callback dropped, no later watchdog run restarts fd protection.
        protectCallback.set(null)
        // Without a process, only the port and the stale files are cleared.
        val current = process ?: run {
            activePort.set(null)
            cleanupStaleFiles()
            return
        }
        withContext(Dispatchers.IO) {
            // Runs on IO. The field is nulled only after destroy returns.
            DaemonProcesses.destroy(current)
            process = null
            activePort.set(null)
            cleanupStaleFiles()
        }
    }

    private suspend fun awaitDaemonReady(process: Process, port: Int): DaemonStartState {
        val deadline = SystemClock.elapsedRealtime() + 8000L
        while (SystemClock.elapsedRealtime() < deadline) {
            // Ready when the daemon announced the port on stderr or the port accepts connections.
            val announced = stderrLines.any { line ->
                line.contains("ready on", ignoreCase = true) && line.contains(":$port")
            }
            // The connect is skipped once the line has been seen, and connect failures map to
            // false.
            val listening = announced || runCatching {
                Socket().use { it.connect(InetSocketAddress("127.0.0.1", port), 100) }
                true
            }.getOrDefault(false)
            val alive = process.isAlive
            if (listening && alive) {
                return DaemonStartState.Ready
            }
            if (!alive) {
                return DaemonStartState.ExitedEarly
            }
            delay(50L)
        }
        return DaemonStartState.Timeout
    }

    /**
     * Keeps one connection to the daemon's srsp_fd socket while not stopped and reconnects after
     * every drop. Each request is one op byte with descriptors attached as ancillary data, and
     * each request gets one reply byte.
     */
    private suspend fun runFdProtectionLoop(protect: (Int) -> Boolean) {
        val socketFile = File(context.filesDir, "srsp/srsp_fd")
        while (!stopped.get()) {
            // Connects only when the daemon is running and its socket file exists.
            if (!isRunning() || !socketFile.exists()) {
                delay(50L)
                continue
            }
            var socket: LocalSocket? = null
            try {
                try {
                    val connected = LocalSocket()
                    socket = connected
                    connected.connect(
                        LocalSocketAddress(socketFile.absolutePath, LocalSocketAddress.Namespace.FILESYSTEM),
                    )
                    Log.i(TAG, "Connected to SRSP fd protection socket")
                    fdChannelConnected.set(true)
                    // Ready stays set across later disconnects; the finally block clears only
                    // connected.
                    fdChannelReady.set(true)
                    val input = connected.inputStream
                    val output = connected.outputStream
                    while (!stopped.get() && isRunning()) {
                        // A read of -1 means the daemon closed the socket; the outer loop then
                        // reconnects.
                        val op = input.read()
                        if (op < 0) break
                        // These are the descriptors that arrived with the op byte just read.
                        val descriptors = connected.ancillaryFileDescriptors
                        // Reply code: 0 = failed or nothing received, 1 = protected, 3 = network binding failed.
                        var result = if (descriptors != null && descriptors.isNotEmpty()) 1 else 0
                        // Outcomes are folded as follows: a 1 takes the next outcome, a 0 always
                        // wins, and a 3 sticks unless a later 0 arrives. For example, outcomes 1,
                        // 3, 1 reply 3, and outcomes 3, 0 reply 0. No descriptors reply 0.
                        descriptors?.forEach { descriptor ->
                            val outcome = protectDescriptor(descriptor, op, protect)
                            if (result == 1 || outcome == 0) {
                                result = outcome
                            }
                            try {
                                // The received descriptor is closed here because protectDescriptor
                                // worked on its own duplicate. Close errors are ignored.
                                Os.close(descriptor)
                            } catch (_: Throwable) {
                            }
                        }
                        output.write(result)
                        output.flush()
                        // Any reply of 1 marks TUN as reattached.
                        if (result == 1) {
                            tunReattached.set(true)
                        }
                    }
                } catch (e: Exception) {
                    // Once stopped, errors come from teardown and end the loop quietly. Otherwise
                    // the loop waits 250 ms before reconnecting.
                    if (!stopped.get()) {
                        Log.w(TAG, "SRSP fd protection loop disconnected: ${e.message}")
                        delay(250L)
                    }
                }
            } finally {
                // Runs on every exit from the inner block, cancellation included.
                fdChannelConnected.set(false)
                try {
                    socket?.close()
                } catch (_: Throwable) {
                }
            }
        }
    }

    /**
     * Every 8 s it checks the process, and a live one resets the backoff to 2 s. A dead one is
     * relaunched after the backoff, with the next value doubled and capped at 30 s: 2, 4, 8, 16,
     * then 30 s. A relaunch succeeds only once the port is ready, fd protection is back and TUN is
     * handed over. If any step fails, the new process is destroyed and the loop tries again.
     */
    private suspend fun watchDaemon(creds: SrspCreds, port: Int, launcher: DaemonLauncher) {
        var backoffMs = 2000L
        while (true) {
            if (stopped.get()) return
            delay(8000L)
            if (stopped.get()) return
            val current = process
            if (current != null && current.isAlive) {
                backoffMs = 2000L
                continue
            }
            // Logs the last five stderr lines before the relaunch clears them.
            Log.w(
                TAG,
                "srsp-android-client exited unexpectedly — restarting in ${backoffMs}ms. Last stderr:\n" +
                    stderrLines.toList().takeLast(5).joinToString("\n"),
            )
            delay(backoffMs)
            // Checked again because a stop may have come during the backoff delay.
            if (stopped.get()) return
            val nextBackoffMs = (backoffMs * 2).coerceAtMost(30000L)
            // Drops to 2 s once the new daemon is ready, so a later failure in the fd or TUN steps
            // retries after 2 s rather than the doubled value.
            var errorBackoffMs = nextBackoffMs
            // Tracks this attempt's process so the catch block can destroy it.
            var launched: Process? = null
            try {
                val binary = extractNativeBinary()
                val dir = srspDir()
                val config = writeConfig(creds, port)
                stderrLines.clear()
                launchCount.set(0)
                // Only the diagnostics file is removed here, not srsp_fd.
                runCatching { File(dir, "srsp_diagnostics").delete() }
                removeStaleShareSocket(dir)
                val builder = buildProcess(binary, config, dir, launcher)
                // Taken from the builder before start; it tags both traced phases of this attempt.
                val launchId = launcher.launchId(builder)
                val restarted = launcher.start(builder)
                process = restarted
                launched = restarted
                activePort.set(port)
                val stderrThread = Thread(StderrReader(restarted, this), "srsp-stderr-wd")
                stderrThread.isDaemon = true
                stderrThread.start()
                val stallTimeoutMs = launcher.stallTimeoutMs
                processMonitorJob?.cancel()
                processMonitorJob = scope.launch {
                    DaemonWatchdog.monitor(restarted, this@SrspAndroidManager, stallTimeoutMs)
                }
                // Traced as DaemonReady; the predicate counts only Ready as success.
                val readiness = launcher.tracer.trace(
                    LaunchPhase.DaemonReady,
                    launchId,
                    { it == DaemonStartState.Ready },
                ) { awaitDaemonReady(restarted, port) }
                // ExitedEarly and Timeout both destroy the process and retry with the doubled
                // backoff.
                if (readiness != DaemonStartState.Ready) {
                    DaemonProcesses.destroy(restarted)
                    process = null
                    Log.e(TAG, "srsp-android-client restart failed (port $port not ready)")
                    backoffMs = nextBackoffMs
                    continue
                }
                Log.i(TAG, "srsp-android-client restarted successfully on port $port")
                errorBackoffMs = 2000L
                // Fd protection restarts only when a callback is stored from an earlier
                // startFdProtection.
                val protect = protectCallback.get()
                if (protect != null) {
                    startFdProtection(protect)
                    val reconnected = launcher.tracer.trace(
                        LaunchPhase.FdProtectionChannel,
                        launchId,
                        { it },
                    ) {
                        // Waits with no deadline until the new socket connects or the daemon dies.
                        while (!fdChannelReady.get() && isRunning()) {
                            delay(50L)
                        }
                        fdChannelReady.get()
                    }
                    if (!reconnected) {
                        throw AppException("fd protection socket did not reconnect after watchdog restart")
                    }
                }
                // TUN handover is tried only when a descriptor supplier is set. A false result
                // becomes an error that the catch below handles.
                if (tunDescriptorRef.get() != null && !reattachTun()) {
                    throw AppException("TUN descriptor was not reattached after watchdog restart")
                }
                backoffMs = 2000L
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine ends instead of retrying.
                if (e is CancellationException) {
                    if (launched != null && process !== launched) launched.destroy()
                    throw e
                }
                Log.e(TAG, "srsp-android-client restart error: ${e.message}")
                // Any other failure destroys this attempt's process, clears the field and retries
                // after errorBackoffMs.
                launched?.let { DaemonProcesses.destroy(it) }
                process = null
                backoffMs = errorBackoffMs
            }
        }
    }

    /**
     * Prefers the executable packaged as a native library. On Android 10 and later a missing
     * library is an error. Older releases fall back to copying the bundled asset into
     * filesDir/srsp.
     */
    private fun extractNativeBinary(): File {
        val nativeLibraryDir = context.applicationInfo.nativeLibraryDir
        val nativeBinary = nativeLibraryDir
            ?.takeIf(String::isNotBlank)
            ?.let { File(it, SRSP_EXECUTABLE_LIBRARY_NAME) }
            ?.takeIf(File::isFile)
        if (nativeBinary != null) {
            return nativeBinary
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            throw AppException(
                "Missing Android SRSP native runtime '$SRSP_EXECUTABLE_LIBRARY_NAME' in nativeLibraryDir '${nativeLibraryDir ?: ""}' for ABI ${Build.SUPPORTED_ABIS.joinToString()}. Android 10+ cannot execute the compatibility asset from filesDir; rebuild and reinstall the APK.",
            )
        }

        val destDir = srspDir()
        val dest = File(destDir, LEGACY_SRSP_EXECUTABLE_NAME)
        val stream = try {
            context.assets.open("srsp/$LEGACY_SRSP_EXECUTABLE_NAME")
        } catch (_: IOException) {
            throw AppException(
                "Missing Android SRSP native runtime '$SRSP_EXECUTABLE_LIBRARY_NAME' in nativeLibraryDir and compatibility asset 'srsp/$LEGACY_SRSP_EXECUTABLE_NAME'. Build it with srsp/build-android.ps1 and reinstall the APK.",
            )
        }
        stream.use {
            // available() is taken as the asset length, and an existing file of that length is
            // reused without copying.
            val assetSize = stream.available().toLong()
            if (dest.exists() && dest.length() == assetSize) {
                // Made executable for all users (ownerOnly false), on the reuse path as well.
                dest.setExecutable(true, false)
                Log.d(TAG, "Binary up to date (${assetSize}B), skipping extract")
                return dest
            }
            Log.i(TAG, "Extracting $LEGACY_SRSP_EXECUTABLE_NAME (${assetSize}B) → ${dest.absolutePath}")
            FileOutputStream(dest).use { out -> stream.copyTo(out) }
        }
        dest.setExecutable(true, false)
        return dest
    }

    private fun srspDir(): File = File(context.filesDir, "srsp").also { it.mkdirs() }

    /**
     * Builds the daemon's TOML from the credentials and the manager's toggles and overwrites
     * srsp-client.toml with it. Invalid ports or hosts fail require with IllegalArgumentException.
     * An unresolvable primary with no resolvable alternate, or an unresolvable chain egress, fails
     * with IllegalStateException.
     */
    private fun writeConfig(creds: SrspCreds, port: Int): File {
        val dir = srspDir()
        val cfg = File(dir, "srsp-client.toml")
        val canonicalSession = creds.canonicalSessionEnabled
        val nativeUdpEnabled = creds.nativeUdpEnabled
        // The volatile toggles are read once, so the whole file reflects one consistent set.
        val tunEnabledSnapshot = tunEnabled
        val directOnlySnapshot = directOnlyRouting
        val adblockSnapshot = adblockHashPath.takeIf { tunEnabled }
        val helloSplitSnapshot = HelloSplitConfig(
            networkKey = helloSplitKey,
            statePath = File(dir, "hello-split-state.json").absolutePath,
        ).takeIf { helloSplitEnabled }
        val tlsFingerprint = creds.tlsFingerprint
        // Needs both a fingerprint in the credentials and the tls_fingerprint flag in
        // build-info.json.
        val tlsFingerprintSupported = tlsFingerprint != null && hasBuildInfoFlag("tls_fingerprint")
        // Snapshot mutable state before building the config.
        val socketProtectorInstalledSnapshot = socketProtector != null

        require(port in 1..65535) { "SRSP mixed port must be between 1 and 65535" }
        require(SrspEndpoint.isValidHost(creds.host)) { "SRSP upstream host is invalid" }
        require(creds.port in 1..65535) { "SRSP upstream port must be between 1 and 65535" }
        // Keep only well-formed "host:port" alternates.
        val altServers = creds.altServers
            .filter { server ->
                val separator = server.indexOf(':')
                // Splits at the first colon. 'example.org:443' is kept if isValidHost accepts the
                // host. ':443' (separator at 0), 'host:0', 'host:99999' and 'host:abc' are all
                // dropped.
                if (separator <= 0) return@filter false
                val host = server.substring(0, separator)
                val port = server.substring(separator + 1).toIntOrNull()
                port != null && port in 1..65535 && SrspEndpoint.isValidHost(host)
            }
            .distinct()
        // Fall back to the first resolvable alternate when the primary host does not resolve.
        val primaryServer = resolveSrspHostForConfig(creds.host)?.let {
            UpstreamConfigWriter.formatHostPort(it, creds.port)
        }
            ?: altServers.take(4).firstNotNullOfOrNull { alt ->
                val host = alt.substringBefore(':').removeSurrounding("[", "]")
                resolveSrspHostForConfig(host)?.let {
                    UpstreamConfigWriter.formatHostPort(it, alt.substringAfterLast(':').toInt())
                }
            }
            ?: error("Could not resolve SRSP endpoint before tunnel startup: ${creds.host}")
        // A configured chain egress must resolve, or startup fails.
        val chainEgress = creds.chainEgress
            ?.let { egress ->
                val server = resolveSrspHostForConfig(egress.endpoint.host)
                    ?: error("Could not resolve SRSP endpoint before tunnel startup: ${egress.endpoint.host}")
                egress to server
            }
        // A share egress that does not resolve is silently left out.
        val shareEgress = creds.shareEgress
            ?.let { egress ->
                resolveSrspHostForConfig(egress.endpoint.host)?.let { server -> egress to server }
            }
        // Native UDP is written as true only when both credential flags are set.
        val nativeUdp = canonicalSession && nativeUdpEnabled
        val toml = buildString {
            appendLine("# srsp-android-client.toml — auto-generated by NetVeil Android")
            appendLine()
            appendLine("mixed_listen = \"127.0.0.1:$port\"")
            appendLine("default_upstream = \"primary\"")
            appendLine("canonical_session_enabled = $canonicalSession")
            appendLine("native_udp_enabled = $nativeUdp")
            // Written only with TUN enabled and a socket protector installed, the same pair that
            // sets the dual-network environment flag.
            if (tunEnabledSnapshot && socketProtectorInstalledSnapshot) appendLine("pool_min_size = 2")
            appendLine("block_udp_443_quic = true")
            if (helloSplitSnapshot != null) {
                appendLine("hello_split_auto = true")
                // The network key is trimmed and written only if it matches networkKeyPattern.
                helloSplitSnapshot.networkKey?.trim()
                    ?.takeIf { ProbeMatchers.networkKeyPattern.matches(it) }
                    ?.let {
                        appendLine("network_key = \"$it\"")
                    }
                helloSplitSnapshot.statePath
                    ?.takeIf { it.isNotBlank() }
                    ?.let {
                        appendLine("hello_split_state_path = \"${UpstreamConfigWriter.escapeToml(it)}\"")
                    }
            }
            if (chainEgress != null) {
                appendLine("fallback_upstream = \"chain_egress\"")
            }
            if (shareEgress != null) {
                appendLine("share_upstream = \"share_egress\"")
            }
            appendLine()
            appendLine("[[upstreams]]")
            appendLine("id = \"primary\"")
            appendLine("server = \"${UpstreamConfigWriter.escapeToml(primaryServer)}\"")
            // Takes up to four alternates that differ from the primary server string.
            val alternates = altServers.filter { it != primaryServer }.take(4)
            if (alternates.isNotEmpty()) {
                appendLine("alt_servers = [${alternates.joinToString(", ") { 
                    "\"${UpstreamConfigWriter.escapeToml(it)}\"" 
                }}]")
            }
            appendLine("uuid = \"${UpstreamConfigWriter.escapeToml(creds.uuid)}\"")
            appendLine("mode = \"${UpstreamConfigWriter.escapeToml(creds.effectiveTransportMode)}\"")
            // The SNI falls back to the upstream host when no server name is given.
            appendLine("sni = \"${UpstreamConfigWriter.escapeToml(creds.serverName ?: creds.host)}\"")
            creds.effectiveMasqueradeDomain
                .takeIf { it.isNotBlank() }
                ?.let { appendLine("masquerade_domain = \"${UpstreamConfigWriter.escapeToml(it)}\"") }
            // Unknown fingerprint profiles fall back to chrome_120; the field is only
            // written when the bundled binary advertises support for it.
            if (creds.isRealityMode) {
                // The key is written even when it is missing, as an empty string.
                appendLine(
                    "reality_public_key = \"${
                        UpstreamConfigWriter.escapeToml(creds.realityPublicKey.orEmpty())
                    }\"",
                )
                UpstreamConfigWriter.writeRealityNextKey(
                    this,
                    creds.realityPublicKey,
                    creds.realityPublicKeyNext,
                )
                // Trimmed and lowercased before the lookup, so ' Chrome_120 ' matches 'chrome_120'
                // when that profile is known.
                val selected = tlsFingerprint
                    ?.trim()
                    ?.lowercase(Locale.ROOT)
                    ?.takeIf { it in ProtocolStores.knownProfiles }
                    ?: "chrome_120"
                if (tlsFingerprintSupported) {
                    appendLine("tls_fingerprint = \"$selected\"")
                }
            }
            if (chainEgress != null) {
                UpstreamConfigWriter.writeUpstream(
                    this,
                    "chain_egress",
                    chainEgress.first,
                    chainEgress.second,
                    creds.uuid,
                )
            }
            if (shareEgress != null) {
                UpstreamConfigWriter.writeUpstream(
                    this,
                    "share_egress",
                    shareEgress.first,
                    shareEgress.second,
                    creds.uuid,
                )
            }
            appendLine()
            appendLine("[tun]")
            appendLine("enabled = $tunEnabledSnapshot")
            appendLine("mtu = 1420")
            appendLine("dns_hijack = true")
            appendLine()
            appendLine("[dns]")
            appendLine("listen = \"127.0.0.1:5353\"")
            appendLine()
            appendLine("[routing]")
            adblockSnapshot?.let {
                appendLine("adblock_hash_files = [\"${UpstreamConfigWriter.escapeToml(it)}\"]")
            }
            // Proxied rules use 'chain' for relay-chain credentials and 'proxy' otherwise, always
            // towards the primary upstream.
            val rs = if (creds.isRelayChain) "chain" else "proxy"
            // In direct-only mode everything goes direct by default, and only the DirectRoutes
            // lists are proxied.
            if (directOnlySnapshot) {
                appendLine("default_action = { kind = \"direct\" }")
                UpstreamConfigWriter.writeRoutingRule(this, DirectRoutes.domainSuffixes, "domain_suffix", rs, "primary")
                UpstreamConfigWriter.writeRoutingRule(this, DirectRoutes.cidrs, "cidr", rs, "primary")
            } else {
                appendLine("default_action = { kind = \"$rs\", upstream = \"primary\" }")
            }
            // These proxied rules are written in both modes, ahead of the direct and block lists.
            UpstreamConfigWriter.writeRoutingRule(this, ProbeRunner.exactDomains, "domain_exact", rs, "primary")
            UpstreamConfigWriter.writeRoutingRule(this, ProbeRunner.ipRanges, "cidr", rs, "primary")
            UpstreamConfigWriter.writeRoutingRule(this, listOf("www.cloudflare.com"), "domain_exact", rs, "primary")
            UpstreamConfigWriter.writeRoutingRule(this, HostLabelPattern.directSuffixes, "domain_suffix", rs, "primary")
            UpstreamConfigWriter.writeRoutingRule(this, HostLabelPattern.directSuffixesExtra, "domain_suffix", rs, "primary")
            // Suffixes lose their leading dots here, so '.example' is written as 'example'.
            UpstreamConfigWriter.writeRoutingRule(this, HostLabelPattern.suffixList.map { it.trimStart('.') }, "domain_suffix", "direct", null)
            UpstreamConfigWriter.writeRoutingRule(this, HostLabelPattern.directSuffixesExtra2, "domain_suffix", "direct", null)
            UpstreamConfigWriter.writeRoutingRule(this, HostLabelPattern.directCidrs, "cidr", "direct", null)
            // Names in blockedExact get the block action.
            UpstreamConfigWriter.writeRoutingRule(this, HostLabelPattern.blockedExact, "domain_exact", "block", null)
        }.toByteArray(Charsets.UTF_8)
        // Replaces the previous config in full.
        cfg.outputStream().use { it.write(toml) }
        Log.d(
            TAG,
            "Wrote SRSP config to ${cfg.absolutePath}; " +
                "canonical_session_enabled=${creds.canonicalSessionEnabled}; native_udp_enabled=${creds.nativeUdpEnabled}; " +
                "tls_fingerprint=${creds.tlsFingerprint ?: "default"}",
        )
        return cfg
    }

    /**
     * Reads build-info.json from the assets; an unreadable asset passes null to
     * ProfileNames.contains.
     */
    private fun hasBuildInfoFlag(flag: String): Boolean {
        val json = runCatching {
            context.assets.open("srsp/build-info.json").use { stream ->
                stream.readBytes().toString(Charsets.UTF_8)
            }
        }.getOrNull()
        return ProfileNames.contains(json, flag)
    }

    /** Whether the bundled SRSP build advertises dual-network support. */
    fun supportsDualNetwork(): Boolean = hasBuildInfoFlag("dual_network")

    /** Whether the bundled SRSP build advertises automatic hello_split support. */
    fun usesHelloSplitAuto(): Boolean = hasBuildInfoFlag("hello_split_auto")

    /**
     * Both deletions are best effort, and failures are swallowed.
     */
    private fun cleanupStaleFiles() {
        runCatching { File(srspDir(), "srsp_diagnostics").delete() }
        runCatching {
            val net = File(srspDir(), "srsp_fd")
            if (net.exists() && net.delete()) {
                Log.d(TAG, "Removed stale fd-protection socket ${net.absolutePath}")
            }
        }
    }

    /**
     * Sets the command line, working directory and environment for one launch. Each variable it
     * manages is removed before it is set under a condition, so an inherited value is either
     * replaced or dropped.
     */
    private fun buildProcess(binary: File, config: File, workDir: File, launcher: DaemonLauncher): ProcessBuilder {
        val builder = ProcessBuilder(binary.absolutePath, "--config", config.absolutePath)
        // Stderr stays separate so StderrReader can read it apart from stdout.
        builder.redirectErrorStream(false)
        builder.directory(workDir)
        val env = builder.environment()
        env.remove("CYRELIX_CONNECT_ATTEMPT_ID")
        env.remove("CYRELIX_DAEMON_LAUNCH")
        // Each build increments the launcher's counter. The attempt id and launch number are set
        // only when the result is positive.
        val launchNumber = launcher.launchCounter.incrementAndGet()
        if (launchNumber > 0) {
            env["CYRELIX_CONNECT_ATTEMPT_ID"] = launcher.attemptId
            env["CYRELIX_DAEMON_LAUNCH"] = launchNumber.toString()
        }
        builder.environment().remove("CYRELIX_SRSP_DUAL_NETWORK")
        if (tunEnabled && socketProtector != null) {
            builder.environment()["CYRELIX_SRSP_DUAL_NETWORK"] = "1"
        }
        // Pairs the anchor with the monotonic clock at build time, as 'anchor:elapsedMs'. Without
        // an anchor the variable is absent.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val anchor = timeAnchorSecsProvider.currentAnchor()
        builder.environment().remove("CYRELIX_SRSP_TIME_ANCHOR")
        if (anchor != null) {
            builder.environment()["CYRELIX_SRSP_TIME_ANCHOR"] = "$anchor:$elapsedRealtime"
        }
        return builder
    }

    /**
     * Protects one descriptor received from the daemon and, for ops 1 and 2,
     * binds it through [socketProtector]. Returns the reply code for the daemon.
     */
    private fun protectDescriptor(descriptor: FileDescriptor, op: Int, protect: (Int) -> Boolean): Int =
        runCatching {
            // The duplicate lets the caller close the received descriptor, and use closes the
            // duplicate once the reply code is chosen.
            ParcelFileDescriptor.dup(descriptor).use { dup ->
                val fd = dup.fd
                if (fd < 0) {
                    Log.w(TAG, "SRSP fd protection received invalid fd")
                    0
                } else {
                    val isProtected = protect(fd)
                    Log.d(TAG, "protect($fd) = $isProtected")
                    if (!isProtected) {
                        Log.w(TAG, "VpnService.protect($fd) returned false")
                    }
                    when {
                        // Op 0 needs only protect. Ops 1 and 2 also need socketProtector, and its
                        // absence or a false result gives 3. Any other op gives 0, even after
                        // protect succeeded.
                        !isProtected -> 0
                        op == 0 -> 1
                        op == 1 || op == 2 -> {
                            val protector = socketProtector
                            if (protector != null && protector(dup.fileDescriptor, op == 2)) 1 else 3
                        }
                        else -> 0
                    }
                }
            }
        }.getOrElse { error ->
            Log.w(TAG, "SRSP fd protection failed: ${error.message}")
            // Any exception, whether from dup or from a callback, yields 0.
            0
        }

    /**
     * Stores the callback for watchdog restarts, resets the channel flags and replaces any running
     * loop with a new one.
     */
    fun startFdProtection(protect: (Int) -> Boolean) {
        protectCallback.set(protect)
        fdChannelConnected.set(false)
        fdChannelReady.set(false)
        tunReattached.set(false)
        fdProtectionJob?.cancel()
        fdProtectionJob = scope.launch { runFdProtectionLoop(protect) }
    }

    /** Up to three recent distinct error lines from the daemon's stderr, oldest first. */
    fun recentStderrErrors(): String? {
        val lines = stderrLines.toList()
        val picked = LinkedHashSet<String>()
        for (line in lines.asReversed()) {
            val lower = line.lowercase(Locale.ROOT)
            if (StderrPatterns.errorMarkers.none { lower.contains(it) }) continue
            // Each line is trimmed, redacted, then cut to 160 characters, and identical results
            // are kept once.
            picked.add(StderrPatterns.redactPattern.replace(line.trim()) { "<redacted>" }.take(160))
            if (picked.size >= 3) break
        }
        if (picked.isEmpty()) return null
        // Reversed back to oldest first. Three 160-character lines joined with ' | ' make 486
        // characters, so the 360 cap can cut into the third.
        return picked.toList().asReversed().joinToString(" | ").take(360)
    }

    /**
     * Only TunnelException maps to false; other exceptions propagate to the watchdog's catch
     * block.
     */
    private suspend fun reattachTun(): Boolean = try {
        handOffTun()
        true
    } catch (_: TunnelException) {
        false
    }

    /**
     * Asks the supplier for the live descriptor and reports a supplier failure or a null result as
     * DescriptorUnavailable. It then sends the descriptor on IO.
     */
    private suspend fun handOffTun() {
        val fd = try {
            tunDescriptorRef.get()?.invoke()
        } catch (e: Exception) {
            throw TunnelException(
                TunFailureReason.DescriptorUnavailable,
                "Could not duplicate the live TUN descriptor",
                e,
            )
        }
        if (fd == null) {
            Log.e(TAG, "Cannot hand off TUN after restart: no live descriptor is available")
            throw TunnelException(
                TunFailureReason.DescriptorUnavailable,
                "No live TUN descriptor is available to duplicate",
                null,
            )
        }
        withContext(Dispatchers.IO) {
            TunDescriptorHandoff.send(this@SrspAndroidManager, fd)
        }
    }

    companion object {
        private const val TAG = "SrspAndroidManager"
        private const val SRSP_EXECUTABLE_LIBRARY_NAME = "libsrsp_android_client.so"
        private const val LEGACY_SRSP_EXECUTABLE_NAME = "srsp-android-client"

        private val PROBE_TARGETS = listOf(
            ProbeTarget("connectivitycheck.gstatic.com", "/generate_204"),
            ProbeTarget("www.gstatic.com", "/generate_204"),
            ProbeTarget("www.cloudflare.com", "/cdn-cgi/trace"),
        )

        /** Prefers a free loopback port in 10808..10848, else any ephemeral port. */
        fun findFreePort(): Int {
            for (candidate in 10808..10848) {
                // A port counts as free when the bind succeeds, and the socket is closed before
                // the port is returned.
                val free = runCatching {
                    ServerSocket().use { socket ->
                        socket.reuseAddress = true
                        socket.bind(InetSocketAddress("127.0.0.1", candidate))
                    }
                    true
                }.getOrDefault(false)
                if (free) return candidate
            }
            // Binding port 0 lets the system pick any free port.
            return ServerSocket(0).use { socket ->
                socket.reuseAddress = true
                socket.localPort
            }
        }

        /** Deletes the share socket file when nothing is listening on it any more. */
        private fun removeStaleShareSocket(dir: File) {
            val socketFile = File(dir, "srsp_share")
            if (!socketFile.exists()) return
            try {
                // A successful connect means something still listens, so the file is kept.
                LocalSocket().use {
                    it.connect(
                        LocalSocketAddress(socketFile.absolutePath, LocalSocketAddress.Namespace.FILESYSTEM),
                    )
                }
            } catch (e: IOException) {
                // Only a refused connection, detected through the errno cause or the message,
                // deletes the file. Other IO errors leave it in place.
                val refused = (e.cause as? ErrnoException)?.errno == OsConstants.ECONNREFUSED
                val message = e.message ?: ""
                if (refused || message.contains("ECONNREFUSED") || message == "Connection refused") {
                    socketFile.delete()
                }
            }
        }
    }
}
