/*
 * Wraps one asset font in a span that sets it on the paint for both measuring and drawing, so a
 * title is laid out and drawn with the same glyphs.
 */
package com.app.lakshmiamritwani;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import java.util.HashMap;

/**
 * Draws the text it covers in the font assets/fonts/<name>. Each font file is read once and kept
 * by name, as every screen puts a new span on its action-bar title.
 */
public class TypefaceSpan1 extends MetricAffectingSpan {

	/**
	 * Static, so it is shared by every span and outlives each activity; entries are keyed by the
	 * exact name given and are never removed.
	 */
	private static final HashMap<String, Typeface> loaded = new HashMap<String, Typeface>();

	private final Typeface typeface;

	public TypefaceSpan1(Context context, String fontName) {
		Typeface font = loaded.get(fontName);
		if (font == null) {
			font = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
			loaded.put(fontName, font);
		}
		typeface = font;
	}

	@Override
	public void updateMeasureState(TextPaint paint) {
		// Measuring with the same typeface as drawing keeps the widths used for layout equal to
		// the glyphs drawn.
		paint.setTypeface(typeface);
	}

	@Override
	public void updateDrawState(TextPaint paint) {
		paint.setTypeface(typeface);
	}
}
