/*
 * One-line static helpers for timed process waits and forced kills, creating a notification
 * channel, and setting autofill properties on view structures and the host view.
 */
package app.srsp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.text.InputType;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillManager;

import java.util.concurrent.TimeUnit;

import platform.ComposeHostView;

public abstract class ProcessAndViewCompat {
    public static boolean waitForProcess(Process process) throws InterruptedException {
        // Returns false if the process is still running after 400 ms. waitFor throws
        // InterruptedException if the thread is interrupted while waiting.
        return process.waitFor(400L, TimeUnit.MILLISECONDS);
    }

    public static NotificationChannel createUpdateChannel(String name) {
        // NotificationChannel needs API 26 or higher.
        return new NotificationChannel("app_updates", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static AutofillManager.AutofillCallback asAutofillCallback(Object cb) {
        return (AutofillManager.AutofillCallback) cb;
    }

    public static void noop() {}

    public static void markPasswordInput(ViewStructure output) {
        // Combining the text class with the password variation marks the field as a text password.
        output.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
    }

    public static void markImportantForAutofill(ComposeHostView view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    public static void destroyProcess(Process process) {
        // destroyForcibly returns without waiting for the process to end.
        process.destroyForcibly();
    }

    public static void markDataSensitive(ViewStructure output) {
        output.setDataIsSensitive(true);
    }

    public static void waitBriefly(Process process) throws InterruptedException {
        // Unlike waitForProcess, the result is discarded, so callers cannot tell whether the
        // process exited within 200 ms.
        process.waitFor(200L, TimeUnit.MILLISECONDS);
    }
}
