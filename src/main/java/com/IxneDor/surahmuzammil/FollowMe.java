/*
 * Shows a screen with a custom title bar, the screen kept on, a banner ad and a button that opens
 * an SMS compose view addressed to 40404 with a prefilled body. Exceptions from starting that
 * view, such as no app handling sms: links, are caught and printed, so the screen stays open.
 */
package com.IxneDor.surahmuzammil;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FollowMe extends Activity
{
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must be requested before setContentView for the custom title to apply.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.follow_me);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
	    overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
	    
	    AdView adView = findViewById(R.id.ad);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		adView.loadAd(adRequest);
		
		findViewById(R.id.btn_follow_us).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				followUs();
			}
		});
	}
	public void followUs(){
		try {
			Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + "40404"));
			// "sms_body" is the extra messaging apps commonly read as the draft text.
			sendIntent.putExtra("sms_body", "Follow example_user"); 
			startActivity(sendIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
