/*
 * Main screen, with a navigation drawer. onCreate inflates the main layout, finds the
 * NavigationDrawerFragment by ID, connects it to the DrawerLayout and records the app open with
 * Parse Analytics. When a drawer row is picked, onNavigationDrawerItemSelected maps its position
 * to a content fragment placed in the container through addOrAttachFragment, or starts a separate
 * activity for positions 6 and 7. Position 1 and any position not listed fall through to the
 * placeholder fragment. Each fragment is kept under a fixed tag so picking the same row again
 * reuses it rather than making a new one.
 */
package com.dalvavio.partners;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;

import com.google.common.base.Supplier;
import com.parse.ParseAnalytics;

public class MainActivity extends ActionBarActivity
        implements NavigationDrawerFragment.NavigationDrawerCallbacks {

    /**
     * Fragment managing the behaviors, interactions and presentation of the navigation drawer.
     */
    private NavigationDrawerFragment mNavigationDrawerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // The drawer fragment comes from the inflated layout, so setContentView must run first.
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);

        // Set up the drawer.
        mNavigationDrawerFragment.setUp(
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));

		// Passing the launch intent lets Parse Analytics tell what kind of launch opened the app.
		ParseAnalytics.trackAppOpened(getIntent());
	}

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // update the main content by replacing fragments
        switch (position) {
			case 0: {
	            // Add News fragment
				addOrAttachFragment("news", Bundle.EMPTY, new Supplier<Fragment>() {
					@Override
					public Fragment get() {
						return new NewsListFragment();
					}
				});
	            break;
			}

	        case 2: {
		        // Add Schedule fragment
		        addOrAttachFragment("conference", Bundle.EMPTY, new Supplier<Fragment>() {
			        @Override
			        public Fragment get() {
				        return new ScheduleFragment();
			        }
		        });
		        break;
	        }

			case 3: {
				// Add Resources fragment
				addOrAttachFragment("resources", Bundle.EMPTY, new Supplier<Fragment>() {
					@Override
					public Fragment get() {
						return new ResourcesListFragment();
					}
				});
				break;
			}

			case 4: {
				// Add Venue fragment
				addOrAttachFragment("venue", Bundle.EMPTY, new Supplier<Fragment>() {
					@Override
					public Fragment get() {
						return new VenueFragment();
					}
				});
				break;
			}

			case 5: {
				// Add Settings fragment
				addOrAttachFragment("settings", Bundle.EMPTY, new Supplier<Fragment>() {
					@Override
					public Fragment get() {
						return new SettingsFragment();
					}
				});
				break;
			}

			// Positions 6 and 7 open their own activities and leave the current fragment in place.
			case 6:
				startActivity(new Intent(this, AnnouncementActivity.class));
				break;

			case 7:
				startActivity(new Intent(this, VideoPlayerActivity.class));
				break;

			default:
	            // Position 1 has no case of its own and lands here with the other unlisted
	            // positions.
	            addOrAttachFragment("placeholder", Bundle.EMPTY, new Supplier<Fragment>() {
		            @Override
		            public Fragment get() {
			            return PlaceholderFragment.newInstance();
		            }
	            });

                break;
        }
    }

	/**
	 * Looks the fragment up by tag and, only when none exists, builds it from the supplier, gives
	 * it data as arguments and replaces the container with it under that tag, so a later lookup
	 * finds it. An existing fragment is attached again instead of re-created.
	 */
	private void addOrAttachFragment(String tag, Bundle data, Supplier<Fragment> newInstance) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment current = fragmentManager.findFragmentByTag(tag);

		if (current==null) {
			current = newInstance.get();
			// Arguments must be set before the fragment is added, which is why this comes before
			// the transaction.
			current.setArguments(data);
			// commit only schedules the transaction; it runs later on the main thread.
			fragmentManager.beginTransaction().replace(R.id.container, current, tag).commit();
		} else {
			fragmentManager.beginTransaction().attach(current).commit();
		}
	}
}
