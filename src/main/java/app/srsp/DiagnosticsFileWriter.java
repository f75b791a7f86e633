/*
 * Coroutine body that exports diagnostics to a single JSON file: it asks the store's recorder for
 * collection JSON, clears the store directory, and writes the text under a fresh random name.
 * create copies the captured context, timestamp and flag into a new instance for each run, and
 * invoke starts that instance. All work happens under the store's lock, so concurrent exports on
 * the same store cannot interleave deleting and writing.
 */
package app.srsp;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

import kotlin.coroutines.Continuation;

import cyrelix.coroutines.DiagnosticsCache;

public final class DiagnosticsFileWriter extends ha.j_2 implements oa.p_2 {
    public final Context $context;
    public final long $timestampMs;
    public final boolean $includeAll;

    public DiagnosticsFileWriter(Context context, long j, boolean z, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$timestampMs = j;
        this.$includeAll = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        long j = this.$timestampMs;
        boolean z = this.$includeAll;
        return new DiagnosticsFileWriter(this.$context, j, z, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((DiagnosticsFileWriter) create((za.z_2) obj, (Continuation) continuation)).invokeSuspend(ba.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ra.a_2.B(obj);
        DiagnosticsCache diagnosticsCache = DiagnosticsExporter.INSTANCE.getStore(this.$context);
        long j = this.$timestampMs;
        boolean z = this.$includeAll;
        synchronized (diagnosticsCache) {
            // A null result means nothing to export; the method returns null and leaves the
            // directory untouched.
            String buildCollectionJson = ((AttemptRecorder) diagnosticsCache.recorder).buildCollectionJson(j, z);
            if (buildCollectionJson == null) {
                return null;
            }
            ((File) diagnosticsCache.directory).mkdirs();
            // Every regular file is removed first, so after a successful write the directory holds
            // only the new export; subdirectories are kept.
            File[] listFiles = ((File) diagnosticsCache.directory).listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            }
            // A random UUID gives each export a new name rather than overwriting a fixed one.
            File file2 = new File((File) diagnosticsCache.directory, UUID.randomUUID() + ".json");
            try {
                Charset charset = xa.a_2.a;
                FileOutputStream fileOutputStream = new FileOutputStream(file2);
                try {
                    ma.a_2.I(fileOutputStream, buildCollectionJson, charset);
                } catch (Throwable th) {
                    j6.a_2.n(fileOutputStream, th);
                    throw th;
                }
                fileOutputStream.close();
                return file2;
            } catch (Exception e) {
                // Remove the partial file so a failed write leaves no truncated JSON behind.
                file2.delete();
                throw sneakyThrow(e);
            }
        }
    }

    // rethrows checked exceptions unchanged, as the coroutine caller expects
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
