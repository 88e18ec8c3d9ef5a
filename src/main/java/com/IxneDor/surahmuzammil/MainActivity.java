/*
 * Runs the home screen: it loads a banner ad, asks for the phone-state permission on newer Android
 * versions, and routes button clicks through onClick to other screens, a share chooser, a rating
 * dialog or an email. A stored isRate string sets the rate button's label at start. A rate click
 * with a network writes NO, and OK in the rating dialog writes YES. Screens started with request
 * code 1 trigger an interstitial ad on return, and if that ad fails to load, a random store
 * listing opens. The static isQuit flag makes the screen finish itself on resume.
 */
package com.IxneDor.surahmuzammil;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.IxneDor.surahmuzammil.dialogs.NoteDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

@SuppressWarnings("deprecation")
public class MainActivity extends Activity 
{
	private InterstitialAd interstitial;

	View layout;

	TextView text;

	Button btnRateUs;

	boolean flag_slide_activity = false;
	/**
	 * Preference file holding the isRate string. Mode 0 is private to this app.
	 */
	public final String PREFS_NAME = "SurahMuzammilRateUsPrefs";
	/**
	 * Static, so it can be set from outside this instance. onResume finishes the screen whenever
	 * it is true, and onCreate clears it for a new instance.
	 */
	public static boolean isQuit;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Set at random in onCreate: true opens the promote-business screen and false opens the
	 * follow-me screen.
	 */
	boolean flag_donation_and_follow=false;
    /**
     * Request code that ties the permission result back to the phone-state request.
     */
    final int REQUEST_CODE_ASK_PERMISSIONS_PHONE_STATE=125;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Use a custom title bar
    	requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    	setContentView(R.layout.activity_main);
    	getWindow().setFeatureInt( Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title);
    	isQuit = false;


		AdView adView = findViewById(R.id.ad);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		adView.loadAd(adRequest1);

		// Custom toast layout
		LayoutInflater inflater = getLayoutInflater();

		layout = inflater.inflate(R.layout.toast,
		                               findViewById(R.id.toast_layout_root));

		text = layout.findViewById(R.id.text);

    	btnRateUs = findViewById(R.id.btn_rate_us);

		SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
		// A missing key gives the empty string, which keeps the label from the layout.
		String isRate = settings.getString("isRate", "");

		if(isRate.equals("YES"))
		{
    		// Only an exact YES switches the label. The rate click later compares the button text
    		// against this same string.
    		btnRateUs.setText("Email Us");
    	}

    	Button promoting_btn=findViewById(R.id.btn_promote_business);
    	// Randomly decide whether the promote button opens the follow-me screen
		// (flag_donation_and_follow = false) or the promote business screen (true).
        Random random=new Random();
    	// nextInt(2) returns 0 or 1 with equal odds. A 1 picks the follow-me target and relabels
    	// the button, while a 0 keeps the layout's label.
    	if(random.nextInt(2)==1){

			flag_donation_and_follow=false;

			promoting_btn.setText("Follow Me on Mobile Phone");
		}
    	else
		{
			flag_donation_and_follow=true;
		}

        checkReadPhoneStatePermission();

	}

    public void checkReadPhoneStatePermission() {
        // Runtime permissions exist only above API 22. On older versions the permission is granted
        // at install, so nothing is requested.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},
                        REQUEST_CODE_ASK_PERMISSIONS_PHONE_STATE);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_PHONE_STATE:
                // An empty result array, which means the request was interrupted, shows nothing.
                // Only an explicit denial shows the note.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED)
                    new NoteDialog(this, getResources().getString(R.string.permission_deny_phone)).show();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    public void onClick(View v) 
    {
		Intent in;
		
    	switch (v.getId()) 
    	{
			case R.id.btn_surah_muzammil:
				
				in = new Intent("com.IxneDor.surahmuzammil.SURAHMUZAMMILTABS");	
				startActivity(in);
				// The home screen finishes after opening the tabs screen, unlike the other
				// targets, which are started for result and return here.
				finish();
				break;

			case R.id.btn_promote_business:

				// Both targets use request code 1, so returning from either one shows an
				// interstitial.
				if (flag_donation_and_follow == true) {

					in = new Intent("com.IxneDor.surahmuzammil.PROMOTEBUSINESS");

					MainActivity.this.startActivityForResult(in, 1);

					break;
				}
				else
				{
					in = new Intent("com.IxneDor.surahmuzammil.FOLLOWME");

					MainActivity.this.startActivityForResult(in, 1);

					break;
				}
			case R.id.btn_rate_us:

				// isRate is written as NO before branching, so a YES from an earlier rating lasts
				// only until the next rate click. The label, set in onCreate, keeps its text for
				// the rest of this session.
				if(networkAvailable())
				{
					SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
					SharedPreferences.Editor editor = settings.edit();
		
					editor.putString("isRate","NO");
					editor.commit();
		    	
					if(btnRateUs.getText().equals("Email Us"))
					{
						SendEmail();
					}
					else
					{
						taskRatingPopup();
					}
				}
				else
				{
					// Uses the custom layout inflated in onCreate, and text is the message view
					// inside it.
					Toast toast = new Toast(getApplicationContext());

					toast.setDuration(Toast.LENGTH_LONG);

					text.setText("Internet Not Available");

					toast.setGravity(Gravity.CENTER, 0, 0);

					toast.setView(layout);

					toast.show();
				}
				break;
        
			case R.id.btn_share:
				SendIt("Surah Muzammil is a great application. " +
						"It is narrated from the Holy Prophet (S.A.W.W) that a person who recites this " +
						"surah will never face bad times." +
						" The person who recites it in the Isha or Tahajjud prayers always " +
						"remains pure of heart and even dies while he is in a pure state." +
						"Imam Ja’far as-Sadiq (a.s.) said that a person who recites this surah properly " +
						"will get a chance to meet the Holy Prophet (S.A.W.W) and if he " +
						"prays for something from Allah (s.w.t.) he will get it. Reciting surah al-Muzammil " +
						"a hundred times on Thursday night leads to the forgiving of a hundred major " +
						"sins and procures a hundred rewards. Recitation of this surah protects one " +
						"from insanity and from being a slave to people. " +
						"This Application is an innovation of Sample Developer (Sample Studio)" +
						" Free Download From This Link. thanks " +
						"https://play.google.com/store/apps/details?id=com.IxneDor.surahmuzammil");
				break;
                
			case R.id.btn_feedback:

				in = new Intent("com.IxneDor.surahmuzammil.FEEDBACK");

				MainActivity.this.startActivityForResult(in, 1);
				break;
                
			case R.id.btn_quit:

				Quit();
				break;
                
			default:
				break;
    	}
    	
    }// end of public void onClick
	
	public boolean networkAvailable() 
	{
	    // getActiveNetworkInfo returns null when no network is active, which counts as offline. A
	    // network that is still connecting counts as available.
	    ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
	    if(netInfo == null)
	    {
	        return false;
	    }
	    return netInfo.isConnectedOrConnecting();
	}
	
	// in this implementation user can rate the app.
    public void taskRatingPopup()
    {
    	AlertDialog.Builder ad = new AlertDialog.Builder(this);
    	
    	final RatingBar rating = new RatingBar(this);
    	
    	// Max equals the star count, so getProgress reports whole stars and a full rating gives 6.
    	rating.setMax(6);
    	rating.setNumStars(6);
    	rating.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

    	ad.setIcon(android.R.drawable.btn_star_big_on);
    	ad.setTitle("If you like this app, Please give us a full stars rate on the market and encourage us to improve it in future version. thanks");
    	ad.setView(rating);
    	ad.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() 
    	{
    		public void onClick(DialogInterface dialog, int which) 
    		{
    			SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
    			SharedPreferences.Editor editor = settings.edit();
	    	
    			editor.putString("isRate","YES");
    			editor.commit();
	            
		    	int progressValue=rating.getProgress();
		    	
		    	// Only a full six stars opens the store listing, and any lower rating just shows a
		    	// thank-you toast. In both cases isRate has already been set to YES.
		    	if(progressValue == 6)
		    	{
		        	// The market link needs a store app. Without one, ActivityNotFoundException
		        	// falls back to the web listing.
		        	try 
		        	{
		        		startActivity(new Intent(Intent.ACTION_VIEW,  Uri.parse("market://details?id=" + "com.IxneDor.surahmuzammil")));
		        	} 
		        	catch (ActivityNotFoundException anfe) 
		        	{
	        
		        		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.IxneDor.surahmuzammil")));    
		        	}
		    	}
		    	else
		    	{
		    		Toast.makeText(MainActivity.this, "Thanks for feedback",Toast.LENGTH_LONG).show();
		    	}
            
		    	dialog.dismiss();
		    }	
    	});

    	ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
    	{
        
    		public void onClick(DialogInterface dialog, int id) 
    		{
                dialog.cancel();
            }
        });

    	AlertDialog alert=ad.create();
    	alert.show();
    }
	
    public void SendEmail()
    {
    	// ACTION_VIEW with a mailto URI targets mail apps, and the chooser lets the user pick one.
    	Intent i = new Intent(Intent.ACTION_VIEW);
    	i.setData(Uri.parse("mailto:developer@mail.example"));
    	i.putExtra(Intent.EXTRA_SUBJECT, "Surah Muzammil with Mp3 (v1.4)");
    	i.putExtra(Intent.EXTRA_TEXT, "AsalamoAlikum, I am from ... ,\nI love your applications.\n ");
    	startActivity(Intent.createChooser(i, "Send mail..."));
    }
	
    /**
     * Back does not leave directly. It shows the same quit dialog as the quit button.
     */
    public void onBackPressed() 
    {
    	Quit();
    }
	
	public void Quit()
    {
    	CustomDialogClass contact=new CustomDialogClass(MainActivity.this);
    	contact.show();
    }
	
    private void SendIt(String text) 
    {
    	// ACTION_SEND with text/plain offers every app that accepts shared text.
    	Intent emailIntent = new Intent(Intent.ACTION_SEND);
    	emailIntent.setType("text/plain");
    	emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
    	emailIntent.putExtra(Intent.EXTRA_TEXT, text);
    	startActivity(Intent.createChooser(emailIntent, getString(R.string.share_title)));
    }
	
    protected void onResume() 
    {
    	super.onResume();
    	
    	// finish only schedules the close, so the transition code below still runs in this call.
    	if(isQuit == true)
    	{
    		this.finish();
    	}
    	// animation for Activities
    	if(flag_slide_activity == false)
    	{
    		overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
    		flag_slide_activity = true;	
    	}
    	else
    	{
    		overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
    	}
    }// end of protected void onResume
    @Override
	protected void onDestroy() {
		super.onDestroy();
	}



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every screen opened for result uses request code 1, so any of them triggers an
        // interstitial on return, whatever the resultCode.
        if(requestCode == 1)
        {
			// Create the InterstitialAd and set the adUnitId.
			interstitial = new InterstitialAd(MainActivity.this);
			interstitial.setAdUnitId(AD_UNIT_ID);
			interstitial.setAdListener(new AdListener() {

				@Override
				public void onAdLoaded() {
					interstitial.show();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					// When loading fails, a random store listing opens instead of the ad.
					openHomeAd();
				}

			});

			AdRequest adRequest2 = new AdRequest.Builder().build();

			interstitial.loadAd(adRequest2);

        }
    }
	
	/**
	 * nextInt(5) gives 0 to 4, one store id for each value, so every call opens exactly one
	 * listing.
	 */
	private void openHomeAd() 
	{
		Random r=new Random();
		
		int randomNum = r.nextInt(5);
		
		if (randomNum == 0)
		{
			Utility.goToAppStore("kq.quran.pakmp3surahyaseen",this);
		}
		else if (randomNum == 1)
		{
			Utility.goToAppStore("com.IxneDor.islamicbooks",this);
		}
		else if (randomNum == 2)
		{
			Utility.goToAppStore("kq.quran.suraharrahman",this);
		}
		else if (randomNum == 3)
		{
			Utility.goToAppStore("com.IxneDor.surahikhlas",this);
		}
		else if (randomNum == 4)
		{
			Utility.goToAppStore("kq.quran.surahmulk",this);
		}
	}

}
