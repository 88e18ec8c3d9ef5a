/*
 * Shows a banner ad, a privacy policy link, the main options menu and a text view that keeps
 * fading out and back in. The activity is its own Runnable: run() starts a fade toward alpha 0 or
 * 1 over PERIOD, flips fadingOut and reposts itself on the text view after PERIOD. onResume starts
 * that loop and onPause's removeCallbacks stops it. The link opens the privacy policy screen only
 * when the network is reported available, otherwise it shows a toast.
 */
package com.IxneDor.surahmuzammil;

import static com.nineoldandroids.view.ViewPropertyAnimator.animate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Feedback extends Activity implements Runnable {
	/**
	 * Milliseconds used both as fade length and repost delay, so each fade ends as the next
	 * begins: out from 0 to 2000 ms, back in from 2000 to 4000 ms.
	 */
	private static int PERIOD = 2000;
	TextView tvDedicateText=null;
	/**
	 * Direction of the next fade; it is not reset on resume, so the cycle carries on from where
	 * pause left it.
	 */
	private boolean fadingOut = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.feedback);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
		
		AdView adView = findViewById(R.id.ad);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		adView.loadAd(adRequest);
		
		// Must be set here before onResume calls run, since run and onPause both use it.
		tvDedicateText=findViewById(R.id.tv_dedicate_to);
		findViewById(R.id.tv_privacy_policy).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				privacyPolicy();
			}
		});
	}
	@Override
	public void run() {
	      if (fadingOut) {
	            animate(tvDedicateText).alpha(0.0f).setDuration(PERIOD);
	      } else {
	            animate(tvDedicateText).alpha(1f).setDuration(PERIOD);
	      }
	      fadingOut = !fadingOut;

	      tvDedicateText.postDelayed(this, PERIOD);	
	}
	@Override
	protected void onPause() {
		super.onPause();
		/*
		 * you should remove unnecessary runnables from the queue whenever the
		 * view is not on the screen
		 */
		tvDedicateText.removeCallbacks(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Because onPause removed the pending callback, this starts one loop rather than stacking
		// a second one on each resume.
		run();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) 
	    {
	        case R.id.menu_home:
	           finish(); 
	           return true;
	        case R.id.menu_quit:
	        	CustomDialogClass cdd=new CustomDialogClass(this);
        		cdd.show();
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Clearing first keeps repeated preparation from adding duplicate items each time the menu
		// is shown.
		menu.clear();
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return super.onPrepareOptionsMenu(menu);
	}
	public void privacyPolicy(){
		 boolean isInternetPresent = Utility.networkAvailable(this);
		 if (isInternetPresent) {
			 startActivity(new Intent("com.IxneDor.surahmuzammil.PRIVACYPOLICY"));
		 }
		 else{
			 Toast.makeText(this, "Internet not available", Toast.LENGTH_LONG).show();
		 }
	}
}
