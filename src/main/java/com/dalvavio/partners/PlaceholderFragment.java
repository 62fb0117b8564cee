/*
 * Builds its view in code: a bare TextView with a fixed label, with no layout resource and no
 * state.
 */
package com.dalvavio.partners;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stands in for a section that is not ready yet.
 */
public class PlaceholderFragment extends Fragment {

	/**
	 * Takes no arguments, so every instance is the same.
	 */
	public static PlaceholderFragment newInstance() {
		return new PlaceholderFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
		TextView text = new TextView(inflater.getContext());
		text.setText("Coming soon");
		return text;
	}
}
