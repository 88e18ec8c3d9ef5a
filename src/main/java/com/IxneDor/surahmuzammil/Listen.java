/*
 * Drives the recitation screen: it loads a banner ad, ties a vertical seek bar to the music stream
 * volume, and lets the user pick a language and start or stop TilawatService. The language choice
 * and play state live in static fields, so they outlast an instance of the screen within the same
 * process, and PlayInitiallize restores the radio buttons and play icon from them. For Arabic, the
 * play button first opens a recitation dialog, and onPlay then starts the service and registers
 * the shared receiver. Playback position arrives as local broadcasts, which the receiver writes
 * into the static seekBar.
 */
package com.IxneDor.surahmuzammil;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.IxneDor.surahmuzammil.adapters.DialogAdapter;
import com.IxneDor.surahmuzammil.listeners.ListenPresenter;
import com.IxneDor.surahmuzammil.models.DialogModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Implements ListenPresenter. onPlay receives a voice index and a loop choice, and it must follow
 * the dialog shown by the play button, because it dismisses that dialog first.
 */
@SuppressWarnings("deprecation")
public class Listen extends BaseActivity implements ListenPresenter
{
	/**
	 * App-wide local broadcast manager, set in PlayInitiallize. Every register and unregister call
	 * for the receiver goes through it.
	 */
	public static LocalBroadcastManager mLocalBroadcastManagerListen;
	/**
	 * Filter last built by a first-start branch or by onPlay. The resume branches of the play
	 * button register the receiver with whatever filter is stored here.
	 */
	static IntentFilter filter;
	/**
	 * Reads only static fields, so after a new instance reassigns seekBar and the manager, the
	 * same receiver object updates the new screen.
	 */
	public static BroadcastReceiver broadcastReceiver;
    /**
     * flag_lang is 0 for Arabic, 1 for Arabic with Urdu and 2 for Arabic with English, matching
     * the three radio buttons. flag_voice holds the voice index last accepted by onPlay, from 0 to
     * 2.
     */
    public static int flag_lang = 0,flag_voice=0;
	/**
	 * Per-language play state read by the play button. 0 leads to a first start (or to the dialog
	 * for Arabic), 1 restarts the service and shows pause, and 2 restarts it and shows play. The
	 * Urdu and English flags below follow the same scheme.
	 */
	static int flag_audio_isPauseArabic = 0;
	static MediaPlayer mpArabic;
	/**
	 * Playback position bar. It is static so the shared receiver can reach the bar of the current
	 * screen.
	 */
	public static SeekBar seekBar;
	Button btnPlay;
	RadioGroup rg;
	View layout;
	TextView text;
    /**
     * Volume control whose progress is used directly as the STREAM_MUSIC index.
     */
    VerticalSeekBar verticalSeekBar=null;
    AudioManager mgr=null;
	static int flag_audio_isPauseEnglish = 0;
	static MediaPlayer mpEnglish;
    static int flag_audio_isPauseUrdu = 0;
    static MediaPlayer mpUrdu;
    DialogAdapter adapter;
    /**
     * Loop choice handed to onPlay. It is static and package-visible, so it outlives this
     * instance.
     */
    static boolean isLoop;
    /**
     * Recitation dialog, kept in a field so onPlay can dismiss the one on screen.
     */
    AlertDialog dialog;

	@Override
    protected void onCreate(Bundle savedInstanceState) { 
		// Order matters here. The views and the AudioManager are looked up before initBar and
		// PlayInitiallize use them, and initDialog builds the adapter before any play click can
		// show the dialog.
		super.onCreate(savedInstanceState);
    	setContentView(R.layout.listen);
        AdView adView = findViewById(R.id.ad);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);

        rg = findViewById(R.id.rg);
        btnPlay = findViewById(R.id.btn_play_pause);

		// Custom toast layout
		LayoutInflater inflater = getLayoutInflater();

		layout = inflater.inflate(R.layout.toast,findViewById(R.id.toast_layout_root));

		text = layout.findViewById(R.id.text);

        // Needed before the volume listener and initBar, which write and read the volume through
        // it.
        mgr=(AudioManager)getSystemService(AUDIO_SERVICE);

        verticalSeekBar=findViewById(R.id.vertical_Seekbar);

        verticalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // The bar runs from 0 to the stream's maximum (see initBar), and its progress is
                // passed unchanged as the music volume index. FLAG_PLAY_SOUND plays a short tone on
                // each change.
                mgr.setStreamVolume(AudioManager.STREAM_MUSIC,progress, AudioManager.FLAG_PLAY_SOUND);
            }
        });
        // The listener is attached before this call, so setting the bar to the current volume
        // sets that same volume again.
        initBar(verticalSeekBar,AudioManager.STREAM_MUSIC);
        initDialog();
		PlayInitiallize();
	}

	/**
	 * Three reciter entries, none selected. The adapter keeps this list, so every dialog opened by
	 * the play button shows the same entries.
	 */
	private void initDialog() {
        ArrayList<DialogModel>list=new ArrayList<>();
        list.add(new DialogModel("Al-Sudais",false));
        list.add(new DialogModel("Sheikh Sa'ad Al-Ghamdi",false));
        list.add(new DialogModel("Nice Voice",false));
        adapter=new DialogAdapter(this,this,R.layout.item_dialog_recitation,list);
    }

    /**
     * Max is set before progress so the progress is not clamped to the bar's previous maximum.
     * Example: a stream with maximum 15 at volume 7 gives a bar from 0 to 15 set at 7.
     */
    private void initBar(SeekBar bar, int streamMusic) {
        bar.setMax(mgr.getStreamMaxVolume(streamMusic));
        bar.setProgress(mgr.getStreamVolume(streamMusic));
    }

    /**
     * Wires the position bar, receiver, language group, play and stop buttons, then restores the
     * checked language and the play icon from the static state. The listeners are attached before
     * the restore, so the restore passes through onCheckedChanged.
     */
    public void PlayInitiallize()
	{
		seekBar = findViewById(R.id.seekBar1);

		// Get the Broadcast Manager Instance
		mLocalBroadcastManagerListen =LocalBroadcastManager.getInstance(Listen.this);
		
		// One receiver serves every instance, so the unregister calls always name the registered one.
		if(broadcastReceiver == null)
		broadcastReceiver=new BroadcastReceiver() 
     	{
			@Override
			public void onReceive(Context context, Intent intent) 
			{
				// Actions are compared as plain strings and must match the names added to the
				// filters in the play branches and onPlay.
				if(intent.getAction().equals("SeekBarUpdate"))
				{
					String seekValue=intent.getStringExtra("seekBarPosition");

					// The extra is read as a decimal string. parseInt throws on null or
					// non-numeric text, so the sender must always fill it.
					seekBar.setProgress(Integer.parseInt(seekValue));// update seekbar
				}
				else if(intent.getAction().equals("UnRegisterBroadCast"))
				{
					// Lets the sender detach the receiver. Only onPlay adds this action to a
					// filter, so registrations made from the other first-start branches never
					// receive it.
					mLocalBroadcastManagerListen.unregisterReceiver(broadcastReceiver);
				}		
			}
     	};
		
     	// Any language change stops the service and resets the icon, so the previous language
     	// never keeps playing. Checking the language already chosen, as the restore below does on
     	// create, is no change.
     	rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) 
			{
				switch (checkedId) 
				{
		            case R.id.rb_arabic:

                        // Reselecting the current language returns here, before the service is
                        // stopped.
                        if(flag_lang == 0)
                        {
                            break;
                        }

                        flag_lang = 0;

                        if( (flag_audio_isPauseUrdu == 2)
                                || ( (flag_audio_isPauseUrdu == 1) )
                                || (flag_audio_isPauseEnglish == 2) )
                        {

                        }

                        stopService(new Intent(getBaseContext(), TilawatService.class) );

                        btnPlay.setBackgroundResource(R.drawable.play);

                        break;
		            
		            case R.id.rb_arabic_urdu:

                        if(flag_lang == 1)
                        {
                            break;
                        }

                        flag_lang = 1;

						if( (flag_audio_isPauseArabic == 2)
                                ||  (flag_audio_isPauseArabic == 1)
                                || (flag_audio_isPauseEnglish == 2))
						{

						}

                        stopService(new Intent(getBaseContext(), TilawatService.class) );

                        btnPlay.setBackgroundResource(R.drawable.play);

		                break;
		            
		            case R.id.rb_arabic_english:

                        if(flag_lang == 2)
                        {
                            break;
                        }

                        flag_lang = 2;

						if( (flag_audio_isPauseArabic == 2)
								||  (flag_audio_isPauseArabic == 1)
                                || (flag_audio_isPauseUrdu == 2))
						{

						}

                        stopService(new Intent(getBaseContext(), TilawatService.class) );

                        btnPlay.setBackgroundResource(R.drawable.play);

		                break;
		            
				}
				
			}
		});

	 	btnPlay.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Branches are tried in order on the pair of flag_lang and that language's pause
				// flag. A pair not listed, such as a pause flag above 2, does nothing. For Arabic
				// in state 0, playback does not start here: the dialog opens, and onPlay starts
				// the service once a reciter is picked.
				if(flag_lang == 0 && flag_audio_isPauseArabic == 0 )		// Arabic
                {
                    // A new dialog is built on each click and stored in the field, so onPlay
                    // dismisses the one currently shown.
                    dialog=new AlertDialog.Builder(Listen.this).create();
                    // Null root, because the layout is handed to the dialog rather than attached
                    // here.
                    final View dialogLayout=getLayoutInflater().inflate(R.layout.dialog_recitation,null);
                    dialog.setView(dialogLayout);
                    ListView lv=dialogLayout.findViewById(R.id.dialoglist);
                    lv.setAdapter(adapter);
                    dialog.show();
				}
				else if(flag_lang == 0 && flag_audio_isPauseArabic==1 )
				{

                    startTilawat();
					mLocalBroadcastManagerListen.registerReceiver(broadcastReceiver, filter);
					btnPlay.setBackgroundResource(R.drawable.pause);
				}
				else if(flag_lang == 0 && flag_audio_isPauseArabic==2)
				{
                    startTilawat();
					btnPlay.setBackgroundResource(R.drawable.play);
				}
		        else if(flag_lang == 1 && flag_audio_isPauseUrdu == 0)        // Urdu
		        {
                    startTilawat();

					// A fresh filter holding only the position action replaces any earlier one, so
					// later resume branches register with this one.
					filter=new IntentFilter();
					filter.addAction("SeekBarUpdate");
					mLocalBroadcastManagerListen.registerReceiver(broadcastReceiver, filter);

		        	btnPlay.setBackgroundResource(R.drawable.pause);

					Toast.makeText(Listen.this, "Total recitation time: 07 minute 10 second", Toast.LENGTH_LONG).show();
		        }
		        else if(flag_lang == 1 && flag_audio_isPauseUrdu==1 )
		        {
                    startTilawat();
		        	btnPlay.setBackgroundResource(R.drawable.pause);
					mLocalBroadcastManagerListen.registerReceiver(broadcastReceiver, filter);
		        }
		        else if(flag_lang == 1 && flag_audio_isPauseUrdu==2)
		        {
                    startTilawat();
		        	btnPlay.setBackgroundResource(R.drawable.play);
		        }
		        else if(flag_lang == 2 && flag_audio_isPauseEnglish == 0)    // English
		        {
                    startTilawat();

		        	filter=new IntentFilter();
		        	filter.addAction("SeekBarUpdate");
		        	mLocalBroadcastManagerListen.registerReceiver(broadcastReceiver, filter);

		        	btnPlay.setBackgroundResource(R.drawable.pause);

					Toast.makeText(Listen.this, "Total recitation time: 06 minute 40 second", Toast.LENGTH_LONG).show();

				}

		        else if(flag_lang == 2 && flag_audio_isPauseEnglish==1 )
		        {
                    startTilawat();
		        	btnPlay.setBackgroundResource(R.drawable.pause);
					mLocalBroadcastManagerListen.registerReceiver(broadcastReceiver, filter);
		        }
		        
		        else if(flag_lang == 2 && flag_audio_isPauseEnglish==2)
		        {
                    startTilawat();
		        	btnPlay.setBackgroundResource(R.drawable.play);
		        }
		 	}
		});
	 	
	 	// Stop always resets the icon, stops the service and detaches the receiver, whatever the
	 	// language or play state.
	 	Button btnStop = findViewById(R.id.btn_stop);
    	// Stop Button functionality
		btnStop.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				btnPlay.setBackgroundResource(R.drawable.play);
				
				stopService(new Intent(getBaseContext(), TilawatService.class) );
				
				// Stop receiving seek bar updates
				mLocalBroadcastManagerListen.unregisterReceiver(broadcastReceiver);
			}
		});

     	// The static flag_lang from an earlier instance picks which button starts checked. A value
     	// outside 0 to 2 leaves all three unchanged.
     	RadioButton rb_arabic = findViewById(R.id.rb_arabic);
		RadioButton rb_arabic_urdu = findViewById(R.id.rb_arabic_urdu);
		RadioButton rb_arabic_english = findViewById(R.id.rb_arabic_english);

		if(flag_lang == 0)
		{
			rb_arabic.setChecked(true);
		}
		else if(flag_lang == 1)
		{
			rb_arabic_urdu.setChecked(true);
		}
		else if(flag_lang == 2)
		{
			rb_arabic_english.setChecked(true);
		}
		// If the service is still running from before, the button shows pause so it matches the
		// playback.
		if(Utility.isMyServiceRunning(this))
        {
            btnPlay.setBackgroundResource(R.drawable.pause);
        }
	}

    @Override
    public void onPlay(int voice, boolean isLoop) {
        // Precondition: the play button has already created the dialog, since it is dismissed
        // first. The service is started before flag_voice is updated. A voice outside 0 to 2 still
        // starts playback, but it leaves flag_voice unchanged and shows no toast.
        dialog.dismiss();
        // Writes the static field through the instance, because the parameter of the same name
        // shadows it.
        this.isLoop=isLoop;
        startTilawat();

        // Unlike the other branches, this filter also takes UnRegisterBroadCast, so the sender can
        // detach the receiver.
        filter=new IntentFilter();
        filter.addAction("SeekBarUpdate");
        filter.addAction("UnRegisterBroadCast");
        mLocalBroadcastManagerListen.registerReceiver(broadcastReceiver, filter);

        btnPlay.setBackgroundResource(R.drawable.pause);

        // checking which Voice has selected.
        if (voice==0)
        {
            flag_voice=0;
            Toast.makeText(this, "Total recitation time: 03 minute 58 second", Toast.LENGTH_LONG).show();
        }
        else if (voice==1)
        {
            flag_voice=1;
            Toast.makeText(this, "Total recitation time: 03 minute 58 second", Toast.LENGTH_LONG).show();
        }
        else if (voice==2)
        {
            flag_voice=2;
            Toast.makeText(this, "Total recitation time: 04 minute 04 second", Toast.LENGTH_LONG).show();
        }
    }

    // Starts the recitation service.
    private void startTilawat() {
        // From API 26 a service start from here goes through startForegroundService, and the
        // service is then expected to call startForeground promptly. Older versions use a plain
        // startService.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // For newer devices
            startForegroundService(new Intent(getBaseContext(), TilawatService.class) );
        }else{
            // For older devices
            startService(new Intent(getBaseContext(), TilawatService.class) );
        }
    }
}
