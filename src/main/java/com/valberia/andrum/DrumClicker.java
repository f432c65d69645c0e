package com.valberia.andrum;

import android.view.MotionEvent;
import android.view.View;

/**
 * This class listens for drum kit button clicks and relays the click to the
 * given drum to be played.
 * 
 *
 */
class DrumClicker implements View.OnTouchListener {
	IDrum _d;
	
	public DrumClicker(IDrum d){
		_d = d;
	}

	/**
	 * Plays once per touch-down and consumes it; moves and releases return false and are not
	 * consumed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent m) { 
		boolean didPlay = false;
		
		if(m.getAction() == MotionEvent.ACTION_DOWN){
			_d.play();
			didPlay = true;
		}
		
		return didPlay;
	}
}
