/*
 * Implements one-argument callbacks that all share this class: the kind chosen at construction
 * picks a branch of invoke, and receiver and arg carry whatever two values that branch casts them
 * to. The branches cover saver registries, ruler and slot values during placement, key handling
 * for selection and d-pad focus, link text styling, selection clip paths, component-callback and
 * lifecycle-observer registration, cleanup of connections and frame callbacks, focus search,
 * navigation pop-up, regex position tracking, indexed mapping, clipboard updates and context menu
 * items. Callers must pair each kind with an input, receiver and arg of the types its branch casts
 * to, or a ClassCastException is thrown. Several effect-style branches return DispatchTask objects
 * built from the same two captured values.
 */
package app.compose.glue;

import android.content.Context;
import android.graphics.Rect;
import android.view.Choreographer;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import collection.SlotMap;
import collection.SlotTable;
import collection.TextBuffer;
import collection.ValueSource;
import composable.ComposableLambda;
import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope2;
import effects.SuspendAction;
import focus.KeyRoute;
import focus.KeyRouteImpl;
import foundation.ClipAction;
import foundation.DrawFrame;
import app.vpn.tasks.HandleMode;
import foundation.KeyUtils;
import foundation.MutableMenuState;
import foundation.PathShape;
import foundation.PlacementInput;
import foundation.SelectionRange;
import foundation.TextAction;
import app.vpn.tasks.TextLayout;
import geometry.Scope;
import geometry.ValueHolder;
import graphics.DrawScopeWriter;
import graphics.PathWriter;
import ime.Connection;
import ime.ConnectionFactory;
import input.HandlerInvoker;
import input.KeyEventWrapper;
import app.handlers.HandlerContext;
import layout.Bounds;
import layout.Deferred;
import layout.MeasureNode;
import layout.MeasureResult;
import layout.PlaceableEntry;
import layout.PlaceableState;
import layout.TransformNode;
import layout.TransformScope;
import layout.TransformState;
import menu.MenuHost;
import menu.MenuScope;
import navcompose.NavigationInput;
import navcompose.NavigationResult;
import navigation.NavigationArgs;
import navigation.NavigationController;
import navigation.NavigationEvent;
import navigation.NavigationGraph;
import navigation.NavigationListener;
import navigation.NavigationNode;
import navigation.NavigationState;
import navigation.NavigationTree;
import node.FutureHolder;
import node.LayoutNodeState;
import node.ScopeState;
import platform.ActionHandler;
import platform.ChoreographerHolder;
import platform.Closeable2;
import platform.ComposeViewHolder;
import platform.ConfigListener;
import platform.ConnectionHolder;
import platform.ConnectionOwner;
import platform.ContentBinding;
import platform.Disposable;
import platform.FocusUtils;
import platform.FrameCallbackHolder;
import platform.ListenerRegistry;
import platform.LowMemoryListener;
import platform.OwnerHolder;
import popup.PopupLayout;
import popup.PopupResult;
import popup.PositionProvider;
import regex.MatcherResult;
import rounding.Conversions;
import routes.RouteUtils;
import runtime.ComposeContent;
import runtime.ComposeEvent;
import runtime.MutableState;
import runtime.ObservableValue;
import runtime.StyleFlags;
import runtime.ValueState;
import saveable.SaverKey;
import saveable.SaverScope;
import selection.ClipboardAction;
import selection.ClipboardController;
import selection.ClipboardEvent;
import selection.ClipboardOps;
import selection.ClipboardState;
import app.clipboard.EditorState;
import sequences.GraphUtils;
import session.ConnectionSession;
import session.ServiceHolder;
import support.FocusDirection;
import support.Mapper;
import app.srsp.ValueMapper;
import app.srsp.VpnSuspendAction;
import text.LineMetrics;
import text.LinkStyles;
import text.Logger;
import text.ParagraphInfo;
import text.StyleHolder;
import text.TextBuilder;
import text.TextChunk;
import text.TextField;
import text.TextLayoutResult;
import text.TextStyle;
import text.TextStyleRun;
import unit.PackedOffset;
import app.fetch2.ComposeUtils;
import vector.MutableNodeList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Extends Kotlin's Lambda with arity 1 so an instance can go wherever a Function1 is expected;
 * each instance serves exactly one kind, fixed when it is built.
 */
public final class DispatchFunction extends Lambda implements Function1 {
    /**
     * Selects the branch of invoke: 0 to 28 have their own cases, and any other value falls
     * through to the context menu branch.
     */
    public final int kind;
    /**
     * First captured value, cast without a check to a different type in each branch.
     */
    public final Object receiver;
    /**
     * Second captured value, cast per kind like receiver; many branches dereference it, so those
     * kinds need it non-null.
     */
    public final Object arg;

    /**
     * Passes arity 1 to Lambda and stores the three values; the fields are final, so they never
     * change after construction.
     */
    public DispatchFunction(int kind, Object receiver, Object arg) {
        super(1);
        this.kind = kind;
        this.receiver = receiver;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object input) {
        // Each branch casts input, receiver and arg to its own types and returns Unit, unless its
        // result is a disposal object, a boolean or a mapped value.
        switch (kind) {
            case 0: {
                // Builds a registry from the saver scope, the map given as input and the key;
                // nothing is validated here.
                Map map = (Map) input;
                SaverScope saverScope = (SaverScope) receiver;
                SaverKey key = (SaverKey) arg;
                return new DelegatingRegistry(saverScope, map, key);
            }
            case 1: {
                // Removes arg from the registry's slot map, then returns a disposal task of kind 0
                // built from the registry and that same value; the notification input is never
                // read.
                ComposeEvent notification = (ComposeEvent) input;
                DelegatingRegistry registry = (DelegatingRegistry) receiver;
                SlotMap slots = registry.slots;
                Object existing = arg;
                slots.remove(existing);
                DispatchTask disposable0 = new DispatchTask(0, registry, existing);
                return disposable0;
            }
            case 2: {
                ScopeState state = (ScopeState) input;
                MeasureNode measurable = (MeasureNode) receiver;
                // The branch does work only when the measurable has pending entries; otherwise the
                // scope state is left untouched and Unit is returned.
                boolean isDirty = measurable.state.pending.size() > 0;

                if (isDirty) {
                    // Set before anything else, even when no rulers or slots are written
                    // afterwards.
                    state.dirty = true;

                    LayoutNodeState nodeState = state.node;
                    TransformState transform = nodeState.getTransform();
                    // the packed position still holds the unset marker
                    boolean isUnset = PackedOffset.areEqual(state.packedPos, 9223372034707292159L);
                    // Only an unset position is filled in, from the transform's offset of 0, so a
                    // position and size that are already known are kept.
                    if (isUnset) {
                        state.packedPos = Conversions.round(transform.offsetOf(0L));
                        state.packedSize = transform.packedSize();
                    }

                    // Observers on the layout root are cleared before any new ruler values are
                    // written.
                    nodeState.layoutRoot().observers.clear();

                    long packedSize = transform.packedSize();
                    MeasureResult result = (MeasureResult) arg;
                    ValueSource values = result.values;

                    // Width is the high 32 bits and height the low 32 bits of the packed size; for
                    // example 0x0000006400000032 gives width 100 and height 50.
                    int width = (int) (packedSize >> 32);
                    int height = (int) (packedSize & 0xFFFFFFFFL);

                    // For each key in the shared key list, its state is looked up in the result
                    // values; the cast assumes every key maps to a PlaceableState.
                    for (Deferred pkey : androidx.compose.ui.layout.b_2.b) {
                        Object pvalue = values.get(pkey);
                        PlaceableState placeableState = (PlaceableState) pvalue;

                        PlaceableEntry entry = (PlaceableEntry) pkey;
                        // Start rulers are written for every entry, source and target rulers only
                        // while the state reports animating, and end rulers always last.
                        androidx.compose.ui.layout.b_2.a(state, entry.startRulers, placeableState.startValues, width, height);

                        // Unboxing throws a NullPointerException if the animating value holds
                        // null.
                        Boolean animating = (Boolean) placeableState.animating.getValue();
                        if (animating) {
                            androidx.compose.ui.layout.b_2.a(state, placeableState.sourceRulers, placeableState.sourceValues, width, height);
                            androidx.compose.ui.layout.b_2.a(state, placeableState.targetRulers, placeableState.targetValues, width, height);
                        }

                        androidx.compose.ui.layout.b_2.a(state, entry.endRulers, placeableState.endValues, width, height);
                    }

                    // Slot keys and names are read at the same index, so the names list needs at
                    // least as many entries as the slot table's size.
                    boolean hasSlots = measurable.state.slots.isNotEmpty();
                    if (hasSlots) {
                        SlotTable slotTable = measurable.state.slots;
                        Object[] keys = slotTable.keys;
                        int slotCount = slotTable.size;
                        int slotIndex = 0;
                        while (slotIndex < slotCount) {
                            // Each key is a state holding a Rect; its four edges are stored under
                            // the four bound keys of the name at the same index.
                            ValueState slotState = (MutableState) keys[slotIndex];

                            Bounds bounds = (Bounds) measurable.state.names.get(slotIndex);
                            Rect rect = (Rect) slotState.getValue();

                            state.put(bounds.left(), rect.left);
                            state.put(bounds.top(), rect.top);
                            state.put(bounds.right(), rect.right);
                            state.put(bounds.bottom(), rect.bottom);

                            slotIndex++;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // Converts the packed position to a text offset through the current layout's
                // metrics and passes it to arg; while no layout has been set, nothing is called.
                long position = ((ValueHolder) input).value;
                MutableState state = (MutableState) receiver;
                TextLayoutResult spec = (TextLayoutResult) state.getValue();
                if (spec != null) {
                    Function1 action = (Function1) arg;
                    action.invoke(spec.metrics.offsetForPosition(position));
                }
                return Unit.INSTANCE;
            }
            case 4: {
                KeyEvent event = ((KeyEventWrapper) input).event;
                TextLayout state = (TextLayout) receiver;
                // Returns true only in Selection mode for key code 4 in the phase the helper
                // reports as 1; the editor's selection is cleared to null in that case. Every
                // other event returns false with no change.
                HandleMode mode = state.getMode();
                boolean shouldDismiss = false;
                if (mode == HandleMode.Selection) {
                    if (event.getKeyCode() == 4) {
                        int phase = HandlerInvoker.keyPhase(event);
                        if (phase == 1) {
                            EditorState editor = (EditorState) arg;
                            editor.setSelection(null);
                            shouldDismiss = true;
                        }
                    }
                }
                return shouldDismiss;
            }

            case 5: {
                TransformScope scope = (TransformScope) input;
                List nodes = (List) receiver;
                PlacementInput placement = (PlacementInput) arg;
                // Pairs the nodes with the placement's source; a null result skips placement
                // entirely.
                ArrayList pairs = KeyUtils.findPairs(nodes, placement.source);
                if (pairs != null) {
                    int pairCount = pairs.size();
                    int pairIndex = 0;
                    while (pairIndex < pairCount) {
                        Pair mapping = (Pair) pairs.get(pairIndex);
                        TransformNode layoutNode = (TransformNode) mapping.getFirst();
                        Function0 supplier = (Function0) mapping.getSecond();
                        // Each node is offset by its supplier's packed value, or by 0 when the
                        // supplier is null.
                        long offset = supplier != null ? ((PackedOffset) supplier.invoke()).packed : 0L;
                        TransformScope.applyOffset(scope, layoutNode, offset);
                        pairIndex++;
                    }
                }
                return Unit.INSTANCE;
            }

            case 6: {
                KeyEvent event = ((KeyEventWrapper) input).event;
                KeyRoute route = (KeyRoute) receiver;
                // Only events from a non-virtual device that supports the d-pad source pass, in
                // the phase the helper reports as 2, and only when the event source is not exactly
                // the keyboard source.
                InputDevice device = event.getDevice();
                boolean matched = false;
                if (device != null) {
                    boolean isDpad = device.supportsSource(InputDevice.SOURCE_DPAD);
                    if (isDpad) {
                        boolean isVirtual = device.isVirtual();
                        if (!isVirtual) {
                            int phase = HandlerInvoker.keyPhase(event);
                            if (phase == 2) {
                                int source = event.getSource();
                                if (source != InputDevice.SOURCE_KEYBOARD) {
                                    // The four arrow keys map to route checks 5, 6, 3 and 4, and
                                    // the branch returns whatever the route reports.
                                    if (KeyUtils.isKey(KeyEvent.KEYCODE_DPAD_UP, event)) {
                                        boolean result = ((KeyRouteImpl) route).isActive(5);
                                        matched = result;
                                    } else {
                                        if (KeyUtils.isKey(KeyEvent.KEYCODE_DPAD_DOWN, event)) {
                                            boolean result = ((KeyRouteImpl) route).isActive(6);
                                            matched = result;
                                        } else {
                                            if (KeyUtils.isKey(KeyEvent.KEYCODE_DPAD_LEFT, event)) {
                                                boolean result = ((KeyRouteImpl) route).isActive(3);
                                                matched = result;
                                            } else {
                                                if (KeyUtils.isKey(KeyEvent.KEYCODE_DPAD_RIGHT, event)) {
                                                    boolean result = ((KeyRouteImpl) route).isActive(4);
                                                    matched = result;
                                                } else {
                                                    // The center key closes the layout's disposable when
                                                    // one exists and reports a match even when there was
                                                    // nothing to close.
                                                    if (KeyUtils.isKey(KeyEvent.KEYCODE_DPAD_CENTER, event)) {
                                                        TextLayout layout = (TextLayout) arg;
                                                        Disposable disposable = layout.disposable;
                                                        if (disposable != null) {
                                                            ((Closeable2) disposable).close();
                                                        }
                                                        matched = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // False for any key, device or phase not matched above.
                return matched;
            }
            case 7: {
                // Returns a disposal task of kind 2 built from the state and the suspend action;
                // the notification input is ignored.
                ComposeEvent notification = (ComposeEvent) input;
                MutableState state = (MutableState) receiver;
                SuspendAction action = (SuspendAction) arg;
                DispatchTask disposable1 = new DispatchTask(2, state, action);
                return disposable1;
            }
            case 8: {
                // Computes the style of a link run as a cascade: base style, then the focused
                // style (flag bit 1), hovered (bit 2) and pressed (bit 4), each merged with the
                // result so far. With flags 5, for example, the focused and pressed styles apply
                // and hovered is skipped.
                DrawFrame frame = (DrawFrame) input;
                TextAction action = (TextAction) arg;
                StyleFlags flags = action.flags;
                TextStyleRun run = (TextStyleRun) receiver;
                Object link = run.item;
                LinkStyles runInfo = ((StyleHolder) link).styles();
                // The base comes from the run's link styles and stays null when the link has none.
                TextStyle base = null;
                if (runInfo != null) {
                    base = runInfo.style;
                }
                TextStyle runStyle = null;
                int flagsValue = flags.intValue();
                if ((flagsValue & 1) != 0) {
                    LinkStyles currentContext = ((StyleHolder) link).styles();
                    if (currentContext != null) {
                        runStyle = currentContext.focusedStyle;
                    }
                }

                // With a null base the focused style, or null, passes on unmerged; otherwise base
                // is merged with it.
                if (base != null) {
                    runStyle = base.merge(runStyle);
                }

                TextStyle chunkStyle = null;
                flagsValue = flags.intValue();
                if ((flagsValue & 2) != 0) {
                    LinkStyles currentContext = ((StyleHolder) link).styles();
                    if (currentContext != null) {
                        chunkStyle = currentContext.hoveredStyle;
                    }
                }

                // Same step for the hovered layer: merged with the result so far only when that
                // result is non-null.
                if (runStyle != null) {
                    chunkStyle = runStyle.merge(chunkStyle);
                }

                TextStyle paragraphStyle = null;
                int paragraphFlags = flags.intValue();
                if ((paragraphFlags & 4) != 0) {
                    LinkStyles currentContext = ((StyleHolder) link).styles();
                    if (currentContext != null) {
                        paragraphStyle = currentContext.pressedStyle;
                    }
                }

                // Same step for the pressed layer; paragraphStyle is the final style handed to the
                // mapper.
                if (chunkStyle != null) {
                    paragraphStyle = chunkStyle.merge(paragraphStyle);
                }

                // Empty holder given to the mapper together with the run and the final style; its
                // element starts as null.
                Ref.ObjectRef<TextStyle> resultStyle = new Ref.ObjectRef<TextStyle>();
                TextField field = frame.text;
                Mapper mapper = new Mapper(resultStyle, run, paragraphStyle, 3);
                // The builder starts from the frame's text; its ranges are replaced one by one
                // below before building.
                TextBuilder builder = new TextBuilder(field);

                ArrayList chunks = builder.ranges;
                int totalChunks = chunks.size();
                int chunkIndex = 0;
                while (chunkIndex < totalChunks) {
                    TextChunk textChunk = (TextChunk) chunks.get(chunkIndex);
                    // Each chunk becomes a range with Integer.MIN_VALUE as argument and goes
                    // through the mapper; the run it returns replaces the chunk at the same index,
                    // keeping its item, start, end and tag.
                    TextStyleRun lineInfo = (TextStyleRun) mapper.invoke(textChunk.toRange(Integer.MIN_VALUE));

                    Object metadata1 = lineInfo.item;
                    int startOffset1 = lineInfo.start;
                    int endOffset1 = lineInfo.end;
                    String lineText1 = lineInfo.tag;
                    TextChunk result1 = new TextChunk(startOffset1, endOffset1, metadata1, lineText1);

                    chunks.set(chunkIndex, result1);
                    chunkIndex++;
                }

                // The built text replaces the frame's result, after every chunk has been replaced.
                frame.result = builder.build();
                return Unit.INSTANCE;
            }
            case 9: {
                DrawScopeWriter writer = (DrawScopeWriter) input;
                SelectionRange state = (SelectionRange) receiver;
                TextStyleRun line = (TextStyleRun) arg;

                // Clips the draw scope to the outline of the run's text only when the selection's
                // text equals the text the current layout was built from; otherwise no shape or
                // clip is set.
                TextField query = state.text;
                TextField currentTextField = null;
                ObservableValue observable = state.layout;
                TextLayoutResult currentLayout = (TextLayoutResult) observable.getValue();
                if (currentLayout != null) {
                    ParagraphInfo paragraphRef = currentLayout.input;
                    if (paragraphRef != null) {
                        currentTextField = paragraphRef.textField;
                    }
                }

                PathWriter pathWriter = null;
                boolean matches = Intrinsics.areEqual(query, currentTextField);
                if (matches) {
                    // The layout value is read a second time; the first read only supplied the
                    // text to compare.
                    TextLayoutResult layoutResult = (TextLayoutResult) observable.getValue();
                    if (layoutResult != null) {
                        LineMetrics lineMetrics = layoutResult.metrics;
                        // Finds the matching line range in the layout; a null result means nothing
                        // is clipped.
                        TextStyleRun foundLine = SelectionRange.lineFor(line, layoutResult);
                        if (foundLine != null) {
                            int end = foundLine.end;
                            int start = foundLine.start;
                            pathWriter = layoutResult.pathForRange(start, end);

                            Scope startBox = layoutResult.boundsAt(start);
                            // end - 1 addresses the last character inside the range, for both its
                            // box and its line.
                            Scope lastCharBox = layoutResult.boundsAt(end - 1);

                            int startLine = lineMetrics.lineForOffset(start);
                            int lastLine = lineMetrics.lineForOffset(end - 1);
                            float startX = 0.0f;
                            // On a single line the left edge is the smaller start of the first and
                            // last boxes; across several lines it stays 0.
                            if (startLine == lastLine) {
                                startX = Math.min(lastCharBox.start, startBox.start);
                            }

                            // The start box's end field supplies the y value.
                            float top = startBox.end;
                            // x goes into the high 32 bits and y into the low 32 bits as raw float
                            // bits; for example x 10.0 and y 20.0 become (-10.0, -20.0) after the
                            // flip below, so the path moves that corner to the origin.
                            long packed0 = ((long) Float.floatToRawIntBits(startX) << 32) | Float.floatToRawIntBits(top) & 0xFFFFFFFFL;
                            // flipping both sign bits negates x and y of the packed offset
                            long newTopLeft = packed0 ^ (-9223372034707292160L);
                            pathWriter.translate(newTopLeft);
                        }
                    }
                }

                PathShape shape = null;
                if (pathWriter != null) {
                    shape = new PathShape(pathWriter);
                }
                // Clipping is switched on only together with a shape.
                if (shape != null) {
                    writer.setShape(shape);
                    writer.setClip(true);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                TransformScope scope = (TransformScope) input;
                // Applies two lists of placements in order: fixed packed offsets first, then
                // supplier-provided offsets; either list may be null and is then skipped.
                List firstMappings = (List) receiver;

                if (firstMappings != null) {
                    int totalFirst = firstMappings.size();
                    int firstIndex = 0;
                    while (firstIndex < totalFirst) {
                        Pair firstEntry = (Pair) firstMappings.get(firstIndex);
                        TransformNode node1 = (TransformNode) firstEntry.getFirst();
                        PackedOffset offset1 = (PackedOffset) firstEntry.getSecond();
                        // Here the second of each pair must be a PackedOffset, unlike in the
                        // second list.
                        TransformScope.applyOffset(scope, node1, offset1.packed);
                        firstIndex++;
                    }
                }

                List secondMappings = (List) arg;
                if (secondMappings != null) {
                    int totalSecond = secondMappings.size();
                    int secondIndex = 0;
                    while (secondIndex < totalSecond) {
                        Pair secondEntry = (Pair) secondMappings.get(secondIndex);
                        TransformNode node2 = (TransformNode) secondEntry.getFirst();
                        Function0 offsetSupplier = (Function0) secondEntry.getSecond();
                        // A null supplier places its node at offset 0.
                        long offsetValue = offsetSupplier != null ? ((PackedOffset) offsetSupplier.invoke()).packed : 0L;
                        TransformScope.applyOffset(scope, node2, offsetValue);
                        secondIndex++;
                    }
                }

                return Unit.INSTANCE;
            }
            case 11: {
                ComposeEvent notification = (ComposeEvent) input;
                Context context = (Context) receiver;
                // Registers the listener on the application context rather than the given one, and
                // returns a disposal task of kind 4 built from the original context and the
                // listener.
                Context appContext = context.getApplicationContext();
                ConfigListener listener = (ConfigListener) arg;
                appContext.registerComponentCallbacks(listener);
                DispatchTask disposable2 = new DispatchTask(4, context, listener);
                return disposable2;
            }
            case 12: {
                ComposeEvent notification = (ComposeEvent) input;
                Context context = (Context) receiver;
                // Same as the previous case for the low-memory listener, with a disposal task of
                // kind 5.
                Context appContext = context.getApplicationContext();
                LowMemoryListener listener = (LowMemoryListener) arg;
                appContext.registerComponentCallbacks(listener);
                DispatchTask disposable3 = new DispatchTask(5, context, listener);
                return disposable3;
            }
            case 13: {
                CoroutineScope2 scope = (CoroutineScope2) input;
                ConnectionFactory factory = (ConnectionFactory) receiver;
                ConnectionOwner owner = (ConnectionOwner) arg;
                // Wraps the owner in a handler context of kind 11 and returns a new connection
                // holder for the factory; the coroutine scope input is not used.
                HandlerContext context = new HandlerContext(11, owner);
                ConnectionHolder holder = new ConnectionHolder(factory, context);
                return holder;
            }
            case 14: {
                // The throwable is not inspected, so cleanup runs the same way whether it is null
                // or not.
                Throwable error = (Throwable) input;
                ConnectionHolder holder = (ConnectionHolder) receiver;
                Object lockObj = holder.lock;
                // Under the holder's lock, the holder is marked disposed, every live service's
                // open connection is closed and set to null, and the list is cleared, so other
                // code locking the same object never sees a half-cleared list.
                synchronized (lockObj) {
                    holder.disposed = true;
                    MutableNodeList list = holder.connections;
                    Object[] elements = list.content;
                    int count = list.size;
                    int index = 0;
                    while (index < count) {
                        Object element = elements[index];
                        // Each element is a future holder whose referent may be gone; null
                        // services and services without a connection are skipped.
                        ServiceHolder service = (ServiceHolder) ((FutureHolder) element).get();
                        if (service != null) {
                            Connection connection = service.connection;
                            if (connection != null) {
                                connection.closeConnection();
                                service.connection = null;
                            }
                        }
                        index++;
                    }
                    MutableNodeList clearedList = holder.connections;
                    clearedList.clear();
                }
                // The session is reset after the lock is released: its pending value is set to
                // null and its service reset.
                ConnectionOwner localOwner = (ConnectionOwner) arg;
                ConnectionSession session = localOwner.session;
                session.pending.set(null);
                session.service.reset();
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 15: {
                Throwable error = (Throwable) input;
                ListenerRegistry listenerRegistry = (ListenerRegistry) receiver;
                FrameCallbackHolder holder = (FrameCallbackHolder) arg;
                // Removes the frame callback holder from the registry's listeners under the
                // registry's lock; the throwable is ignored.
                Object lockObj = listenerRegistry.lock;
                synchronized (lockObj) {
                    listenerRegistry.listeners.remove(holder);
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Throwable error = (Throwable) input;
                ChoreographerHolder holder = (ChoreographerHolder) receiver;
                // Unregisters the frame callback from the holder's choreographer; the throwable is
                // ignored.
                Choreographer choreographer = (Choreographer) holder.choreographer;
                FrameCallbackHolder frameCallback = (FrameCallbackHolder) arg;
                choreographer.removeFrameCallback(frameCallback);
                return Unit.INSTANCE;
            }
            case 17: {
                View from = (View) input;
                View root = (View) receiver;
                View result;
                View current;
                View previous;
                // Returns whether a forward focus search from the input view lands on arg. While
                // nothing is found, the search climbs one parent at a time, passing the child it
                // came from, until a result appears, root is reached or the parent is not a View.
                int nextFocusForwardId = from.getNextFocusForwardId();
                // Direction built from the view's next-focus-forward id with code 2.
                FocusDirection direction = new FocusDirection(nextFocusForwardId, 2);
                result = null;
                current = from;
                previous = null;

                while (true) {
                    result = FocusUtils.findNextFocus(current, direction, previous);
                    // Reaching root ends the climb even when nothing has been found, and result
                    // then stays null.
                    if (result == null && current != root) {
                        ViewParent parent = current.getParent();
                        if (parent != null && (parent instanceof View)) {
                            View parentView = (View) parent;
                            previous = current;
                            current = parentView;
                            continue;
                        }
                    }
                    break;
                }

                View target = (View) arg;
                // Reference comparison: true only when the found view is the very object given as
                // arg; a null result never matches a non-null target.
                boolean matches = result == target;
                return matches;
            }
            case 18: {
                OwnerHolder holder = (OwnerHolder) input;
                Function2 content = (Function2) arg;
                ComposeViewHolder viewHolder = (ComposeViewHolder) receiver;
                // Nothing happens once the view holder is disposed. Otherwise the content is
                // always stored; the first call takes the owner's lifecycle and adds the holder as
                // an observer, and later calls set the content at once if that lifecycle is at
                // least CREATED.
                boolean disposed = viewHolder.disposed;
                if (!disposed) {
                    Lifecycle lifecycle = holder.owner.getLifecycle();
                    viewHolder.content = content;
                    if (viewHolder.lifecycle == null) {
                        viewHolder.lifecycle = lifecycle;
                        lifecycle.addObserver(viewHolder);
                    } else {
                        Lifecycle.State currentState = lifecycle.getCurrentState();
                        // Enum compareTo follows declaration order, so CREATED and every later
                        // state compose, while INITIALIZED and DESTROYED do not.
                        int comparison = currentState.compareTo(Lifecycle.State.CREATED);
                        boolean shouldCompose = comparison >= 0;
                        if (shouldCompose) {
                            ComposeContent composeContent = viewHolder.composeView;
                            ContentBinding binding = new ContentBinding(viewHolder, content, 1);
                            ComposableLambda composableLambda = new ComposableLambda(1330788943, binding, true);
                            composeContent.setContent(composableLambda);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 19: {
                ComposeEvent notification = (ComposeEvent) input;
                PopupLayout layout = (PopupLayout) receiver;
                PositionProvider provider = (PositionProvider) arg;
                // Sets the provider, recomputes the popup position immediately and returns a new
                // popup result as the disposal value.
                layout.setPositionProvider(provider);
                layout.updatePosition();
                PopupResult disposable = new PopupResult();
                return disposable;
            }
            case 20: {
                NavigationEvent event = (NavigationEvent) input;
                NavigationController controller = (NavigationController) arg;
                NavigationState state = event.state;
                // Index and depth are reset to 0 for every node. For a graph node the ancestors
                // are walked; if one equals the parent of the last back stack entry's destination,
                // the walk stops without popping. If the ancestors run out, the event pops up to
                // the controller's graph route and is marked done and not pending.
                state.index = 0;
                state.depth = 0;
                NavigationNode node = (NavigationNode) receiver;

                if (node instanceof NavigationGraph) {
                    int constFlag = NavigationNode.FLAG;
                    Iterator iterator = GraphUtils.ancestors(NavigationTree.parentOf, node).iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            int routeFlag = NavigationGraph.FLAG;
                            NavigationGraph graph = controller.graph;
                            if (graph != null) {
                                event.popUpTo(RouteUtils.routeOf(graph).route);
                                event.pending = false;
                                event.done = true;
                                break;
                            }
                            // Without a graph an error is logged and null is returned instead of
                            // Unit.
                            Logger.error("You must call setGraph() before calling getGraph()");
                            return null;
                        }
                        NavigationNode current = (NavigationNode) iterator.next();
                        // The back stack's last entry is read again for each ancestor; an empty
                        // back stack gives a null target.
                        NavigationArgs restored = (NavigationArgs) controller.backStack.lastOrNull();
                        NavigationNode destination = null;
                        if (restored != null) {
                            destination = restored.destination;
                        }
                        Object target = null;
                        if (destination != null) {
                            target = destination.parent;
                        }
                        boolean matches = Intrinsics.areEqual(current, target);
                        if (matches) {
                            break;
                        }
                    }
                }

                Unit result = Unit.INSTANCE;
                return result;
            }
            case 21: {
                MatcherResult loopState = (MatcherResult) input;
                Ref.IntRef state = (Ref.IntRef) receiver;
                // The receiver must start at -1 for the first match to be recorded; after that it
                // keeps the first index of the first match's range.
                int currentPosition = state.element;
                if (currentPosition == -1) {
                    Matcher matcher = loopState.matcher;
                    int start = matcher.start();
                    int end = matcher.end();
                    int updatedPosition = HandlerInvoker.range(start, end).first;
                    state.element = updatedPosition;
                }

                // Every call sets arg to one past the last index of the current match's range, so
                // after the last match it holds the end of that match.
                Ref.IntRef stateRange = (Ref.IntRef) arg;
                Matcher currentMatcher = loopState.matcher;
                int newStart = currentMatcher.start();
                int newEnd = currentMatcher.end();
                int last = HandlerInvoker.range(newStart, newEnd).last;
                stateRange.element = last + 1;

                return "";
            }
            case 22: {
                ComposeEvent notification = (ComposeEvent) input;
                NavigationController controller = (NavigationController) receiver;
                LifecycleOwner newOwner = (LifecycleOwner) arg;

                // Moves the controller's lifecycle observer to the new owner only when the two
                // differ by equals; the old lifecycle loses the observer before the new one gains
                // it, so this path never leaves the listener on both.
                NavigationListener listener = controller.observer;
                LifecycleOwner ownerRef = controller.lifecycleOwner;
                // newOwner must be non-null because equals is called on it; a null current owner
                // simply counts as different.
                boolean sameOwner = newOwner.equals(ownerRef);
                if (!sameOwner) {
                    LifecycleOwner prevOwner = controller.lifecycleOwner;
                    if (prevOwner != null) {
                        Lifecycle prevLifecycle = prevOwner.getLifecycle();
                        if (prevLifecycle != null) {
                            prevLifecycle.removeObserver(listener);
                        }
                    }
                    controller.lifecycleOwner = newOwner;
                    Lifecycle newLifecycle = newOwner.getLifecycle();
                    newLifecycle.addObserver(listener);
                }

                // A navigation result of code 0 is returned whether or not the owner changed.
                NavigationResult disposable5 = new NavigationResult(0);
                return disposable5;
            }
            case 23: {
                ComposeEvent notification = (ComposeEvent) input;
                ValueState flow = (ValueState) receiver;
                NavigationInput navigationInput = (NavigationInput) arg;
                // Returns a disposal task of kind 7 built from the flow state and the navigation
                // input.
                DispatchTask disposable6 = new DispatchTask(7, flow, navigationInput);
                return disposable6;
            }
            case 24: {
                // Maps the element at the given index; an index outside the list throws
                // IndexOutOfBoundsException.
                int index = ((Number) input).intValue();
                ValueMapper mapper = (ValueMapper) receiver;
                ArrayList list = (ArrayList) arg;
                Object element = list.get(index);
                Object result = mapper.invoke(element);
                return result;
            }

            case 25: {
                // Same as the previous case, accepting any List.
                int index = ((Number) input).intValue();
                ValueMapper mapper = (ValueMapper) receiver;
                List list = (List) arg;
                Object element = list.get(index);
                Object result = mapper.invoke(element);
                return result;
            }

            case 26: {
                ClipboardEvent event = (ClipboardEvent) input;
                TextBuffer buffer = (TextBuffer) receiver;
                ClipboardState state = (ClipboardState) arg;
                // Pastes over the whole text: the range runs from 0 to the length of the text that
                // the event's layout was built from.
                ClipboardOps.paste(buffer, state, event, 0, event.layoutResult.input.textField.text.length());
                return Unit.INSTANCE;
            }

            case 27: {
                TextField field = (TextField) input;
                CoroutineScope2 scope = (CoroutineScope2) receiver;
                ActionHandler handler = (ActionHandler) arg;
                // Passes a new suspend action of kind 17, holding the handler and field, to the
                // launcher with the scope; the field is captured there and not read here.
                CoroutineLauncher.launch(scope, null, new VpnSuspendAction(handler, field, null, 17), 1);
                return Unit.INSTANCE;
            }

            case 28: {
                ClipboardState state = (ClipboardState) input;
                ClipboardController controller = (ClipboardController) receiver;
                // The controller is updated before the same state is passed to arg, so arg runs
                // after the controller already holds it.
                controller.update(state);
                Function1 action = (Function1) arg;
                action.invoke(state);
                return Unit.INSTANCE;
            }

            default: {
                MenuScope menuScope = (MenuScope) input;
                MenuHost host = (MenuHost) receiver;
                ClipAction copyAction = ClipAction.Copy;
                ClipboardController controller = (ClipboardController) arg;
                // Builds the context menu: Copy is added only when the controller has a selection,
                // and Select All only when not everything is selected. For example, with a
                // selection that covers everything only Copy is added.
                boolean hasSelection = controller.hasSelection();
                if (hasSelection) {
                    MutableMenuState itemState = new MutableMenuState(1, copyAction);
                    // The Copy listener uses code 0 and the Select All listener code 1, both bound
                    // to the same host and controller.
                    ClipboardAction listener = new ClipboardAction(host, controller, 0);
                    MenuScope.addItem(menuScope, itemState, listener);
                }

                Unit first = Unit.INSTANCE;

                ClipAction selectAllAction = ClipAction.SelectAll;
                boolean allSelected = controller.isAllSelected();
                if (!allSelected) {
                    MutableMenuState itemState = new MutableMenuState(1, selectAllAction);
                    ClipboardAction listener = new ClipboardAction(host, controller, 1);
                    MenuScope.addItem(menuScope, itemState, listener);
                }

                Unit second = Unit.INSTANCE;
                // Both Unit values are handed to the helper and its result is discarded.
                ComposeUtils.consume(new Unit[]{first, second});
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Alternative constructor: the first parameter is ignored and kind comes last; the stored
     * fields match those set by the other constructor.
     */
    public DispatchFunction(Object ignored, Object receiver, Object arg, int kind) {
        super(1);
        this.kind = kind;
        this.receiver = receiver;
        this.arg = arg;
    }
}
