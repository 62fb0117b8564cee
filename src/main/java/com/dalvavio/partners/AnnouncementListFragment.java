/*
 * Lists announcements from the Parse "Announcements" class, newest first. onCreateView inflates
 * the list layout, onViewCreated attaches an empty GetViewAdapter, and onResume starts a
 * background query only while that adapter is empty, showing the progress bar until the callback
 * runs. The callback turns each record into an AnnouncementItem, wraps it in GetAnnouncementItem,
 * adds it to the adapter and hides the progress bar.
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

public class AnnouncementListFragment extends ListFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
		return inflater.inflate(R.layout.fragment_list, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedState) {
		super.onViewCreated(view, savedState);

		// A new adapter is made whenever the view is created, so a re-created view starts empty
		// and the next onResume fetches again.
		setListAdapter(new GetViewAdapter(view.getContext()));
	}

	@Override
	public void onResume() {
		super.onResume();

		// Fetches, and fills, only while the adapter is empty, so resuming, even before an earlier
		// query returns, does not append the same announcements twice.
		if (getListAdapter().isEmpty()) {
			getView().findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);

			ParseQuery<ParseObject> query = ParseQuery.getQuery("Announcements");
			query.orderByDescending("dateTime");
			query.findInBackground(new FindCallback<ParseObject>() {
				@Override
				public void done(List<ParseObject> parseObjects, ParseException e) {

					// Failures are only logged; the list stays empty, so the next onResume retries
					// the query.
					if (e != null) {
						Log.e(LogTag.tag, e.getMessage(), e);
					} else if (getActivity() != null && getListAdapter().isEmpty()) {
						GetViewAdapter adapter = (GetViewAdapter) getListAdapter();
						AnnouncementItemTransformer transformer = new AnnouncementItemTransformer();
						for (ParseObject parseObject : parseObjects) {
							AnnouncementItem item = transformer.apply(parseObject);
							adapter.add(new GetAnnouncementItem(item));
						}

						// The list is told to refresh once, after every record has been added.
						adapter.notifyDataSetChanged();
					}
					// The view is gone if the fragment was left before the query finished
					View view = getView();
					if (view != null) {
						view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
					}
				}
			});
		}
	}
}
