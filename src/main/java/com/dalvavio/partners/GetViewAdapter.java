/*
 * Adapts a growing list of GetView rows to a ListView. Each row inflates or reuses its own view
 * and reports its own view type, while the adapter only counts rows, indexes them and gates
 * clicks. Rows are appended on the main thread and there is no way to remove one, so callers
 * notify the list themselves after a batch of adds.
 */
package com.dalvavio.partners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of GetView rows, each drawing its own view; the view type is the row's getViewType().
 */
public class GetViewAdapter extends BaseAdapter {
	private final List<GetView> items = new ArrayList<GetView>();
	private final LayoutInflater inflater;
	private final int viewTypeCount;

	public GetViewAdapter(Context context) {
		this(context, 1);
	}

	/**
	 * viewTypeCount must exceed every getViewType() of the rows added.
	 */
	public GetViewAdapter(Context context, int viewTypeCount) {
		this.inflater = LayoutInflater.from(context);
		this.viewTypeCount = viewTypeCount;
	}

	public void add(GetView item) {
		// Rows may only be added on the main thread, which is the thread the list reads from. add
		// does not notify, so callers call notifyDataSetChanged after a batch.
		ThreadPreconditions.checkOnMainThread();
		items.add(item);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public GetView getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id stays stable only while rows are only ever
		// appended.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView comes from the list's recycler for the same view type, so a row may reuse it
		// only when its getViewType matches the row that made it.
		return getItem(position).getView(inflater, convertView, parent);
	}

	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).getViewType();
	}

	@Override
	public boolean areAllItemsEnabled() {
		// False because isEnabled below can turn rows off.
		return false;
	}

	/**
	 * Header rows (view type 1) are not enabled, so the list never passes them to a click listener.
	 */
	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position) != 1;
	}
}
