/*
 * Shows fixed address details for the venue and two buttons. The floor-map button queries the
 * Parse Venues class for the conference saved by SettingsFragment and, when exactly one row comes
 * back while this fragment is resumed, replaces R.id.container with a VenueFloorFragment for it.
 * The venue-map button replaces the container with a VenueMapFragment at once. Both transactions
 * go on the back stack, so Back returns to this screen.
 */
package com.dalvavio.partners;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

public class VenueFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState){
		return inflater.inflate(R.layout.fragment_venue, container, false);
	}


	@Override
	public void onViewCreated(View v, Bundle savedState) {
		super.onViewCreated(v, savedState);

		TextView.class.cast(v.findViewById(R.id.name)).setText("Hard Rock Hotel & Casino");
		TextView.class.cast(v.findViewById(R.id.address)).setText("4455 Paradise Road");
		TextView.class.cast(v.findViewById(R.id.cityStateZIP)).setText("Las Vegas, NV 89169");
		TextView.class.cast(v.findViewById(R.id.country)).setText("United States");
		TextView.class.cast(v.findViewById(R.id.telephone)).setText("Phone: 702-693-5000");

		v.findViewById(R.id.floor_map).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {

				SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

				ParseQuery<ParseObject> query = ParseQuery.getQuery("Venues");
				// Uses the same default as SettingsFragment, so with nothing saved both treat the
				// location as vegas.
				query.whereEqualTo("conference", preferences.getString(SettingsFragment.LOCATION, "vegas"));

				// The callback runs after the query completes, possibly after the user has left; v
				// is final so the callback can use its context for toasts.
				query.findInBackground(new FindCallback<ParseObject>() {
					@Override
					public void done(List<ParseObject> list, ParseException e) {
						if(e != null) {
							// Logged, and told to the user like an unexpected list size.
							Log.e(LogTag.tag, e.getMessage(), e);
							Toast.makeText(v.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
						} else {
							// exactly one venue is expected per conference
							if(list.size() != 1) {
								String text = "List size was unexpected: " + list.size();
								Log.e(LogTag.tag, text);
								if(v.getContext() != null) {
									Toast.makeText(v.getContext(), text, Toast.LENGTH_SHORT).show();
								}
							} else if (isResumed()) {
								// Only reached when exactly one venue matched and the venue still
								// shows; after the user has left, the result is dropped.
								VenueItem item = new VenueItemTransformer().apply(list.get(0));

								FragmentManager fm = getActivity().getSupportFragmentManager();
								VenueFloorFragment fragment = VenueFloorFragment.newImpl(item);

								FragmentTransaction transaction = fm.beginTransaction();
								// The arguments are enter, exit, pop enter and pop exit: the floor
								// map slides up from the bottom, and on Back it slides down while
								// this screen fades back in.
								transaction.setCustomAnimations(R.anim.slide_in_from_bottom, android.R.anim.fade_out,
										android.R.anim.fade_in, R.anim.slide_out_to_bottom);
								transaction.replace(R.id.container, fragment).addToBackStack("view_floor_map").commit();
							}
						}
					}
				});
			}
		});

		v.findViewById(R.id.venue_map).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FragmentManager fm = getActivity().getSupportFragmentManager();
				VenueMapFragment fragment = new VenueMapFragment();

				FragmentTransaction transaction = fm.beginTransaction();
				// Going forward, the map slides in from the left while this screen slides out to
				// the right; on Back, this screen slides in from the right and the map slides out
				// to the left.
				transaction.setCustomAnimations(R.anim.slide_in_from_left, R.anim.slide_out_to_right,
						R.anim.slide_in_from_right, R.anim.slide_out_to_left);
				transaction.replace(R.id.container, fragment).addToBackStack("view_venue_map").commit();
			}
		});
	}
}
