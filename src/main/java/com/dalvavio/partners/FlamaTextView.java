/*
 * TextView that picks a font from the Flama family by the fontStyle XML attribute and gets the
 * Typeface through FontCache. The one- and two-argument constructors both lead into the
 * three-argument one.
 */
package com.dalvavio.partners;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FlamaTextView extends TextView {

	public FlamaTextView(Context context) {
		this(context, null);
	}

	public FlamaTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FlamaTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray attributes =
				context.obtainStyledAttributes(attrs, R.styleable.FlamaTextView, defStyle, 0);

		try {
			// e.g. "Bold" loads Flama/Flama-Bold.ttf, and an unset attribute gives "Flama-null.ttf".
			String fontStyle = attributes.getString(R.styleable.FlamaTextView_fontStyle);
			Typeface tf =
					FontCache.get("Flama/Flama-" + fontStyle + ".ttf", context);
			setTypeface(tf);

		} finally {
			// Recycling in finally hands the TypedArray back even if the font lookup throws.
			attributes.recycle();
		}
	}
}
