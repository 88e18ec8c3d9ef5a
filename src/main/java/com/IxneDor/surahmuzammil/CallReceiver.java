package com.IxneDor.surahmuzammil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * Reacts to phone state changes by pausing TilawatService for the current language when that
 * language's flag is 2 (playing).
 */
public class CallReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		// Starts empty so that an intent without extras matches neither state below.
		String state = "";
		if (intent.getExtras() != null) {
			state = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
		}

		if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {

			// Ringing and idle both take the same path.
			pausePlayingRecitation(context);
		}

		if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
			
			pausePlayingRecitation(context);
		}

	}
	
			/**
			 * Only flag value 2 for the current flag_lang sends TilawatService a start command, which
			 * pauses it; 0, 1 and any flag_lang outside 0..2 do nothing.
			 */
			private void pausePlayingRecitation(Context context){
				if(Listen.flag_lang == 0 && Listen.flag_audio_isPauseArabic==0){
					
				}else if(Listen.flag_lang == 0 && Listen.flag_audio_isPauseArabic==1){
					
				}else if(Listen.flag_lang == 0 && Listen.flag_audio_isPauseArabic==2){
						Intent ints = new Intent(context,TilawatService.class);
						// Starting a service that is already running creates no second instance;
						// it delivers another start command.
						context.startService(ints);
					}
				if(Listen.flag_lang ==1 && Listen.flag_audio_isPauseUrdu==0){
					
				}else if(Listen.flag_lang == 1 && Listen.flag_audio_isPauseUrdu==1){
					
				}else if(Listen.flag_lang == 1 && Listen.flag_audio_isPauseUrdu==2){
						Intent ints = new Intent(context,TilawatService.class);
						context.startService(ints);
				}
				if(Listen.flag_lang ==2 && Listen.flag_audio_isPauseEnglish==0){
					
				}else if(Listen.flag_lang == 2 && Listen.flag_audio_isPauseEnglish==1){
					
				}else if(Listen.flag_lang == 2 && Listen.flag_audio_isPauseEnglish==2){
						Intent ints = new Intent(context,TilawatService.class);
						context.startService(ints);
				}
			}


}
