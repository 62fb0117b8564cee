package com.dalvavio.partners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Description of a ListView row that can potentially support multiple types of
 * views.
 */
public interface GetView {
	public View getView(LayoutInflater inflater, View convertView, ViewGroup parent);
	/**
	 * Classifies the row's view; headers return 1, all other rows 0.
	 */
	public int getViewType();
}
