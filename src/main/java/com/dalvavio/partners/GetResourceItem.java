/*
 * Draws one resource row in the two-subtitle layout: name as the title, file size in the right
 * subtitle and type in the left. The views are kept in a holder in the row's tag, and the row
 * reports view type 0.
 */
package com.dalvavio.partners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class GetResourceItem implements GetView {

	public ResourceItem item;

	public GetResourceItem(ResourceItem item) {
		this.item = item;
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {

		ResourceItemHolder holder;
		View v = convertView;
		if (v!=null) {
			// A recycled view is expected to carry a ResourceItemHolder in its tag.
			holder = (ResourceItemHolder) v.getTag();
		} else {
			v = inflater.inflate(R.layout.subtitled_list_item_2, parent, false);
			holder = new ResourceItemHolder();
			holder.title = TextView.class.cast(v.findViewById(R.id.title));
			holder.fileSize = TextView.class.cast(v.findViewById(R.id.subtitle_right));
			holder.type = TextView.class.cast(v.findViewById(R.id.subtitle_left));
			v.setTag(holder);
		}

		// All three fields are set on every bind, so no text is left over from the row's earlier
		// item.
		holder.title.setText(item.name);
		holder.fileSize.setText(item.fileSize);
		holder.type.setText(item.type);

		return v;
	}

	@Override
	public int getViewType() {
		return 0;
	}

	static class ResourceItemHolder {
		TextView title;
		TextView fileSize;
		TextView type;
	}
}
