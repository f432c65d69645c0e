/*
 * Holds state for the whole process. On creation it stores itself in a static field, builds three
 * kits of eleven drums each and wraps them in one DrumMachine. Activities reach that machine
 * through getInstance().getDrumMachine(); Application.onCreate runs before any activity's
 * onCreate, so both are set by then. Drum index i is the same pad in every kit. Indices 0-4 share
 * their drawables across all kits, and 5-10 use kit-specific drawables.
 */
package com.valberia.andrum;

import android.app.Application;
import android.content.res.Configuration;

import com.valberia.andrum.model.Drum;
import com.valberia.andrum.model.DrumKit;
import com.valberia.andrum.model.DrumMachine;

public class TTApplication extends Application {

	/**
	 * Public and not final; assigned in onCreate.
	 */
	public static TTApplication singleton;
	
	/**
     * @return The singleton instance
     */
    public static TTApplication getInstance() {
        return singleton;
    }

	/**
	 * populateDrumKit replaces this array with a three-element one before the DrumMachine is
	 * built.
	 */
	private DrumKit[] drumKit = new DrumKit[1];
	private DrumMachine drumMachine;
		
	/**
	 * Every kit's drum array and DrumKitActivity's pad array are sized by this, so changing it
	 * also needs matching Drum entries here and imageN view ids in the layout.
	 */
	private static final int drumSamples = 11;
		
    @Override
    public final void onCreate() {
        super.onCreate();
        singleton = this;      	
    	// Add each Drum object to a new DrumKit object
		populateDrumKit();

		// Add the list of DrumKits to the DrumMachine
		drumMachine = new DrumMachine(this, drumKit);
    }

	@Override
    public final void onTerminate() {
        super.onTerminate();
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
    }
    
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    
    public boolean isProVersion() {	
    	// The ad banner is shown when this returns false
    	return false;
    }
    
    public DrumMachine getDrumMachine() {
    	return drumMachine;
    }
    
	public void populateDrumKit() {
		// Create any number of DrumKit objects
		// Each DrumKit object has a name, samples and accompanying images

		// rock
		Drum rock[] = new Drum[TTApplication.drumSamples];
		// Drum arguments are a raw sample resource, a display name and a pad image. Some samples
		// serve several pads, such as indices 7-9 all using corptom3.
		rock[0] = new Drum(R.raw.corphat, "High hat", R.drawable.hihat);
		rock[1] = new Drum(R.raw.corpcrash, "Crash", R.drawable.cymbal1);
		rock[2] = new Drum(R.raw.corpcrash, "Small Crash", R.drawable.cymbal2);
		rock[3] = new Drum(R.raw.corpride, "Ride", R.drawable.cymbal3);
		rock[4] = new Drum(R.raw.corpsnare, "Snare", R.drawable.snare);
		rock[5] = new Drum(R.raw.corptom1, "Lo Tom", R.drawable.tom1green);
		rock[6] = new Drum(R.raw.corptom2, "Mid Tom", R.drawable.tom2green);
		rock[7] = new Drum(R.raw.corptom3, "Mid Tom", R.drawable.tom3green);
		rock[8] = new Drum(R.raw.corptom3, "Floor Tom", R.drawable.tom4green);
		rock[9] = new Drum(R.raw.corptom3, "Floor Tom Lo", R.drawable.tom5green);
		rock[10] = new Drum(R.raw.corpkick, "Kick", R.drawable.bassgreen);

		Drum metal[] = new Drum[TTApplication.drumSamples];
	
		metal[0] = new Drum(R.raw.heavyhat, "High hat", R.drawable.hihat);
		metal[1] = new Drum(R.raw.heavycrash, "Crash", R.drawable.cymbal1);
		metal[2] = new Drum(R.raw.heavycrash, "Small Crash", R.drawable.cymbal2);
		metal[3] = new Drum(R.raw.heavyride, "Ride", R.drawable.cymbal3);
		metal[4] = new Drum(R.raw.heavysnare, "Snare", R.drawable.snare);
		metal[5] = new Drum(R.raw.heavytom, "Lo Tom", R.drawable.tom1red);
		metal[6] = new Drum(R.raw.heavytom1, "Mid Tom", R.drawable.tom2red);
		metal[7] = new Drum(R.raw.heavytom3, "Mid Tom", R.drawable.tom3red);
		metal[8] = new Drum(R.raw.heavytom3, "Floor Tom", R.drawable.tom4red);
		metal[9] = new Drum(R.raw.heavytom3, "Floor Tom Lo", R.drawable.tom5red);
		metal[10] = new Drum(R.raw.heavykick, "Kick", R.drawable.bassred);

		Drum classic[] = new Drum[TTApplication.drumSamples];
					
		classic[0] = new Drum(R.raw.pophat, "High hat", R.drawable.hihat);
		classic[1] = new Drum(R.raw.popcrash, "Crash", R.drawable.cymbal1);
		classic[2] = new Drum(R.raw.popcrash, "Small Crash", R.drawable.cymbal2);
		classic[3] = new Drum(R.raw.popride, "Ride", R.drawable.cymbal3);
		classic[4] = new Drum(R.raw.popsnare, "Snare", R.drawable.snare);
		classic[5] = new Drum(R.raw.poptom1, "Lo Tom", R.drawable.tom1purple);
		classic[6] = new Drum(R.raw.poptom2, "Mid Tom", R.drawable.tom2purple);
		classic[7] = new Drum(R.raw.poptom3, "Mid Tom", R.drawable.tom3purple);
		classic[8] = new Drum(R.raw.poptom3, "Floor Tom", R.drawable.tom4purple);
		classic[9] = new Drum(R.raw.poptom3, "Floor Tom Lo", R.drawable.tom5purple);
		classic[10] = new Drum(R.raw.popkick, "Kick", R.drawable.basspurple);

		// Array order here is the row order in SelectAKitActivity, whose click position indexes
		// the kit list.
		drumKit = new DrumKit[3];
		   
		// All three kits use the same background drawable.
		drumKit[0] = new DrumKit("Rock", rock, R.drawable.lightningbg);
		drumKit[1] = new DrumKit("Metal", metal, R.drawable.lightningbg);
		drumKit[2] = new DrumKit("Classic", classic, R.drawable.lightningbg);	
	}
	
	public int getDrumSamples() {
		return TTApplication.drumSamples;
	}
}
