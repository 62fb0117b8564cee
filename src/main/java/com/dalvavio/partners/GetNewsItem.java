/*
 * Draws one news row: date, title and an image that Picasso loads from imageUrl. The row's views
 * are kept in a holder in its tag, so recycled rows skip the lookups, and the row reports view
 * type 0.
 */
package com.dalvavio.partners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;

public class GetNewsItem implements GetView {

	public NewsItem item;

	public GetNewsItem(NewsItem item) {
		this.item = item;
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {

		NewsItemHolder holder;
		View v = convertView;
		if (v!=null) {
			// A recycled view is expected to carry a NewsItemHolder in its tag.
			holder = (NewsItemHolder) v.getTag();
		} else {
			v = inflater.inflate(R.layout.news_list_item, parent, false);
			holder = new NewsItemHolder();
			holder.date = TextView.class.cast(v.findViewById(R.id.date));
			holder.title = TextView.class.cast(v.findViewById(R.id.title));
			holder.imageLeft = ImageView.class.cast(v.findViewById(R.id.image));
			v.setTag(holder);
		}

		SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
		holder.date.setText(sdf.format(item.date));
		holder.title.setText(item.title);

		// fit() scales the image to the ImageView's measured size, and loading into the same
		// ImageView replaces the request made when the row showed another item.
		Picasso.with(holder.imageLeft.getContext()).load(item.imageUrl).fit().into(holder.imageLeft);

		return v;
	}

	@Override
	public int getViewType() {
		return 0;
	}

	static class NewsItemHolder {
		TextView date;
		TextView title;
		ImageView imageLeft;
	}
}
