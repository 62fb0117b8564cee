/*
 * Shows news rows from a GetViewAdapter that is created along with each view. On resume, while
 * that adapter is still empty, it shows a progress bar and queries the Parse News class in the
 * background, sorted by date with the newest first. The callback turns each object into a
 * GetNewsItem row, fills the adapter once, and hides the progress bar whatever the outcome. A tap
 * replaces the container with the article and keeps this list on the back stack.
 */
package com.dalvavio.partners;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

/**
 * Lists the News articles, newest first; tapping one opens it in an ArticleFragment.
 */
public class NewsListFragment extends ListFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
		// The layout must hold the list and a view with id progress_bar, which onResume and the
		// callback toggle.
		return inflater.inflate(R.layout.fragment_list, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedState) {
		super.onViewCreated(view, savedState);

		// A new empty adapter per created view, so a recreated view queries again in onResume.
		setListAdapter(new GetViewAdapter(view.getContext()));
	}

	@Override
	public void onResume() {
		super.onResume();

		// The adapter is empty only until a query fills it, so coming back to a filled list does
		// not query again. An empty result or a failure leaves it empty, and the next resume
		// queries again.
		if (getListAdapter().isEmpty()) {
			getView().findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);

			ParseQuery<ParseObject> query = ParseQuery.getQuery("News");
			query.orderByDescending("date");
			query.findInBackground(new FindCallback<ParseObject>() {
				@Override
				public void done(List<ParseObject> parseObjects, ParseException e) {
					if (e != null) {
						Log.e(LogTag.tag, e.getMessage(), e);
					} else if (getActivity() != null && getListAdapter().isEmpty()) {
						GetViewAdapter adapter = (GetViewAdapter) getListAdapter();
						NewsItemTransformer transformer = new NewsItemTransformer();
						for (ParseObject parseObject : parseObjects) {
							adapter.add(new GetNewsItem(transformer.apply(parseObject)));
						}
						// add does not notify, so the list is told once after the whole batch.
						adapter.notifyDataSetChanged();
					}

					// The view may be gone by now, so it is fetched again here rather than
					// captured in onResume.
					View view = getView();
					if (view != null) {
						view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
					}
				}
			});
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Every row this fragment adds is a GetNewsItem, so the cast holds.
		GetNewsItem row = (GetNewsItem) getListAdapter().getItem(position);
		// Back returns to the list.
		getActivity().getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, ArticleFragment.newImpl(row.item))
				.addToBackStack("view_article").commit();
	}
}
