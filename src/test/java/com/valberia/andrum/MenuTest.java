/*
 * Drives the kit screen's options menu under Robolectric and follows each recorded intent into the
 * screen it names. Each test gets a fresh DrumKitActivity from startKitScreen, taps a menu item by
 * position through clickMenuItem, then uses start to check the intent's target class and build
 * that activity. The kit list's result is handed back to the kit screen by hand, after which the
 * shared DrumMachine from TTApplication is checked for the selected kit, the images shown and the
 * sounds played. clickMenuItem, and touch from PlayTest, are shared with the other test classes.
 */
package com.valberia.andrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Vibrator;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import com.android.internal.view.menu.MenuBuilder;
import com.valberia.andrum.model.DrumKit;
import com.valberia.andrum.model.DrumMachine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 3 to 5: the kit screen's options menu and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private DrumKitActivity kitScreen;

	/** Builds the activity's options menu and taps item index, as the window does. */
	static void clickMenuItem(final Activity activity, int index) {
		// A real MenuBuilder is filled by the activity's own onCreatePanelMenu, so the items and
		// their order come from the app's menu code; index is a position in that menu, not an item
		// id.
		MenuBuilder menu = new MenuBuilder(activity);
		// The callback sends the selection back to the activity as a window's options panel would,
		// so the activity's onMenuItemSelected handling runs.
		menu.setCallback(new MenuBuilder.Callback() {
			@Override
			public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
				return activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
			}

			@Override
			public void onMenuModeChange(MenuBuilder menu) {
			}
		});
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		// Fails with an index error when the menu has fewer than index + 1 items.
		menu.performItemAction(menu.getItem(index), 0);
	}

	@Before
	public void startKitScreen() {
		kitScreen = Robolectric.setupActivity(DrumKitActivity.class);
	}

	/** Checks that the intent is for the given screen, and starts that screen with it. */
	private static <T extends Activity> T start(Intent intent, Class<T> screen) {
		// An implicit intent has a null component and would throw here rather than fail the
		// assertion.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume and makes the window visible, so layouts and lists
		// are ready when the screen is returned.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private SelectAKitActivity openKitList() {
		clickMenuItem(kitScreen, 0);
		// Item 0 starts the list for a result, so its intent is taken from the for-result queue.
		return start(shadowOf(kitScreen).getNextStartedActivityForResult().intent, SelectAKitActivity.class);
	}

	private void assertKitShown(DrumKit kit) {
		for (int i = 5; i < 11; i++) {
			// Button i must have been inflated from the kit's image for drum i, for buttons 5
			// through 10.
			assertEquals(kit.getDrum(i).getImageID(), shadowOf(kitScreen.buttonList[i].getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void aTappedKitIsSelectedShownAndPlayed() {
		SelectAKitActivity list = openKitList();
		ListView rows = list.getListView();
		// The first three adapter rows, joined with spaces, must be in the same order as
		// getDrumKitAtIndex, so row 1 is kit index 1.
		assertEquals("Rock Metal Classic", rows.getAdapter().getItem(0) + " " + rows.getAdapter().getItem(1) + " " + rows.getAdapter().getItem(2));
		// Tapping row 1 must set RESULT_OK and finish the list.
		shadowOf(rows).performItemClick(1);
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		assertTrue(list.isFinishing());

		// Robolectric does not pass the result back on its own; here it goes to the kit screen
		// with null data, so the choice cannot travel in the result and must come from the
		// machine's selected kit.
		shadowOf(kitScreen).receiveResult(list.getIntent(), Activity.RESULT_OK, null);
		DrumMachine machine = TTApplication.getInstance().getDrumMachine();
		DrumKit metal = machine.getDrumKitAtIndex(1);
		assertEquals(metal, machine.getSelectedDrumKit());
		assertKitShown(metal);
		// A down touch at the centre of button 5 must now play the new kit's drum 5, which shows
		// the sounds changed along with the images.
		kitScreen.findViewById(R.id.view2).dispatchTouchEvent(PlayTest.touch(MotionEvent.ACTION_DOWN, kitScreen.buttonList[5]));
		// soundPool is a private field, read by reflection so its Robolectric shadow can report
		// what was played.
		SoundPool pool = ReflectionHelpers.getField(machine, "soundPool");
		assertTrue(shadowOf(pool).wasResourcePlayed(metal.getDrum(5).getResourceID()));
	}

	@Test
	public void backFromTheKitListChangesNothing() {
		SelectAKitActivity list = openKitList();
		list.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(list).getResultCode());

		shadowOf(kitScreen).receiveResult(list.getIntent(), Activity.RESULT_CANCELED, null);
		DrumMachine machine = TTApplication.getInstance().getDrumMachine();
		// With no choice made, the first kit selected at start-up stays selected and shown.
		assertEquals(machine.getDrumKitAtIndex(0), machine.getSelectedDrumKit());
		assertKitShown(machine.getDrumKitAtIndex(0));
	}

	@Test
	public void infoButtonOpensTheContactPage() {
		clickMenuItem(kitScreen, 1);
		// Item 1 is started without a result, so its intent is on the plain started queue.
		InfoActivity info = start(shadowOf(kitScreen).getNextStartedActivity(), InfoActivity.class);
		// The content frame's first child is the inflated layout; its first view is the one that
		// opens the page.
		ViewGroup screen = (ViewGroup) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
		screen.getChildAt(0).performClick();

		// The VIEW intent is only recorded under Robolectric; no browser opens.
		Intent page = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(Uri.parse("http://www.developer.example/contact.aspx"), page.getData());
	}

	@Test
	public void tickedOptionVibratesEachHitUntilTheNextStart() {
		clickMenuItem(kitScreen, 2);
		TTPreferenceActivity options = start(shadowOf(kitScreen).getNextStartedActivity(), TTPreferenceActivity.class);
		// checkbox_preference is the key the vibration option is stored under in the default
		// shared preferences.
		CheckBoxPreference vibration = (CheckBoxPreference) options.findPreference("checkbox_preference");
		assertFalse(vibration.isChecked());
		// Clicking list row 0 toggles the checkbox, which must start unticked.
		shadowOf(options.getListView()).performItemClick(0);
		assertTrue(vibration.isChecked());

		Vibrator vibrator = (Vibrator) kitScreen.getSystemService(Context.VIBRATOR_SERVICE);
		// The kit screen is not restarted after the option changes, yet the next hit on drum 4
		// must vibrate, for 30 ms.
		kitScreen.findViewById(R.id.view2).dispatchTouchEvent(PlayTest.touch(MotionEvent.ACTION_DOWN, kitScreen.buttonList[4]));
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(30, shadowOf(vibrator).getMilliseconds());

		// The next start of the app makes a new machine, which turns the option off.
		vibrator.cancel();
		// Calling onCreate again on the same application rebuilds the machine as a new start
		// would, without a new process.
		TTApplication.getInstance().onCreate();
		// The default true only comes back when the key is absent, so false shows the stored value
		// was reset, not removed.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(kitScreen).getBoolean("checkbox_preference", true));
		kitScreen.findViewById(R.id.view2).dispatchTouchEvent(PlayTest.touch(MotionEvent.ACTION_DOWN, kitScreen.buttonList[4]));
		// The earlier vibration was cancelled above, so this checks only the new hit.
		assertFalse(shadowOf(vibrator).isVibrating());
	}
}
