/*
 * Drives the whole app under Robolectric against a Parse server running locally with fixed sample
 * data, and checks what reaches the screen as joined text. Each test launches MainActivity afresh,
 * switches sections through the drawer, and waits for background queries to land before asserting.
 * Parse is reset after every test. Several tests also build a second activity and stop or leave it
 * mid-query, to check that late results are kept or dropped without throwing.
 */
package com.dalvavio.partners;

import static com.dalvavio.partners.Start.await;
import static com.dalvavio.partners.Start.launch;
import static com.dalvavio.partners.Start.select;
import static com.dalvavio.partners.Start.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.webkit.WebView;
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

import com.google.common.io.ByteStreams;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * One test a feature, each from the app's start, reading the sample data of the local Parse server.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class FeaturesTest {

	@After
	public void resetParse() {
		// Runs after every test, so the Parse.initialize in the next test's launch does not meet
		// state left over from the last one.
		ParseReset.reset();
	}

	@Test
	public void startShowsNewsAndTracksTheOpening() throws Exception {
		// Counted before launching, so the check below sees exactly this launch's AppOpened event.
		int opened = opened();
		MainActivity main = launch();
		// The newest article's title appears once the news query has filled the list.
		assertTrue(Start.text(main.getWindow().getDecorView()).contains("Hanoi event added"));
		// The event reaches the server in the background, so the count is polled up to 100 times,
		// 100 ms apart, which is about ten seconds in all.
		for (int i = 0; i < 100 && opened() == opened; i++) {
			Thread.sleep(100);
		}
		// Exactly one more, so a launch must not report the opening twice.
		assertEquals(opened + 1, opened());
	}

	/**
	 * How many AppOpened events the local server took.
	 */
	private static int opened() throws Exception {
		// The server answers with the count as bare decimal text, for example 4, which is parsed
		// here.
		try (InputStream in = new URL("http://127.0.0.1:1337/opened").openStream()) {
			return Integer.parseInt(new String(ByteStreams.toByteArray(in), StandardCharsets.UTF_8));
		}
	}

	@Test
	public void drawerListsTheSectionsAndTheHomeButtonTogglesIt() throws Exception {
		MainActivity main = launch();
		DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
		// Home goes through onOptionsItemSelected to the drawer toggle, which opens the drawer.
		shadowOf(main).clickMenuItem(android.R.id.home);
		settle(main);
		String screen = Start.text(main.getWindow().getDecorView());
		// The eight labels appear in the order the drawer adapter adds them, each followed by a
		// newline.
		assertTrue(screen.contains("News\nComing soon\nConference\nResources\nVenue\nSettings\nAnnouncements\nVideos\n"));
		assertTrue(drawer.isDrawerOpen(GravityCompat.START));
		ListView list = (ListView) main.findViewById(R.id.navigation_drawer);
		// The last row, Videos, carries its icon as the left compound drawable.
		assertNotNull(((TextView) list.getChildAt(7)).getCompoundDrawables()[0]);

		// Position 3 is Resources, and the wait is for one of its rows.
		shadowOf(list).performItemClick(3);
		await(main, "Partner Handbook");
		settle(main);
		// selectItem checked the clicked row and closed the drawer.
		assertEquals(3, list.getCheckedItemPosition());
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
	}

	@Test
	public void newsListsNewestFirstAndOpensAnArticle() throws Exception {
		MainActivity main = launch();
		// Waits for a later row, so the list is filled before its order is checked.
		String screen = await(main, "Summit agenda published");
		// Each row shows its date before its title. The Apr 18 article comes before the Apr 10 one
		// because the query sorts by date, newest first.
		assertTrue(screen.contains("Apr 18, 2027\nHanoi event added\nApr 10, 2027\nNew partner tier launched\n"));

		ListView list = (ListView) main.findViewById(android.R.id.list);
		// Row 0 is the newest article, which opens in an ArticleFragment.
		shadowOf(list).performItemClick(0);
		screen = await(main, "Events Team");
		// The article shows the title, then the author, then the date.
		assertTrue(screen.contains("Hanoi event added\nEvents Team\nApr 18, 2027\n"));
		WebView body = (WebView) main.findViewById(R.id.body);
		// The article content reaches the WebView as unchanged HTML.
		assertEquals("<p>We are coming to <b>Hanoi</b>.</p>", shadowOf(body).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void comingSoonShowsThePlaceholder() throws Exception {
		MainActivity main = launch();
		// Position 1 is Coming soon.
		select(main, 1);
		// equals rather than contains, so the container must hold only the placeholder's text.
		assertTrue(Start.text(main.findViewById(R.id.container)).equals("Coming soon\n"));
	}

	@Test
	public void conferenceGroupsSessionsUnderSortedTimesAndOpensOne() throws Exception {
		MainActivity main = launch();
		// Position 2 is Conference.
		select(main, 2);
		String screen = await(main, "Selling in the Cloud");
		// Sessions are grouped under 24-hour header times in ascending order. Each session row
		// shows its 12-hour time range, title and room, and the 14:05 header holds two sessions.
		assertTrue(screen.contains("09:30\n09:30 AM - 10:30 AM\nOpening Keynote\nMain Hall\n14:05\n"
				+ "02:05 PM - 03:00 PM\nPartner Marketing 101\nRoom 102\n02:05 PM - 03:00 PM\nSelling in the Cloud\n"));

		ListView list = (ListView) main.findViewById(android.R.id.list);
		// Row 2 is the 14:05 header, so it takes no clicks.
		assertFalse(list.getAdapter().isEnabled(2));
		// Row 3 is Partner Marketing 101, which opens in a SessionFragment.
		shadowOf(list).performItemClick(3);
		settle(main);
		screen = Start.text(main.findViewById(R.id.container));
		// The session view ends with the title, speaker, room and description.
		assertTrue(screen.endsWith("Partner Marketing 101\nAisha Khan\nRoom 102\nCo-marketing basics.\n"));
		// The action bar title gives the session's weekday and start time.
		assertEquals("Fri at 02:05 PM", main.getSupportActionBar().getTitle());

		// Stopped before the sessions arrive: they show on return.
		ActivityController<MainActivity> away = Robolectric.buildActivity(MainActivity.class).setup();
		Start.openDrawer(away.get());
		shadowOf((ListView) away.get().findViewById(R.id.navigation_drawer)).performItemClick(2);
		// State is saved and the activity stopped while the query runs, so the callback's commit
		// must allow state loss rather than throw.
		away.pause().saveInstanceState(new Bundle()).stop();
		// Lets the callback run while the activity is stopped.
		settle(away.get());
		away.restart().start().resume();
		// Sessions committed while the activity was stopped show after the restart.
		await(away.get(), "Selling in the Cloud");
	}

	@Test
	public void resourcesListNameTypeAndSize() throws Exception {
		MainActivity main = launch();
		// Position 3 is Resources.
		select(main, 3);
		// Each row shows the name, type and file size exactly as stored.
		assertTrue(await(main, "Brand Guidelines").contains("Partner Handbook\npdf\n2.4 MB\n"));
	}

	@Test
	public void venueShowsTheAddressTheFloorPlanAndTheMap() throws Exception {
		MainActivity main = launch();
		// Position 4 is Venue, which shows the venue name and street before any click.
		select(main, 4);
		assertTrue(Start.text(main.findViewById(R.id.container)).startsWith("Hard Rock Hotel & Casino\n4455 Paradise Road\n"));

		main.findViewById(R.id.floor_map).performClick();
		// The floor plan is a PDF named after the stored conference, vegas by default here, and
		// the page count shows it opened.
		String screen = await(main, "venuemap-vegas.pdf: 1 page");
		// No progress indicator remains once the PDF is shown.
		assertFalse(screen.contains("[progress]"));

		// Back leaves the floor plan and returns to the venue screen.
		main.onBackPressed();
		await(main, "Venue map");
		main.findViewById(R.id.venue_map).performClick();
		screen = await(main, "Camera at");
		// The map centres on the venue at zoom 16, with a marker anchored at its bottom-left
		// corner.
		assertTrue(screen.contains("Camera at 36.11, -115.154, zoom 16.0\nMarker at 36.11, -115.154, anchor 0.0, 1.0\n"));

		// Back before the venue arrives: the floor plan is dropped, and nothing throws.
		ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
		select(left.get(), 4);
		left.get().findViewById(R.id.floor_map).performClick();
		left.get().onBackPressed();
		// Destroyed before the callback runs, so settle then delivers the callback to an activity
		// that is gone.
		left.pause().stop().destroy();
		settle(left.get());
	}

	@Test
	public void settingsShowTheConferencesAndTheVersion() throws Exception {
		MainActivity main = launch();
		// Position 5 is Settings.
		select(main, 5);
		String screen = Start.text(main.findViewById(R.id.container));
		// The three conferences with their dates, then the app version and the email row, in this
		// order and nothing else.
		assertEquals("Las Vegas\nMay 7-8\nLondon\nMay 14-15\nHanoi\nMay 21-22\n1.0\nEmail us\n", screen);
		// With no stored choice, vegas is marked, which matches the default that the schedule and
		// venue read.
		assertTrue(main.findViewById(R.id.conferences).findViewWithTag("vegas").findViewById(R.id.check).isShown());
	}

	@Test
	public void announcementsListNewestFirstAndOpenTheirUrl() throws Exception {
		// Position 6 opens a separate activity rather than a fragment, and select returns that
		// activity.
		Activity announcements = select(launch(), 6);
		assertTrue(announcements instanceof AnnouncementActivity);
		String screen = await(announcements, "Keynote speakers announced");
		// Newest first, so the Apr 28 announcement leads.
		assertTrue(screen.startsWith("Apr 28, 2027\nRegistration now open\n"));

		ListView list = (ListView) announcements.findViewById(android.R.id.list);
		// Clicking the second row starts a VIEW intent for that row's URL.
		list.getChildAt(1).performClick();
		Intent open = shadowOf(announcements).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("https://example.com/a/keynote", open.getDataString());
	}

	@Test
	public void videosListDateTitleAndDuration() throws Exception {
		// Position 7 opens the video player activity.
		Activity videos = select(launch(), 7);
		assertTrue(videos instanceof VideoPlayerActivity);
		// Each row shows the date, the title and the duration in minutes and seconds. Waiting for
		// 12:30 makes sure the list is filled.
		assertTrue(await(videos, "12:30").contains("Mar 15, 2027\nWelcome to the Partner Summit\n4:05\n"));
	}

	@Test
	public void flamaTextViewsUseTheFontTheirLayoutNames() throws Exception {
		MainActivity main = launch();
		await(main, "Hanoi event added");
		TextView title = (TextView) main.findViewById(android.R.id.list).findViewById(R.id.title);
		// The font is identified by its asset path under Flama.
		assertEquals("Flama/Flama-Bold.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
		ListView drawer = (ListView) main.findViewById(R.id.navigation_drawer);
		Typeface book = ((TextView) drawer.getChildAt(0)).getTypeface();
		assertEquals("Flama/Flama-Book.ttf", shadowOf(book).getFontDescription().getFamilyName());
		// Identity, not equality: both drawer rows must share one Typeface object.
		assertTrue(book == ((TextView) drawer.getChildAt(1)).getTypeface());
	}

	@Test
	public void drawLeftTextBindsTextWithADrawableOrAnUrl() throws Exception {
		// A plain Activity, so DrawLeftText is tested apart from the app's screens.
		Activity activity = Robolectric.setupActivity(Activity.class);
		TextView label = new TextView(activity);
		// With a resource, drawLeft sets the text and makes that resource the left drawable.
		new DrawLeftText("Venue").drawLeft(activity, R.drawable.ic_venue).into(label);
		assertEquals("Venue", label.getText().toString());
		assertEquals(R.drawable.ic_venue, shadowOf(label.getCompoundDrawables()[0]).getCreatedFromResId());

		TextView text1 = new TextView(activity);
		TextView text2 = new TextView(activity);
		ImageView image = new ImageView(activity);
		DrawLeftText news = new DrawLeftText("Hanoi", "Apr 18");
		// With a URL, the ImageView shows the placeholder until the image loads.
		news.drawUrl = "http://127.0.0.1:1337/images/news.png";
		news.into(text1, text2, image);
		assertEquals("Hanoi Apr 18", text1.getText() + " " + text2.getText());
		assertEquals(R.drawable.placeholder_news_image, shadowOf(image.getDrawable()).getCreatedFromResId());

		// The image arrives after a collection: the left drawable is still set.
		TextView fromUrl = new TextView(activity);
		// Binding a single TextView from a URL fills its left drawable later, once the image
		// loads.
		news.into(fromUrl);
		// A garbage collection before the image arrives must not drop the pending load.
		System.gc();
		// Polls up to 100 times, running the main looper for 100 ms each round so the load's
		// callback is delivered.
		for (int i = 0; i < 100 && fromUrl.getCompoundDrawables()[0] == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertNotNull(fromUrl.getCompoundDrawables()[0]);
	}
}
