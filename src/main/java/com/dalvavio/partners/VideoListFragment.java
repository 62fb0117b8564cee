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
 * Lists the videos fetched from Parse when the fragment resumes with an empty list.
 */
public class VideoListFragment extends ListFragment{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState){
		return inflater.inflate(R.layout.fragment_list, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedState) {
		super.onViewCreated(view, savedState);

		setListAdapter(new GetViewAdapter(view.getContext()));
	}

	@Override
	public void onResume(){
		super.onResume();

		// Fetches, and fills, only while the adapter is empty, so resuming, even before an earlier
		// query returns, does not append the same videos twice.
		if (getListAdapter().isEmpty()) {
			getView().findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);

			ParseQuery<ParseObject> query = ParseQuery.getQuery("Videos");

			query.findInBackground(new FindCallback<ParseObject>() {
				@Override
				public void done(List<ParseObject> parseObjects, ParseException e) {
					if(e != null) {
						Log.e(LogTag.tag, e.getMessage(), e);
					} else if(getActivity() != null && getListAdapter().isEmpty()) {
						GetViewAdapter adapter = (GetViewAdapter)getListAdapter();
						final VideoItemTransformer transformer = new VideoItemTransformer();

						for (ParseObject parseObject : parseObjects) {

	                        VideoItem item = transformer.apply(parseObject);
							adapter.add(new GetVideoItem(item));
						}
						// One notify after all rows, rather than one per row.
						adapter.notifyDataSetChanged();
					}

					// the fragment may have lost its view before the query returned
					View view = getView();
					if(view != null) {
						view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
					}
				}
			});
		}
	}

}
