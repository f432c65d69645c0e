/*
 * Plays the selected kit's drums through a SoundPool and can vibrate on each hit. Samples load at
 * construction and reload whenever the kit changes. Play and stop address drums by their position
 * in the kit's drum list, and play records the stream id that stop later halts. The vibration
 * setting is read from default shared preferences on each hit.
 */
package com.valberia.andrum.model;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.preference.PreferenceManager;

public class DrumMachine {
	private SoundPool soundPool;
	private int[] sampleId;
	private int[] streamId;
	protected Context context;
	private DrumKit[] drumKitList;
	private DrumKit selectedDrumKit;
	private Vibrator vibrator;
	
	public DrumMachine(Context context, DrumKit[] drumKitList) {
		this.context = context;
		this.drumKitList = drumKitList;
		this.selectedDrumKit = this.drumKitList[0];
		this.sampleId = new int[this.selectedDrumKit.drumList.length];
		this.streamId = new int[this.sampleId.length];
		// The maximum number of streams equals the first kit's drum count, so every pad can sound
		// at once.
		this.soundPool = new SoundPool(this.selectedDrumKit.drumList.length, AudioManager.STREAM_MUSIC, 10);
		this.intializeSampleId();
		this.vibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
		
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPref.edit();
		// Set to off on every construction, so hits don't vibrate until the preference is turned
		// on again.
		editor.putBoolean("checkbox_preference", false);
		editor.commit();
		
	}
	
	public void intializeSampleId() {
		for (int i = 0; i < this.sampleId.length; i++) {
            // Frees the previous kit's samples before new ones load into the same slots.
            soundPool.unload(this.sampleId[i]);
        }
		for (int i = 0; i < this.selectedDrumKit.drumList.length; i++) {
			Drum drum = this.selectedDrumKit.getDrum(i);
			this.sampleId[i] = soundPool.load(context, drum.getResourceID(), 1);
		}
	}
	
	public void stop(int index) {
		this.soundPool.stop(this.streamId[index]);
	}
	
	public void play(int index) {
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		boolean vibration = sharedPref.getBoolean("checkbox_preference", true);
		if (vibration)
			vibrator.vibrate(30);
		
		// Full volume on both sides, no loop and normal rate.
		this.streamId[index] = this.soundPool.play(this.sampleId[index], 1, 1, 1, 0, 1);			
	}

	public void setSelectedDrumKit(DrumKit drumKit) {
		this.selectedDrumKit = drumKit;
		this.intializeSampleId();
	}
	
	public DrumKit getSelectedDrumKit() {
		return this.selectedDrumKit;
	}
	
	public DrumKit getDrumKitAtIndex(int index) {
		return this.drumKitList[index];
	}
	
	public DrumKit[] getDrumKitList() {
		return this.drumKitList;
	}
	
}
