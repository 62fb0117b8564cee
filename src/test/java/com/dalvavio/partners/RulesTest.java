/*
 * Checks the stored conference choice and which screens read it, and that the floor plan needs
 * exactly one venue. It also covers the email action with and without a mail app, lists that do
 * not grow on resume, and DrawLeftText refusing to bind without an image source. Like
 * FeaturesTest, it runs under Robolectric against the local Parse server and resets Parse after
 * each test.
 */
package com.dalvavio.partners;

import static com.dalvavio.partners.Start.await;
import static com.dalvavio.partners.Start.launch;
import static com.dalvavio.partners.Start.select;
import static com.dalvavio.partners.Start.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules and error paths that the features rest on.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class RulesTest {

	@After
	public void resetParse() {
		// Resets Parse after each test, as FeaturesTest does.
		ParseReset.reset();
	}

	@Test
	public void theChosenConferenceIsStoredMarkedAndReadByScheduleAndVenue() throws Exception {
		MainActivity main = launch();
		select(main, 5);
		ViewGroup conferences = (ViewGroup) main.findViewById(R.id.conferences);
		// Rows are tagged with their conference key, and clicking one stores that key.
		conferences.findViewWithTag("london").performClick();
		// The key is stored under SettingsFragment.LOCATION, where the schedule and venue read it.
		assertEquals("london", PreferenceManager.getDefaultSharedPreferences(main).getString(SettingsFragment.LOCATION, null));
		for (int i = 0; i < conferences.getChildCount(); i++) {
			View row = conferences.getChildAt(i);
			// Exactly the clicked row shows its check mark.
			assertEquals(row.getTag().equals("london"), row.findViewById(R.id.check).isShown());
		}

		select(main, 2);
		String screen = await(main, "Support Deep Dive");
		// Only the London sessions show, and none of the Las Vegas ones.
		assertTrue(screen.contains("09:00\n09:00 AM - 10:00 AM\nEMEA Welcome\n") && !screen.contains("Opening Keynote"));
		select(main, 4);
		main.findViewById(R.id.floor_map).performClick();
		// The floor plan file is named after the chosen key.
		await(main, "venuemap-london.pdf: 1 page");
	}

	@Test
	public void theFloorPlanNeedsExactlyOneVenue() throws Exception {
		MainActivity main = launch();
		// A key the server has no venue for. commit writes it before the venue screen reads it.
		PreferenceManager.getDefaultSharedPreferences(main).edit().putString(SettingsFragment.LOCATION, "paris").commit();
		select(main, 4);
		main.findViewById(R.id.floor_map).performClick();
		// Polls up to 100 settles for the failure toast.
		for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
			settle(main);
		}
		// No venue matched, so the message reports a list size of 0 where exactly one was needed.
		assertEquals("List size was unexpected: 0", ShadowToast.getTextOfLatestToast());
		// The venue screen stays in place after the failure.
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof VenueFragment);
	}

	@Test
	public void emailUsOpensAMailChooserOrSaysThereIsNoMailApp() throws Exception {
		MainActivity main = launch();
		select(main, 5);
		main.findViewById(R.id.email_us).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		// Email us wraps the mail intent in a chooser.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The mail intent carries this type and subject.
		assertEquals("message/rfc822", mail.getType());
		assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		// From here on, starting an intent that no activity resolves fails, as on a device with no
		// mail app, so the same click shows a toast instead.
		shadowOf(main.getApplication()).checkActivities(true);
		main.findViewById(R.id.email_us).performClick();
		assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void announcementsAndVideosAreNotRepeatedOnResume() throws Exception {
		// Launches once so the app and Parse are set up before the other activities start.
		launch();
		for (Class<? extends FragmentActivity> type : new Class[] { AnnouncementActivity.class, VideoPlayerActivity.class }) {
			ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(type).setup();
			ListView list = (ListView) controller.get().findViewById(android.R.id.list);
			settle(controller.get());
			// A full stop and restart, which runs onResume a second time.
			controller.pause().stop().restart().start().resume();
			settle(controller.get());
			// Two rows, as in the sample data, so the second resume added none.
			assertEquals(2, list.getAdapter().getCount());
		}
	}

	@Test
	public void drawLeftTextNeedsADrawableOrAnUrl() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		// Text only, with neither a drawable nor a URL.
		DrawLeftText neither = new DrawLeftText("News");
		// Both the one-view form and the text-and-image form throw IllegalStateException.
		assertThrows(IllegalStateException.class, () -> neither.into(new TextView(activity)));
		assertThrows(IllegalStateException.class, () -> neither.into(new TextView(activity), new ImageView(activity)));
	}
}
