/*
 * Shows a landscape, full-screen about screen with the installed version of the
 * com.valberia.andrum package and three borderless buttons. One button closes the screen; the
 * other two hand a web link to whatever app handles ACTION_VIEW for it.
 */
package com.valberia.andrum;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

/**
 * Show about screen
 *
 */
public class About extends Activity {
	@Override
	public void onCreate(Bundle bundle){
		super.onCreate(bundle);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		Window win = this.getWindow();
		win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Window features have to be requested before setContentView below, because Android
		// rejects feature requests once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.requestWindowFeature(Window.FEATURE_PROGRESS);
		
		setContentView(R.layout.about);

		PackageManager pkg = this.getPackageManager();
		try{
			// Looks up this app by its literal package name; if no package has that name, the
			// NameNotFoundException path leaves the label showing its layout text.
			PackageInfo p = pkg.getPackageInfo("com.valberia.andrum", 0);
			TextView t = (TextView)findViewById(R.id.versionlabel);
			// The version name gets a "v" prefix, so a versionName of "x" is shown as "vx".
			t.setText("v" + p.versionName);
		}catch(PackageManager.NameNotFoundException e){
			//unlikely, the version label is simply left unset
		}
		
		Button backButton = (Button)findViewById(R.id.backButton);
		// Removing the background drawable drops the default button frame, so only the button's
		// own content is drawn.
		backButton.setBackgroundDrawable(null);
		backButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Finishing without setting a result sends RESULT_CANCELED back to whichever
				// activity started this screen.
				About.this.finish();
			}	
		});

		Button sassButton = (Button)findViewById(R.id.sassButton);
		sassButton.setBackgroundDrawable(null);
		sassButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent myIntent =
					new Intent(Intent.ACTION_VIEW,
							   Uri.parse("http://www.studio.example/services/google-android-mobile-development-home-of-tub-thumper.aspx"));
				
				// If no installed app can handle the view intent, startActivity throws
				// ActivityNotFoundException.
				About.this.startActivity(myIntent);
			}
		});
		
		Button feedbackButton = (Button)findViewById(R.id.feedbackButton);
		feedbackButton.setBackgroundDrawable(null);
		feedbackButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent myIntent =
					new Intent(Intent.ACTION_VIEW,
							   Uri.parse("http://www.studio.example/let's-talk.aspx"));
				
				About.this.startActivity(myIntent);				
			}
		});
	}	
}
