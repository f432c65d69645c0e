/*
 * Starts the app from its launcher intent, as a home screen would, and checks that SplashActivity
 * hands on to DrumKitActivity either on a tap or by its timer. The second test then checks what
 * TTApplication built at start: three named kits of 11 drums each, the first selected, and a
 * machine that plays their samples.
 */
package com.valberia.andrum;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;

import com.valberia.andrum.model.DrumKit;
import com.valberia.andrum.model.DrumMachine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Job 1: the launcher's splash opens the kit screen; the application builds kits and machine. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launcher activity comes from the manifest; with none declared this is null and the
		// next line throws.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Loaded by name so it can be built like any activity; asSubclass throws if the class is
		// not one.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	@Test
	public void tapOnSplashOpensTheKitScreen() throws Exception {
		Activity splash = launch();
		assertEquals(SplashActivity.class, splash.getClass());
		splash.findViewById(R.id.splashLinearLayout).performClick();

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(DrumKitActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// The tap cancels the timer, so the kit screen is not opened a second time.
		Thread.sleep(2700);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Built from the recorded intent so the kit screen gets exactly what the splash sent.
		DrumKitActivity kit = Robolectric.buildActivity(DrumKitActivity.class, next).setup().get();
		for (int i = 0; i < 11; i++) {
			// Button i must have the id named image(i+1), looked up at run time: buttonList[0] is
			// image1, buttonList[10] is image11.
			assertEquals(kit.getResources().getIdentifier("image" + (i + 1), "id", kit.getPackageName()),
					kit.buttonList[i].getId());
		}
	}

	@Test
	public void splashTimerAloneOpensTheKitScreenWithTheRockKitLoaded() throws Exception {
		Activity splash = launch();
		Thread.sleep(2700);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(DrumKitActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());

		DrumMachine machine = ((TTApplication) RuntimeEnvironment.getApplication()).getDrumMachine();
		DrumKit[] kits = machine.getDrumKitList();
		assertArrayEquals(new String[] {"Rock", "Metal", "Classic"}, new String[] {kits[0].name, kits[1].name, kits[2].name});
		for (DrumKit kit : kits) {
			assertEquals(11, kit.drumList.length);
		}
		// Rock, at index 0, is the kit selected at start.
		assertEquals(kits[0], machine.getSelectedDrumKit());
		// The pool plays a drum's sample only once it is loaded.
		machine.play(10);
		SoundPool pool = ReflectionHelpers.getField(machine, "soundPool");
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.corpkick));
	}
}
