package com.valberia.andrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the launcher's splash opens the kit screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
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
		DrumKitActivity kit = Robolectric.buildActivity(DrumKitActivity.class, next).setup().get();
		for (int i = 0; i < 11; i++) {
			assertEquals(kit.getResources().getIdentifier("image" + (i + 1), "id", kit.getPackageName()),
					kit.buttonList[i].getId());
		}
	}
}
