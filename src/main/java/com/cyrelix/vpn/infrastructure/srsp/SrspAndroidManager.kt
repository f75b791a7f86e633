package com.cyrelix.vpn.infrastructure.srsp

import android.content.Context
import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.os.Build
import android.os.ParcelFileDescriptor
import android.system.Os
import android.util.Log
import com.cyrelix.vpn.domain.model.SrspCreds
import java.io.File
import java.io.FileDescriptor
import java.io.IOException
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ServerSocket
import java.net.Socket
import java.nio.charset.StandardCharsets
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds the state of one client run plus its watchdog and protection coroutines. Atomic flags and
 * the volatile process field are shared between the caller, those coroutines and a stderr reader
 * thread. The start and stop paths are serialized by lifecycleMutex.
 */
class SrspAndroidManager(private val context: Context) {

    companion object {
        private const val TAG = "SrspAndroidManager"
        private const val BINARY_NAME = "srsp-android-client"
        private const val NATIVE_BINARY_NAME = "libsrsp_android_client.so"
        private const val FD_SOCKET_NAME = "srsp_fd"
        private const val BINARY_ASSET = "srsp/srsp-android-client"
        private const val CONFIG_NAME = "srsp-client.toml"

        /**
         * With 3 attempts, an 8 s ready wait each and 1 s pauses between them, a start that never
         * becomes ready takes about 26 s before it throws.
         */
        private const val START_MAX_ATTEMPTS = 3
        private const val START_RETRY_DELAY_MS = 1000L

        private const val READY_TIMEOUT_MS = 8_000L
        private const val READY_POLL_MS = 100L

        /**
         * The watchdog checks liveness every 3 s. Restart waits go 2 s, 4 s, 8 s, 16 s, then stay
         * at 30 s, and reset to 2 s after a successful restart or a live check.
         */
        private const val WATCHDOG_POLL_MS = 3_000L
        private const val WATCHDOG_BACKOFF_INITIAL_MS = 2_000L
        private const val WATCHDOG_BACKOFF_MAX_MS = 30_000L

        /**
         * appendStderr keeps at most this many recent stderr lines.
         */
        private const val STDERR_RING = 200

        /**
         * On cellular the total probe time is 35 s and the timeoutMs argument is ignored. Each
         * attempt is capped at 10 s, or 15 s on cellular, with 1 s between attempts.
         */
        private const val FD_PROTECT_READY_TIMEOUT_MS = 15_000L
        private const val PROBE_TIMEOUT_MS = 20_000L
        private const val PROBE_TIMEOUT_CELLULAR_MS = 35_000L
        private const val PROBE_ATTEMPT_BUDGET_MS = 10_000L
        private const val PROBE_ATTEMPT_BUDGET_CELLULAR_MS = 15_000L
        private const val PROBE_RETRY_INTERVAL_MS = 1_000L

        /**
         * Attempts rotate through these targets by attempt number. All use plain HTTP on port 80
         * through the proxy.
         */
        internal val HTTP_PROBE_TARGETS = listOf(
            HttpProbeTarget("connectivitycheck.gstatic.com", "/generate_204"),
            HttpProbeTarget("www.gstatic.com", "/generate_204"),
            HttpProbeTarget("www.cloudflare.com", "/cdn-cgi/trace")
        )
    }

    internal data class HttpProbeTarget(val host: String, val path: String, val port: Int = 80)

    @Volatile
    internal var process: Process? = null
    /**
     * If either job is non-null, startLocked stops the previous run before launching a new one.
     */
    private var protectJob: Job? = null
    private var watchdogJob: Job? = null

    private val lifecycleMutex = Mutex()

    /**
     * Set by stopLocked and cleared by startLocked after its own teardown. The start retries,
     * watchdog, protection loop, probe and wait all check it so they can end early.
     */
    internal val stopRequested = AtomicBoolean(false)
    /**
     * stderrCount mirrors the number of entries, so appendStderr can cap the deque without calling
     * size, which walks the whole deque.
     */
    private val stderrLines = ConcurrentLinkedDeque<String>()
    private val stderrCount = AtomicInteger(0)

    /**
     * Holds the port of the currently published process, or null between attempts and after stop.
     */
    internal val activePort = AtomicReference<Int?>(null)
    /**
     * fdProtectConnected is true only while a protection connection is open.
     * fdProtectEverConnected stays true after the first connection. fdProtectEverSucceeded becomes
     * true once a descriptor message is fully protected or a proxy probe succeeds. Start, stop and
     * protectSockets reset all three.
     */
    internal val fdProtectConnected = AtomicBoolean(false)
    internal val fdProtectEverConnected = AtomicBoolean(false)
    internal val fdProtectEverSucceeded = AtomicBoolean(false)
    /**
     * The last registered callback, kept so the watchdog can register it again after a restart.
     * stopLocked clears it so that later restarts skip re-protection.
     */
    private val protectFn = AtomicReference<((Int) -> Boolean)?>(null)

    /**
     * SupervisorJob keeps a failure in the watchdog or the protection coroutine from cancelling
     * the other. stop cancels only their jobs, never this scope.
     */
    private val watchdogScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun isRunning(): Boolean = process?.isAlive == true
    fun getRecentStderr(): List<String> = stderrLines.toList()
    fun getMixedPort(): Int? = activePort.get()

    /**
     * Tests the 41 ports from preferred through preferred+40 (10808 to 10848 by default) by
     * binding each one on 127.0.0.1. If all are taken, it falls back to a system-assigned port.
     */
    fun findAvailableMixedPort(preferred: Int = 10808): Int {
        for (port in preferred..(preferred + 40)) {
            if (isTcpPortAvailable(port)) return port
        }
        // Binding port 0 makes the system pick a free port, whose number is read before the socket
        // closes.
        return ServerSocket(0).use { socket ->
            socket.reuseAddress = true
            socket.localPort
        }
    }

    /**
     * Waits on lifecycleMutex, so it never overlaps stop. Throws SrspStartException when no
     * attempt becomes ready.
     */
    suspend fun start(creds: SrspCreds, port: Int = 10808) {
        lifecycleMutex.withLock { startLocked(creds, port) }
    }

    private suspend fun startLocked(creds: SrspCreds, port: Int) {
        withContext(Dispatchers.IO) {
            // The teardown sets stopRequested, so that flag and the protection flags must be
            // cleared afterwards, or the retry loop would break at once.
            if (isRunning() || watchdogJob != null || protectJob != null) stopLocked()
            stopRequested.set(false)
            fdProtectConnected.set(false)
            fdProtectEverConnected.set(false)
            fdProtectEverSucceeded.set(false)

            // Binary lookup, config writing and host resolution happen once before the loop. If
            // any of them fails, start throws before the first attempt.
            val binary = resolveBinary()
            val workDir = workDir()
            val config = writeConfig(creds, port)
            // Removing a leftover socket file keeps the protection loop from connecting to the
            // previous client's socket.
            deleteFdSocketFile()

            var lastError = ""
            var attemptsMade = 0

            for (attempt in 1..START_MAX_ATTEMPTS) {
                if (stopRequested.get()) break
                attemptsMade = attempt

                // Stderr is cleared per attempt, so the ready check and the error text reflect
                // only this process.
                stderrLines.clear()
                stderrCount.set(0)

                Log.i(TAG, "Starting srsp-android-client (attempt $attempt/$START_MAX_ATTEMPTS) from ${binary.absolutePath} on port $port")

                // A launch failure, including a SecurityException, is recorded and retried after
                // the pause instead of aborting start.
                val started = runCatching {
                    ProcessBuilder(binary.absolutePath, "--config", config.absolutePath)
                        .redirectErrorStream(false)
                        .directory(workDir)
                        .start()
                }
                val startError = started.exceptionOrNull()
                if (startError != null) {
                    val label = if (startError is SecurityException) "process start denied" else "process start failed"
                    lastError = "$label: ${startError.message ?: ""}"
                    Log.w(TAG, "srsp-android-client $label (attempt $attempt): ${startError.message}")
                    if (attempt < START_MAX_ATTEMPTS && !stopRequested.get()) delay(START_RETRY_DELAY_MS)
                    continue
                }
                val p = started.getOrThrow()

                // process and activePort are published before waiting, so isRunning and
                // getMixedPort already see the new client.
                process = p
                activePort.set(port)
                // Stderr must be read continuously, or the child can block once its pipe buffer
                // fills.
                drainStderr(p, "srsp-stderr")

                // Only Ready leaves start. The other outcomes keep the last ten stderr lines as
                // the error text and fall through to kill this process.
                when (awaitReady(p, port)) {
                    ReadyOutcome.Ready -> {
                        Log.i(TAG, "srsp-android-client ready on 127.0.0.1:$port")
                        return@withContext
                    }
                    ReadyOutcome.ExitedEarly -> {
                        lastError = stderrLines.toList().takeLast(10).joinToString("\n")
                        Log.w(TAG, "srsp-android-client exited early (attempt $attempt). Last stderr:\n$lastError")
                    }
                    ReadyOutcome.Timeout -> {
                        lastError = stderrLines.toList().takeLast(10).joinToString("\n")
                        Log.w(TAG, "srsp-android-client did not open port $port within ${READY_TIMEOUT_MS}ms (attempt $attempt)")
                    }
                }

                // The failed process is killed and the shared fields are cleared before the next
                // attempt reuses the same port.
                runCatching { p.destroyForcibly() }
                process = null
                activePort.set(null)

                if (attempt < START_MAX_ATTEMPTS && !stopRequested.get()) delay(START_RETRY_DELAY_MS)
            }

            // Reached only after every attempt failed or the loop broke on stopRequested.
            if (stopRequested.get()) {
                throw CancellationException("srsp-android-client start aborted by stop request after $attemptsMade attempt(s)")
            }
            throw SrspStartException("srsp-android-client failed to start after $attemptsMade attempt(s). Last stderr:\n$lastError")
        }

        // Runs only after a successful start. The watchdog captures creds and port so it can
        // relaunch with the same config.
        watchdogJob?.cancel()
        watchdogJob = watchdogScope.launch { watchdog(creds, port) }
    }

    /**
     * Polls every 100 ms for up to 8 s. A process that printed its ready line but has already
     * exited yields ExitedEarly, not Ready.
     */
    private suspend fun awaitReady(proc: Process, port: Int): ReadyOutcome {
        val deadline = System.currentTimeMillis() + READY_TIMEOUT_MS
        while (System.currentTimeMillis() < deadline) {
            val ready = hasReadyLineInStderr(port) || isPortOpen(port)
            val alive = proc.isAlive
            if (ready && alive) return ReadyOutcome.Ready
            if (!alive) return ReadyOutcome.ExitedEarly
            delay(READY_POLL_MS)
        }
        return ReadyOutcome.Timeout
    }

    /**
     * Reads lines until the stream ends, appending each to the ring and the log. An IOException
     * ends the thread quietly. It is a daemon thread, so it does not keep the VM alive.
     */
    private fun drainStderr(proc: Process, threadName: String) {
        Thread {
            try {
                proc.errorStream.bufferedReader().forEachLine { line ->
                    appendStderr(line)
                    Log.d(TAG, "[srsp] $line")
                }
            } catch (_: IOException) {
            }
        }.apply {
            name = threadName
            isDaemon = true
            start()
        }
    }

    /**
     * Stores the callback, resets the protection flags and replaces any running protection loop.
     * Call it after start: startLocked cancels an existing protectJob, and the loop exits at once
     * while stopRequested is still set from a previous stop.
     */
    fun protectSockets(protect: (Int) -> Boolean) {
        protectFn.set(protect)
        fdProtectConnected.set(false)
        fdProtectEverConnected.set(false)
        fdProtectEverSucceeded.set(false)
        protectJob?.cancel()
        protectJob = watchdogScope.launch { fdProtectLoop(protect) }
    }

    /**
     * Returns true as soon as a connection has been seen and some protection has succeeded. It
     * polls every 100 ms before a connection and every 1 s after one. It returns early on stop or
     * client death, with whatever fdProtectEverSucceeded holds then.
     */
    suspend fun waitForProtectionReady(timeoutMs: Long = FD_PROTECT_READY_TIMEOUT_MS): Boolean =
        withContext(Dispatchers.IO) {
            val deadline = System.currentTimeMillis() + timeoutMs
            while (!stopRequested.get() &&
                System.currentTimeMillis() < deadline &&
                process?.isAlive == true
            ) {
                val connected = fdProtectEverConnected.get() || fdProtectConnected.get()
                if (connected) {
                    if (fdProtectEverSucceeded.get()) return@withContext true
                    delay(PROBE_RETRY_INTERVAL_MS)
                } else {
                    delay(100)
                }
            }
            fdProtectEverSucceeded.get()
        }

    /**
     * Repeats HTTP GETs through the local SOCKS proxy until one gets a 2xx or 3xx status, the
     * deadline passes or stop is requested. For example, with defaults the deadline is 20 s and
     * each attempt gets up to 10 s; attempt 4 wraps back to the first target.
     */
    suspend fun probeThroughProxy(
        port: Int = getMixedPort() ?: 10808,
        timeoutMs: Long = PROBE_TIMEOUT_MS,
        protectSocket: ((Socket) -> Boolean)? = null,
        cellular: Boolean = false,
    ): Boolean = withContext(Dispatchers.IO) {
        val effectiveTimeout = if (cellular) PROBE_TIMEOUT_CELLULAR_MS else timeoutMs
        val deadline = System.currentTimeMillis() + effectiveTimeout
        var attempt = 0

        while (System.currentTimeMillis() < deadline && !stopRequested.get()) {
            attempt++
            val target = HTTP_PROBE_TARGETS[(attempt - 1) % HTTP_PROBE_TARGETS.size]
            val attemptStarted = System.currentTimeMillis()
            val remaining = (deadline - attemptStarted).coerceAtLeast(0)
            val attemptBudget = if (cellular) PROBE_ATTEMPT_BUDGET_CELLULAR_MS else PROBE_ATTEMPT_BUDGET_MS
            // Each attempt gets the smaller of its budget and the remaining time. It is floored at
            // 1 ms, because a connect timeout of 0 means waiting forever.
            val attemptTimeoutMs = minOf(attemptBudget, remaining).toInt().coerceAtLeast(1)

            try {
                // Each attempt uses a new proxied socket. The optional protectSocket runs before
                // connect, and a false result fails only this attempt.
                val socket = Socket(Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", port)))
                try {
                    protectSocket?.let { protect ->
                        if (!protect(socket)) {
                            throw IOException("VpnService.protect(Socket) returned false")
                        }
                    }
                    if (runHttpProbeAttempt(socket, target, attemptTimeoutMs)) {
                        Log.i(
                            TAG,
                            "HTTP probe through proxy succeeded on attempt $attempt via ${target.host}" +
                                "${target.path} (timeout=${attemptTimeoutMs}ms)",
                        )
                        // A working probe also counts as protection success for
                        // waitForProtectionReady.
                        fdProtectEverSucceeded.set(true)
                        return@withContext true
                    }
                } finally {
                    runCatching { socket.close() }
                }
            } catch (e: Exception) {
                Log.d(TAG, "HTTP probe through proxy attempt $attempt failed: ${e.message}")
            }

            // The 1 s pause is skipped when it would reach the deadline; the loop condition then
            // ends the probe.
            val noBudgetLeft = System.currentTimeMillis() + PROBE_RETRY_INTERVAL_MS >= deadline
            if (!noBudgetLeft) {
                delay(PROBE_RETRY_INTERVAL_MS)
            }
        }
        false
    }

    /**
     * Sends a minimal HTTP/1.1 GET and judges only the status line. For example, "HTTP/1.1 204 No
     * Content" splits into three parts and the second parses as 204, which is a success. No line,
     * an unparsable code, or a 4xx or 5xx status returns false.
     */
    internal fun runHttpProbeAttempt(
        socket: Socket,
        target: HttpProbeTarget,
        timeoutMs: Int,
    ): Boolean {
        // Left unresolved so the proxy performs the lookup.
        socket.connect(
            InetSocketAddress.createUnresolved(target.host, target.port),
            timeoutMs,
        )
        val request = buildString {
            append("GET ").append(target.path).append(" HTTP/1.1\r\n")
            append("Host: ").append(target.host).append("\r\n")
            append("User-Agent: CyreLix-Android-SRSP-Probe\r\n")
            append("Accept: */*\r\n")
            append("Connection: close\r\n")
            append("\r\n")
        }
        socket.getOutputStream().run {
            write(request.toByteArray(StandardCharsets.US_ASCII))
            flush()
        }
        // The read timeout is set after the request is written, so the same per-attempt budget
        // bounds the wait for the status line.
        socket.soTimeout = timeoutMs
        val reader = socket.getInputStream().bufferedReader(StandardCharsets.US_ASCII)
        val statusLine = reader.readLine() ?: return false
        val statusCode = statusLine.split(' ', limit = 3).getOrNull(1)?.toIntOrNull()
        return statusCode != null && statusCode in 200..399
    }

    suspend fun stop() {
        lifecycleMutex.withLock { stopLocked() }
    }

    /**
     * Sets stopRequested first so the watchdog, the protection loop and any probe wind down
     * instead of restarting the client. It then cancels both jobs and drops the callback.
     */
    private suspend fun stopLocked() {
        stopRequested.set(true)
        fdProtectConnected.set(false)
        fdProtectEverConnected.set(false)
        fdProtectEverSucceeded.set(false)

        watchdogJob?.cancel()
        watchdogJob = null
        protectJob?.cancel()
        protectJob = null
        protectFn.set(null)

        // With no process there is nothing to signal, so only the port and the socket file are
        // cleared.
        val proc = process ?: run {
            activePort.set(null)
            deleteFdSocketFile()
            return
        }

        // Asks the process to exit, waits 3 s, then force-kills it and waits up to 2 s more. The
        // logged exit value is -1 if the process is still alive.
        withContext(Dispatchers.IO) {
            proc.destroy()
            val exited = proc.waitFor(3, TimeUnit.SECONDS)
            if (!exited) {
                Log.w(TAG, "srsp-android-client SIGTERM timeout — sending SIGKILL")
                proc.destroyForcibly()
                proc.waitFor(2, TimeUnit.SECONDS)
            }
            process = null
            activePort.set(null)
            deleteFdSocketFile()
            Log.i(TAG, "srsp-android-client stopped (exit=${if (!proc.isAlive) proc.exitValue() else -1})")
        }
    }

    /**
     * Deletes the protection socket file in the work directory, ignoring any error.
     */
    internal fun deleteFdSocketFile() {
        runCatching {
            val socketFile = File(workDir(), FD_SOCKET_NAME)
            if (socketFile.exists() && socketFile.delete()) {
                Log.d(TAG, "Removed stale fd-protection socket ${socketFile.absolutePath}")
            }
        }
    }

    /**
     * Every 3 s it checks the process. If it is dead, the watchdog waits the current backoff,
     * relaunches with a freshly written config and waits up to 8 s for readiness, as start does.
     * On success it calls protectSockets again with the saved callback, which restarts the
     * protection loop and resets its flags. On failure it kills the process and keeps polling.
     */
    private suspend fun watchdog(creds: SrspCreds, port: Int) {
        var backoff = WATCHDOG_BACKOFF_INITIAL_MS

        while (!stopRequested.get()) {
            delay(WATCHDOG_POLL_MS)
            if (stopRequested.get()) break

            val alive = process?.isAlive == true
            if (alive) {
                backoff = WATCHDOG_BACKOFF_INITIAL_MS
                continue
            }

            val lastStderr = stderrLines.toList().takeLast(5).joinToString("\n")
            Log.w(
                TAG,
                "srsp-android-client exited unexpectedly — restarting in ${backoff}ms. Last stderr:\n$lastStderr",
            )

            delay(backoff)
            if (stopRequested.get()) break
            // Doubled before the attempt, so a failed restart lengthens the next wait, for example
            // 2 s then 4 s. Success resets it below.
            backoff = (backoff * 2).coerceAtMost(WATCHDOG_BACKOFF_MAX_MS)

            try {
                val binary = resolveBinary()
                val workDir = workDir()
                val config = writeConfig(creds, port)

                stderrLines.clear()
                stderrCount.set(0)

                val p = ProcessBuilder(binary.absolutePath, "--config", config.absolutePath)
                    .redirectErrorStream(false)
                    .directory(workDir)
                    .start()

                process = p
                activePort.set(port)
                drainStderr(p, "srsp-stderr-wd")

                val deadline = System.currentTimeMillis() + READY_TIMEOUT_MS
                var ready = false
                while (System.currentTimeMillis() < deadline && p.isAlive) {
                    if (hasReadyLineInStderr(port) || isPortOpen(port)) {
                        ready = true
                        Log.i(TAG, "srsp-android-client restarted successfully on port $port")
                        protectFn.get()?.let { protect ->
                            runCatching { protectSockets(protect) }
                                .onFailure { Log.w(TAG, "Re-protect sockets after restart failed: ${it.message}") }
                        }
                        backoff = WATCHDOG_BACKOFF_INITIAL_MS
                        break
                    }
                    delay(READY_POLL_MS)
                }

                if (!ready) {
                    p.destroyForcibly()
                    process = null
                    Log.e(TAG, "srsp-android-client restart failed (port $port not ready)")
                }
            } catch (e: Exception) {
                // Cancellation must propagate so the coroutine ends, rather than being logged as a
                // restart error.
                if (e is CancellationException) throw e
                Log.e(TAG, "srsp-android-client restart error: ${e.message}")
                process = null
            }
        }
    }

    /**
     * Creates filesDir/srsp if missing. The config, the socket file and any extracted binary live
     * there, and the process runs in it.
     */
    private fun workDir(): File =
        File(context.filesDir, "srsp").apply { mkdirs() }

    /**
     * Prefers the executable packaged in nativeLibraryDir. On Android 10 (API 29) and newer, a
     * missing file throws; older versions extract the asset copy instead.
     */
    private fun resolveBinary(): File {
        val nativeDir = context.applicationInfo.nativeLibraryDir
        if (!nativeDir.isNullOrBlank()) {
            val native = File(nativeDir, NATIVE_BINARY_NAME)
            if (native.isFile) return native
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            throw SrspStartException(
                "Missing Android SRSP native runtime '$NATIVE_BINARY_NAME' in nativeLibraryDir " +
                    "'${nativeDir ?: ""}' for ABI ${Build.SUPPORTED_ABIS.joinToString()}. " +
                    "Android 10+ cannot execute the compatibility asset from filesDir; rebuild and reinstall the APK.",
            )
        }
        return extractCompatibilityAsset()
    }

    /**
     * Skips the copy when the existing file's length equals the asset stream's available() count.
     * It marks the file executable for all users either way.
     */
    private fun extractCompatibilityAsset(): File {
        val dir = workDir()
        val binary = File(dir, BINARY_NAME)
        val assetStream = try {
            context.assets.open(BINARY_ASSET)
        } catch (e: IOException) {
            throw SrspStartException(
                "Missing Android SRSP native runtime '$NATIVE_BINARY_NAME' in nativeLibraryDir and " +
                    "compatibility asset '$BINARY_ASSET'. Build it with srsp/build-android.ps1 and reinstall the APK.",
            )
        }
        return assetStream.use { input ->
            val assetSize = input.available().toLong()
            if (binary.exists() && binary.length() == assetSize) {
                binary.setExecutable(true, false)
                Log.d(TAG, "Binary up to date (${assetSize}B), skipping extract")
                return@use binary
            }
            Log.i(TAG, "Extracting $BINARY_NAME (${assetSize}B) → ${binary.absolutePath}")
            binary.outputStream().use { input.copyTo(it) }
            binary.setExecutable(true, false)
            binary
        }
    }

    /**
     * Rewritten on every start and watchdog restart, so the upstream host is resolved again each
     * time and embedded as an IP literal.
     */
    private fun writeConfig(creds: SrspCreds, port: Int): File {
        val dir = workDir()
        return File(dir, CONFIG_NAME).also { file ->
            file.writeText(SrspConfigWriter.render(creds, port, ::resolveSrspHostForConfig))
            Log.d(TAG, "Wrote SRSP config to ${file.absolutePath}")
        }
    }

    /**
     * A host that getByName returns unchanged, or one containing a colon, is returned as its
     * normalized literal. Otherwise all addresses are looked up and the first IPv4 one wins, else
     * the first of any family. A failed lookup throws from getAllByName.
     */
    internal fun resolveSrspHostForConfig(host: String): String {
        // Returns an IP literal for the upstream host, preferring IPv4 addresses.
        val direct = runCatching { InetAddress.getByName(host) }.getOrNull()
        if (direct != null && (direct.hostAddress == host || host.contains(":"))) {
            return direct.hostAddress?.takeIf { it.isNotBlank() } ?: host
        }

        val resolved = InetAddress.getAllByName(host)
        val selected = resolved.firstOrNull { it is Inet4Address } ?: resolved.firstOrNull()
        return selected?.hostAddress
            ?: throw SrspStartException("Cannot resolve SRSP upstream host `$host` before VPN start")
    }

    private fun hasReadyLineInStderr(port: Int): Boolean {
        if (stderrLines.isEmpty()) return false
        return stderrLines.any { line ->
            line.contains("ready on", ignoreCase = true) && line.contains(":$port")
        }
    }

    /**
     * Makes a TCP connect to the loopback port with a 100 ms timeout; any exception means the port
     * is not open.
     */
    private fun isPortOpen(port: Int): Boolean =
        try {
            Socket().use { s ->
                s.connect(InetSocketAddress("127.0.0.1", port), 100)
                true
            }
        } catch (_: Exception) {
            false
        }

    /**
     * Binds the port on loopback and releases it immediately; a bind failure means something else
     * holds it.
     */
    private fun isTcpPortAvailable(port: Int): Boolean =
        try {
            ServerSocket().use { socket ->
                socket.reuseAddress = true
                socket.bind(InetSocketAddress("127.0.0.1", port))
                true
            }
        } catch (_: Exception) {
            false
        }

    /**
     * The 201st line removes the oldest entry and brings the count back to 200.
     */
    private fun appendStderr(line: String) {
        stderrLines.addLast(line)
        if (stderrCount.incrementAndGet() > STDERR_RING) {
            stderrLines.pollFirst()
            stderrCount.decrementAndGet()
        }
    }

    /**
     * Waits in 100 ms steps for a running process and the socket file, then connects as a client.
     * Each message is one byte plus ancillary descriptors, and each reply is one byte. When a read
     * hits end of stream or the process dies, it closes the socket and reconnects. After an error
     * it also pauses 250 ms. This repeats until stop.
     */
    private suspend fun fdProtectLoop(protect: (Int) -> Boolean) {
        val socketFile = File(context.filesDir, "srsp/$FD_SOCKET_NAME")

        while (!stopRequested.get()) {
            if (!isRunning()) {
                delay(100)
                continue
            }
            if (!socketFile.exists()) {
                delay(100)
                continue
            }

            val socket = LocalSocket()
            try {
                socket.connect(
                    LocalSocketAddress(socketFile.absolutePath, LocalSocketAddress.Namespace.FILESYSTEM),
                )
                Log.i(TAG, "Connected to SRSP fd protection socket")
                fdProtectConnected.set(true)
                fdProtectEverConnected.set(true)

                val input = socket.inputStream
                val output = socket.outputStream
                while (!stopRequested.get() && isRunning()) {
                    // The byte's value is ignored; -1 means the client closed the connection.
                    val sentFlag = input.read()
                    if (sentFlag < 0) break

                    // Descriptors sent with a message become available only after the read above,
                    // so the read must come first.
                    val fds = socket.ancillaryFileDescriptors
                    // A message without descriptors is answered as not protected.
                    var allProtected = !fds.isNullOrEmpty()
                    fds?.let {
                        for (fd in it) {
                            val protected = protectDescriptor(fd, protect)
                            allProtected = allProtected && protected
                            // The received descriptor is closed here in all cases; protection
                            // acted on a duplicate.
                            runCatching { Os.close(fd) }
                        }
                    }

                    // The reply is 1 only if every descriptor was protected, and it lets the
                    // client continue with the next message.
                    output.write(if (allProtected) 1 else 0)
                    output.flush()
                    if (allProtected) fdProtectEverSucceeded.set(true)
                }
            } catch (e: Exception) {
                if (!stopRequested.get()) {
                    Log.w(TAG, "SRSP fd protection loop disconnected: ${e.message}")
                    delay(250)
                }
            } finally {
                fdProtectConnected.set(false)
                runCatching { socket.close() }
            }
        }
    }

    /**
     * Duplicates the descriptor to get an int for the callback, and closes the duplicate when
     * done. Any exception from dup or the callback yields false.
     */
    private fun protectDescriptor(fd: FileDescriptor, protect: (Int) -> Boolean): Boolean {
        return runCatching {
            ParcelFileDescriptor.dup(fd).use { duplicate ->
                val nativeFd = duplicate.fd
                if (nativeFd < 0) {
                    Log.w(TAG, "SRSP fd protection received invalid fd")
                    return@use false
                }
                val protected = protect(nativeFd)
                Log.d(TAG, "protect($nativeFd) = $protected")
                if (!protected) Log.w(TAG, "VpnService.protect($nativeFd) returned false")
                protected
            }
        }.recoverCatching { e ->
            Log.w(TAG, "SRSP fd protection failed: ${e.message}")
            false
        }.getOrDefault(false)
    }

    /**
     * Ready ends start; the other two outcomes make start kill the process and try again.
     */
    private enum class ReadyOutcome {
        Ready,
        ExitedEarly,
        Timeout,
    }
}
