/*
 * Checks the HeavyMetalDrummer group of screens: Splash, the kit with its buttons and menu, Octa,
 * About and the start of the update check. Screens are built directly with Robolectric, touched or
 * clicked, and judged by the class names of the intents they record. soundsOfTouches reads every
 * drum's SoundPool shadow after each button, so its list follows touch order;
 * MenuTest.clickMenuItem taps menu items by position.
 */
package com.valberia.andrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 6 to 10: the screens of other versions, started by explicit intent. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionsTest {

	private static String startedClass(Activity activity) {
		// Throws a null pointer when nothing was started; reading the intent also removes it from
		// the queue, so each call sees the next start.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/** Touches each button down, then up, and lists the sounds that each touch played. */
	private static List<Integer> soundsOfTouches(DrumKit kit, int... buttonIds) {
		List<Integer> played = new ArrayList<Integer>();
		for (int id : buttonIds) {
			// Down, move and up are all sent, so the expected lists of one sample per button show
			// that only one of the three plays.
			for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
				// The event goes straight to the button at (1,1) in its own coordinates, with no
				// hit testing by a parent.
				kit.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
			}
			// Every drum's pool is scanned after each button, so a button that played another
			// drum's sample still shows up, under that sample.
			for (IDrum drum : kit._drums) {
				// Within one button, sounds are listed in this fixed order; a sample not named
				// here goes uncounted.
				for (int sound : new int[] {R.raw.kick, R.raw.snare, R.raw.floortom, R.raw.hatclose, R.raw.crashshort,
						R.raw.tomlow, R.raw.tomhi, R.raw.tommid, R.raw.ride, R.raw.octa_bd, R.raw.octa_cb, R.raw.octa_cp,
						R.raw.octa_ht, R.raw.octa_ma, R.raw.octa_sd}) {
					// One entry per recorded playback, so a double play shows as two.
					for (int i = 0; i < shadowOf(((SoundPoolDrum) drum)._sp).getResourcePlaybacks(sound).size(); i++) {
						played.add(sound);
					}
				}
				// Clearing after each button stops later buttons from counting earlier plays
				// again.
				shadowOf(((SoundPoolDrum) drum)._sp).clearPlayed();
			}
		}
		return played;
	}

	@Test
	public void splashOpensTheKitAfterOneSecond() {
		Activity splash = Robolectric.setupActivity(Splash.class);
		// Nothing is started at once; the start waits on the main looper's clock.
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Moving that clock on by exactly one second must be enough to run it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(HeavyMetalDrummer.class.getName(), startedClass(splash));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void heavyMetalDrummerPlaysEachButtonsSoundOnTouchDownAndReleasesOnLeaving() {
		// Kept as a controller so onDestroy can later run on the same instance.
		ActivityController<HeavyMetalDrummer> controller = Robolectric.buildActivity(HeavyMetalDrummer.class).setup();
		HeavyMetalDrummer kit = controller.get();
		// floortom is expected twice because floortom and floortomtwo both play it, and toml plays
		// tomhi while tommr plays tomlow, so ids and sample names do not line up.
		assertEquals(List.of(R.raw.kick, R.raw.snare, R.raw.floortom, R.raw.floortom, R.raw.tomhi, R.raw.tomlow,
				R.raw.tommid, R.raw.hatclose, R.raw.crashshort, R.raw.ride),
				soundsOfTouches(kit, R.id.kick, R.id.snare, R.id.floortom, R.id.floortomtwo, R.id.toml, R.id.tommr,
						R.id.tomml, R.id.hat, R.id.crashl, R.id.crashr));

		kit.findViewById(R.id.aboutButton).performClick();
		assertEquals(About.class.getName(), startedClass(kit));

		controller.destroy();
		// After onDestroy each drum's _sp must be null, so its pool goes with the screen.
		for (IDrum drum : kit._drums) {
			assertNull(((SoundPoolDrum) drum)._sp);
		}
	}

	@Test
	public void heavyMetalDrummersMenuOpensAboutOctaAndTheUpdateCheck() {
		HeavyMetalDrummer kit = Robolectric.setupActivity(HeavyMetalDrummer.class);
		// Items by position: 0 About, 2 update check, 1 Octa; Octa is tapped last because it
		// finishes the kit, while About and the update check leave it open.
		MenuTest.clickMenuItem(kit, 0);
		assertEquals(About.class.getName(), startedClass(kit));
		MenuTest.clickMenuItem(kit, 2);
		assertEquals(UpdateManager.class.getName(), startedClass(kit));
		assertFalse(kit.isFinishing());
		MenuTest.clickMenuItem(kit, 1);
		assertEquals(Octa.class.getName(), startedClass(kit));
		assertTrue(kit.isFinishing());
	}

	@Test
	public void updateCheckWithNoNetworkShowsTheDialogInstead() {
		HeavyMetalDrummer kit = Robolectric.setupActivity(HeavyMetalDrummer.class);
		// A null active network means no connection.
		shadowOf((ConnectivityManager) kit.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MenuTest.clickMenuItem(kit, 2);
		// The update screen must not be started at all; an alert shows instead.
		assertNull(shadowOf(kit).getNextStartedActivity());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("Internet connection required", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void octaPlaysItsSoundsAndItsMenuReturnsToTheKit() {
		Octa octa = Robolectric.setupActivity(Octa.class);
		// Each of the six pads must play its own octa sample once, in pad order.
		assertEquals(List.of(R.raw.octa_bd, R.raw.octa_cb, R.raw.octa_cp, R.raw.octa_ht, R.raw.octa_ma, R.raw.octa_sd),
				soundsOfTouches(octa, R.id.bd, R.id.cb, R.id.cp, R.id.ht, R.id.ma, R.id.sd));
		MenuTest.clickMenuItem(octa, 0);
		assertEquals(HeavyMetalDrummer.class.getName(), startedClass(octa));
		// Octa's item 0 hands back to HeavyMetalDrummer and finishes Octa.
		assertTrue(octa.isFinishing());
	}

	@Test
	public void aboutShowsTheVersionAndOpensItsPages() throws Exception {
		About about = Robolectric.setupActivity(About.class);
		String versionName = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
		// The expected label is the package's own versionName with a v in front, so the test holds
		// for any version.
		assertEquals("v" + versionName, ((TextView) about.findViewById(R.id.versionlabel)).getText().toString());

		// Both page buttons start VIEW intents; only their data differs.
		about.findViewById(R.id.sassButton).performClick();
		Intent page = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(Uri.parse("http://www.studio.example/services/google-android-mobile-development-home-of-tub-thumper.aspx"), page.getData());
		about.findViewById(R.id.feedbackButton).performClick();
		assertEquals(Uri.parse("http://www.studio.example/let's-talk.aspx"), shadowOf(about).getNextStartedActivity().getData());

		about.findViewById(R.id.backButton).performClick();
		// The back button finishes About.
		assertTrue(about.isFinishing());
	}
}
