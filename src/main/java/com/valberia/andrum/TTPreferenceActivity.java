/*
 * Shows the app's preference screen, built from a preference XML resource.
 */
package com.valberia.andrum;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class TTPreferenceActivity extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initializeView();
	}
	public void initializeView() {
        addPreferencesFromResource(R.layout.preference);
	}
}
