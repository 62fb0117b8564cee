/*
 * Builds the drawer's list of eight sections and keeps the chosen position, which survives
 * recreation through the saved state. The host activity receives every choice through
 * NavigationDrawerCallbacks, set in onAttach. onCreate already reports the restored or default
 * position, before the list or the drawer exists. The activity must call setUp once its layout
 * holds the drawer. From then on a choice also closes the drawer, and home-button presses reach
 * the toggle.
 */
package com.dalvavio.partners;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Lists the app's sections in the navigation drawer and reports the chosen one to the activity.
 */
public class NavigationDrawerFragment extends Fragment {

	/**
	 * Implemented by the activity that holds this fragment.
	 */
	public interface NavigationDrawerCallbacks {
		void onNavigationDrawerItemSelected(int position);
	}

	private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

	private NavigationDrawerCallbacks mCallbacks;
	private ActionBarDrawerToggle mDrawerToggle;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerListView;
	private View mFragmentContainerView;
	private int mCurrentSelectedPosition = 0;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This throws ClassCastException if the host does not implement the interface. It is set
		// here, before onCreate, so the first selectItem already reaches the activity.
		mCallbacks = (NavigationDrawerCallbacks) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		if (savedInstanceState != null) {
			// After recreation the last chosen section, for example 3 for Resources, is read back
			// and reported again below.
			mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
		}
		// On the first start this chooses position 0, News.
		selectItem(mCurrentSelectedPosition);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout's root must be a ListView, or this cast fails.
		mDrawerListView = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
		mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectItem(position);
			}
		});

		// The positions are those MainActivity.onNavigationDrawerItemSelected handles.
		Context context = inflater.getContext();
		GetViewAdapter adapter = new GetViewAdapter(context);
		adapter.add(new DrawerListItem(context, R.drawable.ic_news, "News"));
		adapter.add(new DrawerListItem(context, R.drawable.ic_coming_soon, "Coming soon"));
		adapter.add(new DrawerListItem(context, R.drawable.ic_conference, "Conference"));
		adapter.add(new DrawerListItem(context, R.drawable.ic_resources, "Resources"));
		adapter.add(new DrawerListItem(context, R.drawable.ic_venue, "Venue"));
		adapter.add(new DrawerListItem(context, R.drawable.ic_settings, "Settings"));
		adapter.add(new DrawerListItem(context, R.drawable.ic_announcements, "Announcements"));
		adapter.add(new DrawerListItem(context, R.drawable.ic_videos, "Videos"));
		mDrawerListView.setAdapter(adapter);
		// Re-checks the section chosen in onCreate, which ran before this list existed.
		mDrawerListView.setItemChecked(mCurrentSelectedPosition, true);
		return mDrawerListView;
	}

	/**
	 * Called by the activity once its layout is set: fragmentId is this fragment's view in
	 * drawerLayout. The action bar's home button then opens and closes the drawer.
	 */
	public void setUp(int fragmentId, DrawerLayout drawerLayout) {
		// Kept so that selectItem can close the drawer that holds this view.
		mFragmentContainerView = getActivity().findViewById(fragmentId);
		mDrawerLayout = drawerLayout;

		ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout,
				R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		mDrawerLayout.addDrawerListener(mDrawerToggle);
		// Matches the toggle's icon to the drawer's current state, for example after a restore
		// with the drawer open.
		mDrawerToggle.syncState();
	}

	/**
	 * Runs first from onCreate, before the view and drawer exist, and later from list clicks. Each
	 * step checks its own target, so the early call only records the position and informs the
	 * activity.
	 */
	private void selectItem(int position) {
		mCurrentSelectedPosition = position;
		if (mDrawerListView != null) {
			mDrawerListView.setItemChecked(position, true);
		}
		if (mDrawerLayout != null) {
			mDrawerLayout.closeDrawer(mFragmentContainerView);
		}
		if (mCallbacks != null) {
			mCallbacks.onNavigationDrawerItemSelected(position);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so that a selection made after detaching is not sent to the old activity.
		mCallbacks = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreate when the fragment is recreated.
		outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// mDrawerToggle is set only by setUp, so setUp must run before any menu item arrives here.
		// The toggle consumes the home button, and other items fall through.
		return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}
}
