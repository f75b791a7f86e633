/*
 * Runs one of sixteen jobs on the target object it holds, chosen by kind. The jobs close a socket,
 * send lifecycle pause and stop events, run a pending action or flush a menu, and post storage and
 * hover callbacks. Others run layout with semantics or content-capture checks, report selector
 * launch failures, recreate an activity, run deferred tasks, load an emoji font, show the soft
 * keyboard, or apply queued keyboard actions. Each branch casts target to the type it needs, so a
 * kind paired with the wrong target type fails with ClassCastException when run.
 */
package app.srsp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.net.LocalSocket;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.handlers.HandlerContext;

import app.storage.SecureStorage;

import callbacks.LoadCallback;

import capture.CaptureEventType;
import capture.CaptureState;
import capture.DisappearEvent;

import compat.CompatUtils;

import components.ActionMenu;
import components.DispatchCallback;
import components.PendingAction;

import app.fetch2.ComposeUtils;

import core.LazyValue;
import core.Unit;

import deferred.DeferredTask;

import emoji.FontLoader;

import errors.Failures;

import exceptions.LaunchException;

import fonts.FontInfo;

import graphics.TypefaceCompat;

import input.FocusTarget;
import input.InputAction;

import app.bridge.Adapter;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;

import keyboard.KeyboardState;

import lang.Intrinsics;

import log.Logger;

import platform.ComposeHostView;
import platform.SemanticsDelegate;

import recreation.ActivityReflection;
import recreation.LifecycleInterceptor;

import app.credentials.ResultCallback;

import runtime.ItemVector;

import scope.CoroutineScope2;

import selector.SelectorHolder;

import selectorhost.SelectorHost;

import sets.IdSet;

import sink.StorageSink;

import app.crash.DispatchTask;

import vpn.credentials.WindowInsetsCompatBase;

public final class DispatchRunnable implements Runnable {
    /**
     * Builds the kind 0 job, which closes the socket when run.
     */
    public DispatchRunnable(CoroutineScope2 scope, LocalSocket socket) {
        this(0, socket);
    }

    /**
     * Picks the branch in run. Values 0 to 14 select a case, and any other value applies the
     * queued keyboard actions of a FocusTarget.
     */
    public final int kind;
    /**
     * Object the chosen branch works on. Its runtime type must match what that branch casts to.
     */
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                try {
                    ((LocalSocket) obj).close();
                    return;
                } catch (Throwable unused) {
                    return;
                }
            case 1:
                androidx.lifecycle.k0_2 dispatcher = (androidx.lifecycle.k0_2) obj;
                androidx.lifecycle.z_2 registry = dispatcher.k;
                if (dispatcher.g == 0) {
                    dispatcher.h = true;
                    registry.h(androidx.lifecycle.o_2.ON_PAUSE);
                }
                // ON_STOP needs h set, either just above or on an earlier run, so the registry
                // gets ON_PAUSE before ON_STOP.
                if (dispatcher.f == 0 && dispatcher.h) {
                    registry.h(androidx.lifecycle.o_2.ON_STOP);
                    dispatcher.i = true;
                    return;
                }
                return;
            case 2:
                PendingAction pendingAction = (PendingAction) obj;
                Runnable runnable = pendingAction.action;
                if (runnable != null) {
                    runnable.run();
                    // The action is cleared only after it runs, so a second run does nothing. If
                    // the action throws, it stays set.
                    pendingAction.action = null;
                    return;
                }
                return;
            case 3:
                ActionMenu.flush((ActionMenu) obj);
                return;
            case 4:
                // Posts a kind 3 DispatchCallback through the storage's holder instead of doing
                // work here.
                SecureStorage secureStorage = (SecureStorage) obj;
                ((StorageSink) secureStorage.holder).post(new DispatchCallback(3, secureStorage));
                return;
            case 5:
                ComposeHostView hostView = (ComposeHostView) obj;
                // The flag is cleared before the event is checked, so both paths leave it reset.
                hostView.hoverExitPending = false;
                MotionEvent motionEvent = hostView.lastHoverEvent;
                // 10 is MotionEvent.ACTION_HOVER_EXIT. For any other action, no exit is sent.
                if (motionEvent.getActionMasked() == 10) {
                    hostView.sendHoverExit(motionEvent);
                    return;
                } else {
                    Logger.illegalState("The ACTION_HOVER_EXIT event was not cleared.");
                    return;
                }
            case 6:
                HandlerContext handlerContext = (HandlerContext) obj;
                // The finally closes the trace section even if drain throws.
                Trace.beginSection("AndroidOwner:outOfFrameExecutor");
                try {
                    handlerContext.drain();
                    return;
                } finally {
                    Trace.endSection();
                }
            case 7:
                SemanticsDelegate semanticsDelegate = (SemanticsDelegate) obj;
                Trace.beginSection("measureAndLayout");
                try {
                    // Layout runs before the semantics check, so the check sees the measured tree.
                    semanticsDelegate.view.measureAndLayout(true);
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("checkForSemanticsChanges");
                try {
                    semanticsDelegate.checkForSemanticsChanges();
                } finally {
                    Trace.endSection();
                }
                // The pending flag is cleared only if both steps finish. An exception leaves it
                // set.
                semanticsDelegate.semanticsCheckPending = false;
                return;
            case 8:
                ResultCallback selectorCallback = ((SelectorHolder) obj).callback;
                if (selectorCallback == null) {
                    // throwUninitializedProperty throws, so the throw null after it is never
                    // reached.
                    Intrinsics.throwUninitializedProperty("callback");
                    throw null;
                }
                selectorCallback.onError(new LaunchException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."));
                return;
            case 9:
                CaptureState captureState = (CaptureState) obj;
                // When capture is inactive nothing runs, and pending keeps its value.
                if (captureState.isActive()) {
                    Trace.beginSection("ContentCapture:changeChecker");
                    try {
                        ComposeHostView captureView = captureState.view;
                        captureView.measureAndLayout(true);
                        IdSet idSet = captureState.set;
                        int[] keys = idSet.keys;
                        long[] metadata = idSet.metadata;
                        // Walk the occupied slots of the id set's hash table, eight slots per metadata word.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long word = metadata[group];
                                // The group is skipped when the mask test yields
                                // 0x8080808080808080 (shown in signed decimal) in every byte.
                                // Otherwise its slots are read.
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    // For groups before the last, group - lastGroup is negative,
                                    // its complement's top bit is clear, and slots is 8. For the
                                    // last group the shift gives 1, so slots is 7. Example: group
                                    // 0 with lastGroup 2 gives 8.
                                    int slots = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slots; slot++) {
                                        // Only slots whose low control byte is below 128 are read
                                        // as holding an id.
                                        if ((word & 0xffL) < 128L) {
                                            int id = keys[(group << 3) + slot];
                                            // Each stored id missing from the current ids gets one
                                            // disappear event and one Unit offered to the events
                                            // queue.
                                            if (!captureState.currentIds().contains(id)) {
                                                captureState.disappear.add(new DisappearEvent(id, captureState.sessionId, CaptureEventType.VIEW_DISAPPEAR, null));
                                                captureState.events.offer(Unit.INSTANCE);
                                            }
                                        }
                                        // Moves the next slot's control byte into the low
                                        // position.
                                        word >>= 8;
                                    }
                                    // Only the last group has fewer than 8 slots, so the walk ends
                                    // there.
                                    if (slots != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                        // Appear events from the semantics root are sent after removed ids are
                        // queued and before disappear events for the current ids.
                        Trace.beginSection("ContentCapture:sendAppearEvents");
                        try {
                            captureState.sendAppear(captureView.getSemanticsOwner().a(), captureState.rootId);
                        } finally {
                            Trace.endSection();
                        }
                        captureState.sendDisappear(captureState.currentIds());
                        captureState.finishCapture();
                        // pending is cleared only when every step above completes.
                        captureState.pending = false;
                    } finally {
                        Trace.endSection();
                    }
                }
                return;
            case 10:
                ResultCallback hostCallback = ((SelectorHost) obj).callback;
                if (hostCallback == null) {
                    Intrinsics.throwUninitializedProperty("callback");
                    throw null;
                }
                // Same as kind 8, but the callback comes from a SelectorHost.
                hostCallback.onError(new LaunchException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."));
                return;
            case 11:
                Activity activity = (Activity) obj;
                // A finishing activity is left alone and nothing is recreated.
                if (activity.isFinishing()) {
                    return;
                }
                Handler handler = ActivityReflection.handler;
                Method method = ActivityReflection.method;
                int sdkInt = Build.VERSION.SDK_INT;
                // From API 28 the plain recreate is used. The reflective path only applies below
                // that.
                if (sdkInt >= 28) {
                    activity.recreate();
                    return;
                }
                // On API 26 and 27 the reflective path needs the reflected method. Without it,
                // plain recreate runs.
                if ((sdkInt == 26 || sdkInt == 27) && method == null) {
                    activity.recreate();
                    return;
                }
                // If both reflected state fields are missing, plain recreate runs.
                if (ActivityReflection.stateField == null && ActivityReflection.fallbackField == null) {
                    activity.recreate();
                    return;
                }
                try {
                    // Reads the token and owner reflectively. If either is null, control falls
                    // through to plain recreate.
                    Object token = ActivityReflection.tokenField.get(activity);
                    if (token != null) {
                        Object owner = ActivityReflection.ownerField.get(activity);
                        if (owner != null) {
                            Application application = activity.getApplication();
                            LifecycleInterceptor lifecycleInterceptor = new LifecycleInterceptor(activity);
                            // The interceptor is registered, and a kind 8 task with the token is
                            // posted, before recreation starts. The finally posts a kind 9 task
                            // with the application and interceptor even if recreation throws.
                            application.registerActivityLifecycleCallbacks(lifecycleInterceptor);
                            handler.post(new DispatchTask(8, lifecycleInterceptor, token));
                            try {
                                if (sdkInt == 26 || sdkInt == 27) {
                                    // API 26 and 27 invoke the reflected method with nine
                                    // arguments. Other levels below 28 call recreate while the
                                    // interceptor is registered.
                                    method.invoke(owner, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                } else {
                                    activity.recreate();
                                }
                            } finally {
                                handler.post(new DispatchTask(9, application, lifecycleInterceptor));
                            }
                            return;
                        }
                    }
                } catch (Throwable unused2) {
                    // Any reflective failure falls back to a plain recreate below.
                }
                // Reached when token or owner is null, or when reflection threw.
                activity.recreate();
                return;
            case 12:
                DeferredTask.execute((DeferredTask) obj);
                return;
            case 13:
                FontLoader loader = (FontLoader) obj;
                // With no callback, the font is never fetched and cleanUp is not called.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                Throwable failure;
                load: {
                    FontInfo fontInfo;
                    int resultCode;
                    try {
                        // fetchFont runs outside the lock, so the lock is held only while reading
                        // the callback.
                        fontInfo = loader.fetchFont();
                        resultCode = fontInfo.resultCode;
                        // For result code 2, the lock is taken and released with an empty block,
                        // which only waits until any current holder leaves.
                        if (resultCode == 2) {
                            synchronized (loader.lock) {}
                        }
                    } catch (Throwable th) {
                        failure = th;
                        break load;
                    }
                    // Only code 0 builds the typeface. Any other code becomes a failure naming it,
                    // e.g. code 1 gives "fetchFonts result is not OK. (1)".
                    if (resultCode == 0) {
                        try {
                            SecureStorage metadataRepo;
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                            try {
                                Context context = loader.context;
                                FontInfo[] fontInfos = {fontInfo};
                                CompatUtils.beginSection("TypefaceCompat.createFromFontInfo");
                                Typeface typeface;
                                try {
                                    typeface = TypefaceCompat.DEFAULT_FACTORY.createFromFontInfo(context, fontInfos, 0);
                                } finally {
                                    Trace.endSection();
                                }
                                MappedByteBuffer buffer = CompatUtils.mmap(loader.context, fontInfo.uri);
                                // A missing mapping or typeface fails the load through the catch
                                // below.
                                if (buffer == null || typeface == null) {
                                    throw new RuntimeException("Unable to open file.");
                                }
                                try {
                                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                    metadataRepo = new SecureStorage(typeface, ComposeUtils.readMetadata(buffer));
                                } finally {
                                    Trace.endSection();
                                }
                            } finally {
                                Trace.endSection();
                            }
                            // The callback is read again under the lock, and onLoaded is skipped
                            // if it is now null.
                            synchronized (loader.lock) {
                                LoadCallback loadedCallback = loader.callback;
                                if (loadedCallback != null) {
                                    loadedCallback.onLoaded(metadataRepo);
                                }
                            }
                            // If onLoaded throws, the catch below sends that throwable to
                            // onFailed, and cleanUp then runs after onFailed.
                            loader.cleanUp();
                            return;
                        } catch (Throwable th) {
                            failure = th;
                        }
                    } else {
                        failure = new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                }
                // Every failure ends here: a fetch error, a non-zero code, or any throw while
                // building or reporting.
                synchronized (loader.lock) {
                    LoadCallback failedCallback = loader.callback;
                    if (failedCallback != null) {
                        failedCallback.onFailed(failure);
                    }
                }
                loader.cleanUp();
                return;
            case 14:
                // Asks the input method service to show the soft keyboard for this view with flags
                // 0.
                View view = (View) obj;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            default:
                FocusTarget focusTarget = (FocusTarget) obj;
                KeyboardState keyboardState = focusTarget.keyboard;
                // The target stops pointing at this task before the queue is read.
                focusTarget.pendingTask = null;
                ItemVector actions = focusTarget.actions;
                View focusView = focusTarget.view;
                // If another view has focus and is a text editor, the queued actions are dropped
                // without being applied.
                if (!focusView.isFocused()) {
                    View viewFindFocus = focusView.getRootView().findFocus();
                    if (viewFindFocus != null && viewFindFocus.onCheckIsTextEditor()) {
                        actions.clear();
                        return;
                    }
                }
                Object[] items = actions.items;
                int size = actions.size;
                Boolean restartInput = null;
                Boolean showKeyboard = null;
                // Folds the queue in order into two nullable flags. Ordinals 0 and 1 set both
                // restart and show, to true and false. Ordinals 2 and 3 set show only while
                // restart is not false. Example: ordinal 1 then ordinal 2 leaves both false.
                for (int index = 0; index < size; index++) {
                    InputAction inputAction = (InputAction) items[index];
                    int ordinal = inputAction.ordinal();
                    if (ordinal == 0) {
                        restartInput = Boolean.TRUE;
                        showKeyboard = restartInput;
                    } else if (ordinal == 1) {
                        restartInput = Boolean.FALSE;
                        showKeyboard = restartInput;
                    } else if (ordinal == 2 || ordinal == 3) {
                        if (!Intrinsics.areEqual(restartInput, Boolean.FALSE)) {
                            showKeyboard = Boolean.valueOf(inputAction == InputAction.ShowKeyboard);
                        }
                    } else {
                        // An unknown ordinal calls Failures.unreachable and returns before the
                        // queue is cleared.
                        Failures.unreachable();
                        return;
                    }
                }
                actions.clear();
                // A true restart is applied before the show or hide, and a false restart after it.
                if (Intrinsics.areEqual(restartInput, Boolean.TRUE)) {
                    ((InputMethodManager) ((LazyValue) keyboardState.inputMethodManager).getValue()).restartInput((View) keyboardState.view);
                }
                if (showKeyboard != null) {
                    if (showKeyboard.booleanValue()) {
                        ((WindowInsetsCompatBase) ((Adapter) keyboardState.insets).animation).show();
                    } else {
                        ((WindowInsetsCompatBase) ((Adapter) keyboardState.insets).animation).hide();
                    }
                }
                if (Intrinsics.areEqual(restartInput, Boolean.FALSE)) {
                    ((InputMethodManager) ((LazyValue) keyboardState.inputMethodManager).getValue()).restartInput((View) keyboardState.view);
                    return;
                }
                return;
        }
    }
}
