/*
 * Shows a splash layout, then opens the drum kit screen after 2.5 seconds or on a tap, whichever
 * comes first. Both paths go through onClick.
 */
package com.valberia.andrum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity implements View.OnClickListener{

	private LinearLayout layoutView;
	private Timer timer;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	initializeView();
    	initializeTimer();
    }
    
    public void initializeView() {
    	setContentView(R.layout.splash);
    	layoutView = (LinearLayout) findViewById(R.id.splashLinearLayout);
    	layoutView.setOnClickListener(this);
    }
   
	public void initializeTimer() {
	   timer = new Timer();
	   timer.schedule(new TimerTask(){
		   public void run() {
			   // Runs on the Timer's own thread rather than the UI thread, and passes null because
			   // onClick does not use its view.
			   onClick(null);
		   }
		  }, 2500);
	}
	public void onClick(View v) {
		// A tap before the timer fires cancels it, so the kit screen opens only once.
		timer.cancel();
		// Create intent
		Intent drumKitActivity = new Intent(SplashActivity.this, DrumKitActivity.class);
		// Start intent
		startActivity(drumKitActivity);
		// Finishing removes the splash from the back stack, so pressing back from the kit screen
		// does not return to it.
		finish();
	}
}
