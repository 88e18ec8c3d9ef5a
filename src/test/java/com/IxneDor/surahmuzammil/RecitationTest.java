/*
 * Plays the Listen tab's recitations through a TilawatService that the tests drive by hand.
 * deliverStart builds the service from each start intent the app sends, and deliverStop destroys
 * it on each stop. Listen's static flags and seek bar, and TilawatService's static players, are
 * shared by the screen and the service. So @Before resets the flags and @After destroys the
 * service and waits for its progress threads. The tests cover reciter choice and looping, pause,
 * seek and resume, a change of language, volume, a ringing phone and closing the screen.
 */
package com.IxneDor.surahmuzammil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RecitationTest {
    /**
     * Every track is given this length in milliseconds, that is 240 s. The seek bar's maximum and
     * the remaining-time toast are checked against it.
     */
    private static final int DURATION = 240000;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The service is built on the first start and reused for later ones, as one running service
     * would be. null means none is running.
     */
    private ServiceController<TilawatService> service;
    /**
     * Rises with each start command, so every startCommand gets a new id.
     */
    private int startId;

    @Before
    public void newProcess() {
        // The playback state is static, as in one app process.
        Listen.flag_lang = 0;
        Listen.flag_voice = 0;
        Listen.flag_audio_isPauseArabic = 0;
        Listen.flag_audio_isPauseUrdu = 0;
        Listen.flag_audio_isPauseEnglish = 0;
        // The host knows the media: each track lasts DURATION.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
    }

    @After
    public void endPlayback() throws InterruptedException {
        // After the service is destroyed, each thread whose stack holds a TilawatService frame is
        // joined for up to 3 s. A thread that outlasts that wait is not failed here.
        if (service != null) {
            service.destroy();
        }
        // The service's progress threads end within a second of playback stopping; none may
        // reach the next test.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().equals(TilawatService.class.getName())) {
                    thread.join(3000);
                    break;
                }
            }
        }
    }

    private Listen openListen(ActivityController<SurahMuzammilTabs> tabs) {
        return (Listen) TabsTest.selectTab(tabs.get(), "Listen");
    }

    /** The system's part: runs the service start that the app asked for. */
    private TilawatService deliverStart() {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(TilawatService.class.getName(), intent.getComponent().getClassName());
        if (service == null) {
            service = Robolectric.buildService(TilawatService.class, intent).create();
        }
        // Delivers the start with flags 0 and the next id, then idles the main looper so whatever
        // the service posted runs before the checks.
        service.startCommand(0, ++startId);
        shadowOf(Looper.getMainLooper()).idle();
        return service.get();
    }

    private void deliverStop() {
        // The app's stop request is taken from the record, and the service is destroyed and
        // forgotten, so the next deliverStart builds a new one.
        Intent intent = shadowOf(app).getNextStoppedService();
        assertEquals(TilawatService.class.getName(), intent.getComponent().getClassName());
        service.destroy();
        service = null;
    }

    private static void assertIcon(int drawable, View button) {
        // The background drawable's source resource id is what tells the play icon from the pause
        // icon.
        assertEquals(drawable, shadowOf(button.getBackground()).getCreatedFromResId());
    }

    /** Waits for the service's next broadcast position, at least the given one. */
    private static void awaitProgress(int position) throws InterruptedException {
        // Polls up to 60 times at 50 ms, about 3 s, idling the main looper each time so the
        // broadcast position reaches the bar. The position must then lie in the range from
        // position up to position plus 1000, for example 2000 to 2999 for awaitProgress(2000).
        for (int i = 0; i < 60 && Listen.seekBar.getProgress() < position; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(Listen.seekBar.getProgress() >= position && Listen.seekBar.getProgress() < position + 1000);
    }

    /** Play opens the reciter dialog; the row at voice, with its loop box as given, is chosen. */
    private Listen chooseReciter(int voice, boolean loop) {
        Listen listen = openListen(TabsTest.openTabsScreen());
        listen.findViewById(R.id.btn_play_pause).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.dialoglist);
        // The dialog must list three reciters. populateItems creates their row views so the row at
        // index voice can be reached, and the loop box is set before the tap because the tap reads
        // it from the row's model.
        assertEquals(3, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        View row = list.getChildAt(voice);
        ((CheckBox) row.findViewById(R.id.cb_loop)).setChecked(loop);
        row.performClick();
        assertFalse(dialog.isShowing());
        return listen;
    }

    @Test
    public void arabicReciterPlaysPausesResumesSeeksAndStops() throws Exception {
        // Reciter 1 with looping on. The pause icon shows before the service even starts. The
        // service then plays muzammil_arabic1, looping, and the seek bar's maximum is the track
        // length.
        Listen listen = chooseReciter(1, true);
        Button play = listen.findViewById(R.id.btn_play_pause);
        assertIcon(R.drawable.pause, play);
        TilawatService tilawat = deliverStart();
        MediaPlayer player = TilawatService.mpArabic;
        assertEquals(R.raw.muzammil_arabic1, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        assertEquals(DURATION, Listen.seekBar.getMax());

        // The service runs in the foreground, and its notification's content intent opens the tabs
        // screen again.
        Notification notification = shadowOf(tilawat).getLastForegroundNotification();
        assertEquals("827", notification.getChannelId());
        assertEquals(SurahMuzammilTabs.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Two seconds of main-looper time move the player to 2000 ms. awaitProgress then waits on
        // the real clock for the service's thread to broadcast that position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        awaitProgress(2000);

        // A second tap goes through another service start and pauses playback.
        // flag_audio_isPauseArabic becomes 1 and the icon returns to play.
        play.performClick();
        deliverStart();
        assertFalse(player.isPlaying());
        assertEquals(1, Listen.flag_audio_isPauseArabic);
        assertIcon(R.drawable.play, play);

        SeekBar.OnSeekBarChangeListener drag = shadowOf(Listen.seekBar).getOnSeekBarChangeListener();
        // Calls the listener with fromUser true, as a drag would. The bar seeks the paused player
        // to 59500 ms.
        drag.onProgressChanged(Listen.seekBar, 59500, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(59500, player.getCurrentPosition());

        // Resuming sets the flag to 2 and toasts the time left. 240000 minus 59500 is 180500 ms,
        // which gives 3 whole minutes and 0 whole seconds.
        play.performClick();
        deliverStart();
        assertTrue(player.isPlaying());
        assertEquals(2, Listen.flag_audio_isPauseArabic);
        // 180.5 s remain: whole minutes, then whole seconds.
        assertEquals("Remaining time : 3 mints and 0 sec", ShadowToast.getTextOfLatestToast());

        // Stop asks for the service to be stopped. After deliverStop the player must be released
        // (state END), the pause flag must be back at 0 and the icon must show play.
        listen.findViewById(R.id.btn_stop).performClick();
        deliverStop();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals(0, Listen.flag_audio_isPauseArabic);
        assertIcon(R.drawable.play, play);
    }

    @Test
    public void eachReciterPlaysHisOwnTrack() {
        int[] tracks = {R.raw.muzammil_arabic0, R.raw.muzammil_arabic1, R.raw.muzammil_arabic2};
        // Rows 0 and 2, with looping off, must each play the track of the same index and not loop.
        // The service is torn down between the two choices, so each choice builds a fresh one.
        for (int voice : new int[] {0, 2}) {
            chooseReciter(voice, false);
            deliverStart();
            assertEquals(tracks[voice], shadowOf(TilawatService.mpArabic).getSourceResId());
            assertFalse(TilawatService.mpArabic.isLooping());
            service.destroy();
            service = null;
        }
    }

    @Test
    public void urduAndEnglishPlayAtOnceAndAChangeOfLanguageStops() {
        Listen listen = openListen(TabsTest.openTabsScreen());
        Button play = listen.findViewById(R.id.btn_play_pause);
        ((RadioButton) listen.findViewById(R.id.rb_arabic_urdu)).setChecked(true);
        // Urdu is chosen by its radio button. Play toasts Urdu's total time and starts the Urdu
        // player. Checking English then requests a stop before anything else happens, and the next
        // play starts the English player with its own total.
        play.performClick();
        assertEquals("Total recitation time: 07 minute 10 second", ShadowToast.getTextOfLatestToast());
        deliverStart();
        assertEquals(R.raw.muzammil_urdu, shadowOf(TilawatService.mpUrdu).getSourceResId());
        assertTrue(TilawatService.mpUrdu.isPlaying());

        ((RadioButton) listen.findViewById(R.id.rb_arabic_english)).setChecked(true);
        deliverStop();
        assertFalse(TilawatService.mpUrdu.isPlaying());
        assertIcon(R.drawable.play, play);

        play.performClick();
        assertEquals("Total recitation time: 06 minute 40 second", ShadowToast.getTextOfLatestToast());
        deliverStart();
        assertEquals(R.raw.muzammil_english, shadowOf(TilawatService.mpEnglish).getSourceResId());
        assertTrue(TilawatService.mpEnglish.isPlaying());
        assertIcon(R.drawable.pause, play);
    }

    @Test
    public void aNewListenScreenKeepsThePlayingLanguageAndPausesAndResumesIt() throws Exception {
        Listen first = openListen(TabsTest.openTabsScreen());
        ((RadioButton) first.findViewById(R.id.rb_arabic_urdu)).setChecked(true);
        // Checking Urdu on the first screen records a stop request even though nothing was
        // playing.
        assertNotNull(shadowOf(app).getNextStoppedService());
        first.findViewById(R.id.btn_play_pause).performClick();
        deliverStart();

        // The notification opens the tabs again: the saved language is checked and keeps playing.
        Listen listen = openListen(TabsTest.openTabsScreen());
        assertTrue(((RadioButton) listen.findViewById(R.id.rb_arabic_urdu)).isChecked());
        assertNull(shadowOf(app).getNextStoppedService());
        Button play = listen.findViewById(R.id.btn_play_pause);
        play.performClick();
        deliverStart();
        assertFalse(TilawatService.mpUrdu.isPlaying());

        play.performClick();
        deliverStart();
        assertTrue(TilawatService.mpUrdu.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        awaitProgress(2000);
    }

    @Test
    public void verticalBarSetsMusicVolume() {
        Listen listen = openListen(TabsTest.openTabsScreen());
        AudioManager audio = (AudioManager) listen.getSystemService(Context.AUDIO_SERVICE);
        // Opening the screen leaves the host's music volume as it was.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        ((VerticalSeekBar) listen.findViewById(R.id.vertical_Seekbar)).setProgress(6);
        // The host's music volume starts at 0 and opening the screen must not change it. Moving
        // the vertical bar to 6 sets the music stream to 6.
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    private void phone(String state) {
        // Sends the system's phone-state broadcast with the given state, then runs the main looper
        // so the app's receiver handles it.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ringingPhonePausesRecitation() {
        Listen listen = openListen(TabsTest.openTabsScreen());
        ((RadioButton) listen.findViewById(R.id.rb_arabic_urdu)).setChecked(true);
        listen.findViewById(R.id.btn_play_pause).performClick();
        deliverStart();

        // Ringing pauses Urdu through a service start and sets its pause flag to 1. Going idle
        // again starts nothing, so the recitation stays paused.
        phone(TelephonyManager.EXTRA_STATE_RINGING);
        deliverStart();
        assertFalse(TilawatService.mpUrdu.isPlaying());
        assertEquals(1, Listen.flag_audio_isPauseUrdu);

        phone(TelephonyManager.EXTRA_STATE_IDLE);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void closingTheScreenStopsRunningRecitation() {
        ActivityController<SurahMuzammilTabs> tabs = TabsTest.openTabsScreen();
        Listen listen = openListen(tabs);
        ((RadioButton) listen.findViewById(R.id.rb_arabic_urdu)).setChecked(true);
        listen.findViewById(R.id.btn_play_pause).performClick();
        deliverStart();
        // The system lists the running service.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, TilawatService.class);
        // The test lists the service as running, as the system would, so closing the screen can
        // find it there and request the stop.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));

        tabs.pause().stop().destroy();
        deliverStop();
        Listen.seekBar.setProgress(0);
        // A position of 1234, sent as the progress broadcast is received here (action
        // SeekBarUpdate, String extra seekBarPosition), must leave the bar at 0 once the screen is
        // closed.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("SeekBarUpdate").putExtra("seekBarPosition", "1234"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, Listen.seekBar.getProgress());
    }
}
