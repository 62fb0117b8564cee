/*
 * Binds a label and an icon to views. Callers set the text fields and either drawLeft, directly or
 * through the drawLeft(Context, int) builder that returns this for chaining, or drawUrl, then call
 * one of the into methods, which throw IllegalStateException when neither is set. A local drawable
 * is applied at once, and a URL is loaded asynchronously by Picasso. The one-view into puts the
 * image as the TextView's left compound drawable, while the other two put it in a separate
 * ImageView, the three-view form setting the second text before delegating.
 */
package com.dalvavio.partners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Updates a TextView with the given text, setting a drawable on its left.
 */
public class DrawLeftText
{
	public String text1;
	public String text2;
	public String drawUrl;
	public Drawable drawLeft;
	public Object tag;

	/**
	 * Constructors are package-private, so only code in this package creates these.
	 */
	DrawLeftText(String text1) {
		this.text1 = text1;
	}

	DrawLeftText(String text1, String text2) {
		this.text1 = text1;
		this.text2 = text2;
	}

	public void into(TextView v) {
		v.setText(this.text1);
		// The dimension is converted to pixels and truncated to int for the gap between text and
		// icon.
		int padding = (int)v.getResources().getDimension(R.dimen.navigation_drawer_drawable_padding);
		v.setCompoundDrawablePadding(padding);

		// A set drawable takes precedence, and drawUrl is then ignored.
		if (drawLeft!=null) {
			v.setCompoundDrawablesWithIntrinsicBounds(drawLeft, null, null, null);
		} else {

			if (Strings.isNullOrEmpty(drawUrl)) {
				throw new IllegalStateException("Either a drawable or URL is required");
			}

			// Otherwise we need to configure the Target object
			Target target = new Target() {
				@Override
				public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
					// The bitmap is wrapped with the view's resources so it is scaled for the
					// screen density.
					BitmapDrawable drawable = new BitmapDrawable(v.getContext().getResources(), bitmap);
					v.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

				}

				@Override
				public void onBitmapFailed(Drawable drawable) {
					// Failure is only logged, leaving the TextView without a loaded icon.
					Log.w(LogTag.tag, "onBitmapFailed() called");
				}

				@Override
				public void onPrepareLoad(Drawable drawable) {
					Log.d(LogTag.tag, "onPrepareLoad() called");
				}
			};

			// Picasso keeps the target only weakly; the view's tag holds it for as long as the view.
			v.setTag(target);
			Picasso.with(v.getContext()).load(drawUrl).placeholder(R.drawable.placeholder_news_image).into(target);
		}
	}

	public void into(TextView text, ImageView image) {
		text.setText(text1);

		if (drawLeft!=null) {
			image.setImageDrawable(drawLeft);
		} else {
			if (Strings.isNullOrEmpty(drawUrl)) {
				throw new IllegalStateException("Either a drawable or URL is required");
			}

			// Picasso is given the ImageView itself, so a later request into the same recycled
			// view replaces this one.
			Picasso.with(text.getContext()).load(drawUrl).placeholder(R.drawable.placeholder_news_image).into(image);
		}
	}

	public void into(TextView text1, TextView text2, ImageView image) {
		text2.setText(this.text2);
		// Sets the second text first, then reuses the two-view form for the main text and image.
		into(text1, image);
	}

	public DrawLeftText drawLeft(Context context, int drawableResId) {
		// Uses the theme-less getDrawable(int), looking the resource up once when the builder is
		// called.
		this.drawLeft = context.getResources().getDrawable(drawableResId);

		return this;
	}
}
