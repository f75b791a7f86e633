package app.srsp;

import android.app.NotificationChannel;
import android.view.ViewStructure;
import android.view.autofill.AutofillManager;

import java.util.concurrent.TimeUnit;

import platform.ComposeHostView;

public abstract class ProcessAndViewCompat {
    public static boolean waitForProcess(Process process) throws InterruptedException {
        // Returns false if the process is still running after 400 ms. The process is not stopped.
        return process.waitFor(400L, TimeUnit.MILLISECONDS);
    }

    public static NotificationChannel createUpdateChannel(String name) {
        // Importance 3 is IMPORTANCE_DEFAULT. NotificationChannel needs API 26 or higher.
        return new NotificationChannel("app_updates", name, 3);
    }

    public static AutofillManager.AutofillCallback asAutofillCallback(Object cb) {
        return (AutofillManager.AutofillCallback) cb;
    }

    public static void noop() {}

    public static void markPasswordInput(ViewStructure output) {
        // 128 | 1 is TYPE_TEXT_VARIATION_PASSWORD combined with TYPE_CLASS_TEXT.
        output.setInputType(128 | 1);
    }

    public static void markNotImportantForAutofill(ComposeHostView view) {
        view.setImportantForAutofill(1);
    }

    public static void destroyProcess(Process process) {
        process.destroyForcibly();
    }

    public static void markDataSensitive(ViewStructure output) {
        output.setDataIsSensitive(true);
    }

    public static void waitBriefly(Process process) throws InterruptedException {
        // The result is ignored. The call returns after at most 200 ms whether or not the process
        // exited.
        process.waitFor(200L, TimeUnit.MILLISECONDS);
    }
}
