/*
 * Robolectric tests walk the app as a user would. Each test launches home through App.launch,
 * clicks through to the next screen and picks up the activity started there with App.next, then
 * checks what that screen shows. The helpers openTabsScreen, selectTab and readPages feed the
 * tests. The page views are the stub AdapterViewFlipper classes, so pages are stepped with
 * showNext and setDisplayedChild. Work posted to the main looper runs only when a test idles it
 * with idle or idleFor.
 */
package com.IxneDor.surahmuzammil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewAnimator;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.aphidmobile.flip.FlipViewController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /** Home > Surah Muzammil: the tabs screen, home finished. */
    static SurahMuzammilTabs openTabs() {
        // Only the activity is returned and its controller is dropped, so callers of this helper
        // cannot drive later lifecycle steps.
        return openTabsScreen().get();
    }

    static ActivityController<SurahMuzammilTabs> openTabsScreen() {
        MainActivity home = App.launch().get();
        home.findViewById(R.id.btn_surah_muzammil).performClick();
        // The click must finish home; if it does not, the test fails here before the tabs screen
        // is looked up.
        assertTrue(home.isFinishing());
        return App.next(home, SurahMuzammilTabs.class);
    }

    static Activity selectTab(SurahMuzammilTabs tabs, String tag) {
        // TabHost starts an Intent tab's activity through the LocalActivityManager under the tab's
        // tag. Idling runs whatever the switch posted, so the lookup by that same tag finds the
        // created activity.
        tabs.getTabHost().setCurrentTabByTag(tag);
        shadowOf(Looper.getMainLooper()).idle();
        return tabs.getLocalActivityManager().getActivity(tag);
    }

    @Test
    public void homeOpensTabsWhoseTabsCreateTheirActivities() {
        SurahMuzammilTabs tabs = openTabs();
        TabHost host = tabs.getTabHost();
        // R.id.read is visible before any tab is selected. Each of the three remaining tags is
        // then checked to start its own activity class.
        assertEquals(4, host.getTabWidget().getTabCount());
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.read).getVisibility());
        assertTrue(selectTab(tabs, "Listen") instanceof Listen);
        assertTrue(selectTab(tabs, "Fazeelat") instanceof Fazeelat);
        assertTrue(selectTab(tabs, "History") instanceof History);
    }

    /**
     * Opens the tabs screen, clicks the given read button and returns the first child of the
     * FlipImages content frame. The cast to FlipViewController fails if that child is any other
     * view.
     */
    private static AdapterViewAnimator readPages(int button) {
        SurahMuzammilTabs tabs = openTabs();
        tabs.findViewById(button).performClick();
        FlipImages flip = App.next(tabs, FlipImages.class).get();
        return (FlipViewController) ((ViewGroup) flip.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void assertImages(View page, int... ids) {
        for (int id : ids) {
            // getDrawable is null for an ImageView that was never given an image, so every listed
            // id must hold one.
            assertNotNull(((ImageView) page.findViewById(id)).getDrawable());
        }
    }

    /** Flips through every page, each holding all six images. */
    private static void assertSixImagesOnEveryPage(AdapterViewAnimator pages, int count) {
        assertEquals(count, pages.getAdapter().getCount());
        for (int i = 0; i < count; i++) {
            // The flipper must start at page 0 and move exactly one page per showNext. For
            // example, a count of 5 checks children 0 through 4 in order.
            assertEquals(i, pages.getDisplayedChild());
            assertImages(pages.getCurrentView(), R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv11, R.id.iv22, R.id.iv33);
            pages.showNext();
        }
    }

    @Test
    public void arabicPagesHoldSixVerseImagesAndFlip() {
        // The Arabic reading has five pages.
        assertSixImagesOnEveryPage(readPages(R.id.btn_arabic), 5);
    }

    @Test
    public void urduPagesHoldVersesWithTranslationImages() {
        // The Arabic with Urdu reading has ten pages, each holding six images.
        assertSixImagesOnEveryPage(readPages(R.id.btn_arabic_urdu), 10);
    }

    @Test
    public void englishPagesHoldVersesWithTheirTranslations() {
        AdapterViewAnimator pages = readPages(R.id.btn_arabic_english);
        assertEquals(10, pages.getAdapter().getCount());
        // Each row gives the tv1, tv2 and tv3 texts of one page. The two loop passes check pages 0
        // and 1 and leave the flipper on page 2.
        String[][] verses = {{"Bismillah", "73:1", "73:2"}, {"73:3", "73:4", "73:5"}};
        for (String[] page : verses) {
            View view = pages.getCurrentView();
            assertImages(view, R.id.iv1, R.id.iv2, R.id.iv3);
            assertEquals(page[0], ((TextView) view.findViewById(R.id.tv1)).getText().toString());
            assertEquals(page[1], ((TextView) view.findViewById(R.id.tv2)).getText().toString());
            assertEquals(page[2], ((TextView) view.findViewById(R.id.tv3)).getText().toString());
            pages.showNext();
        }
        // The test jumps straight to the last of the ten pages, index 9, instead of flipping to
        // it.
        pages.setDisplayedChild(9);
        assertEquals("55:3", ((TextView) pages.getCurrentView().findViewById(R.id.tv3)).getText().toString());
    }

    @Test
    public void pdfIsCopiedToTheCacheAndPagedAfterTheBismillah() throws Exception {
        SurahMuzammilTabs tabs = openTabs();
        tabs.findViewById(R.id.btn_pdf).performClick();
        ActivityController<BookRead1> controller = App.next(tabs, BookRead1.class);
        BookRead1 book = controller.get();
        // The copy is expected in the cache directory, the same directory the PDFPagerAdapter stub
        // resolves file names against.
        File copy = new File(book.getCacheDir(), Utility.ARABIC_PDF);
        // The copy reports success on the main thread; the Bismillah's 3.5 s start then.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The copier runs on its own thread, so each pass sleeps 20 ms and idles until a task is
        // queued at least 3.5 s ahead, which is the delay set once success arrives. At most 100
        // passes, about 2 s, are made before the assert decides.
        for (int i = 0; i < 100 && main.getNextScheduledTaskTime().toMillis() < SystemClock.uptimeMillis() + 3500; i++) {
            Thread.sleep(20);
            main.idle();
        }
        assertTrue(copy.length() > 0);

        // At 3400 ms, 100 ms before the 3.5 s delay ends, the pager must still lack an adapter.
        // The next 100 ms reach the delay.
        main.idleFor(Duration.ofMillis(3400));
        PDFViewPager pager = book.findViewById(R.id.pdfViewPager);
        assertEquals(null, pager.getAdapter());
        main.idleFor(Duration.ofMillis(100));
        assertEquals(View.INVISIBLE, book.findViewById(R.id.ivBismillah).getVisibility());
        assertTrue(pager.getAdapter() instanceof PDFPagerAdapter);
        // Tearing the activity down through pause, stop and destroy ends its lifecycle inside this
        // test.
        controller.pause().stop().destroy();
    }

    @Test
    public void fazeelatReadsTheChosenLanguage() {
        Fazeelat fazeelat = (Fazeelat) selectTab(openTabs(), "Fazeelat");
        ((RadioButton) fazeelat.findViewById(R.id.rb_arabic_urdu)).setChecked(true);
        fazeelat.findViewById(R.id.btn_read).performClick();
        // Choosing Arabic with Urdu must show the fazeelat_urud string on the reading screen.
        FazeelatUrduEnglish read = App.next(fazeelat, FazeelatUrduEnglish.class).get();
        assertEquals(read.getString(R.string.fazeelat_urud),
                ((TextView) read.findViewById(R.id.tv_fazeelat_urdu_english)).getText().toString());

        // On return an interstitial is requested; with no ad network it fails and nothing shows.
        ReflectionHelpers.callInstanceMethod(fazeelat, "onActivityResult", ClassParameter.from(int.class, 1),
                ClassParameter.from(int.class, Activity.RESULT_CANCELED), ClassParameter.from(Intent.class, null));
        // onActivityResult is protected, so it is called reflectively with request code 1 and a
        // cancelled result. Idling then delivers the failure that the InterstitialAd stub posted
        // to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void historyBannerOpensTheStoreDialog() {
        History history = (History) selectTab(openTabs(), "History");
        // getLatestDialog is null if the banner click opened no dialog, and the next line would
        // then throw.
        history.findViewById(R.id.iv_kq_dishes_banner).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Example Apps Store", ((TextView) dialog.findViewById(R.id.houseAds_title)).getText().toString());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.houseAds_rating).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.houseAds_price).getVisibility());
        // The call to action must dismiss the dialog and, while a network is available, start a
        // view of the daraz_store link.
        dialog.findViewById(R.id.houseAds_cta).performClick();
        assertFalse(dialog.isShowing());
        // getNextStartedActivity returns the oldest recorded start and removes it from the record.
        Intent store = shadowOf(history).getNextStartedActivity();
        assertEquals(Uri.parse(history.getString(R.string.daraz_store)), store.getData());
    }

    @Test
    public void storeDialogWithoutNetworkOnlyToasts() {
        History history = (History) selectTab(openTabs(), "History");
        ConnectivityManager connectivity = (ConnectivityManager) history.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports that no connection is available.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The dialog is opened directly under the "daraz" key instead of through the banner.
        Utility.goToAppStore("daraz", history);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.houseAds_cta).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Internet not available", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(history).getNextStartedActivity();
        // Some other start may already be recorded, so only a VIEW intent would mean the store
        // link was opened.
        assertTrue(next == null || !Intent.ACTION_VIEW.equals(next.getAction()));
    }
}
