/*
 * Shows the announcements screen; onCreate does nothing beyond the base setup and inflating the
 * announcements layout.
 */
package com.dalvavio.partners;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class AnnouncementActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.announcements);
	}

}
