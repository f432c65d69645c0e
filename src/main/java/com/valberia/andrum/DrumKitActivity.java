/*
 * Shows the drum pad screen. On creation it gets the shared application object and collects the
 * pad ImageViews into buttonList. It then puts one touch listener on the enclosing layout rather
 * than one on each pad. Each finger landing is hit-tested against the pads' bounds, and the
 * matching index goes to the drum machine as a stop followed by a play. The options menu opens kit
 * selection, info and preferences; a result from kit selection reloads the pad images from the
 * newly selected kit. initializeView must run before initializeTouchEvent, because the listener
 * and the hit test read layoutView and buttonList.
 */
package com.valberia.andrum;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class DrumKitActivity extends Activity {

	/**
	 * Request code passed to startActivityForResult for kit selection and checked in
	 * onActivityResult to recognise that result.
	 */
	private static final int SELECT_A_KIT = 0;
	/**
	 * Pad index i holds the view whose id is named "image(i+1)" and matches drum i of the selected
	 * kit.
	 */
	public ImageView[] buttonList;
	private TTApplication application;
	private RelativeLayout layoutView;
	/**
	 * Assigned only in initializeAndDisplayBanner, which onCreate calls only when isProVersion is
	 * false.
	 */
	private AdView adView;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = TTApplication.getInstance();
		setContentView(R.layout.main);
		// Must come before initializeTouchEvent, which attaches its listener to the layoutView
		// found here.
		initializeView();
		initializeTouchEvent();
		  
		if (!application.isProVersion()) {
			initializeAndDisplayBanner();
		}
	}
	
	/**
	 * Each bringChildToFront call moves that child above all the others, so the last calls win:
	 * buttonList[9] ends on top, then 4, 5, 8 and adView below it, then 1, with 10 lowest of the
	 * views moved.
	 */
	public void bringChildToFront() {
		layoutView.bringChildToFront(buttonList[10]);
		layoutView.bringChildToFront(buttonList[4]);
		layoutView.bringChildToFront(buttonList[8]);
		layoutView.bringChildToFront(buttonList[9]);
		layoutView.bringChildToFront(buttonList[1]);
		layoutView.bringChildToFront(adView);
		layoutView.bringChildToFront(buttonList[8]);
		layoutView.bringChildToFront(buttonList[5]);
		layoutView.bringChildToFront(buttonList[4]);
		layoutView.bringChildToFront(buttonList[9]);	
	}
	
	public void initializeAndDisplayBanner() {
		// Look up the AdView as a resource and load a request.
		adView = (AdView)findViewById(R.id.adView);
		adView.loadAd(new AdRequest());
	}
	
	public void initializeView() {
		// Associate layout variable with instance
		layoutView = (RelativeLayout) findViewById(R.id.view2);
		
		// Sized from the application's sample count (11), so every pad index is also a valid drum
		// index in each kit.
		buttonList = new ImageView[application.getDrumSamples()];
		
		// Begin adding all buttons to activity
		for (int i=0; i<application.getDrumSamples(); i++) {
			
			// Get Button ID from xml 
			int id = getResources().getIdentifier("image"+(i+1), "id", getPackageName());
			// Add to array
			buttonList[i] = (ImageView) findViewById(id);
		}
	}
	
	public void initializeTouchEvent() {	
		// Event coordinates are relative to this layout, the same frame that getButtonIndex
		// compares against the pads' getLeft/getTop/getRight/getBottom.
		layoutView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				int action =event.getAction();
				// ACTION_MASK strips the pointer index bits, so any additional finger landing
				// reads as ACTION_POINTER_DOWN; moves and lifts match no case and play nothing.
				switch (action & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					// The first finger is pointer 0, which the no-argument getX/getY report.
					play(getButtonIndex(event.getX(), event.getY()));
					break;
				// A later finger down
				case MotionEvent.ACTION_POINTER_DOWN:
					// The action carries the index of the pointer that went down.
					play(getButtonIndex(event.getX(event.getActionIndex()), event.getY(event.getActionIndex())));
					break;
				case MotionEvent.ACTION_POINTER_2_DOWN:
					play(getButtonIndex(event.getX(2), event.getY(2)));
					break;
				case MotionEvent.ACTION_POINTER_3_DOWN:
					play(getButtonIndex(event.getX(3), event.getY(3)));
					break;
				}
				// Consuming every event, including ACTION_DOWN, keeps the rest of the gesture
				// coming to this listener; returning false on the first down would stop later
				// pointer-down events from arriving.
				return true;
			}
		});
	}

	/**
	 * A miss from getButtonIndex (-1) is ignored. Otherwise the drum machine is sent stop and then
	 * play for the same index.
	 */
	public void play(int id) {
		if (id != -1)
		{
			application.getDrumMachine().stop(id);
			application.getDrumMachine().play(id);
		}
	}
	
	/**
	 * Scans in array order and returns the first pad whose bounds hold the point, so where pads
	 * overlap the lower index wins. Example: a touch at (120.7, 40.2) truncates to (120, 40); a
	 * pad spanning left 100 to right 140 contains it, but a pad whose right edge is 120 does not,
	 * since Rect.contains excludes the right and bottom edges.
	 */
	public int getButtonIndex (float x, float y) {		
		int amtButtons = buttonList.length;
		
		// Loop through every button on view and hit test to see if x,y contained
		for (int i = 0; i < amtButtons; i++) {		
						
			ImageView tmpButton = buttonList[i];
			Rect buttonRect = new Rect(tmpButton.getLeft(), tmpButton.getTop(), tmpButton.getRight(), tmpButton.getBottom());
			if (buttonRect.contains((int)x,  (int)y)) {
				return i;				
			}
		}
		return -1;
	}
	
	public void play(View view) {
		// Plays drum 1 whichever view is passed.
		application.getDrumMachine().play(1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Kit selection sets RESULT_OK after a pick; backing out of it returns RESULT_CANCELED and
		// leaves the images as they are.
		if(requestCode == SELECT_A_KIT && resultCode != RESULT_CANCELED) {
			// we have a result from child activity
			// & a kit was selected
			
			// Update the drum images from the sixth button on to the newly selected kit
			for (int i = 5; i < buttonList.length; i++) {
				
				ImageView  tmpImageView = buttonList[i];
				tmpImageView.setImageResource(application.getDrumMachine().getSelectedDrumKit().getDrum(i).getImageID());
			}
			// Requests a redraw of the layout after the image changes.
			layoutView.invalidate();
			
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return true;
	}
	
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
    	
        // Stays false for any item id not listed below, so that item is reported as unhandled.
        boolean handled = false;
        super.onOptionsItemSelected(item);
        
        switch (item.getItemId()) {
            case R.id.menu_selectakit:
                Intent selectAKitIntent = new Intent(DrumKitActivity.this, SelectAKitActivity.class);
                // Started for a result so that onActivityResult can refresh the pads once a kit is
                // picked.
                startActivityForResult(selectAKitIntent, SELECT_A_KIT);
                handled = true;
                break;
            case R.id.menu_info:
                Intent infoIntent = new Intent(DrumKitActivity.this, InfoActivity.class);
                startActivity(infoIntent);
                handled = true;
                break;
            case R.id.menu_options:
                Intent preferenceIntent = new Intent(DrumKitActivity.this, TTPreferenceActivity.class);
                startActivity(preferenceIntent);
                handled = true;
                break;
        }
        return handled;
    }
}
