/*
 * Time header row in the schedule list, showing its time string in the schedule_header layout. It
 * reports view type 1, unlike the item rows that return 0, so headers can be told apart from
 * entries.
 */
package com.dalvavio.partners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Displays a time header in the schedule list view
 */
public class GetScheduleHead implements GetView {

	public GetScheduleHead(String time) {
		this.time = time;
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {

		ScheduleHeadHolder holder;
		View v = convertView;
		if (v!=null) {
			// A recycled view is expected to carry a ScheduleHeadHolder in its tag.
			holder = (ScheduleHeadHolder) v.getTag();
		} else {
			v = inflater.inflate(R.layout.schedule_header, parent, false);
			holder = new ScheduleHeadHolder();
			holder.timeStart = TextView.class.cast(v.findViewById(R.id.text));
			v.setTag(holder);
		}

		holder.timeStart.setText(this.time);

		return v;
	}

	@Override
	public int getViewType() {
		return 1;
	}

	static class ScheduleHeadHolder {
		TextView timeStart;
	}
	/**
	 * Set once by the constructor and shown as given, with no formatting.
	 */
	private String time;
}
