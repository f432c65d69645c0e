/*
 * Runs the update screen, UpdateManager, against a local HTTP server on port 80, started as a
 * separate Java process from stubs/updates/UpdateServer.java with the latest versionCode and
 * whether a pro build is offered. check builds the screen, then polls the main looper until the
 * progress dialog gives way to the answer box; click taps a dialog button and runs the looper so
 * its handler fires. stopServer ends the process after every test, so each test starts its own
 * server or none.
 */
package com.valberia.andrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.net.Socket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Job 11: the update check against the stand-in update server (stubs/updates). */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	private Process server;
	private UpdateManager updateManager;

	/** Starts the stand-in as the README does, and waits until it listens. */
	private void startServer(int latestVersionCode, boolean proOffered) throws Exception {
		// Runs the source file with the same JDK as the tests; the path is relative to the working
		// directory, so tests must run from the project root.
		server = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"stubs/updates/UpdateServer.java", Integer.toString(latestVersionCode), Boolean.toString(proOffered))
				.inheritIO().start();
		// Up to 100 tries 100 ms apart, about 10 s; if the port never opens the method returns
		// anyway and check reports what the screen shows.
		for (int i = 0; i < 100; i++) {
			// A connect that succeeds means the server is listening; the socket is closed at once.
			try (Socket probe = new Socket("127.0.0.1", 80)) {
				return;
			} catch (Exception notYet) {
				Thread.sleep(100);
			}
		}
	}

	@After
	public void stopServer() throws Exception {
		if (server != null) {
			server.destroy();
			server.waitFor();
		}
	}

	/** Starts the update check and returns the box it shows once the server has answered. */
	private AlertDialog check() throws Exception {
		updateManager = Robolectric.setupActivity(UpdateManager.class);
		// Sleeps in real time so the network reply can arrive, then idles the looper so the screen
		// can show its answer; 100 rounds give about 10 s.
		for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The progress dialog was shown first, and is gone once the answer is in.
		assertFalse(((ProgressDialog) ShadowDialog.getShownDialogs().get(0)).isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Taps a button of the box; the dialog hands the tap on through the main looper. */
	private static void click(AlertDialog box, int button) {
		box.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertBackToTheKit(AlertDialog box, int button) {
		click(box, button);
		// Backing out must start HeavyMetalDrummer and finish the update screen.
		assertEquals(HeavyMetalDrummer.class.getName(), shadowOf(updateManager).getNextStartedActivity().getComponent().getClassName());
		assertTrue(updateManager.isFinishing());
	}

	@Test
	public void anOlderVersionIsOfferedTheUpdate() throws Exception {
		// Up to date at 1 means the app's versionCode is 1: 1 is below 2, so the server answers
		// statusCode 1.
		startServer(2, false);
		AlertDialog box = check();
		assertEquals("Tub Thumper Update", shadowOf(box).getTitle());

		click(box, DialogInterface.BUTTON_POSITIVE);
		// The positive button opens a store search for the package.
		Intent store = shadowOf(updateManager).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("market://search?q=pname:com.valberia.andrum"), store.getData());
		// The same box is then tapped on its negative button to leave.
		assertBackToTheKit(box, DialogInterface.BUTTON_NEGATIVE);
	}

	@Test
	public void anUpToDateVersionIsOfferedTheProBuild() throws Exception {
		// 1 is not below 1 and a pro build is offered, so the server answers 3.
		startServer(1, true);
		assertEquals("Tub Thumper Pro Now Available!", shadowOf(check()).getTitle());
	}

	@Test
	public void anUpToDateVersionIsToldSo() throws Exception {
		// Neither older nor pro offered, so the server answers 0.
		startServer(1, false);
		AlertDialog box = check();
		assertEquals("Tub Thumper Up to date", shadowOf(box).getTitle());
		assertBackToTheKit(box, DialogInterface.BUTTON_NEGATIVE);
	}

	@Test
	public void noServerCountsAsUpToDate() throws Exception {
		// With no server the connection fails, and the screen still shows the up-to-date box.
		assertEquals("Tub Thumper Up to date", shadowOf(check()).getTitle());
	}
}
