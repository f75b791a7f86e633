/*
 * Launches the native SRSP client process and makes up to three attempts to bring it to readiness
 * on a given port, pausing one second between tries. The starter works through
 * SrspAndroidManager's shared state: it resets the manager's flags, publishes the running process
 * and port on it, and installs a watchdog coroutine that can switch the manager to fail-closed if
 * the process exits on its own. Each attempt drains stderr on a background thread, waits for
 * readiness through the launcher's store, and on failure tears the process down before retrying.
 * It returns on the first ready daemon; otherwise it throws a cancellation when stopped, or an
 * AppException.
 */
package app.srsp

import android.os.Build
import android.util.Log
import com.cyrelix.vpn.domain.model.SrspCreds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import java.io.File
import java.util.concurrent.CancellationException

private const val TAG = "SrspAndroidManager"

/**
 * Starts the SRSP daemon, retrying up to three times until it reports readiness on [port].
 */
internal class SrspDaemonStarter(
    private val manager: SrspAndroidManager,
    private val launcher: DaemonLauncher,
    private val creds: SrspCreds,
    private val port: Int,
) {
    /**
     * A normal return means a daemon passed its readiness check; every other outcome ends in an
     * exception.
     */
    suspend fun CoroutineScope.start() {
        // Leftover daemon, TUN or fd-protection work from an earlier session is stopped first, so
        // this start begins from a clean state.
        if (manager.isDaemonRunning() || manager.tunJob != null || manager.fdProtectionJob != null) {
            manager.stopDaemon()
        }

        // The launcher's generation becomes the connection's start marker; the watchdog later
        // checks it through isCurrentConnection to ignore exits that belong to an older
        // connection.
        val gen = launcher.generation
        manager.tunStartTime = gen
        val state = DiagnosticsExporter.state
        // Diagnostics are marked active only if no newer generation has replaced this one, with
        // the compare and the write done under the same lock.
        synchronized(state) {
            if (gen == state.generation) {
                state.isActive = true
            }
        }
        // The loop and the code after it read stopped to decide between retrying and aborting, so
        // it must be cleared first.
        manager.stopped.set(false)
        manager.fdChannelConnected.set(false)
        manager.fdChannelReady.set(false)
        manager.tunReattached.set(false)

        var attempt = 0
        var lastError = ""

        // Extraction, config writing and stale-file cleanup run once, so every attempt reuses the
        // same binary and config.
        val resolvedRuntime = manager.extractNativeBinary()
        val nativeDir = manager.srspDir()
        val configPath = manager.writeConfig(creds, port)
        manager.cleanupStaleFiles()

        // Two failed attempts followed by a ready daemon return during attempt 3; a stop request
        // prevents any further attempt.
        while (attempt < 3 && !manager.stopped.get()) {
            attempt++
            manager.stderrLines.clear()
            // Per-attempt resets keep lastError and the build id tied to the current process only.
            manager.launchCount.set(0)
            SrspAndroidManager.cleanupShareSocket(nativeDir)

            Log.i(
                TAG,
                "Starting srsp-android-client (attempt $attempt/3) " +
                "from ${resolvedRuntime.absolutePath} on port $port",
            )

            val process: Process?
            val launchPid: Int?
            try {
                val builder = manager.buildProcess(resolvedRuntime, configPath, nativeDir, launcher)
                launchPid = launcher.findDaemonPid(builder)
                process = launcher.launch(builder)
            } catch (e: SecurityException) {
                lastError = "process start denied: ${e.message.orEmpty()}"
                Log.w(TAG, "srsp-android-client process start denied (attempt $attempt): ${e.message}")
                if (attempt < 3 && !manager.stopped.get()) {
                    delay(1000L)
                    continue
                }
                break
            } catch (e: Throwable) {
                lastError = "process start failed: ${e.message.orEmpty()}"
                Log.w(TAG, "srsp-android-client process start failed (attempt $attempt): ${e.message}")
                if (attempt < 3 && !manager.stopped.get()) {
                    delay(1000L)
                    continue
                }
                break
            }

            // A null process moves straight to the next attempt, with no delay and no change to
            // lastError.
            if (process == null) {
                continue
            }

            manager.process = process
            manager.activePort.set(port)

            // Drained on a daemon thread, which does not hold the JVM open; its lines feed
            // stderrLines.
            Thread(
                StderrDrainRunnable(process, manager),
                "srsp-stderr",
            ).apply { isDaemon = true; start() }

            // Watchdog for an unexpected daemon exit, bound to this connection's generation
            val watchdogStartTime = manager.tunStartTime
            // Cancelling the previous watchdog leaves one watchdog, bound to the newest process.
            manager.watchdogJob?.cancel()
            manager.watchdogJob = manager.scope.launch {
                try {
                    runInterruptible(Dispatchers.IO) { process.waitFor() }
                    // The identity check ignores exits of a process that was already replaced or
                    // cleared.
                    if (manager.process === process) {
                        if (DiagnosticsExporter.isCurrentConnection(manager.context, watchdogStartTime)) {
                            if (DiagnosticsExporter.getSettings(manager.context).statsActive) {
                                manager.updateFailClosed(true, "srsp-android-client exited unexpectedly.")
                            }
                        } else {
                            Log.i(TAG, "Ignoring watchdog kill: newer connection active")
                        }
                    }
                } catch (_: CancellationException) {
                    Log.d(TAG, "Watchdog cancelled cleanly")
                } finally {
                    // The field is cleared only if it still holds this job, so an older watchdog
                    // finishing late cannot erase a newer one.
                    if (manager.watchdogJob == coroutineContext[Job]) {
                        manager.watchdogJob = null
                    }
                }
            }

            // Wait for the daemon to report readiness
            val portResult = launcher.store.runWithTimeout(LaunchPhase.DaemonReady, launchPid, { }) {
                // The readiness wait runs inside runWithTimeout for the DaemonReady phase, and its
                // result selects one of the three branches below.
                manager.waitForReady(process, port)
            }

            when (portResult) {
                AttemptResult.Success -> {
                    Log.i(TAG, "srsp-android-client ready on 127.0.0.1:$port")
                    // Takes the first stderr line whose text after the build_id marker is 1 to 96
                    // letters, digits or hyphens; "build_id=abc-123" yields abc-123, while lines
                    // without the marker give an empty string and are skipped.
                    val coreBuildId = manager.stderrLines
                        .map { line ->
                            line.substringAfter("[srsp-android] build_id=", "").trim()
                        }
                        .firstOrNull { buildId ->
                            buildId.length in 1..96 &&
                                buildId.all { it.isLetterOrDigit() || it == '-' }
                        }
                    if (coreBuildId != null) {
                        Log.i(TAG, "SRSP core build id: $coreBuildId")
                    } else {
                        Log.w(TAG, "SRSP daemon did not report a core build id; packaged runtime may be stale")
                    }
                    return
                }

                AttemptResult.StartFailedPlain -> {
                    // The last ten stderr lines are copied with toList, because the drain thread
                    // may still be appending, and become the failure text.
                    lastError = manager.stderrLines.toList()
                        .takeLast(10)
                        .joinToString("\n")
                    Log.w(TAG, "srsp-android-client exited early (attempt $attempt). Last stderr:\n$lastError")
                }

                AttemptResult.ReadyTimedOut -> {
                    lastError = manager.stderrLines.toList()
                        .takeLast(10)
                        .joinToString("\n")
                    Log.w(
                        TAG,
                        "srsp-android-client did not open port $port within 8000ms (attempt $attempt)",
                    )
                }
            }

            DiagnosticsExporter.isCurrentConnection(manager.context, manager.tunStartTime)

            // The watchdog is cancelled before the kill, so this deliberate teardown is not
            // reported as an unexpected exit.
            manager.watchdogJob?.cancel()
            try { process.destroy() } catch (_: Throwable) {}
            // destroyForcibly is only available from API 26, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try { process.destroyForcibly() } catch (_: Throwable) {}
            }
            // Waits up to 400 ms for the killed process to exit, so the diagnostics file is deleted
            // only after a confirmed exit.
            val exited = runInterruptible(Dispatchers.IO) { ProcessAndViewCompat.waitForProcess(process) }
            if (exited) {
                try { File(nativeDir, "srsp_diagnostics").delete() } catch (_: Throwable) {}
            }
            manager.process = null
            manager.activePort.set(null)

            // There is no pause after the final attempt or after a stop, so the outcome is
            // reported at once.
            if (attempt < 3 && !manager.stopped.get()) {
                delay(1000L)
            }
        }

        // A stop is raised as a cancellation rather than an AppException, letting callers tell an
        // abort apart from a failed start.
        if (manager.stopped.get()) {
            throw CancellationException(
                "srsp-android-client start aborted by stop request after $attempt attempt(s)",
            )
        }

        throw AppException(
            "srsp-android-client failed to start after $attempt attempt(s). Last stderr:\n$lastError",
        )
    }
}
