/*
 * Drives the app headlessly under Robolectric. launch builds MainActivity from the package's
 * launcher intent after granting permissions. select replays a drawer tap and follows any activity
 * that the tap starts. Every step ends in settle, which pumps the main looper in 50 ms frames
 * until the visible text stops changing. Screen text comes from a recursive walk of the decor
 * view, so settle and await compare plain strings. The helpers are static and package-visible, so
 * other tests in the package can reuse them.
 */
package com.dalvavio.partners;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.manifest.AndroidManifest;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.Properties;

/**
 * The host's part: grants the manifest's permissions, starts MainActivity as the launcher does,
 * selects each drawer position given in -Dpositions (default 0) and prints each screen's visible
 * text. Run alone: mvn -q test -Dtest=Start -Dpositions=0,2,6
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class Start {

	@Test
	public void start() throws Exception {
		MainActivity main = launch();
		openDrawer(main);
		print("MainActivity", main);
		// Each comma-separated entry is trimmed; a non-numeric entry throws NumberFormatException
		// and fails the test. For example, 0,2 prints two screens after MainActivity's.
		for (String position : System.getProperty("positions", "0").split(",")) {
			Activity shown = select(main, Integer.parseInt(position.trim()));
			print("Position " + position.trim() + ": " + shown.getClass().getSimpleName(), shown);
		}
	}

	/**
	 * Grants the manifest's permissions before the app's process starts, as a device does when it
	 * installs the app, then starts MainActivity from the launcher's intent.
	 */
	static MainActivity launch() throws Exception {
		Properties build = new Properties();
		// If the resource is absent, getResourceAsStream gives null and load throws, so the test
		// config must be on the classpath.
		build.load(Start.class.getResourceAsStream("/com/android/tools/test_config.properties"));
		List<String> permissions = new AndroidManifest(
				Paths.get(build.getProperty("android_merged_manifest")), null, null).getUsedPermissions();
		// Under LazyLoad.ON the Application is only created by getApplication below, so the grant
		// is already in place when the app first runs.
		shadowOf(new ContextWrapper(ActivityThread.currentActivityThread().getSystemContext()))
				.grantPermissions(permissions.toArray(new String[0]));
		Application app = RuntimeEnvironment.getApplication();
		return (MainActivity) start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	static Activity start(Intent intent) throws Exception {
		// An intent without an explicit component fails here with NullPointerException. A class
		// that is not an Activity fails at asSubclass with ClassCastException.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start, postCreate, resume and visible, so the window is shown before
		// settle reads its text.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		settle(activity);
		return activity;
	}

	/**
	 * Opens the drawer with the action bar's home button and taps the row, as a user does; gives
	 * the activity that then shows the screen.
	 */
	static Activity select(MainActivity main, int position) throws Exception {
		openDrawer(main);
		ListView drawer = (ListView) main.findViewById(R.id.navigation_drawer);
		shadowOf(drawer).performItemClick(position);
		settle(main);
		// getNextStartedActivity consumes the started intent. When the tap starts no activity,
		// main itself is the screen to print.
		Intent started = shadowOf(main).getNextStartedActivity();
		return started == null ? main : start(started);
	}

	static void openDrawer(MainActivity main) throws InterruptedException {
		// Checking first means a repeated call never clicks home while the drawer is already open.
		if (!((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
			shadowOf(main).clickMenuItem(android.R.id.home);
			settle(main);
		}
	}

	/**
	 * Runs the main looper until no progress bar shows and the text has not changed for a second,
	 * at most 20 seconds.
	 */
	static void settle(Activity activity) throws InterruptedException {
		String last = null;
		long stableSince = System.currentTimeMillis();
		// settle measures calm in wall-clock time, while each frame advances the looper by 50 ms
		// of its own time. One calm second therefore spans many frames. If 20 s pass without calm,
		// settle returns silently, unlike await, which throws.
		for (long end = stableSince + 20000; System.currentTimeMillis() < end; ) {
			String now = frame(activity);
			// A shown progress bar resets the calm even when the text is unchanged, so a spinner
			// keeps settle waiting until it hides or time runs out.
			if (!now.equals(last) || now.contains("[progress]")) {
				last = now;
				stableSince = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - stableSince > 1000) {
				return;
			}
		}
	}

	/**
	 * Runs the main looper until the screen shows expected, at most 20 seconds; gives the screen.
	 */
	static String await(Activity activity, String expected) throws InterruptedException {
		String now = frame(activity);
		for (long end = System.currentTimeMillis() + 20000; !now.contains(expected); now = frame(activity)) {
			// The deadline is only checked after a miss, so a match on the first frame past 20 s
			// still returns.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("No \"" + expected + "\" in:\n" + now);
			}
		}
		return now;
	}

	/**
	 * One frame of 50 ms; gives the screen's text.
	 */
	private static String frame(Activity activity) throws InterruptedException {
		Thread.sleep(20);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		// Robolectric draws no frames; a frame moves on what scrolls, such as the drawer.
		View screen = activity.getWindow().getDecorView();
		// The 1x1 bitmap is discarded; only the side effects of the draw pass matter.
		screen.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
		return text(screen);
	}

	/**
	 * The text of every shown TextView under view, a line each; a shown progress bar as [progress].
	 */
	static String text(View view) {
		StringBuilder out = new StringBuilder();
		// isShown needs this view and all its ancestors visible and attached, so a hidden subtree
		// adds nothing.
		if (!view.isShown()) {
			return "";
		} else if (view instanceof ProgressBar) {
			out.append("[progress]\n");
		} else if (view instanceof TextView && ((TextView) view).length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				out.append(text(group.getChildAt(i)));
			}
		}
		return out.toString();
	}

	private static void print(String title, Activity activity) {
		System.out.println("== " + title + "\n" + text(activity.getWindow().getDecorView()));
	}
}
