/*
 * Main kit screen. It builds nine SoundPoolDrum sounds and stores them in the inherited _drums
 * list so that DrumKit.onDestroy can release them. It then binds ten image buttons to those sounds
 * through DrumClicker, with two buttons sharing the floor tom. The options menu opens About,
 * switches to the Octa kit while finishing this one, or starts UpdateManager once a network is
 * present.
 */
package com.valberia.andrum;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

/**
 * TubThumper main activity
 * 
 *
 */
public class HeavyMetalDrummer extends DrumKit {
	/**
	 * Used as the item id of the About menu entry; the other entries are added by title only and
	 * get no explicit id.
	 */
	public static final int INSERT_ID = Menu.FIRST;
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle bundle) {
		// DrumKit.onCreate requests the window features and creates _drums, so it must run before
		// setContentView and before the _drums.add calls below; otherwise the adds would hit a
		// null list.
		super.onCreate(bundle);
		
		setContentView(R.layout.kit1);
		
		//load up all my drum kit sounds
		IDrum kick = new SoundPoolDrum(this, R.raw.kick);
		// Each SoundPoolDrum constructor creates its own SoundPool and starts loading its sample,
		// so a touch that arrives before loading finishes plays nothing.
		kick.setName("Kick");
		IDrum snare = new SoundPoolDrum(this, R.raw.snare);
		snare.setName("Snare");
		IDrum floortom = new SoundPoolDrum(this, R.raw.floortom);
		floortom.setName("Floortom");
		IDrum closedhat = new SoundPoolDrum(this, R.raw.hatclose);
		closedhat.setName("Hat");
		IDrum crashShort = new SoundPoolDrum(this, R.raw.crashshort);
		crashShort.setName("Crash");
		IDrum tomLow = new SoundPoolDrum(this, R.raw.tomlow);
		tomLow.setName("Tom low");
		IDrum tomHi = new SoundPoolDrum(this, R.raw.tomhi);
		tomHi.setName("Tom hi");
		IDrum tomMid = new SoundPoolDrum(this, R.raw.tommid);
		tomMid.setName("Tom mid");
		IDrum ride = new SoundPoolDrum(this, R.raw.ride);
		ride.setName("Ride");
		
		// Only drums in this list are released in DrumKit.onDestroy, so any new drum has to be
		// added here too.
		_drums.add(kick);
		_drums.add(snare);
		_drums.add(floortom);
		_drums.add(closedhat);
		_drums.add(crashShort);
		_drums.add(tomLow);
		_drums.add(tomHi);
		_drums.add(tomMid);
		_drums.add(ride);

		//Attach touch listeners to the ImageBattons - fire drum sound
		//when touch detected
		ImageButton button = (ImageButton)findViewById(R.id.kick); 
		button.setOnTouchListener(new DrumClicker(kick));
			
		ImageButton button3 = (ImageButton)findViewById(R.id.snare); 
		button3.setOnTouchListener(new DrumClicker(snare));
			
		ImageButton btnFloortom = (ImageButton)findViewById(R.id.floortom);
		btnFloortom.setOnTouchListener(new DrumClicker(floortom));
			
		ImageButton btnFloortom2 = (ImageButton)findViewById(R.id.floortomtwo); 
		// Both floor tom buttons share the same drum object, so either one triggers the same
		// SoundPool.
		btnFloortom2.setOnTouchListener(new DrumClicker(floortom));
			
		ImageButton tomL = (ImageButton)findViewById(R.id.toml);
		// The left tom button plays the high tom and the right one plays the low tom; the mapping
		// comes from these calls, not from the view ids.
		tomL.setOnTouchListener(new DrumClicker(tomHi));
			
		ImageButton tomR = (ImageButton)findViewById(R.id.tommr); 
		tomR.setOnTouchListener(new DrumClicker(tomLow));
			
		ImageButton tomM = (ImageButton)findViewById(R.id.tomml); 
		tomM.setOnTouchListener(new DrumClicker(tomMid));
		
		ImageButton btnHat = (ImageButton)findViewById(R.id.hat);
		btnHat.setOnTouchListener(new DrumClicker(closedhat));
		
		ImageButton btnCrashL = (ImageButton)findViewById(R.id.crashl);
		btnCrashL.setOnTouchListener(new DrumClicker(crashShort));
		
		ImageButton btnCrashR = (ImageButton)findViewById(R.id.crashr);
		// The right crash button plays the ride sample, not a second crash.
		btnCrashR.setOnTouchListener(new DrumClicker(ride));

		Button btnAbout = (Button)findViewById(R.id.aboutButton);
		btnAbout.setBackgroundDrawable(null);
		btnAbout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent();
				myIntent.setClassName("com.valberia.andrum", "com.valberia.andrum.About");
				// Request code 0 is used, and this class does not override onActivityResult, so
				// whatever About returns is not read.
				startActivityForResult(myIntent, 0);
			}	
		});		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		super.onCreateOptionsMenu(menu);
		// Arguments are group 0, item id INSERT_ID, order 0 and the title.
		MenuItem item = menu.add(0, INSERT_ID, 0, "About");
		item.setIcon(R.drawable.abouticon);
		item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				Intent myIntent = new Intent();
				myIntent.setClassName("com.valberia.andrum", "com.valberia.andrum.About");
				
				startActivityForResult(myIntent, 0);
				return true;
			}
		});

		MenuItem octaItem = menu.add("TT Electro");
		octaItem.setIcon(R.drawable.octoicon);
		octaItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				Intent octaIntent = new Intent();
				octaIntent.setClassName("com.valberia.andrum", "com.valberia.andrum.Octa");
				startActivity(octaIntent);
				// Finishing after the start keeps only one kit activity alive, so this kit's
				// onDestroy releases its nine SoundPools, and Back from Octa does not return here.
				finish();
				return true;
			}});

		MenuItem updateItem = menu.add("Check for updates");
		updateItem.setIcon(R.drawable.updateicon);
		updateItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				ConnectivityManager mgr =
					(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
			
				NetworkInfo netInfo = mgr.getActiveNetworkInfo();

				// getActiveNetworkInfo returns null when there is no default network; only that
				// null case counts as offline, and any non-null result goes straight to
				// UpdateManager.
				if(netInfo == null){
					HeavyMetalDrummer.this.showNetworkUnavailable();
				}else{
							  
					Intent updateIntent = new Intent();
					updateIntent.setClassName("com.valberia.andrum", "com.valberia.andrum.UpdateManager");
										
					startActivity(updateIntent);
				}
				// Returning true marks the click as handled, so no further menu dispatch happens.
				return true;
			}});
		// Returning true lets the menu be shown.
		return true;
	}

	private void showNetworkUnavailable(){
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		AlertDialog d = b.create();

		d.setTitle("Internet connection required");
		d.setMessage("Checking for updates requires an internet connection, data connectivity has been lost.");

		// setButton2 fills the dialog's second button slot; its handler only dismisses the dialog.
		d.setButton2("OK", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface i, int y) {
					i.dismiss();
			}
		});

		d.show();
	}
}
