/*
 * Displays one ScheduleItem, given by newImpl under the key "item", filling its title, speaker,
 * description and room into the layout and putting the item's day and time in the host's action
 * bar.
 */
package com.dalvavio.partners;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;

public class SessionFragment extends Fragment {
	private ScheduleItem item;
	@Override
	public void onCreate(Bundle savedState){
		super.onCreate(savedState);
		// Reads the key that newImpl writes; onViewCreated dereferences item, so a missing
		// argument fails there.
		item = getArguments().getParcelable("item");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState){
		return inflater.inflate(R.layout.fragment_session, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedState){
		super.onViewCreated(view, savedState);
		TextView.class.cast(view.findViewById(R.id.title)).setText(item.title);
		TextView.class.cast(view.findViewById(R.id.speaker)).setText(item.speaker);
		TextView.class.cast(view.findViewById(R.id.description)).setText(item.description);
		TextView.class.cast(view.findViewById(R.id.time)).setText(item.room);

        // hh with a gives, for a Monday 14:30 session, "Mon at 02:30 PM". The cast requires the
        // host to be MainActivity.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE 'at' hh:mm a");
        MainActivity.class.cast(getActivity()).getSupportActionBar().setTitle(
                sdf.format(item.dateTime));

	}

	public static SessionFragment newImpl(ScheduleItem item) {

		SessionFragment impl = new SessionFragment();

		Bundle args = new Bundle();
		// This key must match the one onCreate reads.
		args.putParcelable("item", item);

		impl.setArguments(args);

		return impl;
	}
}
