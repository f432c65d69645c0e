/*
 * Plays one sample through its own SoundPool, which allows up to eight overlapping streams on the
 * ring stream type. Each hit is scaled by the current ring volume. play and stopAllPlayers are
 * synchronized on the drum, and stopAllPlayers leaves _sp null.
 */
package com.valberia.andrum;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundPoolDrum implements Runnable, IDrum {
	protected AudioManager _am;
	protected SoundPool _sp;
	protected Context _context;
	protected int _soundResource;
	protected String _name;
	
	public SoundPoolDrum(Context context, int soundResource){
		_context = context;
		_am = (AudioManager)_context.getSystemService(Context.AUDIO_SERVICE);
		_sp = new SoundPool(8, AudioManager.STREAM_RING, 100);
		// keeps the id of the loaded sample, not the raw resource id
		_soundResource = _sp.load(context, soundResource, 1);
	}
	
	@Override
	public void run() {
	}
	
	public synchronized void play() {
		// Ring volume 5 out of a maximum of 7 gives a gain of about 0.714; a ring volume of 0
		// makes hits silent.
		float currentVol = _am.getStreamVolume(AudioManager.STREAM_RING) / (float) _am.getStreamMaxVolume(AudioManager.STREAM_RING);
		_sp.setVolume(AudioManager.STREAM_RING, currentVol, currentVol);
		
		// Priority 1, loop count 0 (play once) and rate 1.0 (normal speed).
		_sp.play(_soundResource, currentVol, currentVol, 1, 0, 1.0f);
	}
	
	public synchronized void stopAllPlayers() {
		if(_sp != null){
			_sp.release();
			// Clearing the field makes a second stopAllPlayers call do nothing.
			_sp = null;
		}
	}
	
	@Override
	public void setName(String n){
		_name = n;
	}
	
	public String getName(){
		return _name;
	}
}
