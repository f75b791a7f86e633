/*
 * Runnable that does one of several unrelated jobs chosen by kind, with target and arg cast to
 * different types per kind. Kind 0 drains a child process's stderr into SrspAndroidManager's
 * bounded line buffer and the debug log; the other kinds forward a value or call to a callback,
 * executor, job service or view object. The constructor's parameter names fit kind 0 only.
 */
package app.srsp;

import android.app.job.JobParameters;
import android.graphics.Typeface;
import android.util.Log;
import android.util.LongSparseArray;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicInteger;

import b4.f_2;
import b4.j_2;
import c.e_2;
import c.g0_2;
import c.l_2;
import h4.c_2;
import j.o_2;

public final class ProcessTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ProcessTask(int kind, Object targetProcess, Object managerInstance) {
        this.kind = kind;
        this.target = targetProcess;
        this.arg = managerInstance;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Process process = (Process) this.target;
                SrspAndroidManager srspAndroidManager = (SrspAndroidManager) this.arg;
                try {
                    InputStream errorStream = process.getErrorStream();
                    // getClass() here and below throws NullPointerException on a null value before
                    // any work starts.
                    errorStream.getClass();
                    Charset charset = xa.a_2.a;
                    // Wraps stderr in an 8192-char buffered reader using the charset from
                    // xa.a_2.a.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream, charset), 8192);
                    try {
                        ca.l_2 lines = new ca.l_2(2, reader);
                        for (Iterator iterator = new wa.a_2(lines).iterator(); iterator.hasNext();) {
                            String str = (String) iterator.next();
                            str.getClass();
                            int logLevel = u6.a_2.a;
                            ConcurrentLinkedDeque stderrLines = srspAndroidManager.stderrLines;
                            stderrLines.addLast(str);
                            AtomicInteger launchCount = srspAndroidManager.launchCount;
                            // keep at most 200 buffered stderr lines
                            if (launchCount.incrementAndGet() > 200) {
                                stderrLines.pollFirst();
                                launchCount.decrementAndGet();
                            }
                            Log.d("SrspAndroidManager", "[srsp] ".concat(str));
                        }
                    } catch (Throwable th) {
                        j6.a_2.n(reader, th);
                        throw th;
                    }
                    reader.close();
                } catch (IOException unused) {
                    return;
                }
                return;
            case 1:
                l_2 component = (l_2) this.target;
                g0_2 listener = (g0_2) this.arg;
                // Kind 1 wraps listener and component in an e_2 and hands it to component.f.a.
                component.f.a(new e_2(listener, component));
                return;
            case 2:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.arg;
                int i2 = JobInfoSchedulerService.f;
                // Reports the job as done with false for the reschedule flag, so JobScheduler does
                // not retry it.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            case 3:
                // Passes target and the exception to CredentialProviderPlayServicesImpl's static
                // lambda method.
                CredentialProviderPlayServicesImpl.$r8$lambda$AS0yfz0pVQO1Ewzm5zGeHqWtm6I((a4.g_2) this.target, (Exception) this.arg);
                return;
            case 4:
                ((a4.g_2) this.target).d(this.arg);
                return;
            case 5:
                c_2 controller = (c_2) this.target;
                f_2 result = (f_2) this.arg;
                a4.g_2 callback = controller.e;
                // Cases 5, 8 and 9 share one shape: a null callback e never reaches d, because
                // pa.k.g is called with "callback" and throw null follows; otherwise the result is
                // passed to d.
                if (callback == null) {
                    pa.k.g("callback");
                    throw null;
                }
                callback.d(result);
                return;
            case 6:
                o_2 executor = (o_2) this.target;
                Runnable runnable = (Runnable) this.arg;
                try {
                    runnable.run();
                    return;
                } finally {
                    executor.a();
                }
            case 7:
                i6.k0_2.u((j1.c_2) this.target, (LongSparseArray) this.arg);
                return;
            case 8:
                j4.a_2 controller2 = (j4.a_2) this.target;
                f_2 result2 = (f_2) this.arg;
                a4.g_2 callback2 = controller2.e;
                if (callback2 == null) {
                    pa.k.g("callback");
                    throw null;
                }
                callback2.d(result2);
                return;
            case 9:
                j4.a_2 controller3 = (j4.a_2) this.target;
                j_2 result3 = (j_2) this.arg;
                a4.g_2 callback3 = controller3.e;
                if (callback3 == null) {
                    pa.k.g("callback");
                    throw null;
                }
                callback3.d(result3);
                return;
            // Every kind above 9 lands here and passes the Typeface to G on target.
            default:
                ((k6.m0) this.target).G((Typeface) this.arg);
                return;
        }
    }
}
