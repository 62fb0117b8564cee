/*
 * Follows the same load-once pattern as the news list. Each view gets a fresh, empty
 * GetViewAdapter, and on resume, while it is empty, a background query of the Parse Resources
 * class runs and its results become GetResourceItem rows. The query sets no order, so rows appear
 * in whatever order the server returns, and no click handler is set for them.
 */
package com.dalvavio.partners;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

/**
 * Lists the Resources: name, type and file size.
 */
public class ResourcesListFragment extends ListFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
		return inflater.inflate(R.layout.fragment_list, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedState) {
		super.onViewCreated(view, savedState);

		setListAdapter(new GetViewAdapter(view.getContext()));
	}

	@Override
	public void onResume() {
		super.onResume();

		// Skips the query once rows are loaded. An empty result or a failure leaves the adapter
		// empty, so the next resume asks again.
		if (getListAdapter().isEmpty()) {
			getView().findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);

			ParseQuery.getQuery("Resources").findInBackground(new FindCallback<ParseObject>() {
				@Override
				public void done(List<ParseObject> parseObjects, ParseException e) {
					if (e != null) {
						Log.e(LogTag.tag, e.getMessage(), e);
					} else if (getActivity() != null && getListAdapter().isEmpty()) {
						GetViewAdapter adapter = (GetViewAdapter) getListAdapter();
						ResourceItemTransformer transformer = new ResourceItemTransformer();
						for (ParseObject parseObject : parseObjects) {
							adapter.add(new GetResourceItem(transformer.apply(parseObject)));
						}
						adapter.notifyDataSetChanged();
					}

					// Hides the progress bar on both success and failure, as long as the view
					// still exists.
					View view = getView();
					if (view != null) {
						view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
					}
				}
			});
		}
	}
}
