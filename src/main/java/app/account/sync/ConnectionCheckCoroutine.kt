package app.account.sync

import android.content.Context
import android.widget.Toast
import app.srsp.DiagnosticsExporter
import app.tasks.BackgroundContextTask
import com.srsconglomerate.cyrelix.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Variant 0 shares the diagnostics and shows a short notice when none are available;
 * any other variant runs the context task on the IO dispatcher and returns its result.
 */
class ConnectionCheckCoroutine(
    private val context: Context,
    private val variant: Int,
) {
    /**
     * Returns Unit for variant 0 and the task's result otherwise; every other value, including
     * negatives, takes the IO path.
     */
    suspend operator fun invoke(): Any? = when (variant) {
        0 -> {
            // The notice is shown only when sharing reports false.
            if (!DiagnosticsExporter.shareDiagnostics(context)) {
                Toast.makeText(context, R.string.connection_diagnostics_unavailable, Toast.LENGTH_SHORT).show()
            }
            Unit
        }
        else -> withContext(Dispatchers.IO, BackgroundContextTask(context, null, 4))
    }
}
