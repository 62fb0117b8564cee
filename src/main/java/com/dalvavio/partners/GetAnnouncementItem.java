/*
 * Draws one announcement row for a GetView list. A holder kept in the row's tag saves repeated
 * findViewById calls on recycled rows. Each bind fills date, title and details and sets a click
 * listener that opens the item's url with an ACTION_VIEW intent; the row reports view type 0.
 */
package com.dalvavio.partners;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;

public class GetAnnouncementItem implements GetView {

	private AnnouncementItem item;

	public GetAnnouncementItem(AnnouncementItem item) {
		this.item = item;
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {

		AnnouncementItemHolder holder;
		View v = convertView;
		if (v!=null) {
			// A recycled view is expected to carry an AnnouncementItemHolder in its tag.
			holder = (AnnouncementItemHolder) v.getTag();
		} else {
			v = inflater.inflate(R.layout.announcement_list_item, parent, false);
			holder = new AnnouncementItemHolder();
			holder.date = TextView.class.cast(v.findViewById(R.id.date));
			holder.title = TextView.class.cast(v.findViewById(R.id.title));
			holder.details = TextView.class.cast(v.findViewById(R.id.details));
			v.setTag(holder);
		}

		// Month abbreviation, two-digit day and four-digit year; item.date must be non-null.
		SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
		holder.date.setText(sdf.format(item.date));
		holder.title.setText(item.title);
		holder.details.setText(item.details);
		// The listener is replaced on each bind, so a recycled row opens the url of the item it
		// now shows.
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(item.url));
				v.getContext().startActivity(i);
			}
		});

		return v;
	}

	@Override
	public int getViewType() {
		return 0;
	}

	static class AnnouncementItemHolder {
		TextView date;
		TextView title;
		TextView details;
	}

}
