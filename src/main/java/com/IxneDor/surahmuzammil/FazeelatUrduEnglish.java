/*
 * Shows a text screen with a custom title bar and keeps the screen on; the int extra
 * "urduOrEnglish" equal to 1 swaps in the fazeelat_urud string, and any other value keeps the
 * layout's text.
 */
package com.IxneDor.surahmuzammil;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class FazeelatUrduEnglish extends Activity
{
	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must be requested before setContentView for the custom title to apply.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.fazeelat_urdu_english);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
	    overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
	    // Expects extras on the launching intent; the launch from Fazeelat always puts
	    // urduOrEnglish there.
	    int urduOrEnglish=getIntent().getExtras().getInt("urduOrEnglish");
	    if(urduOrEnglish==1)
	    	((TextView) findViewById(R.id.tv_fazeelat_urdu_english)).setText(R.string.fazeelat_urud);
	}	
}
