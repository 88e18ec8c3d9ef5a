/*
 * Drives the home screen and the screens it opens under Robolectric. Every launch and every
 * started intent goes through App, so the manifest must resolve each one as the system would.
 * Tests cover the promote button's two random destinations, the store's web fallback, the rate-us
 * dialog and its stored YES or NO answer, share, and Feedback's fade, policy link and menu. They
 * also cover the quit dialog from home, from Feedback and from a tab. Results are read back from
 * the shadows' records of toasts, dialogs and started intents.
 */
package com.IxneDor.surahmuzammil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * This is the single application Robolectric gives each test. Its connectivity, package
     * manager and shared preferences are what the tests change and inspect.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() {
        // flag_quit is static, so it would carry over from a test that quits into the next one.
        // Resetting it makes each test start like a fresh process.
        BaseActivity.flag_quit = false;
    }

    private void offline() {
        // With no active network info, the connectivity manager reports no network. The rate-us
        // and privacy-policy tests depend on this offline case.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static String text(View view) {
        // The cast is unchecked, so passing a view that is not a TextView throws
        // ClassCastException.
        return ((TextView) view).getText().toString();
    }

    /** The home screen whose promote button has the given label (the label is chosen at random). */
    private static ActivityController<MainActivity> homeWithPromoteLabel(String label) {
        // Each launch draws the label afresh. Up to 60 home screens are tried, and if none shows
        // the wanted label the test fails rather than running on the other screen.
        for (int i = 0; i < 60; i++) {
            ActivityController<MainActivity> home = App.launch();
            if (text(home.get().findViewById(R.id.btn_promote_business)).equals(label)) {
                return home;
            }
        }
        throw new AssertionError("the promote button never read " + label);
    }

    /** The system's part: the screen started for a result returns to home. */
    private static void returnTo(MainActivity home) {
        // The intent is peeked, so it stays recorded, and RESULT_CANCELED is fed back with no
        // data, which is what home sees when the screen closes without a result. Idling the main
        // looper then runs whatever home posted in response.
        Intent started = shadowOf(home).peekNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(started, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void promoteOpensFollowMeWhoseButtonComposesSms() {
        // The Follow Me label must lead to FollowMe. Its follow button must compose an SMS to a
        // fixed sms: address with a fixed body.
        MainActivity home = homeWithPromoteLabel("Follow Me on Mobile Phone").get();
        home.findViewById(R.id.btn_promote_business).performClick();
        FollowMe followMe = App.next(home, FollowMe.class).get();
        followMe.findViewById(R.id.btn_follow_us).performClick();
        Intent sms = shadowOf(followMe).getNextStartedActivity();
        assertEquals("sms:40404", sms.getDataString());
        assertEquals("Follow example_user", sms.getStringExtra("sms_body"));
    }

    @Test
    public void promoteOpensPromoteBusinessAndItsReturnShowsACrossPromotion() {
        MainActivity home = homeWithPromoteLabel("Promote Your Business").get();
        home.findViewById(R.id.btn_promote_business).performClick();
        // The intent is peeked, not taken, and App.start checks that it resolves to
        // PromoteBusiness before running its setup. After that, returnTo answers the result home
        // asked for.
        Intent promote = new Intent(shadowOf(home).peekNextStartedActivity());
        App.start(promote, PromoteBusiness.class);
        returnTo(home);

        // Each of these five titles may appear in the cross-promotion dialog. The map pairs each
        // title with the package that its call-to-action button must open, so the test passes
        // whichever title is drawn.
        Map<String, String> apps = new HashMap<>();
        apps.put("Surah Yaseen with mp3", "kq.quran.pakmp3surahyaseen");
        apps.put("islamic Books", "com.IxneDor.islamicbooks");
        apps.put("Surah Ar Rahman", "kq.quran.suraharrahman");
        apps.put("Surah ikhlas with mp3", "com.IxneDor.surahikhlas");
        apps.put("Surah Mulk with mp3", "kq.quran.surahmulk");
        Dialog dialog = ShadowDialog.getLatestDialog();
        String app = apps.get(text(dialog.findViewById(R.id.houseAds_title)));
        assertNotNull(app);
        dialog.findViewById(R.id.houseAds_cta).performClick();
        // The store page is requested through the market: scheme with the package as the id
        // parameter.
        assertEquals("market://details?id=" + app, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void storePageFallsBackToTheWebWithoutAStoreApp() {
        MainActivity home = App.launch().get();
        // The device has a browser but no store app.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browse";
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=kq.quran.surahmulk"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);

        Utility.goToAppStore("kq.quran.surahmulk", home);
        // goToAppStore first shows the house-ad dialog. Only its call-to-action button starts the
        // store or web intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.houseAds_cta).performClick();
        assertEquals(web.getDataString(), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateUsOfflineShowsTheCustomToast() {
        // Going offline before launch means the rate button sees no network. It answers with a
        // toast built from a custom layout, so the message is read from that layout's text view
        // and not from the toast text.
        offline();
        MainActivity home = App.launch().get();
        home.findViewById(R.id.btn_rate_us).performClick();
        assertEquals("Internet Not Available", text(ShadowToast.getLatestToast().getView().findViewById(R.id.text)));
    }

    /**
     * Opens the rating dialog, whose view must be a RatingBar of six stars, then sets the rating
     * and presses the positive button. The dialog is returned so the caller can check whether it
     * closed.
     */
    private static AlertDialog rate(MainActivity home, int stars) {
        home.findViewById(R.id.btn_rate_us).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RatingBar bar = (RatingBar) shadowOf(dialog).getView();
        assertEquals(6, bar.getNumStars());
        bar.setRating(stars);
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        return dialog;
    }

    @Test
    public void sixStarsOpensTheStoreAndTheNextHomeOffersEmail() {
        MainActivity home = App.launch().get();
        assertFalse(rate(home, 6).isShowing());
        assertEquals("market://details?id=com.IxneDor.surahmuzammil", shadowOf(home).getNextStartedActivity().getDataString());

        MainActivity next = App.launch().get();
        Button email = next.findViewById(R.id.btn_rate_us);
        assertEquals("Email Us", text(email));
        email.performClick();
        Intent chooser = shadowOf(next).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:developer@mail.example", mail.getDataString());
        assertEquals("NO", next.getSharedPreferences(next.PREFS_NAME, 0).getString("isRate", ""));
        assertEquals("Rate Us", text(App.launch().get().findViewById(R.id.btn_rate_us)));
    }

    @Test
    public void fewerStarsThanks() {
        MainActivity home = App.launch().get();
        rate(home, 5);
        assertEquals("Thanks for feedback", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertTrue(next == null || !Intent.ACTION_VIEW.equals(next.getAction()));
        assertEquals("YES", home.getSharedPreferences(home.PREFS_NAME, 0).getString("isRate", ""));
    }

    @Test
    public void shareOpensAChooserWithTheAppText() {
        MainActivity home = App.launch().get();
        home.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(home.getString(R.string.share_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(home.getString(R.string.share_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Surah Muzammil is a great application."));
    }

    private static Feedback openFeedback(MainActivity home) {
        // As on a device, frames (and so the fade's steps) come only as time passes.
        ShadowChoreographer.setPaused(true);
        home.findViewById(R.id.btn_feedback).performClick();
        return App.next(home, Feedback.class).get();
    }

    private static void passFrames(int millis) {
        // Advances the clock in 15 ms steps, about one frame each, so an animation gets every
        // frame and not one jump. For example, passFrames(2100) runs 140 steps and passFrames(15)
        // runs one.
        for (int time = 0; time < millis; time += 15) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
        }
    }

    /** Clicks the dialog's button; the dialog handles it on the main looper, after the next frame. */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        passFrames(15);
    }

    @Test
    public void feedbackFadesItsTextOpensThePolicyAndGoesHome() {
        Feedback feedback = openFeedback(App.launch().get());
        View dedication = feedback.findViewById(R.id.tv_dedicate_to);
        passFrames(2100);
        assertEquals(0f, dedication.getAlpha(), 0.01f);
        passFrames(2000);
        assertEquals(1f, dedication.getAlpha(), 0.01f);

        feedback.findViewById(R.id.tv_privacy_policy).performClick();
        PrivacyPolicy policy = App.next(feedback, PrivacyPolicy.class).get();
        // PrivacyPolicy sets a bare WebView as its whole content, so it is the first child of the
        // content frame.
        WebView page = (WebView) ((android.view.ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(policy.getString(R.string.privacy_policy_url), shadowOf(page).getLastLoadedUrl());

        // The options menu is built by hand. The test relies on onPrepareOptionsMenu to fill it
        // before findItem can find menu_home or menu_quit.
        Menu menu = new RoboMenu(feedback);
        feedback.onPrepareOptionsMenu(menu);
        feedback.onOptionsItemSelected(menu.findItem(R.id.menu_home));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void privacyPolicyOfflineOnlyToasts() {
        // The network is dropped only after Feedback is open. The policy tap must then only toast
        // and must not start the PRIVACYPOLICY action.
        Feedback feedback = openFeedback(App.launch().get());
        offline();
        feedback.findViewById(R.id.tv_privacy_policy).performClick();
        assertEquals("Internet not available", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(feedback).getNextStartedActivity();
        assertTrue(next == null || !"com.IxneDor.surahmuzammil.PRIVACYPOLICY".equals(next.getAction()));
    }

    @Test
    public void quitFromFeedbackClosesHomeToo() {
        ActivityController<MainActivity> home = App.launch();
        Feedback feedback = openFeedback(home.get());
        // Home is paused as it would be behind Feedback. After Yes finishes Feedback, resume()
        // runs home's resume path, which must then finish home as well.
        home.pause();
        Menu menu = new RoboMenu(feedback);
        feedback.onPrepareOptionsMenu(menu);
        feedback.onOptionsItemSelected(menu.findItem(R.id.menu_quit));
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(feedback.isFinishing());
        home.resume();
        assertTrue(home.get().isFinishing());
    }

    @Test
    public void quitAsksAndNoStays() {
        // No must close the dialog and leave home running. Back then shows the same question, and
        // Yes sets isQuit and finishes home.
        MainActivity home = App.launch().get();
        home.findViewById(R.id.btn_quit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.quit_question), shadowOf(dialog).getMessage().toString());
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(MainActivity.isQuit);
        assertTrue(home.isFinishing());
    }

    @Test
    public void backOnATabAsksAndOnlyTheFirstCloseShowsThePartingMessage() {
        // Quitting from the History tab finishes it. Destroying the tabs screen then brings the
        // toast count to 4, the last toast being a parting message with text. A second tabs screen
        // closed the same way adds no toast, so the message is shown once per process.
        ActivityController<SurahMuzammilTabs> tabs = TabsTest.openTabsScreen();
        History history = (History) TabsTest.selectTab(tabs.get(), "History");
        history.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(MainActivity.isQuit);
        assertTrue(history.isFinishing());
        tabs.pause().stop().destroy();
        assertEquals(4, ShadowToast.shownToastCount());
        View message = ShadowToast.getLatestToast().getView();
        assertTrue(text(message.findViewById(R.id.text)).length() > 0);

        TabsTest.openTabsScreen().pause().stop().destroy();
        assertEquals(4, ShadowToast.shownToastCount());
    }
}
