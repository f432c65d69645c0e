package com.valberia.andrum;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import java.util.Vector;

/**
 * Abstract drum kit called by kits providing specific arrangements of kits
 * Different kits may have different numbers of sounds and may use different
 * playback methods - this class removes the boiler plate functionality from
 * concrete Kit views and allows multiple drum kits to exist in the tub-thumper
 * drumming application. 
 * 
 *
 */
public abstract class DrumKit extends Activity {
	/**
	 * Owns every drum of the kit; each is released in onDestroy.
	 */
	protected int _maxDrums = 10;
	protected Vector<IDrum> _drums;
	
	@Override
	protected void onDestroy(){
		// _drums is created in onCreate, so this relies on onCreate having run.
		super.onDestroy();
		//stop all players for each Drum
		
		for(int i = 0 ; i < _drums.size() ; i++){
			IDrum d = _drums.get(i);
			if(d != null){
				d.stopAllPlayers();
			}
		}
		
		// Only a hint to the runtime after the sounds are released.
		System.gc();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	public void onCreate(Bundle bundle){
		super.onCreate(bundle);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		Window win = this.getWindow();
		win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Requested before any subclass calls setContentView, as window features require.
		this.requestWindowFeature(Window.FEATURE_PROGRESS);
		_drums = new Vector<IDrum>();
	}
}
