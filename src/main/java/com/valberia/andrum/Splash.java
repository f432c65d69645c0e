/*
 * Shows a portrait, full-screen splash layout, then after a delay starts HeavyMetalDrummer and
 * finishes itself, so Back does not return to the splash.
 */
package com.valberia.andrum;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

/**
 * Basic splash screen, shown before the main drum kit
 * 
 *
 */
public class Splash extends Activity {
    /**
     * Delay before leaving the splash, in milliseconds, as postDelayed expects.
     */
    private final int SPLASH_DISPLAY_LENGHT = 1000;
    
    @Override
	public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Window win = this.getWindow();
		win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.splashportrait);
        
        // The Handler is created on the main thread, so the posted runnable runs on the UI thread
        // once the delay has passed.
        new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {
				Intent mainIntent = new Intent(Splash.this, HeavyMetalDrummer.class);
				startActivity(mainIntent);
				// Finishing removes the splash from the back stack.
				Splash.this.finish();
			}
        }, SPLASH_DISPLAY_LENGHT);
    }
}
