/*
 * Runs the bundled sing-box binary as a child process, either as a TUN-based VPN or as a local
 * proxy, from a config written into the app's files directory. start() blocks its caller: it stops
 * any earlier process, launches the new one, then polls for an early exit and, in proxy mode, for
 * the local port to accept connections before it publishes Running. Two daemon threads per process
 * copy its merged output into a bounded log buffer and turn its exit into a status change.
 * compareAndSet on processRef stops an old or replaced process from overwriting state that belongs
 * to a newer one.
 */
package com.cyrelix.vpn.infrastructure.singbox

import android.content.Context
import android.os.SystemClock
import android.util.Log

import com.cyrelix.vpn.domain.model.ConnectionCredentials
import com.cyrelix.vpn.domain.model.ConnectionMode
import com.cyrelix.vpn.domain.model.VpnServer

import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SingBoxManager(
    private val context: Context
) {
    private val _status = MutableStateFlow<SingBoxStatus>(SingBoxStatus.Idle)
    val status: StateFlow<SingBoxStatus> = _status.asStateFlow()
    /**
     * Holds the current process's last MAX_RECENT_LINES output lines; every start() and stop()
     * clears it, and failure messages are built from it.
     */
    private val _recentLogLines = MutableStateFlow<List<String>>(emptyList())
    val recentLogLines: StateFlow<List<String>> = _recentLogLines.asStateFlow()

    /**
     * Holds the running process, or null; it is set only after a launch succeeds and is cleared by
     * stop(), a startup failure or the exit watcher.
     */
    private val processRef = AtomicReference<Process?>(null)
    private val configFileRef = AtomicReference<File?>(null)
    private val binaryFileRef = AtomicReference<File?>(null)
    /**
     * Holds the local proxy port in Proxy mode; it is null in Vpn mode or when nothing is running.
     */
    private val activeProxyPortRef = AtomicReference<Int?>(null)
    /**
     * Guards the copy-and-replace of _recentLogLines, which both the output reader thread and
     * start()/stop() change.
     */
    private val recentLogLock = Any()

    fun getConfigFile(): File? = configFileRef.get()

    fun getActiveProxyPort(): Int? = activeProxyPortRef.get()

    /**
     * Finds the binary that ships as a native library and throws IllegalStateException on an
     * unsupported ABI, a missing library directory or a missing file; the result is kept in
     * binaryFileRef.
     */
    fun ensureBinary(): File {
        SingBoxRuntimeSupport.compatibilityErrorOrNull()?.let(::error)
        val libraryDir = context.applicationInfo.nativeLibraryDir
            ?: error("nativeLibraryDir is unavailable")
        val binary = File(libraryDir, BUNDLED_BINARY_NAME)
        if (!binary.exists()) {
            error(
                "Bundled sing-box binary is missing at ${binary.absolutePath}. " +
                    "Reinstall the app with the updated Android package."
            )
        }
        if (binaryFileRef.get() == binary) return binary
        binaryFileRef.set(binary)
        return binary
    }

    fun start(
        server: VpnServer,
        credentials: ConnectionCredentials,
        mode: ConnectionMode,
        preferences: ConnectionPreferences = ConnectionPreferences.DEFAULT,
        bypassPackages: List<String> = emptyList(),
    ) {
        // Stopping first means at most one process is tracked, so a restart never leaves the old
        // process running.
        stop()
        _status.value = SingBoxStatus.Starting
        // Clearing the log here means a failure message only quotes output from this launch.
        resetRecentLogLines()

        val workingDir = File(context.filesDir, "sing-box")
        workingDir.mkdirs()
        val configFile = File(workingDir, "config.json")
        // The port is chosen up front, and only in Proxy mode, so that it can go into the config
        // and later be probed by waitForProxyReady.
        val proxyPort = if (mode == ConnectionMode.Proxy) findFreeTcpPort() else null
        val config = when (mode) {
            ConnectionMode.Vpn -> SingBoxConfigGenerator.generateTunConfig(
                server = server,
                credentials = credentials,
                tunInterfaceName = "cyrelix-tun",
                tunAddresses = TUN_ADDRESSES,
                excludedPackages = listOf(context.packageName) + bypassPackages,
                preferences = preferences
            )
            ConnectionMode.Proxy -> {
                val mixedPort = checkNotNull(proxyPort) { "Proxy port was not assigned" }
                SingBoxConfigGenerator.generateLocalProxyConfig(
                    server = server,
                    credentials = credentials,
                    listenPort = mixedPort,
                    preferences = preferences
                )
            }
        }
        // If writing the config, finding the binary or spawning the process fails, Failed is
        // published with the exception message and the exception is rethrown; processRef stays
        // null.
        val process = try {
            configFile.writeText(config)
            configFileRef.set(configFile)
            activeProxyPortRef.set(proxyPort)

            val binary = ensureBinary()

            // The process runs inside workingDir, and its stdout and stderr are merged into the
            // single stream that the reader thread consumes.
            ProcessBuilder(binary.absolutePath, "run", "-c", configFile.absolutePath)
                .directory(workingDir)
                .apply {
                    environment()["ENABLE_DEPRECATED_LEGACY_DNS_SERVERS"] = "true"
                    if (mode == ConnectionMode.Vpn) {
                        environment()["TUN_DEVICE"] = ""
                    }
                }
                .redirectErrorStream(true)
                .start()
        } catch (e: Exception) {
            activeProxyPortRef.set(null)
            _status.value = SingBoxStatus.Failed(e.message ?: "sing-box failed to start")
            throw e
        }

        processRef.set(process)

        // The reader thread ends when the process closes its output; it is a daemon thread, so it
        // never keeps the runtime alive.
        Thread {
            process.inputStream.bufferedReader().useLines { lines ->
                lines.forEach { line ->
                    appendRecentLogLine(line)
                    Log.d(TAG, "sing-box: $line")
                }
            }
        }.apply {
            isDaemon = true
        }.start()

        // compareAndSet leaves a newer process's reference alone. An exit is ignored once this
        // process is no longer the tracked one, for example after stop(), or once status is no
        // longer Starting or Running.
        Thread {
            val exitCode = process.waitFor()
            if (!processRef.compareAndSet(process, null)) {
                return@Thread
            }
            if (_status.value != SingBoxStatus.Running && _status.value != SingBoxStatus.Starting) {
                return@Thread
            }
            // A clean exit with code 0 returns the status to Idle; any other code becomes Failed
            // with a summary of recent output.
            _status.value = if (exitCode == 0) {
                SingBoxStatus.Idle
            } else {
                SingBoxStatus.Failed(buildStartupFailureMessage(exitCode))
            }
        }.apply {
            isDaemon = true
        }.start()

        // Fail fast if the process dies shortly after launch (e.g. invalid config)
        val startupDeadline = SystemClock.elapsedRealtime() + STARTUP_GRACE_PERIOD_MS
        // Blocks the calling thread for the whole 1.5 s grace period and checks every 50 ms, so a
        // successful start never returns sooner than that.
        while (SystemClock.elapsedRealtime() < startupDeadline) {
            if (!process.isAlive) {
                val exitCode = process.waitFor()
                // If this compareAndSet wins, the exit watcher skips this exit; either way the
                // status ends as Failed.
                processRef.compareAndSet(process, null)
                val message = buildStartupFailureMessage(exitCode)
                _status.value = SingBoxStatus.Failed(message)
                error(message)
            }
            Thread.sleep(50)
        }

        // Proxy mode also waits until the port accepts a connection, which adds up to 5 s more.
        if (mode == ConnectionMode.Proxy) {
            val expectedPort = checkNotNull(proxyPort) { "Proxy port was not assigned" }
            waitForProxyReady(expectedPort, process)
        }

        // This line is reached only after the grace period and, in Proxy mode, a successful port
        // probe.
        _status.value = SingBoxStatus.Running
    }

    fun stop() {
        // getAndSet hands the process to exactly one caller, and because the reference is cleared
        // first, the exit watcher ignores the exit that follows.
        processRef.getAndSet(null)?.destroyForcibly()
        activeProxyPortRef.set(null)
        resetRecentLogLines()
        _status.value = SingBoxStatus.Idle
    }

    /**
     * Polls every 150 ms for up to PROXY_READY_TIMEOUT_MS. A single probe can take up to 700 ms,
     * so a probe that starts near the deadline can run past it. On timeout the process is killed
     * and Failed is published before the throw.
     */
    private fun waitForProxyReady(port: Int, process: Process) {
        val deadline = SystemClock.elapsedRealtime() + PROXY_READY_TIMEOUT_MS
        while (SystemClock.elapsedRealtime() < deadline) {
            if (!process.isAlive) {
                val exitCode = process.waitFor()
                processRef.compareAndSet(process, null)
                val message = buildStartupFailureMessage(exitCode)
                _status.value = SingBoxStatus.Failed(message)
                error(message)
            }
            if (isLocalTcpPortOpen(port)) return
            Thread.sleep(150)
        }
        val message = "Local proxy was not established on 127.0.0.1:$port"
        processRef.getAndSet(null)?.destroyForcibly()
        activeProxyPortRef.set(null)
        _status.value = SingBoxStatus.Failed(message)
        error(message)
    }

    /**
     * A TCP connect to loopback that succeeds within 700 ms counts as open; a refusal, a timeout
     * or any other exception counts as closed.
     */
    private fun isLocalTcpPortOpen(port: Int): Boolean {
        return try {
            Socket().use { socket ->
                socket.connect(InetSocketAddress("127.0.0.1", port), 700)
            }
            true
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Keeps at most MAX_RECENT_LINES: with 80 lines stored, the 81st append drops the oldest and
     * leaves 80. A new immutable list is published each time, so collectors see a new value.
     */
    private fun appendRecentLogLine(line: String) {
        synchronized(recentLogLock) {
            val next = _recentLogLines.value.toMutableList()
            next += line
            if (next.size > MAX_RECENT_LINES) {
                next.removeAt(0)
            }
            _recentLogLines.value = next.toList()
        }
    }

    private fun resetRecentLogLines() {
        synchronized(recentLogLock) {
            _recentLogLines.value = emptyList()
        }
    }

    /**
     * With no non-blank output, only the exit code is reported. Otherwise the message starts with
     * a FATAL line found among the last 20 non-stack lines, or else the last three of those lines.
     * The last eight non-stack lines follow, and all lines are trimmed and de-duplicated. For
     * example, a fatal line that is also among the last eight appears only once, at the top.
     */
    private fun buildStartupFailureMessage(exitCode: Int): String {
        val highlightedLines = _recentLogLines.value
            .filter { it.isNotBlank() }
        if (highlightedLines.isEmpty()) {
            return "sing-box failed to start (exit code $exitCode)"
        }

        val nonStackLines = highlightedLines.takeLast(20).filterNot(::isStackFrameLine)
        val fatalLine = nonStackLines.firstOrNull { it.contains("FATAL", ignoreCase = true) }
        val compactLines = buildList {
            if (fatalLine != null) {
                add(fatalLine)
            } else if (nonStackLines.isNotEmpty()) {
                addAll(nonStackLines.takeLast(3))
            }
            addAll(highlightedLines.takeLast(8).filterNot(::isStackFrameLine))
        }.map { it.trim() }
            .filter { it.isNotBlank() }
            .distinct()

        return "sing-box failed to start (exit code $exitCode):\n" +
            compactLines.joinToString(separator = "\n")
    }

    /**
     * Treats lines that look like stack-trace frames (paths containing .go:, runtime. calls,
     * frames starting with (*) as noise to leave out; a blank line does not count as a frame.
     */
    private fun isStackFrameLine(line: String): Boolean {
        val trimmed = line.trim()
        if (trimmed.isBlank()) return false
        return trimmed.startsWith("github.com/") ||
            trimmed.startsWith("main.main(") ||
            trimmed.startsWith("(*") ||
            trimmed.contains(".go:") ||
            trimmed.startsWith("runtime.")
    }

    /**
     * Binding to port 0 lets the OS choose a port; the socket is closed on return and only the
     * port number is kept.
     */
    private fun findFreeTcpPort(): Int {
        return ServerSocket(0).use { socket ->
            socket.reuseAddress = true
            socket.localPort
        }
    }

    companion object {
        private const val TAG = "SingBoxManager"
        private const val BUNDLED_BINARY_NAME = "libsing-box.so"
        /**
         * Sets the minimum time start() waits to catch an immediate exit.
         */
        private const val STARTUP_GRACE_PERIOD_MS = 1_500L
        private const val PROXY_READY_TIMEOUT_MS = 5_000L
        private const val MAX_RECENT_LINES = 80
        /** The TUN addresses written into the VPN config; the VPN service gives the interface the same. */
        val TUN_ADDRESSES = listOf("172.19.0.1/30", "fdfe:dcba:9876::1/126")
    }
}
