/*
 * Adapter stores a kind code and a target object, and each method casts target to the type it
 * needs, so a method only works on an adapter whose target has that type. The other constructors
 * each fix their kind and build a typed target. These targets are a copied map, a thread pool,
 * animation specs, keyframe segment tables, window-insets helpers, a list of group sizes, or a
 * ContentInfo. The int constructor picks a default target from the kind. accept sends either a
 * credential request or a billing request through a binder Parcel. Other methods record vector
 * path commands, apply pivot transforms to a path builder, group digits with an offset mapping, or
 * start text selection on an editor state.
 */
package app.bridge;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Region;
import android.os.Build;
import android.os.Parcel;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import flow.Checks;

import com.google.android.gms.identitycredentials.GetCredentialRequest;

import billing.ServiceStub;

import app.vpn.tasks.TextLayout;
import app.vpn.tasks.HandleMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.clipboard.EditorState;
import app.clipboard.DragListener;
import app.clipboard.SelectionHandler;

import kotlin.coroutines.Continuation;

import menu.MenuCallback;
import menu.ServiceLoopTask;

import menuclick.MenuItemClickListener;

import graphics.PathBuilder;
import graphics.Logger;

import text.Flags;

import vpn.credentials.Animation;
import vpn.credentials.AnimatableSource;
import vpn.credentials.AnimationDefaults;
import vpn.credentials.Bounds;
import vpn.credentials.DecayAnimationSpec;
import vpn.credentials.Segment;
import vpn.credentials.Spec;
import vpn.credentials.WindowInsetsCompatBase;

import vector.MoveToCommand;
import vector.QuadToCommand;
import vector.VerticalLineCommand;
import vector.LineToCommand;
import vector.CubicToCommand;
import vector.HorizontalLineCommand;

import views.ViewAdapter;

import state.ObservableHolder;

import input.LayoutInput;
import input.ParseResult;
import input.Resolver;

/**
 * Shared adapter whose behaviour is chosen by {@link #kind}; {@link #target} holds the wrapped object.
 */
public final class Adapter implements Callback, calls.Watcher, app.scope.ScopedSource, DragListener, Resolver, MenuCallback, MenuItemClickListener, datastore.ContextDataStore, Animation, AnimatableSource, views.ViewCallback {

    /**
     * Chooses the branch in accept and toString; the other methods never read it and rely only on
     * the runtime type of target.
     */
    public final int kind;
    /**
     * Public and mutable; for kind 12 built by the int constructor it stays null until something
     * assigns it.
     */
    public Object target;

    public Adapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds not listed below get a node list backed by a 16-slot array, including kinds that other
     * constructors set.
     */
    public Adapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                return;
            case 18:
                this.target = ObservableHolder.of(Boolean.FALSE);
                return;
            case 19:
                this.target = new LinkedHashSet();
                return;
            case 20:
                this.target = new Region();
                return;
            case 27:
                // The capacity only sizes the backing array; the list starts empty.
                this.target = new ArrayList(32);
                return;
            default:
                this.target = new nodes.MutableNodeList(new app.compose.glue.ComposeNode[16]);
                return;
        }
    }

    /**
     * Copying into a new LinkedHashMap keeps insertion order and stops later changes to
     * paramsHolder.params from reaching this adapter; getClass throws NullPointerException on a
     * null map first.
     */
    public Adapter(params.ParamsHolder paramsHolder) {
        this.kind = 2;
        Map map = paramsHolder.params;
        map.getClass();
        this.target = new LinkedHashMap(map);
    }

    public Adapter(ContentInfo contentInfo) {
        this.kind = 28;
        contentInfo.getClass();
        this.target = (ContentInfo) contentInfo;
    }

    /**
     * No core threads, no thread limit and a SynchronousQueue with no capacity: each task is
     * handed to an idle thread or starts a new one, and threads idle for 60 seconds end.
     */
    public Adapter(executors.ExecutorConfig config) {
        this.kind = 15;
        this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), config);
    }

    /**
     * get(int) hands back this same spec whatever index is asked for.
     */
    public Adapter(float dampingRatio, float stiffness) {
        this.kind = 25;
        this.target = new DecayAnimationSpec(dampingRatio, stiffness, 0.01F);
    }

    public Adapter(billing.BillingSession session, purchases.PurchaseRequest request) {
        this.kind = 4;
        // The request is what the default branch of accept writes into the billing parcel.
        this.target = request;
    }

    /**
     * Builds one row of segments per interval between consecutive times, so times has n+1 entries
     * for n intervals and values[i] and values[i+1] are the start and end values of interval i.
     */
    public Adapter(int[] modes, float[] times, float[][] values) {
        this.kind = 24;
        // A single time gives zero intervals and an empty table; modes needs at least this many
        // entries and values one more.
        int length = times.length - 1;
        Segment[][] segments = new Segment[length][];
        // arcMode and mode carry over between intervals, so a type other than 0 to 5 reuses the
        // previous interval's mode, starting from 1.
        int arcMode = 1;
        int mode = 1;
        for (int index = 0; index < length; index++) {
            int type = modes[index];
            // Mapping: type 0 gives mode 3, type 1 gives arc mode 1, type 2 gives arc mode 2, type
            // 4 gives 4 and type 5 gives 5.
            int candidate = 3;
            if (type != 0) {
                if (type != 1) {
                    if (type != 2) {
                        if (type != 3) {
                            candidate = 4;
                            if (type != candidate) {
                                candidate = 5;
                                if (type == 5) {
                                    mode = candidate;
                                }
                            } else {
                                mode = candidate;
                            }
                        } else {
                            // Type 3 alternates between the two arc modes.
                            if (arcMode != 1) {
                                arcMode = 1;
                            } else {
                                arcMode = 2;
                            }
                            mode = arcMode;
                        }
                    } else {
                        arcMode = 2;
                        mode = arcMode;
                    }
                } else {
                    arcMode = 1;
                    mode = arcMode;
                }
            } else {
                mode = candidate;
            }
            float[] startValues = values[index];
            float[] endValues = values[index + 1];
            float startTime = times[index];
            float endTime = times[index + 1];
            int half = startValues.length / 2;
            // Values are read as pairs, so a row of 4 floats gives two segments built from offsets
            // 0 and 2.
            int count = (startValues.length % 2) + half;
            Segment[] row = new Segment[count];
            for (int segment = 0; segment < count; segment++) {
                int offset = segment * 2;
                row[segment] = new Segment(mode, startTime, endTime, startValues[offset], startValues[offset + 1], endValues[offset], endValues[offset + 1]);
            }
            segments[index] = row;
        }
        this.target = segments;
    }

    public Adapter(View view) {
        this.kind = 29;
        // Picks the insets helper by SDK level: a ViewAdapter on API 30 and above, otherwise
        // WindowInsetsCompatBase.
        if (Build.VERSION.SDK_INT >= 30) {
            ViewAdapter windowInsetsCompatImpl30 = new ViewAdapter(view);
            windowInsetsCompatImpl30.view = view;
            this.target = windowInsetsCompatImpl30;
            return;
        }
        this.target = new WindowInsetsCompatBase(view);
    }

    /**
     * Keeps only positive sizes, and every element must be a Number or the cast throws.
     */
    public Adapter(List list) {
        this.kind = 13;
        list.getClass();
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            if (((Number) obj).intValue() > 0) {
                arrayList.add(obj);
            }
        }
        // An empty result becomes the single size Integer.MAX_VALUE, so the list is never empty,
        // which filter needs when it reads the last size; with that size no space is ever
        // inserted. Example: [4, 0, 3] keeps [4, 3], and [0, -1] becomes [MAX_VALUE].
        this.target = arrayList.isEmpty() ? app.fetch2.ComposeUtils.listOf(Integer.valueOf(Integer.MAX_VALUE)) : arrayList;
    }

    public Adapter(float dampingRatio, float stiffness, Bounds threshold) {
        this.kind = 26;
        int[] mapping = AnimationDefaults.mapping;
        Object spec;
        // With a threshold the spec is a ScaleOptions; without one it is a nested kind-25 Adapter
        // holding a DecayAnimationSpec. Either way SecureStorage wraps it, and the duration,
        // value, velocity and fallback methods below delegate to it.
        if (threshold != null) {
            spec = new options.ScaleOptions(dampingRatio, stiffness, threshold);
        } else {
            spec = new Adapter(dampingRatio, stiffness);
        }
        this.target = new app.storage.SecureStorage(spec);
    }

    /**
     * Both branches wrap the sink in a callback binder, so the result comes back later through the
     * sink and not from this call.
     */
    @Override
    public final void accept(Object first, Object second) {
        switch (kind) {
            case 3: {
                results.ResultSink sink = (results.ResultSink) second;
                GetCredentialRequest getCredentialRequest = (GetCredentialRequest) target;
                com.google.android.gms.common.internal.a_2 client = (identity.ClientConnection) first;
                identity.CredentialCallback callback = new identity.CredentialCallback(sink, 1);
                identity.ServiceProxy proxy = (identity.ServiceProxy) client.h();
                requests.RequestOptions requestOptions = parcels.OptionsFactory.create();
                identity.ParcelWriter writer = (identity.ParcelWriter) proxy;
                // The write order is interface token, callback binder, request, options; the
                // receiving side reads fields in this order, so reordering them breaks decoding.
                Parcel obtain = Parcel.obtain();
                obtain.writeInterfaceToken("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
                int flag = parcels.ParcelHelper.flag;
                obtain.writeStrongBinder(callback);
                parcels.ParcelHelper.write(obtain, getCredentialRequest);
                parcels.ParcelHelper.write(obtain, requestOptions);
                // Sends the parcel with transaction code 1.
                writer.transact(obtain, 1);
                return;
            }
            default: {
                // Any kind other than 3 takes the billing path, with target expected to hold a
                // PurchaseRequest.
                com.google.android.gms.common.internal.a_2 connection = (billing.BillingConnection) first;
                results.ResultSink sink = (results.ResultSink) second;
                billing.BillingCallback callback = new billing.BillingCallback(sink, 0);
                com.google.android.gms.internal.play_billing.d_2 stub = (ServiceStub) connection.h();
                purchases.PurchaseRequest request = (purchases.PurchaseRequest) target;
                Parcel parcel = stub.a();
                int flag = billing.BillingParcels.flag;
                // As in the credential branch, the callback binder goes in before the request, and
                // the parcel is then sent with code 1.
                parcel.writeStrongBinder(callback);
                billing.BillingParcels.write(parcel, request);
                stub.b(parcel, 1);
                return;
            }
        }
    }

    @Override
    public final long getDurationNanos(Bounds bounds, Bounds bounds2, Bounds bounds3) {
        return ((app.storage.SecureStorage) this.target).getDurationNanos(bounds, bounds2, bounds3);
    }

    @Override
    public final Bounds getValueFromNanos(long playTime, Bounds bounds, Bounds bounds2, Bounds bounds3) {
        return ((app.storage.SecureStorage) this.target).getValueFromNanos(playTime, bounds, bounds2, bounds3);
    }

    @Override
    public final ClipData getClip() {
        return ((ContentInfo) target).getClip();
    }

    @Override
    public final Bounds getVelocityFromNanos(long playTime, Bounds bounds, Bounds bounds2, Bounds bounds3) {
        return ((app.storage.SecureStorage) this.target).getVelocityFromNanos(playTime, bounds, bounds2, bounds3);
    }

    @Override
    public final boolean onItemSelected(ServiceLoopTask menu, MenuItem menuItem) {
        // The listener is expected to be another Adapter whose target is a Toolbar; with no
        // listener the item is not consumed.
        MenuItemClickListener listener = ((ActionMenuView) target).E;
        if (listener != null) {
            Toolbar toolbar = (Toolbar) ((Adapter) listener).target;
            // Any registered entry that handles the item consumes it.
            for (actions.ActionEntry entry : (CopyOnWriteArrayList<actions.ActionEntry>) toolbar.L.h) {
                if (entry.provider.handle()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onDone() {
    }

    @Override
    public final Object get() {
        // Returns the package name of the Context the supplier gives back.
        String packageName = ((Context) ((suppliers.ContextSupplier) target).get()).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        // A null package name is reported through Checks.fail; if that call returns, null comes
        // back.
        Checks.fail("Cannot return null from a non-@Nullable @Provides method");
        return null;
    }

    /**
     * Keeps only the digits of the input and splits them into space-separated groups whose
     * sizes come from the target list (the last size repeats), with an offset mapping between both texts.
     */
    @Override
    public final ParseResult filter(text.TextField textFieldValue) {
        List list = (List) target;
        String str = textFieldValue.text;
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < str.length(); index++) {
            char charAt = str.charAt(index);
            if (Character.isDigit(charAt)) {
                sb.append(charAt);
            }
        }
        String digits = sb.toString();
        // Input with no digits becomes an empty field with the default mapping.
        if (digits.length() == 0) {
            return new ParseResult(new text.TextField(""), input.LocaleDefaults.DEFAULT);
        }
        StringBuilder sb2 = new StringBuilder();
        // Holds, for each digit index and one past the end, its position in the formatted text;
        // the value is recorded before a space is inserted, so a digit that starts a group maps to
        // the space before it.
        int[] originalToTransformed = new int[digits.length() + 1];
        int lastGroupSize = ((Number) collections.CollectionUtils.last(list)).intValue();
        int outputIndex = 0;
        int groupIndex = 0;
        int groupCount = 0;
        for (int index = 0; index < digits.length(); index++) {
            originalToTransformed[index] = outputIndex;
            // groupIndex never passes list.size() - 1, so the fallback to the last size only
            // guards the lookup, and in effect the last size repeats. Example: sizes [3, 2] turn
            // "1234567" into "123 45 67".
            int groupSize = ((Number) (groupIndex >= 0 && groupIndex < list.size() ? list.get(groupIndex) : Integer.valueOf(lastGroupSize))).intValue();
            // A space goes in only between digits, never before the first one, and the count
            // resets for the next group.
            if (index > 0 && groupCount == groupSize) {
                sb2.append(' ');
                outputIndex++;
                if (groupIndex < list.size() - 1) {
                    groupIndex++;
                }
                groupCount = 0;
            }
            sb2.append(digits.charAt(index));
            outputIndex++;
            groupCount++;
        }
        // The end position lets a cursor after the last digit map to the end of the formatted
        // text.
        originalToTransformed[digits.length()] = outputIndex;
        String formatted = sb2.toString();
        // When no space was inserted the two texts match, so the default mapping is enough.
        if (formatted.equals(digits)) {
            return new ParseResult(new text.TextField(formatted), input.LocaleDefaults.DEFAULT);
        }
        int[] transformedToOriginal = new int[formatted.length() + 1];
        int end = formatted.length();
        // For each formatted position, picks the largest digit index whose mapped position is at
        // or before it. Example with sizes [4]: "123456789" becomes "1234 5678 9", and both
        // position 4 (the space) and position 5 (the digit 5) map back to digit index 4.
        for (int position = 0; position <= end; position++) {
            int original = 0;
            for (int index = 0; index <= digits.length(); index++) {
                if (originalToTransformed[index] <= position) {
                    original = index;
                }
            }
            transformedToOriginal[position] = original;
        }
        // Hands both tables and both strings to SecureStorage: source gets digit-to-formatted
        // positions, store gets formatted-to-digit positions.
        app.storage.SecureStorage offsetMappingCalculator = new app.storage.SecureStorage();
        offsetMappingCalculator.source = originalToTransformed;
        offsetMappingCalculator.holder = formatted;
        offsetMappingCalculator.store = transformedToOriginal;
        offsetMappingCalculator.cache = digits;
        return new ParseResult(new text.TextField(formatted), offsetMappingCalculator);
    }

    @Override
    public final Object collectFlow(app.functional.BinaryFunction transform, Continuation continuation) {
        // Wraps transform in a CredentialStateCopier before passing it to the container's
        // collectFlow with the same continuation.
        return ((datastore.AppContainer) target).collectFlow(new app.signin.credential.CredentialStateCopier(transform, null, 0), continuation);
    }

    /**
     * The add methods each append one command object to the list target in call order and do no
     * checks.
     */
    public final void addClose() {
        ((ArrayList) target).add(vector.CloseCommand.INSTANCE);
    }

    public final void addCubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        ((ArrayList) target).add(new vector.RelativeCubicCommand(x1, y1, x2, y2, x3, y3));
    }

    public final void addHorizontalLineTo(float x) {
        ((ArrayList) target).add(new HorizontalLineCommand(x));
    }

    public final void addLineTo(float x, float y) {
        ((ArrayList) target).add(new LineToCommand(x, y));
    }

    public final void addMoveTo(float x, float y) {
        ((ArrayList) target).add(new MoveToCommand(x, y));
    }

    public final void addQuadTo(float x1, float y1, float x2, float y2) {
        ((ArrayList) target).add(new QuadToCommand(x1, y1, x2, y2));
    }

    public final void addRelativeHorizontalTo(float dx) {
        ((ArrayList) target).add(new vector.RelativeHorizontalCommand(dx));
    }

    public final void addRelativeMoveTo(float dx, float dy) {
        ((ArrayList) target).add(new vector.RelativeMoveToCommand(dx, dy));
    }

    public final void addRelativeQuadTo(float x1, float y1, float x2, float y2) {
        ((ArrayList) target).add(new CubicToCommand(x1, y1, x2, y2));
    }

    /**
     * Applies to the path builder of a PathHolder target, not to the command list.
     */
    public final void addRoundRect(float left, float top, float right, float bottom, int op) {
        PathBuilder pathBuilder = ((drawing.PathHolder) target).getPathBuilder();
        pathBuilder.clipRect(left, top, right, bottom, op);
    }

    public final void addVerticalLineTo(float y) {
        ((ArrayList) target).add(new VerticalLineCommand(y));
    }

    /**
     * pivot packs the x coordinate's float bits in the high 32 bits and y in the low 32.
     * Translating to the pivot, rotating and translating back makes the rotation turn around the
     * pivot; for pivot (10, 20) the calls are translate(10, 20), rotate, translate(-10, -20).
     */
    public final void appendOffsetArc(float degrees, long pivot) {
        PathBuilder pathBuilder = ((drawing.PathHolder) target).getPathBuilder();
        pathBuilder.translate(Float.intBitsToFloat((int) (pivot >> 32)), Float.intBitsToFloat((int) (pivot & 4294967295L)));
        pathBuilder.rotate(degrees);
        pathBuilder.translate(-Float.intBitsToFloat((int) (pivot >> 32)), -Float.intBitsToFloat((int) (pivot & 4294967295L)));
    }

    /**
     * Same translate, transform, translate-back pattern as appendOffsetArc, so the scale is
     * centred on the packed pivot.
     */
    public final void appendOffsetCurve(float scaleX, float scaleY, long pivot) {
        PathBuilder pathBuilder = ((drawing.PathHolder) target).getPathBuilder();
        pathBuilder.translate(Float.intBitsToFloat((int) (pivot >> 32)), Float.intBitsToFloat((int) (pivot & 4294967295L)));
        pathBuilder.scale(scaleX, scaleY);
        pathBuilder.translate(-Float.intBitsToFloat((int) (pivot >> 32)), -Float.intBitsToFloat((int) (pivot & 4294967295L)));
    }

    @Override
    public final boolean tryStartSelection(long position, SelectionHandler selectionHandler) {
        EditorState textFieldState = (EditorState) target;
        if (textFieldState.isEditable() && ((CharSequence) textFieldState.getValue().content.text).length() != 0) {
            TextLayout textLayoutResultProxy = textFieldState.layoutProxy;
            if (textLayoutResultProxy != null && textLayoutResultProxy.getLayout() != null) {
                updateSelection(textFieldState.getValue(), position, false, selectionHandler);
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean selectAt(long position, SelectionHandler selectionHandler) {
        EditorState textFieldState = (EditorState) target;
        if (textFieldState.isEditable() && ((CharSequence) textFieldState.getValue().content.text).length() != 0) {
            TextLayout textLayoutResultProxy = textFieldState.layoutProxy;
            if (textLayoutResultProxy != null && textLayoutResultProxy.getLayout() != null) {
                jobs.ConnectionJob pointerInputJob = textFieldState.pointerJob;
                // Cancels any pending pointer job before the new drag starts.
                if (pointerInputJob != null) {
                    jobs.ConnectionJob.cancel(pointerInputJob);
                }
                // dragStartPosition must be set before updateSelection, which is passed that
                // field, and previousOffset is reset to -1 for the new drag.
                textFieldState.dragStartPosition = position;
                textFieldState.previousOffset = -1;
                textFieldState.setSelecting(true);
                updateSelection(textFieldState.getValue(), textFieldState.dragStartPosition, true, selectionHandler);
                return true;
            }
        }
        return false;
    }

    /**
     * Shrinks the packed size by the insets and moves the origin to the top-left inset. Example:
     * size 100 x 50 with left 10, top 5, right 10, bottom 5 gives 80 x 40 and translate(10, 5).
     */
    public final void sizeTo(float left, float top, float right, float bottom) {
        drawing.PathHolder vectorPath = (drawing.PathHolder) target;
        PathBuilder pathBuilder = vectorPath.getPathBuilder();
        float intBitsToFloat = Float.intBitsToFloat((int) (vectorPath.getSize() >> 32)) - (right + left);
        float intBitsToFloat2 = Float.intBitsToFloat((int) (vectorPath.getSize() & 4294967295L)) - (bottom + top);
        long width = (((long) Float.floatToRawIntBits(intBitsToFloat)) << 32) | (4294967295L & ((long) Float.floatToRawIntBits(intBitsToFloat2)));
        // The negated comparisons also catch NaN; the error is only logged, and the size is still
        // stored.
        if (!(Float.intBitsToFloat((int) (width >> 32)) >= 0.0f) || !(Float.intBitsToFloat((int) (width & 4294967295L)) >= 0.0f)) {
            Logger.error("Width and height must be greater than or equal to zero");
        }
        vectorPath.setSize(width);
        pathBuilder.translate(left, top);
    }

    public final void moveToPoint(float x, float y) {
        PathBuilder pathBuilder = ((drawing.PathHolder) target).getPathBuilder();
        pathBuilder.translate(x, y);
    }

    @Override
    public final PlansResult getFallback(ImageRequest imageRequest) {
        return null;
    }

    /**
     * Passes along the size computed from the bitmap.
     */
    @Override
    public final void bindBitmap(ImageRequest imageRequest, Bitmap bitmap, Map map) {
        ((app.billing2.BitmapLoader) target).onLoaded(imageRequest, bitmap, map, preferences.PreferencesFactory.sizeOf(bitmap));
    }

    @Override
    public final void dispatchToPresenter(ServiceLoopTask menu) {
        // Does nothing when that field is null.
        options.ScaleOptions offsetMapping = ((ActionMenuView) target).z;
        if (offsetMapping != null) {
            offsetMapping.dispatchToPresenter(menu);
        }
    }

    @Override
    public final Spec get(int index) {
        return (DecayAnimationSpec) this.target;
    }

    @Override
    public final int getContentFlags() {
        return ((ContentInfo) target).getFlags();
    }

    @Override
    public final int getContentSource() {
        return ((ContentInfo) target).getSource();
    }

    @Override
    public final boolean isSingleLine() {
        ((app.storage.SecureStorage) target).getClass();
        // The getClass call only throws if target is null; the answer is always false.
        return false;
    }

    @Override
    public final void onCursorChanged(int value) {
    }

    @Override
    public final ContentInfo unwrapContentInfo() {
        return (ContentInfo) target;
    }

    @Override
    public final Bounds computeFallbackOffset(Bounds bounds, Bounds bounds2, Bounds bounds3) {
        return ((app.storage.SecureStorage) this.target).computeFallbackOffset(bounds, bounds2, bounds3);
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 28:
                // Only kind 28 gets the ContentInfoCompat wrapper text; other kinds use Object's
                // default.
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Computes the new selection through EditorState.computeSelection, then shows a cursor handle
     * when the selection is collapsed and selection handles otherwise.
     */
    public void updateSelection(LayoutInput textFieldState, long position, boolean isStartOfSelection, SelectionHandler selectionHandler) {
        EditorState textFieldSelectionState = (EditorState) target;
        textFieldSelectionState.setHandleMode(Flags.isCollapsed(EditorState.computeSelection(textFieldSelectionState, textFieldState, position, isStartOfSelection, false, selectionHandler, false)) ? HandleMode.Cursor : HandleMode.Selection);
    }
}
