/*
 * Draws one schedule entry: time range on the top subtitle, title, and room on the bottom
 * subtitle. The views are kept in a holder in the row's tag so recycled rows skip the lookups, and
 * the row reports view type 0.
 */
package com.dalvavio.partners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;

/**
 * Displays an entry in the schedule list view
 */
public class GetScheduleItem implements GetView {

	public GetScheduleItem(ScheduleItem item) {
		this.item = item;
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {

		ScheduleItemHolder holder;
		View v = convertView;
		if (v!=null) {
			// A recycled view is expected to carry a ScheduleItemHolder in its tag.
			holder = (ScheduleItemHolder) v.getTag();
		} else {
			v = inflater.inflate(R.layout.subtitled_list_item_4, parent, false);
			holder = new ScheduleItemHolder();
			holder.time = TextView.class.cast(v.findViewById(R.id.subtitle_top));
			holder.title = TextView.class.cast(v.findViewById(R.id.title));
			holder.room = TextView.class.cast(v.findViewById(R.id.subtitle_bottom));
			v.setTag(holder);
		}

		// hh is the 12-hour field, so a 14:05 start prints "02:05 PM", e.g. "02:05 PM - 03:00 PM";
		// both times must be non-null.
		SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
		// One formatter serves both ends of the range; it is local to the call, since
		// SimpleDateFormat is not safe to share across threads.
		holder.time.setText(sdf.format(item.dateTime) + " - " + sdf.format(item.endTime));
		holder.title.setText(item.title);
		holder.room.setText(item.room);

		return v;
	}

	@Override
	public int getViewType() {
		return 0;
	}

	static class ScheduleItemHolder {
		TextView time;
		TextView title;
		TextView room;
	}
	/**
	 * Set by the constructor and read on every bind.
	 */
	public ScheduleItem item;
}
