/*
 * Implements a one-argument function whose behavior is picked by an integer kind fixed at
 * construction, with one captured object that each branch casts to the type it needs. apply
 * switches on kind: some branches compute and return a value (a clamped color, a delegated result,
 * a resolved draw request, a scroll amount, a packed fraction), while the rest act on the captured
 * object and return Unit. The largest branch turns a paint node and a draw request into a
 * border-drawing action. It picks a strategy by the outline's class and keeps a path builder,
 * bitmap and canvas on the node between calls.
 */
package dispatch;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;

import app.bridge.Adapter;
import app.functional.UnaryFunction;
import app.transform.TransformEvent;
import app.ui.ActionLambda;
import app.ui.DragOffsetHandler;
import app.vpn.tasks.BiAction;
import app.vpn.tasks.TaskRunner;
import base.Unit;
import connection.ConnectionController;
import connection.ConnectionHolder;
import connection.FractionProvider;
import drawing.DrawContext;
import drawing.DrawScope;
import drawing.DrawState;
import drawing.DrawStyle;
import drawing.FillStyle;
import drawing.StrokeStyle;
import factories.PreferencesFactory;
import flow.Checks;
import geometry.BoundsRect;
import geometry.MeasureUtil;
import geometry.PackedValue;
import geometry.RoundRect;
import holders.PathHolder;
import input.FrameEntry;
import input.FrameMath;
import items.ItemEvent;
import items.ItemHolder;
import math.HandlerInvoker;
import nodes.ActiveNode;
import vpn.credentials.Animation;
import nodes.DrawAction;
import nodes.DrawCache;
import nodes.NoopDrawAction;
import nodes.PaintNode;
import nodes.ScrollHolder;
import nodes.TransitionNode;
import requests.DrawRequest;
import runtime.AbstractLambda;
import runtime.FailureResult;
import shapes.BitmapCache;
import shapes.CacheKey;
import shapes.ColorFilterHolder;
import shapes.ColorValue;
import shapes.DrawCanvas;
import shapes.DrawScopeWriter;
import shapes.ImageShape;
import shapes.PaintFactory;
import shapes.PathBuilder;
import shapes.PathCache;
import shapes.PathShape;
import shapes.RoundedShape;
import shapes.ShapeBuilder;
import shapes.ShapeFactory;
import spaces.DensityContext;
import spaces.SizeSpec;
import state.StateFlow;
import ui.swipe.SwipeAction;
import units.Density;
import units.FloatUtils;
import units.LayoutDirection;
import util.PackedSizes;
import util.RoundRectChecks;
import vpn.credentials.ColorSample;
import vpn.credentials.ItemEntry;
import vpn.credentials.ItemPayload;
import vpn.credentials.ValueHolder;
import vpn.credentials.ValueHolders;

/**
 * kind selects one of thirteen branches in apply (0 to 11, and default for any other value);
 * captured must be of the type that branch casts to, or apply throws ClassCastException.
 */
public final class DispatchLambda extends AbstractLambda implements UnaryFunction {
    public final int kind;
    public final Object captured;

    /**
     * Fixes kind 2, so apply hands each ItemEntry's state value and payload to this BiAction.
     */
    public DispatchLambda(BiAction biAction) {
        super(1);
        this.kind = 2;
        ValueHolder valueHolder = ValueHolders.EMPTY;
        this.captured = biAction;
    }

    /**
     * General form: the caller pairs a kind with a captured object of the matching type; nothing
     * is checked here, so a mismatch only shows when apply runs.
     */
    public DispatchLambda(int kind, Object captured) {
        super(1);
        this.kind = kind;
        this.captured = captured;
    }

    /**
     * Kind 3: apply narrows its argument to long and passes it on to this function; the cast means
     * a function that is not an AbstractLambda fails here rather than in apply.
     */
    public DispatchLambda(UnaryFunction unaryFunction) {
        super(1);
        this.kind = 3;
        this.captured = (AbstractLambda) unaryFunction;
    }

    @Override // app.functional.UnaryFunction
    public final Object apply(Object argument) {
        int currentKind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object target = this.captured;
        switch (currentKind) {
            case 0: {
                ColorSample command = (ColorSample) argument;
                // Saturation and alpha are clamped to [0, 1], hue shift and tint to [-0.5, 0.5],
                // e.g. saturation 1.3 becomes 1.0 and tint -0.8 becomes -0.5; a NaN component
                // passes through, since both of its comparisons are false.
                float saturation = command.saturation;
                if (saturation < 0.0f) {
                    saturation = 0.0f;
                }
                if (saturation > 1.0f) {
                    saturation = 1.0f;
                }
                float hueShift = command.hueShift;
                if (hueShift < -0.5f) {
                    hueShift = -0.5f;
                }
                if (hueShift > 0.5f) {
                    hueShift = 0.5f;
                }
                float tint = command.tint;
                if (tint < -0.5f) {
                    tint = -0.5f;
                }
                if (tint > 0.5f) {
                    tint = 0.5f;
                }
                float rawAlpha = command.alpha;
                float alpha = rawAlpha < 0.0f ? 0.0f : rawAlpha;
                if (alpha > 1.0f) {
                    alpha = 1.0f;
                }
                // The paint is built against SizeSpec.REFERENCE and then converted into a packed
                // color long through the captured DensityContext.
                long converted = ColorValue.convert(PaintFactory.create(saturation, hueShift, tint, alpha, SizeSpec.REFERENCE), (DensityContext) target);
                return new ColorValue(converted);
            }
            case 1: {
                DrawScopeWriter drawWithContent = (DrawScopeWriter) argument;
                StateFlow floatState = (StateFlow) target;
                // The state is read on each call, so every draw gets the float current at that
                // moment; the value must be a Number.
                drawWithContent.write(((Number) floatState.getValue()).floatValue());
                return unit;
            }
            case 2: {
                ItemEntry itemEntry = (ItemEntry) argument;
                BiAction holder = (BiAction) target;
                Object value = itemEntry.state.getValue();
                ValueHolder valueHolder = ValueHolders.EMPTY;
                // The item must be an ItemPayload; the action receives the entry's current state
                // value first and the payload second.
                holder.invoke(value, ((ItemPayload) itemEntry.item).payload);
                return unit;
            }
            case 3: {
                // Any Number is accepted and narrowed to long before delegation, e.g. an Integer 5
                // becomes 5L, which is boxed again for the call.
                long longValue = ((Number) argument).longValue();
                return ((UnaryFunction) ((AbstractLambda) target)).apply(longValue);
            }
            case 4: {
                DrawRequest drawRequest = (DrawRequest) argument;
                PaintNode node = (PaintNode) target;
                float scale = node.scale;
                Adapter result;
                // A NoopDrawAction is resolved unless factor times scale is non-negative and
                // maxDimension of the scope size is positive.
                if (drawRequest.factor() * scale >= 0.0f && MeasureUtil.maxDimension(drawRequest.scope.size()) > 0.0f) {
                    float requestedWidth;
                    // When approxEquals reports the scale as zero, the border width is 1;
                    // otherwise it is factor times scale rounded up, e.g. 1.2 times 2 gives 3.
                    if (FloatUtils.approxEquals(node.scale, 0.0f)) {
                        requestedWidth = 1.0f;
                    } else {
                        float currentScale = node.scale;
                        requestedWidth = (float) Math.ceil(drawRequest.factor() * currentScale);
                    }
                    float maxDimension = MeasureUtil.maxDimension(drawRequest.scope.size());
                    // The width is capped at half of maxDimension rounded up. For example, width 3
                    // on a 10 by 4 size: the cap is 5, so min stays 3 and half is 1.5.
                    float min = Math.min(requestedWidth, (float) Math.ceil(maxDimension / 2));
                    float half = min / 2;
                    // two floats packed into one long: high 32 bits first, low 32 bits second
                    long topLeft = (long) Float.floatToRawIntBits(half) << 32 | Float.floatToRawIntBits(half) & 0xffffffffL;
                    // Sizes are packed with width in the high 32 bits and height in the low 32;
                    // the inset size takes min off each side, so 10 by 4 with min 3 gives 7 by 1,
                    // placed at topLeft (1.5, 1.5).
                    float insetWidth = Float.intBitsToFloat((int) (drawRequest.scope.size() >> 32)) - min;
                    float insetHeight = Float.intBitsToFloat((int) (drawRequest.scope.size() & 0xffffffffL)) - min;
                    long insetSize = (long) Float.floatToRawIntBits(insetWidth) << 32 | Float.floatToRawIntBits(insetHeight) & 0xffffffffL;
                    float doubled = min * 2;
                    // fillArea is set when twice the width exceeds maxDimension, e.g. 6 is not
                    // above 10 in the example above; the branches below then fill instead of
                    // stroking.
                    boolean fillArea = doubled > MeasureUtil.maxDimension(drawRequest.scope.size());
                    // The node's paint source builds the outline for this size and layout
                    // direction; its class picks one of three strategies, and any other class
                    // reaches Checks.fail.
                    PaintFactory outline = node.paintSource.create(drawRequest.scope.size(), drawRequest.scope.getLayoutDirection(), drawRequest);
                    if (outline instanceof RoundedShape) {
                        ColorFilterHolder filter = node.colorFilter;
                        RoundedShape roundedShape = (RoundedShape) outline;
                        ShapeBuilder shape = roundedShape.shape;
                        // ActionLambda kind 16 draws the filled shape straight from the
                        // RoundedShape, with no bitmap.
                        if (fillArea) {
                            result = drawRequest.resolve(new ActionLambda(16, roundedShape, filter));
                        } else {
                            int hasFilter;
                            PathCache pathCache;
                            // With a filter, a PathCache gets the filter's color at full alpha,
                            // and hasFilter = 1 also becomes the config requested for a new
                            // bitmap.
                            if (filter != null) {
                                long opaque = ColorValue.withAlpha(1.0f, filter.filter);
                                pathCache = new PathCache(5, opaque);
                                hasFilter = 1;
                            } else {
                                hasFilter = 0;
                                pathCache = null;
                            }
                            BoundsRect bounds = shape.bounds();
                            float top = bounds.top;
                            float left = bounds.left;
                            // node.cache and its builder are created on first use and reused by
                            // later draws, which is why the path is reset before it is rebuilt.
                            if (node.cache == null) {
                                node.cache = new DrawCache();
                            }
                            DrawCache drawCache = node.cache;
                            ShapeBuilder shapeBuilder = drawCache.builder;
                            if (shapeBuilder == null) {
                                shapeBuilder = ShapeFactory.create();
                                drawCache.builder = shapeBuilder;
                            }
                            shapeBuilder.path.reset();
                            float rectLeft = bounds.left;
                            float rectBottom = bounds.bottom;
                            float rectRight = bounds.right;
                            float rectTop = bounds.top;
                            // A NaN bound is reported before the rect is copied into the builder's
                            // reused RectF.
                            if (Float.isNaN(rectLeft) || Float.isNaN(rectTop) || Float.isNaN(rectRight) || Float.isNaN(rectBottom)) {
                                ShapeFactory.reportInvalid("Invalid rectangle, make sure no value is NaN");
                            }
                            if (shapeBuilder.rect == null) {
                                shapeBuilder.rect = new RectF();
                            }
                            RectF rectF = shapeBuilder.rect;
                            rectF.set(rectLeft, rectTop, rectRight, rectBottom);
                            Path path = shapeBuilder.path;
                            RectF pathRect = shapeBuilder.rect;
                            // The bounds rectangle is added counter-clockwise, then the shape is
                            // merged into the same path through drawInto with argument 0; this
                            // path is drawn later inside the bitmap.
                            path.addRect(pathRect, Path.Direction.CCW);
                            shapeBuilder.drawInto(shapeBuilder, shape, 0);
                            FailureResult failureResult = new FailureResult(0);
                            // The bitmap size is the bounds width and height, each rounded up and
                            // packed width high, height low, e.g. a width of 10.2 minus 0.5 gives
                            // 10.
                            int bitmapWidth = (int) (float) Math.ceil(bounds.right - left);
                            long bitmapSize = (int) (float) Math.ceil(bounds.bottom - top) & 0xffffffffL | (long) bitmapWidth << 32;
                            DrawCache drawCache2 = node.cache;
                            BitmapCache bitmapCache = drawCache2.bitmap;
                            DrawCanvas drawCanvas = drawCache2.canvas;
                            CacheKey currentKey;
                            if (bitmapCache != null) {
                                int size = bitmapCache.size();
                                currentKey = new CacheKey(size);
                            } else {
                                currentKey = null;
                            }
                            int configMatches;
                            // A cached key of 0 counts as a match for either filter setting; any
                            // other key must equal hasFilter, and with no cached bitmap there is
                            // never a match.
                            if (currentKey == null || currentKey.value != 0) {
                                CacheKey checkedKey;
                                if (bitmapCache != null) {
                                    int size = bitmapCache.size();
                                    checkedKey = new CacheKey(size);
                                } else {
                                    checkedKey = null;
                                }
                                if (checkedKey == null || hasFilter != checkedKey.value) {
                                    configMatches = 0;
                                } else {
                                    configMatches = 1;
                                }
                            } else {
                                configMatches = 1;
                            }
                            // reuse the cached bitmap only when it is large enough and has a matching config
                            reuse: {
                                if (bitmapCache != null && drawCanvas != null) {
                                    // The size test compares the scope size, not bitmapSize, with
                                    // the cached bitmap, e.g. a 100 by 50 scope fits a 120 by 60
                                    // bitmap and keeps it.
                                    float requiredWidth = Float.intBitsToFloat((int) (drawRequest.scope.size() >> 32));
                                    Bitmap bitmap = bitmapCache.bitmap;
                                    if (!(requiredWidth > bitmap.getWidth()) && !(Float.intBitsToFloat((int) (drawRequest.scope.size()
                                            & 0xffffffffL)) > bitmap.getHeight()) && configMatches != 0) {
                                        break reuse;
                                    }
                                }
                                // Otherwise a new bitmap of bitmapSize with the hasFilter config,
                                // and a canvas over it, replace the cached pair.
                                bitmapCache = PaintFactory.createBitmap((int) (bitmapSize >> 32), (int) (bitmapSize & 0xffffffffL), hasFilter);
                                drawCache2.bitmap = bitmapCache;
                                drawCanvas = PaintFactory.canvasFor(bitmapCache);
                                drawCache2.canvas = drawCanvas;
                            }
                            DrawContext drawContext = drawCache2.context;
                            if (drawContext == null) {
                                drawContext = new DrawContext();
                                drawCache2.context = drawContext;
                            }
                            PathHolder pathHolder = drawContext.holder;
                            DrawState drawState = drawContext.state;
                            long drawSize = PackedSizes.toSize(bitmapSize);
                            LayoutDirection layoutDirection = drawRequest.scope.getLayoutDirection();
                            DrawScope drawScope = drawContext;
                            // The draw state's density, direction, canvas and size are saved here,
                            // pointed at the offscreen canvas, and restored after drawCanvas.end,
                            // so the caller's scope comes back unchanged.
                            Density density = drawState.density;
                            LayoutDirection previousLayoutDirection = drawState.layoutDirection;
                            PathBuilder pathBuilder = drawState.canvas;
                            long previousSize = drawState.size;
                            drawState.density = drawRequest;
                            drawState.layoutDirection = layoutDirection;
                            drawState.canvas = drawCanvas;
                            drawState.size = drawSize;
                            drawCanvas.begin();
                            // The bitmap is cleared to transparent first, because a reused bitmap
                            // still holds the pixels of the previous draw.
                            DrawScope.drawRect(drawScope, ColorValue.Transparent, drawSize, 58);
                            // Translating by minus the bounds origin puts the shape's top-left at
                            // the bitmap's (0, 0); the outer finally undoes the move even if
                            // drawing throws.
                            float translateX = -left;
                            float translateY = -top;
                            ((Adapter) pathHolder.adapter).moveToPoint(translateX, translateY);
                            try {
                                // The shape's outline is stroked at twice the border width
                                // (doubled) with the node's filter.
                                DrawScope.drawShape(drawScope, roundedShape.shape, filter, 0.0f, new StrokeStyle(doubled, 0.0f, 0, 0, 30), 52);
                                float scopeWidth = Float.intBitsToFloat((int) (drawScope.size() >> 32));
                                // Scaling by (w + 1) / w and (h + 1) / h about the center grows
                                // the drawing by one pixel overall, e.g. 1.01 for a width of 100.
                                float scaleX = (scopeWidth + 1) / Float.intBitsToFloat((int) (drawScope.size() >> 32));
                                float scaleY = (Float.intBitsToFloat((int) (drawScope.size() & 0xffffffffL)) + 1)
                                        / Float.intBitsToFloat((int) (drawScope.size() & 0xffffffffL));
                                long pivot = drawScope.center();
                                // State is saved before the scaled draw of the merged path and
                                // restored in finally, so the scale does not carry into later
                                // draws on this holder.
                                long saveState = pathHolder.saveState();
                                pathHolder.canvas().begin();
                                try {
                                    ((Adapter) pathHolder.adapter).appendOffsetCurve(scaleX, scaleY, pivot);
                                    DrawScope.drawShape(drawScope, shapeBuilder, filter, 0.0f, null, 28);
                                } finally {
                                    pathHolder.canvas().end();
                                    pathHolder.restoreState(saveState);
                                }
                            } finally {
                                ((Adapter) pathHolder.adapter).moveToPoint(-translateX, -translateY);
                            }
                            drawCanvas.end();
                            drawState.density = density;
                            drawState.layoutDirection = previousLayoutDirection;
                            drawState.canvas = pathBuilder;
                            drawState.size = previousSize;
                            // prepareToDraw readies the bitmap's pixels; the cache then reaches
                            // SwipeAction through failureResult, along with the bounds, the packed
                            // size and pathCache.
                            bitmapCache.bitmap.prepareToDraw();
                            failureResult.cache = bitmapCache;
                            result = drawRequest.resolve(new SwipeAction(bounds, failureResult, bitmapSize, pathCache, 1));
                        }
                    } else if (outline instanceof PathShape) {
                        ColorFilterHolder filter = node.colorFilter;
                        RoundRect roundRect = ((PathShape) outline).roundRect;
                        // A round rect that passes isRoundRect goes to DrawAction with the
                        // precomputed offsets and a stroke of width min, and no path is built.
                        if (RoundRectChecks.isRoundRect(roundRect)) {
                            long cornerRadius = roundRect.topLeft;
                            StrokeStyle strokeStyle = new StrokeStyle(min, 0.0f, 0, 0, 30);
                            result = drawRequest.resolve(new DrawAction(fillArea, filter, cornerRadius, half, min, topLeft, insetSize, strokeStyle));
                        } else {
                            if (node.cache == null) {
                                node.cache = new DrawCache();
                            }
                            DrawCache drawCache = node.cache;
                            ShapeBuilder shapeBuilder = drawCache.builder;
                            if (shapeBuilder == null) {
                                shapeBuilder = ShapeFactory.create();
                                drawCache.builder = shapeBuilder;
                            }
                            shapeBuilder.path.reset();
                            ShapeBuilder.addRoundRect(shapeBuilder, roundRect);
                            // Unless filling, an inner round rect inset by min, with each corner
                            // radius shrunk by min, is merged into the outer path; e.g. a 100 by
                            // 40 rect with min 3 gives an inner rect from (3, 3) to (97, 37).
                            if (!fillArea) {
                                ShapeBuilder inner = ShapeFactory.create();
                                float innerRight = roundRect.right - roundRect.left - min;
                                float innerBottom = roundRect.bottom - roundRect.top - min;
                                long topLeftRadius = PreferencesFactory.shrink(min, roundRect.topLeft);
                                long topRightRadius = PreferencesFactory.shrink(min, roundRect.topRight);
                                long bottomLeftRadius = PreferencesFactory.shrink(min, roundRect.bottomLeft);
                                long bottomRightRadius = PreferencesFactory.shrink(min, roundRect.bottomRight);
                                ShapeBuilder.addRoundRect(inner, new RoundRect(min, min, innerRight, innerBottom, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius));
                                shapeBuilder.drawInto(shapeBuilder, inner, 0);
                            }
                            result = drawRequest.resolve(new ActionLambda(17, shapeBuilder, filter));
                        }
                    } else if (outline instanceof ImageShape) {
                        ColorFilterHolder filter = node.colorFilter;
                        // Filling draws the full scope size from offset 0; stroking uses the
                        // half-width offset and the inset size, e.g. (1.5, 1.5) and 7 by 1 for a
                        // 10 by 4 size with min 3.
                        long offset = fillArea ? 0L : topLeft;
                        long drawSize = fillArea ? drawRequest.scope.size() : insetSize;
                        DrawStyle drawStyle = fillArea ? FillStyle.INSTANCE : new StrokeStyle(min, 0.0f, 0, 0, 30);
                        result = drawRequest.resolve(new ShareContinuation(filter, offset, drawSize, drawStyle, 1));
                    } else {
                        // result is left null only if Checks.fail returns.
                        Checks.fail();
                        result = null;
                    }
                } else {
                    result = drawRequest.resolve(NoopDrawAction.EMPTY);
                }
                return result;
            }
            case 5: {
                long position = ((PackedValue) argument).value;
                ActiveNode activeNode = (Animation) target;
                // Only an active node's tracker is refreshed; for an inactive node the call has no
                // effect.
                if (activeNode.active) {
                    activeNode.tracker.refresh();
                }
                return unit;
            }
            case 6: {
                long position = ((PackedValue) argument).value;
                ActiveNode activeNode = (TransitionNode) target;
                // Same as kind 5, but the target is a TransitionNode.
                if (activeNode.active) {
                    activeNode.tracker.refresh();
                }
                return unit;
            }
            case 7: {
                float floatValue = ((Number) argument).floatValue();
                ScrollHolder scrollHolder = (ScrollHolder) target;
                // The delta plus the fraction left over from earlier calls is added to the
                // position and clamped to [0, limit], but the stored position moves only by the
                // rounded amount.
                float total = scrollHolder.value.get() + floatValue + scrollHolder.remainder;
                float clamp = HandlerInvoker.clamp(total, 0.0f, scrollHolder.limit.get());
                boolean unclamped = total == clamp;
                float consumed = clamp - scrollHolder.value.get();
                int rounded = Math.round(consumed);
                scrollHolder.value.set(scrollHolder.value.get() + rounded);
                // The fraction lost to rounding carries into the next call, e.g. value 10,
                // remainder 0.3 and delta 2.4 give total 12.7, consumed 2.7, value 13 and
                // remainder -0.3.
                scrollHolder.remainder = consumed - rounded;
                // With no clamping the whole delta is reported as consumed; otherwise only the
                // distance moved is, e.g. limit 11, value 10, remainder 0 and delta 5 return 1.
                return Float.valueOf(unclamped ? floatValue : consumed);
            }
            case 8: {
                ItemEvent itemEvent = (ItemEvent) argument;
                ItemHolder itemHolder = (ItemHolder) target;
                // The holder takes the event before onSelected runs, so the callback comes after
                // the update; a null callback is skipped.
                itemHolder.update(itemEvent);
                UnaryFunction onSelected = itemHolder.onSelected;
                if (onSelected != null) {
                    onSelected.apply(itemEvent);
                }
                return unit;
            }
            case 9: {
                FrameEntry frameEntry = (FrameEntry) argument;
                ((TaskRunner) target).run();
                return unit;
            }
            case 10: {
                FrameEntry entry = (FrameEntry) argument;
                ((DragOffsetHandler) target).invoke(entry, Float.intBitsToFloat((int) (FrameMath.measure(entry, false) >> 32)));
                entry.release();
                return unit;
            }
            case 11: {
                TransformEvent transformEvent = (TransformEvent) argument;
                ConnectionController controller = ((ConnectionHolder) target).controller;
                // The event is always stored. A pending commit happens only when pendingBounds is
                // non-null and differs from the anchor. pending is cleared either way, so later
                // events only store themselves until it is set again.
                controller.event = transformEvent;
                if (controller.pending) {
                    BoundsRect pendingBounds = controller.pendingBounds();
                    if (pendingBounds != null && !controller.isSameBounds(pendingBounds, controller.anchor)) {
                        controller.dirty = true;
                        controller.commit();
                    }
                }
                controller.pending = false;
                return unit;
            }
            default: {
                // Every kind outside 0 to 11 lands here: the packed value is resolved by the
                // FractionProvider against its range and step count, then returned repacked.
                long scrolled = ((PackedValue) argument).value;
                FractionProvider fractionProvider = (FractionProvider) target;
                long resolved = FractionProvider.resolve(fractionProvider, fractionProvider.range, scrolled, fractionProvider.steps);
                return new PackedValue(resolved);
            }
        }
    }
}
