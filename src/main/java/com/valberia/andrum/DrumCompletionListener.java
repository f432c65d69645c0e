package com.valberia.andrum;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * After a drum completes a play, prepare it for reuse
 * 
 *
 */
public class DrumCompletionListener implements MediaPlayer.OnCompletionListener, Runnable {
	public DrumCompletionListener(){}
	
	public void run(){}
		
	@Override
	public void onCompletion(MediaPlayer m) {
		//stop the player and prepare it for reuse
		m.stop();
		try{
			m.prepareAsync();
		}catch(Exception ex){
			Log.e("Andrum", ex.getMessage(), ex);
		}
	}
}
