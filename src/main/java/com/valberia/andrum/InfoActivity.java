/*
 * Shows the info screen; its button handler opens a fixed web address through an ACTION_VIEW
 * intent, in whichever app handles that address.
 */
package com.valberia.andrum;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

public class InfoActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	
    	initializeView();
    }
    
    public void initializeView() {
    	setContentView(R.layout.info);
    }
    
    public void infoButtonClicked(View view){
    	Intent actionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.developer.example/contact.aspx"));
    	startActivity(actionIntent);

    }
    
}
