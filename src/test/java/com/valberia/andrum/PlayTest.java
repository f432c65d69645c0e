/*
 * Sends multi-touch events to the kit layout and checks, through the shadow of the drum machine's
 * private SoundPool, which samples were played. startKitScreen builds a fresh DrumKitActivity and
 * keeps the layout, the pool shadow and the selected kit, whose drum i matches buttonList[i].
 * touch and pointerDown build the events and are shared with MenuTest.
 */
package com.valberia.andrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valberia.andrum.model.DrumKit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** Job 2: touches on the drum images play the selected kit's samples. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	private DrumKitActivity activity;
	private View layout;
	private ShadowSoundPool pool;
	private DrumKit kit;

	@Before
	public void startKitScreen() {
		activity = Robolectric.setupActivity(DrumKitActivity.class);
		layout = activity.findViewById(R.id.view2);
		// Read by reflection because soundPool is private.
		SoundPool soundPool = ReflectionHelpers.getField(TTApplication.getInstance().getDrumMachine(), "soundPool");
		pool = shadowOf(soundPool);
		kit = TTApplication.getInstance().getDrumMachine().getSelectedDrumKit();
	}

	/** A touch event whose pointers are at the centres of the given views. */
	static MotionEvent touch(int action, View... views) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[views.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[views.length];
		for (int i = 0; i < views.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			// Pointer i sits at the centre of views[i]; a view with left 100 and right 200 gives x
			// 150.
			coords[i].x = (views[i].getLeft() + views[i].getRight()) / 2f;
			coords[i].y = (views[i].getTop() + views[i].getBottom()) / 2f;
		}
		// The two 0s after the coordinates are meta and button state, the 1s are x and y
		// precision, and the last four are device id, edge flags, source and flags.
		return MotionEvent.obtain(0, 0, action, views.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	static int pointerDown(int index) {
		// Shift binds tighter than or, so pointerDown(1) is ACTION_POINTER_DOWN (5) with 1 shifted
		// left by 8, giving 0x105.
		return MotionEvent.ACTION_POINTER_DOWN | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	}

	@Test
	public void eachFingerPlaysTheDrumItTouches() {
		View snare = activity.buttonList[4], kick = activity.buttonList[10], hat = activity.buttonList[0];
		layout.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, snare));
		assertTrue(pool.wasResourcePlayed(kit.getDrum(4).getResourceID()));
		assertFalse(pool.wasResourcePlayed(kit.getDrum(10).getResourceID()));

		// Each event carries every finger down so far: snare stays held while kick is added.
		layout.dispatchTouchEvent(touch(pointerDown(1), snare, kick));
		assertTrue(pool.wasResourcePlayed(kit.getDrum(10).getResourceID()));

		layout.dispatchTouchEvent(touch(pointerDown(2), snare, kick, hat));
		assertTrue(pool.wasResourcePlayed(kit.getDrum(0).getResourceID()));
		// Kick was played once only, so the third finger's event plays just the new pointer and
		// does not replay those already down.
		assertEquals(1, pool.getResourcePlaybacks(kit.getDrum(10).getResourceID()).size());
	}

	@Test
	public void aTouchOnNoDrumPlaysNothing() {
		MotionEvent miss = touch(MotionEvent.ACTION_DOWN, activity.buttonList[10]);
		// 80 pixels right of the kick's centre must fall outside every drum image.
		miss.offsetLocation(80, 0);
		layout.dispatchTouchEvent(miss);
		for (int i = 0; i < 11; i++) {
			assertFalse(pool.wasResourcePlayed(kit.getDrum(i).getResourceID()));
		}
	}

	@Test
	public void theBannerLoadsAnAdInTheFreeVersion() {
		assertFalse(TTApplication.getInstance().isProVersion());
		// The text comes from the ad view's loadAd, so the banner must be loaded in the free
		// build.
		assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
	}
}
