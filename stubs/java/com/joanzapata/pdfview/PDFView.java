// Stand-in for the PDF view (its library is a native renderer, not served): it opens the asset,
// counts its pages and names the file and the page count instead of drawing them.
package com.joanzapata.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.common.io.ByteStreams;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends TextView {
	private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page\\b");

	public PDFView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Configurator fromAsset(String assetName) {
		return new Configurator(assetName);
	}

	public class Configurator {
		private final String assetName;
		private OnLoadCompleteListener onLoadCompleteListener;

		private Configurator(String assetName) {
			this.assetName = assetName;
		}

		public Configurator onLoad(OnLoadCompleteListener listener) {
			onLoadCompleteListener = listener;
			return this;
		}

		/**
		 * Loads synchronously and calls the listener before returning, unlike the library, which
		 * decodes the document in the background and calls onLoad later. The page count comes from
		 * a text match on the file's bytes, not from rendering.
		 */
		public void load() {
			int pages = 0;
			try (InputStream in = getContext().getAssets().open(assetName)) {
				Matcher matcher = PAGE.matcher(new String(ByteStreams.toByteArray(in), StandardCharsets.ISO_8859_1));
				while (matcher.find()) {
					pages++;
				}
			} catch (IOException e) {
				throw new IllegalStateException("Cannot open " + assetName, e);
			}
			setText(assetName + ": " + pages + (pages == 1 ? " page" : " pages"));
			if (onLoadCompleteListener != null) {
				onLoadCompleteListener.loadComplete(pages);
			}
		}
	}
}
