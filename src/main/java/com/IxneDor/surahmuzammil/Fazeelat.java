/*
 * Lets the user pick one of two reading modes and opens a reading screen for it, with ads around
 * it. The radio group sets flag_lang_read. The read button starts the implicit FAZEELATURDUENGLISH
 * action with that value under "urduOrEnglish" and request code 1. When that screen returns with
 * code 1, an interstitial ad is built, loaded and shown once it has loaded. A banner ad starts
 * loading in onCreate.
 */
package com.IxneDor.surahmuzammil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Fazeelat extends BaseActivity {
	/**
	 * Reading mode sent to the next screen: 1 after choosing rb_arabic_urdu, 2 after
	 * rb_arabic_english; it starts at 2, so reading before touching the radio group sends 2.
	 */
	int flag_lang_read=2;
	private InterstitialAd interstitial;
     private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fazeelat);
		
		
		AdView adView = findViewById(R.id.ad);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		adView.loadAd(adRequest);
		
		RadioGroup rg=findViewById(R.id.rg);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
    	    @Override
    	    public void onCheckedChanged(RadioGroup rg, int id) {
    	        // Any other checked id leaves the current mode unchanged.
    	        switch (id) {
    	        case R.id.rb_arabic_urdu:
    	        	flag_lang_read = 1;
    	        	
    	        	break;
    	        case R.id.rb_arabic_english:
    	        	flag_lang_read = 2;
    	        	
    	        	break;
    	        }
    	        
    	    }
    	});
		
	}
	public void onClick(View view) {
		if (view.getId() == R.id.btn_read) {
			
				
			Intent i;
			
			 i = new Intent("com.IxneDor.surahmuzammil.FAZEELATURDUENGLISH");
			 
			 i.putExtra("urduOrEnglish", flag_lang_read);
			// Request code 1 is the only code onActivityResult acts on.
			startActivityForResult(i,1);
			
			
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode and data are not checked, so the interstitial is requested however the
		// reading screen closed; each return builds a new InterstitialAd and replaces the field.
		if(requestCode==1){
			 // Create the interstitial.
	        interstitial = new InterstitialAd(this);
	        interstitial.setAdUnitId(AD_UNIT_ID);

	        // Set the ad listener for the interstitial.
	        interstitial.setAdListener(new AdListener() {
	          @Override
	          public void onAdLoaded() {
	            // Showing from onAdLoaded means the ad appears only after loading succeeds; a
	            // failed load shows nothing.
	            interstitial.show();
	          }

	          @Override
	          public void onAdFailedToLoad(int errorCode) {
	            
	          }
	        });

	        // Create ad request.
	        AdRequest adRequest = new AdRequest.Builder().build();

	        // Begin loading your interstitial.
	        interstitial.loadAd(adRequest);
		}
	}
}
