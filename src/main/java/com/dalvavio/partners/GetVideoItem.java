/*
 * Draws one video row: date, title and duration text. The views, thumbnail included, are kept in a
 * holder in the row's tag so recycled rows skip the lookups, and the row reports view type 0.
 */
package com.dalvavio.partners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;

public class GetVideoItem implements GetView {

	public GetVideoItem(VideoItem item) {
		this.item = item;
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {

		VideoItemHolder holder;
		View v = convertView;
		if (v!=null) {
			// A recycled view is expected to carry a VideoItemHolder in its tag.
			holder = (VideoItemHolder) v.getTag();
		} else {
			v = inflater.inflate(R.layout.video_list_item, parent, false);
			holder = new VideoItemHolder();
			holder.date = TextView.class.cast(v.findViewById(R.id.date));
			holder.title = TextView.class.cast(v.findViewById(R.id.title));
			holder.length = TextView.class.cast(v.findViewById(R.id.length));
			holder.thumbnail = ImageView.class.cast(v.findViewById(R.id.thumbnail));
			v.setTag(holder);
		}

		// Month abbreviation, two-digit day and four-digit year; item.date must be non-null.
		SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
		holder.date.setText(sdf.format(item.date));
		holder.title.setText(item.title);
		// The duration is shown as stored, with no formatting.
		holder.length.setText(item.duration);

		return v;
	}

	@Override
	public int getViewType() {
		return 0;
	}

	static class VideoItemHolder {
		TextView date;
		TextView title;
		TextView length;
		ImageView thumbnail;
	}
	private VideoItem item;
}
