// Stand-in for the ad service's banner view (the real ad SDK can't be had here): it fetches no
// ad and shows a plain "Ad" placeholder once a request is loaded.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The request is ignored here; the real AdView sends it to the ad service and shows the banner
	 * that comes back.
	 */
	public void loadAd(AdRequest request) {
		setText("Ad");
	}
}
