/*
 * Each time its view is created, this queries the Parse Sessions class for the stored conference
 * key. It maps each result to a ScheduleItem and places a new ScheduleListFragment holding that
 * list in the schedule_list child container, replacing any earlier one. Nothing is cached between
 * views, so every recreated view queries again.
 */
package com.dalvavio.partners;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the Sessions of the conference chosen in SettingsFragment and shows them in a
 * ScheduleListFragment.
 */
public class ScheduleFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
		return inflater.inflate(R.layout.fragment_schedule, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedState) {
		super.onViewCreated(view, savedState);

		ParseQuery<ParseObject> query = ParseQuery.getQuery("Sessions");
		// Same key and default as SettingsFragment and VenueFragment.
		query.whereEqualTo("conference", PreferenceManager.getDefaultSharedPreferences(getActivity())
				.getString(SettingsFragment.LOCATION, "vegas"));
		query.findInBackground(new FindCallback<ParseObject>() {
			@Override
			public void done(List<ParseObject> parseObjects, ParseException e) {
				if (e != null) {
					Log.e(LogTag.tag, e.getMessage(), e);
				} else if (getView() != null) {
					ArrayList<ScheduleItem> items = new ArrayList<ScheduleItem>();
					ScheduleItemTransformer transformer = new ScheduleItemTransformer();
					for (ParseObject parseObject : parseObjects) {
						// Items keep the server's order, since the query sets none.
						items.add(transformer.apply(parseObject));
					}
					// The user may have left before the sessions arrived; they show on return.
					getChildFragmentManager().beginTransaction()
							.replace(R.id.schedule_list, ScheduleListFragment.newImpl(items)).commitAllowingStateLoss();
				}
			}
		});
	}
}
