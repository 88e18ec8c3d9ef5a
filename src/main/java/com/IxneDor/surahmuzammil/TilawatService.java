/*
 * Plays one bundled recitation track in a started service and keeps Listen.seekBar in step with
 * it, using the language, voice, loop and play-state flags held as static fields on Listen.
 * onCreate first puts the service in the foreground on API 26 and up, then creates and starts one
 * player. Each start command toggles that language's state flag between playing (2) and paused
 * (1), and starts a progress thread when playback begins or resumes. run broadcasts the position
 * once a second and signals when it stops; onDestroy releases the player and sets all three state
 * flags back to 0.
 */
package com.IxneDor.surahmuzammil;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Implements Runnable so this same instance can be the body of each progress thread, and the seek
 * bar listener so that user drags reach the player.
 */
public class TilawatService extends Service implements Runnable, SeekBar.OnSeekBarChangeListener{

    /**
     * Static, so the players are shared across service instances; onCreate assigns only the one
     * that Listen.flag_lang selects and leaves the other two as they were.
     */
    static MediaPlayer mpArabic;
    static  MediaPlayer mpUrdu;
    static  MediaPlayer mpEnglish;
    /**
     * Carries the position updates and the stop signal to receivers inside this app process only.
     */
    LocalBroadcastManager mLocalBroadcastManager;


    @Override
    public void onCreate() {
        super.onCreate();
        // On API 26 and up the service is moved to the foreground with a notification before any
        // audio starts.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
            oreoStartService();
        }

        // Drags on the shared seek bar go to onProgressChanged here, which seeks whichever player
        // flag_lang selects.
        Listen.seekBar.setOnSeekBarChangeListener(this);

        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);

        // Language 0 picks one of three Arabic files by flag_voice, while languages 1 and 2 ignore
        // the voice flag; only the Arabic player follows Listen.isLoop.
        if(Listen.flag_lang==0 && Listen.flag_voice==0)
        {
            mpArabic = MediaPlayer.create(TilawatService.this, R.raw.muzammil_arabic0);
            // MediaPlayer.create returns a prepared player, so start can be called at once;
            // looping set after starting takes effect when the track reaches its end.
            mpArabic.start();
            mpArabic.setLooping(Listen.isLoop);


        }
        else if(Listen.flag_lang==0 && Listen.flag_voice==1)
        {
            mpArabic = MediaPlayer.create(TilawatService.this, R.raw.muzammil_arabic1);
            mpArabic.start();
            mpArabic.setLooping(Listen.isLoop);

        }
        else if(Listen.flag_lang==0 && Listen.flag_voice==2)
        {
            mpArabic = MediaPlayer.create(TilawatService.this, R.raw.muzammil_arabic2);
            mpArabic.start();
            mpArabic.setLooping(Listen.isLoop);

        }
        else if(Listen.flag_lang==1)
        {
            // The Urdu and English players never loop, whatever isLoop holds.
            mpUrdu = MediaPlayer.create(TilawatService.this,R.raw.muzammil_urdu);
            mpUrdu.start();

        }
        else if(Listen.flag_lang==2)
        {
            mpEnglish = MediaPlayer.create(TilawatService.this,R.raw.muzammil_english);
            mpEnglish.start();

        }
    }

    /**
     * Builds the notification, makes sure its channel exists and makes the service a foreground
     * service under notification id 1; tapping the notification opens SurahMuzammilTabs.
     */
    private void oreoStartService() {
        Intent notificationIntent = new Intent(getApplicationContext(), SurahMuzammilTabs.class);

        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for the same
        // intent and makes a fresh one on each call.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);


        // This channel id has to equal the one given to the NotificationChannel below, since on
        // API 26 and up a notification is only shown on a channel that exists.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "827");


        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

        inboxStyle.addLine("Example Apps by Sample Developer");

        // setPriority only matters below API 26, where no channel exists; from API 26 the
        // channel's IMPORTANCE_HIGH decides how the notification appears.
        Notification notification = builder.setSmallIcon(R.drawable.ic_notification)
                .setTicker("Surah Muzammil with mp3")
                .setWhen(0)
                .setAutoCancel(true)
                .setContentTitle("Surah Muzammil with mp3")
                .setContentIntent(pendingIntent)
                .setStyle(inboxStyle)
                .setPriority(Notification.PRIORITY_HIGH)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher))
                .setContentText("Recitation of Surah Muzammil with mp3...")
                .build();


        NotificationManager notificationManager = (NotificationManager)this.
                getSystemService(Context.NOTIFICATION_SERVICE);

        // NotificationChannel exists only from API 26, hence the check; creating a channel that
        // already exists does not change its importance, so each onCreate keeps the first
        // settings.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            NotificationChannel chan = new NotificationChannel("827",
                    "surah_muzammil_recitation_channel", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(chan);
        }

        notificationManager.notify(1, notification);

        // startForeground uses the same id 1, so the notification posted above becomes the one
        // tied to the service while it runs in the foreground.
        startForeground(1,
                notification);

    }


    /**
     * Each start command is a play/pause toggle for the language in Listen.flag_lang, driven by
     * that language's own state flag: 0 means onCreate has just started playback, so only tracking
     * begins; 1 means paused, so playback resumes; 2 means playing, so it pauses. The intent is
     * not read.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if(Listen.flag_lang==0 && Listen.flag_audio_isPauseArabic==0)
        {
            Listen.flag_audio_isPauseArabic=2;
            // The range is the track length in milliseconds, the same unit as the positions run
            // broadcasts.
            Listen.seekBar.setMax(mpArabic.getDuration());
            // A new progress thread starts on each start or resume; a thread started before a
            // pause ends on its own once isPlaying turns false.
            new Thread(this).start();

        }
        else if(Listen.flag_lang==0 && Listen.flag_audio_isPauseArabic==1)
        {
            Listen.flag_audio_isPauseArabic=2;
            mpArabic.start();
            Listen.seekBar.setMax(mpArabic.getDuration());
            new Thread(this).start();
            // Example: a duration of 185000 ms at position 60000 ms leaves 125000 ms, so min is
            // 125 / 60 = 2 and sec is 125 - 120 = 5; integer division drops the leftover
            // milliseconds.
            int totalduration = mpArabic.getDuration()-mpArabic.getCurrentPosition();
            int min=((totalduration/1000)/60);
            int sec = (totalduration/1000)-(min*60);
            Toast.makeText(this,"Remaining time : "+min+" mints and "+sec+" sec",Toast.LENGTH_LONG).show();

        }
        else if(Listen.flag_lang==0 && Listen.flag_audio_isPauseArabic==2)
        {
            // No thread is started here; the running one sees isPlaying as false on its next
            // one-second tick and stops.
            Listen.flag_audio_isPauseArabic=1;
            mpArabic.pause();
        }
        else if(Listen.flag_lang==1 && Listen.flag_audio_isPauseUrdu==0)
        {
            // Same three-way toggle as the Arabic branches, on the Urdu player and its flag.
            Listen.flag_audio_isPauseUrdu=2;
            Listen.seekBar.setMax(mpUrdu.getDuration());
            new Thread(this).start();

        }
        else if(Listen.flag_lang==1 && Listen.flag_audio_isPauseUrdu==1)
        {
            Listen.flag_audio_isPauseUrdu=2;
            mpUrdu.start();
            Listen.seekBar.setMax(mpUrdu.getDuration());
            new Thread(this).start();
            int totalduration = mpUrdu.getDuration()-mpUrdu.getCurrentPosition();
            int min=((totalduration/1000)/60);
            int sec = (totalduration/1000)-(min*60);
            Toast.makeText(this,"Remaining time : "+min+" mints and "+sec+" sec",Toast.LENGTH_LONG).show();
        }
        else if(Listen.flag_lang==1 && Listen.flag_audio_isPauseUrdu==2)
        {
            Listen.flag_audio_isPauseUrdu=1;
            mpUrdu.pause();
        }
        else if(Listen.flag_lang==2 && Listen.flag_audio_isPauseEnglish==0)
        {
            // Same toggle again, on the English player and its flag.
            Listen.flag_audio_isPauseEnglish=2;
            Listen.seekBar.setMax(mpEnglish.getDuration());
            new Thread(this).start();

        }
        else if(Listen.flag_lang==2 && Listen.flag_audio_isPauseEnglish==1)
        {
            Listen.flag_audio_isPauseEnglish=2;
            mpEnglish.start();
            Listen.seekBar.setMax(mpEnglish.getDuration());
            new Thread(this).start();
            int totalduration = mpEnglish.getDuration()-mpEnglish.getCurrentPosition();
            int min=((totalduration/1000)/60);
            int sec = (totalduration/1000)-(min*60);
            Toast.makeText(this,"Remaining time : "+min+" mints and "+sec+" sec",Toast.LENGTH_LONG).show();
        }
        else if(Listen.flag_lang==2 && Listen.flag_audio_isPauseEnglish==2)
        {
            Listen.flag_audio_isPauseEnglish=1;
            mpEnglish.pause();
        }


        // With START_NOT_STICKY, the system does not recreate the service by itself after its
        // process is killed.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


       // Only the first language whose flag is non-zero is reset. seekTo comes before stop because
       // seeking is not allowed in the Stopped state. The player is then released, since the next
       // onCreate makes a new one.
       if(Listen.flag_audio_isPauseArabic==1 || Listen.flag_audio_isPauseArabic==2)
        {
            mpArabic.seekTo(0);
            mpArabic.stop();
            mpArabic.release();
        }
        else if(Listen.flag_audio_isPauseUrdu==1 || Listen.flag_audio_isPauseUrdu==2)
        {
            mpUrdu.seekTo(0);
            mpUrdu.stop();
            mpUrdu.release();
        }
        else if(Listen.flag_audio_isPauseEnglish==1 || Listen.flag_audio_isPauseEnglish==2)
        {
            mpEnglish.seekTo(0);
            mpEnglish.stop();
            mpEnglish.release();

        }
        // All three flags go back to 0, so the next service instance begins in the start-tracking
        // branch of onStartCommand.
        Listen.flag_audio_isPauseArabic=0;
        Listen.flag_audio_isPauseUrdu=0;
        Listen.flag_audio_isPauseEnglish=0;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Returning null means no client can bind; the service is driven only through start commands.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Only changes with fromUser true seek the player, so progress set in code never seeks the
     * track. Any exception from seekTo, such as one from a player in a state that does not allow
     * seeking, is dropped.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if(Listen.flag_lang==0)
        {
            if(fromUser){
                try{
                    mpArabic.seekTo(progress);
                }
                catch (Exception e){

                }
            }

        }
        else if(Listen.flag_lang==1)
        {
            if(fromUser){
                try
                {
                    mpUrdu.seekTo(progress);
                }
                catch (Exception e){

                }
            }

        }
        else if(Listen.flag_lang==2)
        {
            if(fromUser){
                try{
                    mpEnglish.seekTo(progress);
                }
                catch (Exception e){

                }
            }
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Polls the player of the language chosen when the thread starts, once a second. The loop ends
     * when the position reaches the duration read at the start, when flag_lang changes, or when
     * the player stops playing, and it then sends "UnRegisterBroadCast". An exception during the
     * sleep or the position read, such as an interrupt, ends the thread without that message.
     */
    @Override
    public void run() {

        // Starting at 0 lets the loop run at least once for any track longer than zero; the first
        // update arrives after the first one-second sleep.
        int currentposition = 0;

        if(Listen.flag_lang==0)
        {
            int total = mpArabic.getDuration();
            while (mpArabic!= null && currentposition<total)
            {
                try
                {
                    Thread.sleep(1000);
                    currentposition = mpArabic.getCurrentPosition();
                }
                catch (Exception e){
                    return;
                }
                // The listener is attached again and the range reset on every tick, so the bar
                // keeps sending drags here and follows this player's duration.
                Listen. seekBar.setOnSeekBarChangeListener(this);
                Listen.seekBar.setMax(mpArabic.getDuration());

                // Receivers match on this action string and read this extra key; the position is a
                // decimal string of milliseconds, not an int extra.
                final Intent intent = new Intent("SeekBarUpdate");
                intent.putExtra("seekBarPosition", String.valueOf(currentposition));
                mLocalBroadcastManager.sendBroadcast(intent);

                // Stop updating once another language is chosen or playback pauses
                if(Listen.flag_lang==1 || Listen.flag_lang==2 || !mpArabic.isPlaying())
                {
                    break;
                }

            }
        }
        else if(Listen.flag_lang==1)
        {
            int total = mpUrdu.getDuration();
            // Same polling loop as the Arabic branch, on the Urdu player.
            while (mpUrdu!= null && currentposition<total)
            {
                try
                {
                    Thread.sleep(1000);
                    currentposition = mpUrdu.getCurrentPosition();
                }
                catch (Exception e){
                    return;
                }
                Listen.seekBar.setOnSeekBarChangeListener(this);
                Listen.seekBar.setMax(mpUrdu.getDuration());

                final Intent intent = new Intent("SeekBarUpdate");
                intent.putExtra("seekBarPosition", String.valueOf(currentposition));
                mLocalBroadcastManager.sendBroadcast(intent);

                // Ends on a switch to language 0 or 2, or when the Urdu player pauses or finishes.
                if(Listen.flag_lang==0 || Listen.flag_lang==2 || !mpUrdu.isPlaying())
                {
                    break;
                }

            }
        }
        else if(Listen.flag_lang==2)
        {
            int total = mpEnglish.getDuration();
            // Same polling loop, on the English player.
            while (mpEnglish!= null && currentposition<total)
            {
                try
                {
                    Thread.sleep(1000);
                    currentposition = mpEnglish.getCurrentPosition();
                }
                catch (Exception e){
                    return;
                }
                Listen. seekBar.setOnSeekBarChangeListener(this);
                Listen.seekBar.setMax(mpEnglish.getDuration());

                final Intent intent = new Intent("SeekBarUpdate");
                intent.putExtra("seekBarPosition", String.valueOf(currentposition));
                mLocalBroadcastManager.sendBroadcast(intent);

                if(Listen.flag_lang==0 || Listen.flag_lang==1 || !mpEnglish.isPlaying())
                {
                    break;
                }

            }
        }

        // Sent once after whichever loop ran exits normally, so receivers know that no more
        // position updates will come from this thread.
        final Intent intent = new Intent("UnRegisterBroadCast");
        mLocalBroadcastManager.sendBroadcast(intent);

    }



}
