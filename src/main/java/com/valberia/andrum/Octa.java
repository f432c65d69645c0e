/*
 * Electronic kit screen with six SoundPoolDrum sounds, each bound to one borderless button through
 * DrumClicker. All six drums are stored in _drums so DrumKit.onDestroy can release them. The
 * options menu offers a single entry that starts HeavyMetalDrummer and finishes this activity.
 */
package com.valberia.andrum;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

public class Octa extends DrumKit {
	@Override
	public void onCreate(Bundle bundle) {
		// Must come first, because it creates _drums and requests window features before
		// setContentView.
		super.onCreate(bundle);
		setContentView(R.layout.octa);
		
		IDrum bd = new SoundPoolDrum(this, R.raw.octa_bd);
		bd.setName("Bass");
		
		IDrum cb = new SoundPoolDrum(this, R.raw.octa_cb);
		cb.setName("Bell");
		
		IDrum cp = new SoundPoolDrum(this, R.raw.octa_cp);
		cp.setName("Clap");
		
		IDrum ht = new SoundPoolDrum(this, R.raw.octa_ht);
		ht.setName("Hat");
		
		IDrum ma = new SoundPoolDrum(this, R.raw.octa_ma);
		ma.setName("Ma");
		
		IDrum sd = new SoundPoolDrum(this, R.raw.octa_sd);
		sd.setName("Snare");

		// Listing each drum here is what lets the inherited onDestroy release its SoundPool.
		_drums.add(bd);
		_drums.add(cb);
		_drums.add(cp);
		_drums.add(ht);
		_drums.add(ma);
		_drums.add(sd);

		//Attach touch listeners to the buttons - fire drum sound
		//when touch detected
		Button btnBD = (Button)findViewById(R.id.bd); 
		// A null background removes the default button frame, leaving the layout's own look.
		btnBD.setBackgroundDrawable(null);
		btnBD.setOnTouchListener(new DrumClicker(bd));
			
		Button btnCB = (Button)findViewById(R.id.cb); 
		btnCB.setBackgroundDrawable(null);
		btnCB.setOnTouchListener(new DrumClicker(cb));
			
		Button btnCP = (Button)findViewById(R.id.cp);
		btnCP.setBackgroundDrawable(null);
		btnCP.setOnTouchListener(new DrumClicker(cp));
			
		Button btnHT = (Button)findViewById(R.id.ht); 
		btnHT.setBackgroundDrawable(null);
		btnHT.setOnTouchListener(new DrumClicker(ht));
			
		Button btnMA = (Button)findViewById(R.id.ma); 
		btnMA.setBackgroundDrawable(null);
		btnMA.setOnTouchListener(new DrumClicker(ma));
		
		Button btnSD = (Button)findViewById(R.id.sd); 
		btnSD.setBackgroundDrawable(null);
		btnSD.setOnTouchListener(new DrumClicker(sd));
	}

@Override
	public boolean onCreateOptionsMenu(Menu menu){
		// super.onCreateOptionsMenu is not called here, so the menu holds just this one entry.
		MenuItem classicItem = menu.add("TT Classic");
		classicItem.setIcon(R.drawable.drumsicon);
		classicItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				Intent classicIntent = new Intent();
				classicIntent.setClassName("com.valberia.andrum", "com.valberia.andrum.HeavyMetalDrummer");
				startActivity(classicIntent);
				// Finishing here keeps only one kit alive at a time and releases this kit's pools
				// through onDestroy.
				finish();
				return true;
			}});

		return true;
	}
}
