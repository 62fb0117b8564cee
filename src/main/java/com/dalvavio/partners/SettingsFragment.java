/*
 * Lets the user pick one of three conference locations, shows the app version and sends feedback
 * email. Each location row carries a tag; the chosen tag is saved under LOCATION in the default
 * shared preferences, which VenueFragment reads, and the row with the saved tag shows its check
 * mark. onCreateView builds the rows, and onViewCreated marks the saved choice and wires up the
 * version text and the email button.
 */
package com.dalvavio.partners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.base.Joiner;

public class SettingsFragment extends Fragment {
	public static final String LOCATION = "location";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		// Inflate the layout for this fragment
		View v = inflater.inflate(R.layout.fragment_settings, container, false);

		ViewGroup conferences = (ViewGroup)v.findViewById(R.id.conferences);

        // addLocation inserts each row at index 0, so the rows appear in reverse call order: Las
        // Vegas, London, Hanoi.
        addLocation(inflater, conferences, "hanoi", "Hanoi", "May 21-22");
        addLocation(inflater, conferences, "london", "London", "May 14-15");
		addLocation(inflater, conferences, "vegas", "Las Vegas", "May 7-8");

		return v;
	}

    @Override
    public void onViewCreated(View v, Bundle savedState) {
        super.onViewCreated(v, savedState);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The saved value must equal one of the three tags, since findViewWithTag returns null for
        // any other value.
        String location = preferences.getString(LOCATION, "vegas");
        v.findViewWithTag(location).findViewById(R.id.check).setVisibility(View.VISIBLE);

		Context ctx = v.getContext();
		try {
			// If the package info cannot be read, the failure is logged and the version text is
			// left unchanged.
			PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			String version = pInfo.versionName;
			TextView.class.cast(v.findViewById(R.id.version)).setText(version);
		} catch (Exception e) {
			Log.w(LogTag.tag, e.getMessage());
		}

		v.findViewById(R.id.email_us).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context ctx = v.getContext();
				if(ctx != null) {
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("message/rfc822");
					// The body starts with two newlines, then the device manufacturer and model
					// joined by one space.
					i.putExtra(Intent.EXTRA_TEXT, "\n\n" + Joiner.on(' ').join(Build.MANUFACTURER, Build.MODEL));
					i.putExtra(Intent.EXTRA_EMAIL, new String[] { "recipient@example.com" });
					i.putExtra(Intent.EXTRA_SUBJECT, "Feedback");

					try {
						ctx.startActivity(Intent.createChooser(i, "Send mail..."));
					} catch (ActivityNotFoundException ex) {
						// When no app can handle the chooser intent, the user gets a toast instead
						// of a crash.
						Toast.makeText(ctx, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
    }

    private void addLocation(LayoutInflater inflater, ViewGroup conferences, String tag, String title, String subtitle) {
        View location = inflater.inflate(R.layout.subtitled_list_item_3, conferences, false);
        TextView textView = TextView.class.cast(location.findViewById(R.id.title));
        textView.setText(title);
        textView = TextView.class.cast(location.findViewById(R.id.time));
        textView.setText(subtitle);
        location.setTag(tag);
        location.setOnClickListener(onClickLocation);
        conferences.addView(location, 0);
    }

	/**
	 * Initialized with the instance, before onCreateView runs, so addLocation can attach it.
	 * Clearing the check on every row before showing the tapped one keeps exactly one row marked,
	 * and commit writes the tag synchronously.
	 */
	private View.OnClickListener onClickLocation = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			ViewGroup conferences = (ViewGroup)getView().findViewById(R.id.conferences);
			for(int i = 0; i < conferences.getChildCount(); ++i) {
				View location = conferences.getChildAt(i);
				location.findViewById(R.id.check).setVisibility(View.INVISIBLE);
			}

			v.findViewById(R.id.check).setVisibility(View.VISIBLE);
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
			preferences.edit().putString(LOCATION, v.getTag().toString()).commit();
		}
	};
}
