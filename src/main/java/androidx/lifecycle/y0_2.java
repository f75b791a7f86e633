/*
 * Dispatches one no-argument callback, b(), to one of the numbered tasks 0 to 15; any other number
 * hands the argument back. Each branch casts the stored argument to the type it expects and works
 * on it. The branches cover lazy value and bundle helpers, a sweep over registered slot groups,
 * and a frame-clock resume. They also cover decoding a raster image with EXIF orientation and
 * sampling, rendering an SVG into a bitmap, and finding an app-owned VPN network. The object holds
 * only the task number and the argument, so it can be invoked repeatedly. Any throwable from a
 * branch leaves b() unchanged through sneakyThrow.
 */
package androidx.lifecycle;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.cyrelix.vpn.CyreLixApplication;
import com.cyrelix.vpn.MainActivity;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.CancellationException;

import app.bundles.BundleUtils;
import app.closing.Closeables;
import app.compat.InterceptorChain;
import app.compat.SignatureCompat;
import app.coroutines.FrameAwaiter;
import app.decode.DecodeDefaults;
import app.decode.DecodeRequest;
import app.decode.ExceptionCapture;
import app.decode.ExifOrientation;
import app.decode.ExifSource;
import app.decode.Formats;
import app.decode.ResourceScale;
import app.decode.SvgRequest;
import app.di.AppComponent;
import app.exif.ExifReader;
import app.exif.ExifTag;
import app.fetch.FetchOptions;
import app.fetch.FetchState;
import app.fetchui.FetchViewModel;
import app.functional.UnaryFunction;
import app.graphics.Bitmaps;
import app.image.ImageUtils;
import app.update.AppUpdateChecker;
import app.io.BufferSource;
import app.io.PeekBufferSource;
import app.io.SourceInputStream;
import app.lazy.BundleHolder;
import app.lazy.ValueFactory;
import app.lazy.ValueHolder;
import app.logging.Logger;
import app.nodes.MutableNodeList;
import app.path.PathHolder;
import app.prefs.PreferencesFactory;
import app.result.ResultKt;
import app.routing.AppRoutingViewModel;
import app.state.RecomposerState;
import app.svg.RenderState;
import app.svg.SvgAspect;
import app.svg.SvgBox;
import app.svg.SvgLength;
import app.svg.SvgParser;
import app.svg.SvgRenderer;
import app.svg.SvgRoot;
import app.svg.SvgStyle;
import app.sweep.SweepEntry;
import app.sweep.Sweeper;
import app.util.bits.SlotGroup;
import flow.Checks;
import memory.MemoryTrimManager;
import memory.TaskRunnable;
import v0.s1_2;

/**
 * Implements oa.a_2 by switching on taskId; each instance is bound to one task when it is
 * constructed.
 */
public final class y0_2 implements oa.a_2 {
    /**
     * Selects the branch in b(); numbers outside 0 to 15 fall to the default, which hands arg back
     * unchanged.
     */
    public final int taskId;
    /**
     * Payload for the chosen task; each branch casts it to its own expected type, so a mismatched
     * pair fails with ClassCastException when b() runs, not at construction.
     */
    public final Object arg;

    /**
     * Stores both values without checking them; the pairing of taskId and arg is only validated by
     * the casts inside b().
     */
    public y0_2(int taskId, Object arg) {
        this.taskId = taskId;
        this.arg = arg;
    }

    @Override
    public final Object b() {
        // The whole switch sits in one try, so every throwable, checked or not, is routed to
        // sneakyThrow and escapes b() as itself.
        try {
            switch (this.taskId) {
                case 0:
                    // Delegates entirely to x0_2.h with the argument cast to k1_2.
                    return x0_2.h((k1_2) this.arg);
                case 1: {
                    b3.b_2 holder = (b3.b_2) this.arg;
                    v0.f1_2 sizeState = holder.h;

                    // A packed pair of NaN floats marks an unspecified size
                    if (((n1.d_2) sizeState.getValue()).a != 9205357640488583168L) {
                        long packedSize = ((n1.d_2) sizeState.getValue()).a;

                        // Only when n1.d_2.e rejects the packed value is it passed to holder.f.b;
                        // otherwise, as with the sentinel above, the branch yields null.
                        if (!n1.d_2.e(packedSize)) {
                            return holder.f.b(((n1.d_2) sizeState.getValue()).a);
                        }
                    }

                    return null;
                }
                case 2: {
                    c.g0_2 owner = (c.g0_2) this.arg;
                    // Each call builds a fresh InterceptorChain around the owner; nothing is
                    // cached between calls.
                    return new InterceptorChain(owner);
                }
                case 3: {
                    // Yields a Boolean. It is true when pa.k.a accepts the installer name against
                    // the literal package; otherwise it is the outcome of comparing SHA-256
                    // digests of the signing certificates with AppUpdateChecker.hashBytes.
                    AppUpdateChecker checker = (AppUpdateChecker) this.arg;
                    Context context = checker.context;
                    PackageManager packageManager = context.getPackageManager();
                    String packageName = context.getPackageName();

                    String installerPackage = null;

                    // API 30 added getInstallSourceInfo, and older releases use
                    // getInstallerPackageName. If the lookup throws either caught exception,
                    // installerPackage stays null and the check falls through to the signature
                    // comparison.
                    try {
                        if (Build.VERSION.SDK_INT >= 30) {
                            installerPackage = packageManager.getInstallSourceInfo(packageName).getInstallingPackageName();
                        } else {
                            installerPackage = packageManager.getInstallerPackageName(packageName);
                        }
                    } catch (PackageManager.NameNotFoundException | IllegalArgumentException ignored) {
                    }

                    // A matching installer short-circuits the signature check entirely.
                    if (pa.k.a(installerPackage, "com.android.vending")) {
                        return true;
                    }

                    byte[] hash = AppUpdateChecker.hashBytes;
                    boolean signatureValid;

                    try {
                        // From API 28 the comparison is delegated to SignatureCompat with the
                        // expected hash; below that, the signatures are hashed here one by one.
                        if (Build.VERSION.SDK_INT >= 28) {
                            signatureValid = SignatureCompat.hasMatchingSignature(packageManager, packageName, hash);
                        } else {
                            Signature[] signatures = packageManager.getPackageInfo(packageName, 64).signatures;

                            // A null signature array is treated as empty, which makes the loop
                            // below end with false.
                            if (signatures == null) {
                                signatures = new Signature[0];
                            }

                            int count = signatures.length;
                            int index = 0;

                            // Linear search that stops at the first signature whose SHA-256 digest
                            // equals the expected bytes and reports false after the last one. A
                            // new MessageDigest is obtained for each signature, so no digest state
                            // carries over between entries.
                            while (true) {
                                if (index >= count) {
                                    signatureValid = false;
                                    break;
                                }

                                Signature signature = signatures[index];
                                if (Arrays.equals(MessageDigest.getInstance("SHA-256").digest(signature.toByteArray()), hash)) {
                                    signatureValid = true;
                                    break;
                                }

                                ++index;
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // A package that cannot be found counts as not matching; other exceptions,
                        // such as a missing SHA-256 provider, propagate out of b().
                        signatureValid = false;
                    }

                    return signatureValid;
                }
                case 4: {
                    ValueHolder holder = (ValueHolder) this.arg;
                    // The stored value is transformed by the factory, which also receives the
                    // holder; the result is returned but not written back into the holder here.
                    ValueFactory factory = holder.factory;
                    Object currentValue = holder.value;

                    // An uninitialized holder is not an error: it logs a warning and yields null
                    // without calling the factory.
                    if (currentValue != null) {
                        currentValue = factory.compute(holder, currentValue);
                    } else {
                        Logger.warn("Value should be initialized");
                        currentValue = null;
                    }

                    return currentValue;
                }
                case 5: {
                    BundleHolder bundleHolder = (BundleHolder) this.arg;
                    // Starts from an empty bundle built from a zero-length pair array, then lets
                    // the saver fill it.
                    Bundle bundle = BundleUtils.create(Arrays.copyOf(new ba.g_2[0], 0));
                    bundleHolder.saver.save(bundle);

                    // An empty bundle is reported as null, so callers can tell that nothing was
                    // saved.
                    return bundle.isEmpty() ? null : bundle;
                }
                case 6: {
                    // Sweeps every registered entry, repeating while hasMore() reports further
                    // work, then returns the shared ba.n_2.a value.
                    Sweeper sweeper = (Sweeper) this.arg;

                    do {
                        // The running flag is read and written under the lock. Because
                        // synchronized is re-entrant, a nested call on the same thread sees
                        // running set and skips the sweep instead of iterating the node list
                        // twice. The outer do-while then retries while hasMore() is true.
                        synchronized (sweeper.lock) {
                            if (!sweeper.running) {
                                sweeper.running = true;

                                try {
                                    MutableNodeList nodeList = sweeper.nodes;
                                    Object[] nodeEntries = nodeList.entries;
                                    int nodeCount = nodeList.size;

                                    // nodeCount is read once, so the loop covers the entries
                                    // present when the sweep began.
                                    for (int i = 0; i < nodeCount; i++) {
                                        SweepEntry entry = (SweepEntry) nodeEntries[i];
                                        SlotGroup slotGroup = entry.group;
                                        UnaryFunction onSweep = entry.callback;
                                        Object[] elements = slotGroup.slots;
                                        long[] controlBytes = slotGroup.control;
                                        // Control words are scanned from index 0 through length
                                        // minus 2; with fewer than two words the group is cleared
                                        // without any callback.
                                        int lastIndex = controlBytes.length - 2;

                                        if (lastIndex >= 0) {
                                            int index = 0;

                                            while (true) {
                                                long group = controlBytes[index];
                                                long activeSlots = ~group << 7;

                                                // A word that passes this mask comparison is skipped
                                                // without visiting its slots; otherwise each of its
                                                // bytes is examined in turn, lowest byte first.
                                                if ((activeSlots & group & -9187201950435737472L) != -9187201950435737472L) {
                                                    // The last control word may hold fewer than 8 slots
                                                    int k = 8 - (~(index - lastIndex) >>> 31);

                                                    // k is 8 for every word before lastIndex: index -
                                                    // lastIndex is negative, its complement is
                                                    // non-negative, and the unsigned shift by 31 gives
                                                    // 0. At lastIndex the difference is 0, its
                                                    // complement is -1, the shift gives 1, and k becomes
                                                    // 7.
                                                    for (int i2 = 0; i2 < k; i2++) {
                                                        // A control byte below 0x80 marks an occupied slot
                                                        if ((group & 255) < 128) {
                                                            // Slot i2 of control word index maps to element
                                                            // index*8 + i2; for example, word 2, byte 3 is
                                                            // element 19.
                                                            int slotIndex = (index << 3) + i2;
                                                            onSweep.apply(elements[slotIndex]);
                                                        }

                                                        group >>= 8;
                                                    }

                                                    // A short count only happens at lastIndex, so this
                                                    // ends the scan once the final word has been
                                                    // processed.
                                                    if (k != 8) {
                                                        break;
                                                    }
                                                }

                                                if (index == lastIndex) {
                                                    break;
                                                }

                                                index++;
                                            }
                                        }

                                        // The group is cleared after its callbacks run, so every
                                        // occupied element is handed to onSweep before the group
                                        // is emptied.
                                        slotGroup.clear();
                                    }
                                } finally {
                                    // Reset in finally so that an exception from a callback does
                                    // not leave the sweeper marked as running; the exception still
                                    // escapes b().
                                    sweeper.running = false;
                                }
                            }
                        }
                    } while (sweeper.hasMore());

                    return ba.n_2.a;
                }
                case 7: {
                    AppRoutingViewModel appRoutingViewModel = (AppRoutingViewModel) this.arg;
                    // Passes null to the navigator and returns the shared ba.n_2.a value; how null
                    // is interpreted is left to the navigator.
                    appRoutingViewModel.navigator.navigate(null);
                    return ba.n_2.a;
                }
                case 8: {
                    CyreLixApplication cyreLixApplication = (CyreLixApplication) this.arg;
                    int startupFlags = CyreLixApplication.STARTUP_FLAGS;
                    // Builds a new AppComponent for the application on every call, so a caller
                    // that needs a single instance must keep it.
                    return new AppComponent(cyreLixApplication);
                }
                case 9: {
                    MainActivity mainActivity = (MainActivity) this.arg;
                    int mainFlags = MainActivity.MAIN_FLAGS;
                    Application application = mainActivity.getApplication();
                    // Throws if the application object is not a CyreLixApplication.
                    return (AppComponent) ((CyreLixApplication) application).lazyDeps.getValue();
                }
                case 10: {
                    MemoryTrimManager memoryTrimManager = (MemoryTrimManager) this.arg;
                    // Schedules a TaskRunnable on the manager's executor and returns at once; the
                    // work runs later on whatever thread that executor uses.
                    memoryTrimManager.executor().execute(new TaskRunnable(memoryTrimManager, 0));
                    return ba.n_2.a;
                }
                case 11: {
                    FetchViewModel fetchViewModel = (FetchViewModel) this.arg;
                    // Returns a snapshot of the state value at the moment of the call.
                    return (FetchState) fetchViewModel.state.getValue();
                }
                case 12: {
                    s1_2 recomposer = (s1_2) this.arg;
                    FrameAwaiter awaiter;

                    // Reading the awaiter and the state under recomposer.b keeps the two
                    // consistent with each other.
                    synchronized (recomposer.b) {
                        awaiter = recomposer.t();
                        RecomposerState status = (RecomposerState) recomposer.t.getValue();

                        // States ordered at or before ShuttingDown mean the awaiter can never be
                        // resumed. A CancellationException carrying recomposer.d as its cause is
                        // thrown instead.
                        if (status.compareTo(RecomposerState.ShuttingDown) <= 0) {
                            Throwable closeCause = recomposer.d;
                            CancellationException exception = new CancellationException("Recomposer shutdown; frame clock awaiter will never resume");
                            exception.initCause(closeCause);
                            throw exception;
                        }
                    }

                    // Resumed after the lock is released, so the continuation does not run while
                    // recomposer.b is held; a null awaiter means there is nothing to resume.
                    if (awaiter != null) {
                        ba.n_2 unit = ba.n_2.a;
                        ((za.k) awaiter).resumeWith(unit);
                    }

                    return ba.n_2.a;
                }
                case 13: {
                    DecodeRequest imageRequest = (DecodeRequest) this.arg;
                    // Decodes in two BitmapFactory passes, bounds first and then pixels, with an
                    // optional EXIF read between them. It returns a v5.g_2 whose flag tells
                    // whether sampling or density scaling was applied.
                    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                    FetchOptions imageOptions = imageRequest.fetchOptions;
                    v5.p_2 imageSource = imageRequest.source;
                    BufferSource bufferSource = imageSource.d();
                    // Read errors from the source are recorded on exceptionCapture rather than
                    // surfacing through BitmapFactory; after each pass the recorded error is
                    // checked and rethrown.
                    ExceptionCapture exceptionCapture = new ExceptionCapture(bufferSource);
                    PeekBufferSource peekBufferSource = new PeekBufferSource(exceptionCapture);

                    // The bounds-only pass fills outWidth, outHeight, outMimeType and, on newer
                    // releases, outConfig. It reads through its own peek() view, leaving
                    // peekBufferSource for the full decode.
                    decodeOptions.inJustDecodeBounds = true;
                    PeekBufferSource streamSource = peekBufferSource.peek();
                    BitmapFactory.decodeStream(new SourceInputStream(streamSource, 1), null, decodeOptions);
                    Exception sourceReadException = (Exception) exceptionCapture.error;

                    if (sourceReadException != null) {
                        throw sourceReadException;
                    }

                    decodeOptions.inJustDecodeBounds = false;
                    Paint paint = DecodeDefaults.paint;
                    String mimeType = decodeOptions.outMimeType;
                    v5.l_2 precision = imageRequest.precision;
                    Set allowedExifMimeTypes = Formats.supported;
                    int precisionOrdinal = precision.ordinal();
                    boolean readExif;

                    // Precision ordinal 0 never reads EXIF, ordinal 1 reads it only for MIME types
                    // in Formats.supported, and ordinal 2 always reads it. For example, ordinal 1
                    // with a null outMimeType skips the read.
                    switch (precisionOrdinal) {
                        case 0:
                            readExif = false;
                            break;
                        case 1:
                            readExif = mimeType != null && Formats.supported.contains(mimeType);
                            break;
                        case 2:
                            readExif = true;
                            break;
                        default:
                            Checks.unreachable();
                            return null;
                    }

                    ExifOrientation exifOrientation;

                    // The orientation tag is read through another peek() view. A missing or
                    // unparsable tag counts as value 1, which yields no flip and no rotation.
                    if (readExif) {
                        boolean exifDebugEnabled = ExifReader.debug;
                        PeekBufferSource exifStreamSource = peekBufferSource.peek();
                        SourceInputStream exifStream = new SourceInputStream(exifStreamSource, 1);
                        ExifSource exifSource = new ExifSource(exifStream);
                        ExifReader exifReader = new ExifReader(exifSource);
                        ExifTag orientationTag = exifReader.getTag("Orientation");
                        int flipTagValue;

                        if (orientationTag != null) {
                            try {
                                flipTagValue = orientationTag.getValue(exifReader.byteOrder);
                            } catch (NumberFormatException e5) {
                                flipTagValue = 1;
                            }
                        } else {
                            flipTagValue = 1;
                        }

                        // Following the EXIF orientation values, 2, 4, 5 and 7 include a mirror
                        // image.
                        boolean isFlippedBool = flipTagValue == 2 || flipTagValue == 7 || flipTagValue == 4 || flipTagValue == 5;
                        ExifTag rotationTag = exifReader.getTag("Orientation");
                        int rotationTagValue;

                        if (rotationTag != null) {
                            try {
                                rotationTagValue = rotationTag.getValue(exifReader.byteOrder);
                            } catch (NumberFormatException e6) {
                                rotationTagValue = 1;
                            }
                        } else {
                            rotationTagValue = 1;
                        }

                        int rotationDegrees;

                        // Maps orientation to degrees: 3 and 4 give 180, 6 and 7 give 90, 5 and 8
                        // give 270, and anything else gives 0. So value 7 means flipped and
                        // rotated 90.
                        switch (rotationTagValue) {
                            case 3:
                            case 4:
                                rotationDegrees = 180;
                                break;
                            case 5:
                            case 8:
                                rotationDegrees = 270;
                                break;
                            case 6:
                            case 7:
                                rotationDegrees = 90;
                                break;
                            default:
                                rotationDegrees = 0;
                                break;
                        }

                        exifOrientation = new ExifOrientation(rotationDegrees, isFlippedBool);
                    } else {
                        exifOrientation = ExifOrientation.DEFAULT;
                    }

                    int exifRotationDegrees = exifOrientation.degrees;
                    boolean exifIsFlipped = exifOrientation.flipped;
                    // Checked again because the EXIF read also consumed source data and may have
                    // recorded an error.
                    Exception exifPeekError = (Exception) exceptionCapture.error;

                    if (exifPeekError != null) {
                        throw exifPeekError;
                    }

                    // Decoded bitmaps are requested immutable; a rotated result is drawn into a
                    // separate new bitmap later.
                    decodeOptions.inMutable = false;
                    int sdkInt = Build.VERSION.SDK_INT;

                    // Color space preference exists only from API 26; a null option leaves the
                    // platform default.
                    if (sdkInt >= 26) {
                        ColorSpace colorSpace = imageOptions.colorSpace;

                        if (colorSpace != null) {
                            Bitmaps.setColorSpace(decodeOptions, colorSpace);
                        }
                    }

                    boolean premultiplied = imageOptions.premultiplied;
                    Context context = imageOptions.context;
                    e6.g_2 requestedSize = imageOptions.size;
                    decodeOptions.inPremultiplied = premultiplied;
                    Bitmap.Config config = imageOptions.config;

                    // When the pixels must be flipped or rotated afterwards, a null config or one
                    // that PreferencesFactory.isHardware accepts is replaced by ARGB_8888, because
                    // the result is then drawn through a Canvas.
                    if ((exifIsFlipped || exifRotationDegrees > 0) && (config == null || PreferencesFactory.isHardware(config))) {
                        config = Bitmap.Config.ARGB_8888;
                    }

                    // JPEG carries no alpha, so when allowRgb565 is set an ARGB_8888 request is
                    // lowered to RGB_565, halving the bytes per pixel.
                    if (imageOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888
                            && pa.k.a(decodeOptions.outMimeType, "image/jpeg")) {
                        config = Bitmap.Config.RGB_565;
                    }

                    // On API 26+, a source whose bounds pass reported RGBA_F16 keeps that config
                    // unless hardware was requested; otherwise the chosen config is used.
                    decodeOptions.inPreferredConfig = sdkInt >= 26 && decodeOptions.outConfig == Bitmap.Config.RGBA_F16
                            && config != Bitmap.Config.HARDWARE ? Bitmap.Config.RGBA_F16 : config;
                    PreferencesFactory scale = imageSource.b();

                    // A resource-scaled source at the original-size sentinel is decoded without
                    // sampling and scaled from its resource density to the display density.
                    if (scale instanceof ResourceScale && pa.k.a(requestedSize, e6.g_2.c)) {
                        decodeOptions.inSampleSize = 1;
                        decodeOptions.inScaled = true;
                        decodeOptions.inDensity = ((ResourceScale) scale).density;
                        decodeOptions.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
                    } else if (decodeOptions.outWidth <= 0 || decodeOptions.outHeight <= 0) {
                        decodeOptions.inSampleSize = 1;
                        decodeOptions.inScaled = false;
                    } else {
                        int srcWidth;
                        int srcHeight;

                        // For 90 or 270 degrees the stored width and height are swapped, so sizes
                        // are compared in display orientation. For example, a stored 3000x4000
                        // image rotated 90 is treated as 4000x3000.
                        if (exifRotationDegrees != 90 && exifRotationDegrees != 270) {
                            srcWidth = decodeOptions.outWidth;
                            srcHeight = decodeOptions.outHeight;
                        } else {
                            srcWidth = decodeOptions.outHeight;
                            srcHeight = decodeOptions.outWidth;
                        }

                        e6.f_2 scaleType = imageOptions.scale;
                        e6.g_2 originalSize = e6.g_2.c;
                        int dstWidth;

                        // The original-size sentinel keeps the source dimension; otherwise
                        // ImageUtils.getDimension turns the requested dimension into pixels for
                        // the scale type.
                        if (pa.k.a(requestedSize, originalSize)) {
                            dstWidth = srcWidth;
                        } else {
                            dstWidth = ImageUtils.getDimension(requestedSize.a, scaleType);
                        }

                        int dstHeight;

                        if (pa.k.a(requestedSize, originalSize)) {
                            dstHeight = srcHeight;
                        } else {
                            dstHeight = ImageUtils.getDimension(requestedSize.b, scaleType);
                        }

                        // inSampleSize is a power of two, so each integer ratio is rounded down to
                        // one. Example: 4000x3000 to 1000x1000 gives ratios 4 and 3, hence 4 and
                        // 2; ordinal 0 takes the minimum, 2, and ordinal 1 takes the maximum, 4.
                        int widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth);
                        int heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight);
                        int sampleSize;

                        switch (scaleType.ordinal()) {
                            case 0:
                                sampleSize = Math.min(widthSampleSize, heightSampleSize);
                                break;
                            case 1:
                                sampleSize = Math.max(widthSampleSize, heightSampleSize);
                                break;
                            default:
                                Checks.unreachable();
                                return null;
                        }

                        // When the target is larger than the source, a ratio of 0 gives
                        // highestOneBit(0) = 0, which is clamped here to 1.
                        if (sampleSize < 1) {
                            sampleSize = 1;
                        }

                        decodeOptions.inSampleSize = sampleSize;
                        // This step computes the residual scaling after sampling. Continuing the
                        // example with sample size 2, the 2000x1500 intermediate gives scales 0.5
                        // and about 0.667. Ordinal 0 takes the larger and ordinal 1 the smaller.
                        double currentWidth = srcWidth / (double) sampleSize;
                        double currentHeight = srcHeight / (double) sampleSize;
                        double widthScale = dstWidth / currentWidth;
                        double heightScale = dstHeight / currentHeight;
                        double scaleFactor;

                        switch (scaleType.ordinal()) {
                            case 0:
                                scaleFactor = Math.max(widthScale, heightScale);
                                break;
                            case 1:
                                scaleFactor = Math.min(widthScale, heightScale);
                                break;
                            default:
                                Checks.unreachable();
                                return null;
                        }

                        // allowInexact forbids enlarging beyond the sampled size, so factors above
                        // 1 are clamped to 1 and inScaled becomes false.
                        if (imageOptions.allowInexact && scaleFactor > 1.0) {
                            scaleFactor = 1.0;
                        }

                        boolean isLarger = scaleFactor != 1.0;
                        decodeOptions.inScaled = isLarger;

                        // The factor is expressed as a density ratio with one side at
                        // Integer.MAX_VALUE, so the ratio keeps as many digits as an int allows.
                        // For 0.667, inDensity is MAX_VALUE and inTargetDensity is about two
                        // thirds of it, and BitmapFactory scales by that ratio.
                        if (isLarger) {
                            if (scaleFactor > 1.0) {
                                decodeOptions.inDensity = ResultKt.toDensityInt(Integer.MAX_VALUE / scaleFactor);
                                decodeOptions.inTargetDensity = Integer.MAX_VALUE;
                            } else {
                                decodeOptions.inDensity = Integer.MAX_VALUE;
                                decodeOptions.inTargetDensity = ResultKt.toDensityInt(Integer.MAX_VALUE * scaleFactor);
                            }
                        }
                    }

                    Bitmap bitmap;

                    try {
                        // The full decode reads peekBufferSource itself. On any throwable, the
                        // source is closed with the error attached via Closeables.closeSuppressed,
                        // and the original throwable is rethrown.
                        bitmap = BitmapFactory.decodeStream(new SourceInputStream(peekBufferSource, 1), null, decodeOptions);
                    } catch (Throwable decodeException) {
                        Closeables.closeSuppressed(peekBufferSource, decodeException);
                        throw decodeException;
                    }

                    peekBufferSource.close();
                    // Checked once more after closing, since both the pixel pass and the close may
                    // record errors.
                    Exception streamClosedException = (Exception) exceptionCapture.error;

                    if (streamClosedException != null) {
                        throw streamClosedException;
                    }

                    // A null result is logged and yields null rather than throwing.
                    if (bitmap == null) {
                        Logger.error("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.");
                        return null;
                    }

                    // The density is set to the display density, so the drawable treats the bitmap
                    // as already at screen scale.
                    bitmap.setDensity(context.getResources().getDisplayMetrics().densityDpi);

                    if (exifIsFlipped || exifRotationDegrees > 0) {
                        // Flip and rotation both pivot on the bitmap centre, with the flip applied
                        // first. mapRect then gives the transformed bounds, and the translate
                        // moves their top-left corner back to the origin.
                        Matrix matrix = new Matrix();
                        float centerX = bitmap.getWidth() / 2.0f;
                        float centerY = bitmap.getHeight() / 2.0f;

                        if (exifIsFlipped) {
                            matrix.postScale(-1.0f, 1.0f, centerX, centerY);
                        }

                        if (exifRotationDegrees > 0) {
                            matrix.postRotate((float) exifRotationDegrees, centerX, centerY);
                        }

                        RectF rectF = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
                        matrix.mapRect(rectF);

                        float left = rectF.left;

                        if (left != 0.0f || rectF.top != 0.0f) {
                            matrix.postTranslate(-left, -rectF.top);
                        }

                        Bitmap rotatedBitmap;

                        // Quarter turns swap the output dimensions: a 400x300 decode rotated 90 is
                        // drawn into a 300x400 bitmap. A null getConfig falls back to ARGB_8888.
                        if (exifRotationDegrees == 90 || exifRotationDegrees == 270) {
                            int height = bitmap.getHeight();
                            int width = bitmap.getWidth();
                            Bitmap.Config config2 = bitmap.getConfig();
                            rotatedBitmap = Bitmap.createBitmap(height, width,
                                    config2 == null ? Bitmap.Config.ARGB_8888 : config2);
                        } else {
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            Bitmap.Config config3 = bitmap.getConfig();
                            rotatedBitmap = Bitmap.createBitmap(width, height,
                                    config3 == null ? Bitmap.Config.ARGB_8888 : config3);
                        }

                        // The source bitmap is recycled once drawn, so only rotatedBitmap remains
                        // in use.
                        new Canvas(rotatedBitmap).drawBitmap(bitmap, matrix, DecodeDefaults.paint);
                        bitmap.recycle();
                        bitmap = rotatedBitmap;
                    }

                    Resources resources = context.getResources();
                    BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                    // True when inSampleSize exceeds 1 or density scaling was enabled, including
                    // the resource-density branch.
                    boolean isSampled = decodeOptions.inSampleSize > 1 || decodeOptions.inScaled;
                    return new v5.g_2(drawable, isSampled);
                }
                case 14: {
                    // Parses the SVG, sizes a bitmap from the requested size and the document's
                    // own dimensions, renders into it and returns a drawable. A missing root at
                    // any step logs a warning and returns null.
                    SvgRequest svgRequest = (SvgRequest) this.arg;
                    v5.p_2 source = svgRequest.source;
                    FetchOptions fetchOptions = svgRequest.fetchOptions;
                    BufferSource src = source.d();
                    PathHolder svg;

                    // The source is closed on both paths: with the parse error attached on
                    // failure, or directly after a successful parse.
                    try {
                        svg = PathHolder.parse(src.inputStream());
                    } catch (Throwable th) {
                        Closeables.closeSuppressed(src, th);
                        throw th;
                    }

                    src.close();

                    SvgRoot rootSvgElement = (SvgRoot) svg.root;

                    if (rootSvgElement != null) {
                        SvgBox viewBox = rootSvgElement.viewBox;

                        RectF bounds;

                        // A viewBox supplies the intrinsic size as its width and height; without
                        // one, the document size is used instead.
                        if (viewBox == null) {
                            bounds = null;
                        } else {
                            float left = viewBox.minX;
                            float top = viewBox.minY;
                            float right = viewBox.maxX();
                            float bottom = viewBox.maxY();
                            bounds = new RectF(left, top, right, bottom);
                        }

                        float svgWidth;
                        float svgHeight;

                        if (bounds != null) {
                            svgWidth = bounds.width();
                            svgHeight = bounds.height();
                        } else {
                            if ((SvgRoot) svg.root == null) {
                                Logger.warn("SVG document is empty");
                                return null;
                            }

                            svgWidth = svg.documentSize().width;

                            if ((SvgRoot) svg.root == null) {
                                Logger.warn("SVG document is empty");
                                return null;
                            }

                            svgHeight = svg.documentSize().height;
                        }

                        e6.f_2 scale = fetchOptions.scale;
                        e6.g_2 size = fetchOptions.size;
                        ba.g_2 pair;

                        // For the original-size sentinel, the intrinsic size is used, with 512
                        // substituted for any dimension that is not positive. For example, a 0x300
                        // document targets 512x300.
                        if (pa.k.a(size, e6.g_2.c)) {
                            Float fallbackHeight = svgHeight > 0.0f ? svgHeight : 512.0f;
                            Float fallbackWidth = svgWidth > 0.0f ? svgWidth : 512.0f;
                            pair = new ba.g_2(fallbackWidth, fallbackHeight);
                        } else {
                            rb.m_2 widthDimension = size.a;
                            rb.m_2 heightDimension = size.b;
                            // Otherwise each requested dimension is resolved to a float through
                            // ResultKt.resolve with the scale type.
                            Float resolvedWidth = ResultKt.resolve(widthDimension, scale);
                            Float resolvedHeight = ResultKt.resolve(heightDimension, scale);
                            pair = new ba.g_2(resolvedWidth, resolvedHeight);
                        }

                        float targetWidth = ((Number) pair.f).floatValue();
                        float targetHeight = ((Number) pair.g).floatValue();
                        int dstWidth;
                        int dstHeight;

                        // With a positive intrinsic size, the aspect ratio is kept. A 24x24
                        // viewBox and a 100x200 target give scales of about 4.17 and 8.33, so
                        // ordinal 0 yields 200x200 and ordinal 1 yields 100x100. The int cast
                        // truncates.
                        if (svgWidth > 0.0f && svgHeight > 0.0f) {
                            e6.f_2 scale2 = fetchOptions.scale;
                            float scaleX = targetWidth / svgWidth;
                            float scaleY = targetHeight / svgHeight;
                            float scaleFactor;

                            switch (scale2.ordinal()) {
                                case 0:
                                    scaleFactor = Math.max(scaleX, scaleY);
                                    break;
                                case 1:
                                    scaleFactor = Math.min(scaleX, scaleY);
                                    break;
                                default:
                                    Checks.unreachable();
                                    return null;
                            }

                            dstWidth = (int) (scaleFactor * svgWidth);
                            dstHeight = (int) (scaleFactor * svgHeight);
                        } else {
                            // Without a usable intrinsic size, the target is rounded and used
                            // directly as the bitmap size.
                            dstWidth = ResultKt.roundToInt(targetWidth);
                            dstHeight = ResultKt.roundToInt(targetHeight);
                        }

                        // A document sized only by width and height gets a viewBox of that size,
                        // so setting width and height to 100% below stretches its content to the
                        // bitmap rather than cropping it.
                        if (bounds == null && svgWidth > 0.0f && svgHeight > 0.0f) {
                            SvgRoot rootElement4 = (SvgRoot) svg.root;

                            if (rootElement4 == null) {
                                Logger.warn("SVG document is empty");
                                return null;
                            }

                            rootElement4.viewBox = new SvgBox(0.0f, 0.0f, svgWidth, svgHeight);
                        }

                        SvgRoot rootElement5 = (SvgRoot) svg.root;

                        if (rootElement5 == null) {
                            Logger.warn("SVG document is empty");
                            return null;
                        }

                        // Width and height of 100% make the root fill whatever viewport the
                        // renderer gives it, which here is the whole bitmap.
                        rootElement5.width = SvgParser.parseLength("100%");
                        SvgRoot rootElement6 = (SvgRoot) svg.root;

                        if (rootElement6 == null) {
                            Logger.warn("SVG document is empty");
                            return null;
                        }

                        rootElement6.height = SvgParser.parseLength("100%");
                        Bitmap.Config fetchConfig = fetchOptions.config;

                        boolean hasHardwareConfig;

                        // A hardware config on API 26+ or no config at all becomes ARGB_8888,
                        // since a Canvas draws into the bitmap; any other config is kept.
                        if (Build.VERSION.SDK_INT >= 26 && fetchConfig == Bitmap.Config.HARDWARE) {
                            hasHardwareConfig = true;
                        } else {
                            hasHardwareConfig = false;
                        }

                        boolean shouldUseSoftwareConfig = hasHardwareConfig;
                        if (fetchConfig == null) {
                            shouldUseSoftwareConfig = true;
                        }

                        if (shouldUseSoftwareConfig) {
                            fetchConfig = Bitmap.Config.ARGB_8888;
                        }

                        Bitmap bitmap = Bitmap.createBitmap(dstWidth, dstHeight, fetchConfig);
                        Map cssMap = fetchOptions.parameters.values;

                        // Any value under this parameter key stops the branch through
                        // Checks.unsupported before anything is drawn.
                        if (cssMap.get("coil#css") != null) {
                            Checks.unsupported();
                            return null;
                        }

                        Canvas canvas = new Canvas(bitmap);
                        float width = canvas.getWidth();
                        float height = canvas.getHeight();
                        // The viewport spans the canvas, which matches the bitmap size computed
                        // above.
                        SvgBox viewport = new SvgBox(0.0f, 0.0f, width, height);

                        SvgRenderer renderer = new SvgRenderer();
                        renderer.canvas = canvas;
                        renderer.document = svg;
                        SvgRoot root = (SvgRoot) svg.root;

                        if (root == null) {
                            Log.w("SVGAndroidRenderer", "Nothing to render. Document is empty.");
                        } else {
                            SvgBox container = root.viewBox;
                            SvgAspect positioning = root.aspect;

                            // Rendering state is seeded with default styles, then the fill server
                            // and clipping are reset. A copy of that state is pushed as the base
                            // of the state stack before the group and use stacks are created.
                            renderer.state = new RenderState();
                            renderer.stateStack = new Stack();
                            renderer.applyStyle((RenderState) renderer.state, SvgStyle.defaults());
                            RenderState imageState = (RenderState) renderer.state;
                            imageState.fillServer = null;
                            imageState.clipEnabled = false;
                            ((Stack) renderer.stateStack).push(new RenderState(imageState));

                            renderer.groupStack = new Stack();
                            renderer.useStack = new Stack();

                            // The root's own clip setting, when present, overrides the default
                            // just applied.
                            Boolean clipEnabled = root.clipEnabled;
                            if (clipEnabled != null) {
                                ((RenderState) renderer.state).clipEnabled = clipEnabled;
                            }

                            renderer.initialize();
                            SvgBox initialViewport = new SvgBox(viewport);

                            // Root width and height are resolved through the renderer against the
                            // viewport dimensions, replacing them in the initial viewport.
                            SvgLength widthSvgLength = root.width;

                            if (widthSvgLength != null) {
                                initialViewport.width = widthSvgLength.resolve(renderer, initialViewport.width);
                            }

                            SvgLength heightSvgLength = root.height;

                            if (heightSvgLength != null) {
                                initialViewport.height = heightSvgLength.resolve(renderer, initialViewport.height);
                            }

                            // renderRoot receives the resolved viewport, the root's viewBox and
                            // its aspect setting; end() is called once it returns.
                            renderer.renderRoot(root, initialViewport, container, positioning);
                            renderer.end();
                        }

                        Resources resources = fetchOptions.context.getResources();
                        BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                        // SVG results are always reported with the flag set to true, because they
                        // are rasterized at a computed size.
                        return new v5.g_2(drawable, true);
                    }

                    // Reached only when the parsed document has no root.
                    Logger.warn("SVG document is empty");

                    return null;
                }
                case 15: {
                    ConnectivityManager connectivityManager = (ConnectivityManager) this.arg;
                    // Scans networks in the order getAllNetworks returns them and picks the first
                    // match, returning null when none matches.
                    Network[] allNetworks = connectivityManager.getAllNetworks();
                    for (Network candidate : allNetworks) {
                        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(candidate);
                        // Transport 4 is a VPN; on API 30+ it must belong to this app
                        if (capabilities != null && capabilities.hasTransport(4)
                                && (Build.VERSION.SDK_INT < 30
                                || capabilities.getOwnerUid() == android.os.Process.myUid())) {
                            return candidate;
                        }
                    }
                    return null;
                }
                default:
                    // Unknown task numbers return the argument itself, with no cast.
                    return this.arg;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword here only satisfies the compiler's flow
            // analysis.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable object is thrown
        // unchanged.
        throw (T) thrown;
    }
}
