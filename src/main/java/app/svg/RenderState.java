/*
 * Holds per-element drawing state for SVG rendering: a fill paint, a stroke paint, flags for
 * whether fill, stroke and clipping apply, the current style and optional fill and stroke paint
 * servers. A fresh state starts with the default style and all three flags off. The copy
 * constructor builds new paint and paint-server objects, so changes to the copy do not reach the
 * original's paints or servers.
 */
package app.svg;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

public final class RenderState {
        public final Paint    fillPaint;
        public final Paint    strokePaint;
        public boolean        fillEnabled;
		public boolean        strokeEnabled;
		public boolean        clipEnabled;
		public SvgStyle style;
		public PaintServer fillServer;
		public PaintServer strokeServer;


		public RenderState() {

			// Create paints for state
			fillPaint = new Paint();
			// Both paints share the anti-alias, linear-text and subpixel-text flags with hinting
			// off; they differ only in fill versus stroke style.
			fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
			fillPaint.setHinting(Paint.HINTING_OFF);
			fillPaint.setStyle(Paint.Style.FILL);
			fillPaint.setTypeface(Typeface.DEFAULT);

			strokePaint = new Paint();
			strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
			strokePaint.setHinting(Paint.HINTING_OFF);
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setTypeface(Typeface.DEFAULT);

			style = SvgStyle.defaults();
		}

		// Clone the RenderState
		public RenderState(RenderState other) {

			// Copy values across from 'other'
			fillEnabled = other.fillEnabled;
			strokeEnabled = other.strokeEnabled;

			// Paints are copied rather than shared, so later setColor or setStrokeWidth calls on
			// this state leave the original's paints unchanged.
			fillPaint = new Paint(other.fillPaint);
			strokePaint = new Paint(other.strokePaint);

			// A null server stays null in the copy.
			if (other.fillServer!=null)
				fillServer = new PaintServer(other.fillServer);
			if (other.strokeServer!=null)
				strokeServer = new PaintServer(other.strokeServer);

			clipEnabled = other.clipEnabled;

			try {
				// The style is cloned. If cloning throws CloneNotSupportedException, the error is
				// logged and the copy falls back to the default style instead of sharing the
				// original's.
				style = (SvgStyle) other.style.clone();
			} catch (CloneNotSupportedException e) {
				Log.e("SVGAndroidRenderer", "Unexpected clone error", e);
				style = SvgStyle.defaults();
			}
		}

   }
