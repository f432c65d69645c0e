/*
 * Lists the drum machine's kits as plain text rows, using an ArrayAdapter that shows each kit's
 * toString. Tapping a row makes that kit the selected one in the shared drum machine, sets
 * RESULT_OK and closes the screen. DrumKitActivity uses that result to reload its pad images.
 */
package com.valberia.andrum;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.valberia.andrum.model.DrumKit;

public class SelectAKitActivity extends ListActivity implements AdapterView.OnItemClickListener {

	private TTApplication application;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	setTitle("Select a kit");
    	application = TTApplication.getInstance();
    	initializeDataSource();
    	getListView().setOnItemClickListener(this);
    	getScreenDensity();
    }
    public void getScreenDensity() {
    	DisplayMetrics displaymetrics = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    	@SuppressWarnings("unused")
		int height = displaymetrics.heightPixels;
    	@SuppressWarnings("unused")
		int width = displaymetrics.widthPixels;
    }
    public void initializeDataSource() {
    	 ArrayAdapter<DrumKit> listAdapter = new ArrayAdapter<DrumKit>(this,
    				  android.R.layout.simple_list_item_1, application.getDrumMachine().getDrumKitList());
    	setListAdapter(listAdapter);
    }
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position maps directly to a kit index because the adapter was built from the same drum
		// kit list.
		DrumKit selectedDrumKit = application.getDrumMachine().getDrumKitAtIndex(position);
		application.getDrumMachine().setSelectedDrumKit(selectedDrumKit);
		// so the parent activity knows there's a kit selected
		setResult(RESULT_OK);
		finish();
	}
}
