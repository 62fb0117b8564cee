/*
 * Shows the ScheduleItem list passed in by newImpl as rows grouped under time headings. onCreate
 * reads the items, onViewCreated installs an empty adapter and restores scroll state, and onResume
 * fills the adapter only while it is still empty. Tapping a row opens a SessionFragment for its
 * item on top of this list.
 */
package com.dalvavio.partners;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.common.collect.Multimap;
import com.google.common.collect.TreeMultimap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ScheduleListFragment extends ListFragment implements AdapterView.OnItemClickListener
{
	public static final String LIST = "list";
	public static final String ITEMS = "items";

	private List<ScheduleItem> items;

	@Override
	 public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		// Reads the list that newImpl stores under ITEMS.
		items = getArguments().getParcelableArrayList(ITEMS);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState){
		return inflater.inflate(R.layout.fragment_list, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedState) {
		super.onViewCreated(view, savedState);

		getListView().setOnItemClickListener(this);
		setListAdapter(new GetViewAdapter(view.getContext(), 2));
		if(savedState != null)
		{
			getListView().onRestoreInstanceState(savedState.getParcelable(LIST));
		}
	}

	@Override
	public void onResume(){
		super.onResume();

		if(getListAdapter().isEmpty()) {
			getView().findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);

			// Keys sort by date, and values under one key sort by title; two items with equal
			// dateTime and title compare equal, so only one of them is kept.
			Multimap<Date, ScheduleItem> itemMap = TreeMultimap.create(new Comparator<Date>() {
				@Override
				public int compare(Date lhs, Date rhs) {
					return lhs.compareTo(rhs);
				}
			}, new Comparator<ScheduleItem>() {
				@Override
				public int compare(ScheduleItem lhs, ScheduleItem rhs) {
					return lhs.title.compareTo(rhs.title);
				}
			});

			for(ScheduleItem item : items) {
				itemMap.put(item.dateTime, item);
			}

			GetViewAdapter adapter = (GetViewAdapter) getListAdapter();

			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			// Example: items at 09:00 titled B and A and one at 10:30 titled C give the rows head
			// 09:00, A, B, head 10:30, C. HH:mm drops the day, so equal times on different days
			// get separate heads with the same text.
			for(Date date : itemMap.keySet())
			{
				adapter.add(new GetScheduleHead(sdf.format(date)));
				for(ScheduleItem item : itemMap.get(date))
				{
					adapter.add(new GetScheduleItem(item));
				}
			}
			adapter.notifyDataSetChanged();

			getView().findViewById(R.id.progress_bar).setVisibility(View.GONE);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		outState.putParcelable(LIST, getListView().onSaveInstanceState());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		GetScheduleItem row = (GetScheduleItem)getListView().getItemAtPosition(position);
		SessionFragment fragment = SessionFragment.newImpl(row.item);

		// add, not replace, keeps this list beneath the session, so popping view_session returns
		// to it.
		fm.beginTransaction().add(R.id.container, fragment).addToBackStack("view_session").commit();
	}

	public static ScheduleListFragment newImpl(ArrayList<ScheduleItem> items) {
		Bundle args = new Bundle();
		args.putParcelableArrayList(ITEMS, items);

		ScheduleListFragment impl = new ScheduleListFragment();
		impl.setArguments(args);

		return impl;
	}
}
