/*
 * Shows one news article. newImpl stores the NewsItem in the arguments under "item", onCreate
 * reads it back, and onViewCreated fills the WebView with the item's HTML content and the date,
 * author and headline text views. A fragment made without that argument has no item to show, so it
 * should be built through newImpl.
 */
package com.dalvavio.partners;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.text.SimpleDateFormat;

public class ArticleFragment extends Fragment {

	private NewsItem item;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The item comes from the arguments, which the system keeps when it re-creates the
		// fragment, rather than from a field set by a constructor.
		this.item = getArguments().getParcelable("item");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_article, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		WebView body = WebView.class.cast(view.findViewById(R.id.body));
		// With a base URL the HTML is taken as it is, not URL-decoded, so '%' and '#' stay.
		body.loadDataWithBaseURL(null, item.content, "text/html", "UTF-8", null);

		// Month abbreviation, two-digit day and four-digit year, in the device's default locale.
		SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
		TextView date = TextView.class.cast(view.findViewById(R.id.date));
		date.setText(sdf.format(item.date));

		TextView author = TextView.class.cast(view.findViewById(R.id.author));
		author.setText(item.author);

		TextView headline = TextView.class.cast(view.findViewById(R.id.headline));
		headline.setText(item.title);

	}

	/**
	 * Builds the fragment with its NewsItem in the arguments bundle, the only place onCreate looks
	 * for it.
	 */
	public static ArticleFragment newImpl(NewsItem item) {
		Bundle args = new Bundle();
		args.putParcelable("item", item);

		ArticleFragment impl = new ArticleFragment();
		impl.setArguments(args);
		return impl;
	}
}
