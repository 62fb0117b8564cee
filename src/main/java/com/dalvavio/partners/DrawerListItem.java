/*
 * One navigation drawer row: a drawable resource ID and a label, shown as the left compound
 * drawable and the text of the text1 TextView in drawer_list_item. The context is kept so the
 * drawable can be resolved on every getView call, and the row reports view type 0.
 */
package com.dalvavio.partners;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Represents an item that can be selected in the navigation drawer.
 */
public class DrawerListItem implements GetView {
	private String text;
	private int drawLeft;
	private Context context;

	public DrawerListItem(Context context, int drawLeft, String text) {
		this.text = text;
		this.context = context;
		this.drawLeft = drawLeft;
	}

	@Override
	public int getViewType() {
		return 0;
	}

	@Override
	public View getView(LayoutInflater inflater, View theView, ViewGroup parent) {
		View v = theView;
		if (v==null) {
			// Inflated without a parent, so the layout root's params from XML are not applied
			// here.
			v = inflater.inflate(R.layout.drawer_list_item, null);
		}

		// The drawable is resolved again on each bind, not cached in the item.
		Drawable drawable = context.getResources().getDrawable(drawLeft);
		TextView tv = TextView.class.cast(v.findViewById(android.R.id.text1));
		tv.setText(text);
		tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

		return v;
	}
}
