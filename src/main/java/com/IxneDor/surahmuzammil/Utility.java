/*
 * Static helpers: a network check, a test for whether TilawatService is running, and a
 * cross-promotion dialog. goToAppStore fills one dialog layout from a switch on the given package
 * id and wires its button to open that id's store page. The button calls networkAvailable at tap
 * time, so nothing is launched while offline.
 */
package com.IxneDor.surahmuzammil;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

public class Utility {

    public static final String ARABIC_PDF = "KQ.pdf";

    /**
     * Returns true both when the active network is connected and while it is still connecting, so
     * a link that is still being set up already counts as available.
     */
    public static boolean networkAvailable(Context context) {
        // When there is no active network, the result is false.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }
        return networkInfo.isConnectedOrConnecting();
    }

    /**
     * Walks the running services and compares the fully qualified class name of TilawatService,
     * stopping at the first match. Integer.MAX_VALUE puts no cap on how many entries come back;
     * from API 26 the list holds only this app's own services, which covers this check.
     */
    public static boolean isMyServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (TilawatService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows a dialog for one known package, and its button opens that package's store page. The
     * special store key "daraz" opens a URL from resources instead. An unknown package falls to the
     * default case, so the dialog keeps its layout defaults but the button still links to that id.
     */
    public static void goToAppStore(final String packageName, final Context context) {
        // A new dialog is built on each call, and its layout has to contain every view id looked
        // up below.
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_cross_promotion);
        Button gotoPlayStoreButton = dialog.findViewById(R.id.houseAds_cta);
        // The handler runs only on a tap, after the switch below has filled the dialog, so
        // connectivity is checked when the user taps and not when the dialog opens.
        gotoPlayStoreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (networkAvailable(context)) {
                    // This test ignores case while the switch's matching case is exact, so a key
                    // that differs only in case opens the URL but keeps the layout defaults.
                    if (packageName.equalsIgnoreCase("daraz")) {
                        // The address comes from a string resource, not from packageName.
                        String darazURL = context.getResources().getString(R.string.daraz_store);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(darazURL));
                        context.startActivity(intent);
                    } else {
                        try {
                            // The market: scheme is handled by an installed store app; when no app
                            // can handle it, ActivityNotFoundException leads to the web page for
                            // the same id.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                        } catch (ActivityNotFoundException e) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                        }
                    }
                } else {
                    // When offline, no activity starts, and the dialog still closes below.
                    Toast.makeText(context, "Internet not available", Toast.LENGTH_LONG).show();
                }
                // Runs after every branch, so a single tap always closes the dialog.
                dialog.dismiss();
            }
        });

        // These views are filled per package below; the price view is hidden only for the special
        // store key and otherwise keeps what the layout gives it.
        RatingBar ratingBar = dialog.findViewById(R.id.houseAds_rating);
        ImageView appIcon = dialog.findViewById(R.id.houseAds_app_icon);
        TextView appTitle = dialog.findViewById(R.id.houseAds_title);
        TextView appDescription = dialog.findViewById(R.id.houseAds_description);
        // A null packageName throws NullPointerException at the switch, after the click handler is
        // set but before the dialog is shown.
        TextView appPrice = dialog.findViewById(R.id.houseAds_price);

        // Case labels match exactly and are case-sensitive, and the two Surah Ar Rahman ids share
        // one entry. Ratings shown here are fixed display values.
        switch (packageName) {
            case "com.IxneDor.suraharrahman":
            case "kq.quran.suraharrahman":
                // Each package case sets the icon, title, rating and description, and leaves the
                // button text as the layout defines it.
                appIcon.setImageResource(R.drawable.surah_ar_rahman);
                appTitle.setText("Surah Ar Rahman");
                ratingBar.setRating(4.6f);
                appDescription.setText("For Marriage: Parents who are worried about their daughter's marriage can recite this surah and assuredly they will get results in a couple of days. Recite Surah Rahman for 21 days regularly at the same time and the same place and you will get the blessings of Allah Almighty. This is a proper wazifa for this purpose.");
                break;
            case "com.IxneDor.KQDishes":
                appIcon.setImageResource(R.drawable.kq_dishes);
                appTitle.setText("Urdu Dishes");
                ratingBar.setRating(4.2f);
                appDescription.setText("Like M.F.K Fisher said, \"First we eat, then we do everything else\", food is one of the most important and basic necessities of one's life.");
                break;
            case "com.IxneDor.surahmaryamwithmp3":
                appIcon.setImageResource(R.drawable.surah_maryam_mp3);
                appTitle.setText("Surah Maryam with mp3");
                ratingBar.setRating(4.5f);
                appDescription.setText("It is said to be true that whosoever recites it for a purpose of having beautiful children, he/she gets so.");
                break;
            case "com.IxneDor.surahikhlas":
                appIcon.setImageResource(R.drawable.surah_ikhlas);
                appTitle.setText("Surah ikhlas with mp3");
                ratingBar.setRating(4.6f);
                appDescription.setText("Surah Ikhlas was revealed in Makah and it has 4 verses. Recitation of this surah brings a reward equivalent to reciting one-third of the Quran.");
                break;
            case "com.IxneDor.surahwaqiahwithmp3":
                appIcon.setImageResource(R.drawable.surah_waqiah);
                appTitle.setText("Surah Waqiah with mp3");
                ratingBar.setRating(4.7f);
                appDescription.setText("Surah Waqiah is the 56th Surah of the Holy Quran and was revealed in Makkah. The main topic discussed in this Surah is the akhirat or afterlife.");
                break;
            case "com.IxneDor.surahyusufwithmp3":
                appIcon.setImageResource(R.drawable.surah_yusuf_mp3);
                appTitle.setText("Surah Yusuf with mp3");
                ratingBar.setRating(4.6f);
                appDescription.setText("Surah Yusuf is the 12th Surah of the Holy Quran and has 111 verses. It is said to have been revealed in a single sitting, altogether, being unique in this respect. The Surah tells the story of Hazrat Yusuf and directs us to follow the right path.");
                break;
            case "com.IxneDor.surahassajdahwithmp3":
                appIcon.setImageResource(R.drawable.surah_as_sajdah);
                appTitle.setText("Surah As Sajdah with mp3");
                ratingBar.setRating(4.7f);
                appDescription.setText("Whoever recites this Surah and Surah Fatiha at the beginning of the night would remain in divine protection till the next morning, and whoever recites them both in the morning would remain is divine protection throughout the day. He would also be given many rewards.");
                break;
            case "com.IxneDor.surahmuhammadwithmp3":
                appIcon.setImageResource(R.drawable.surah_muhammad);
                appTitle.setText("Surah Muhammad with mp3");
                ratingBar.setRating(4.7f);
                appDescription.setText("Surah Muhammad is the 47th Surah of the Holy Quran and has 38 verses. It is named directly after the name of our Prophet (p.b.u.h). It is also known as Surah Al Qital, which means fighting.");
                break;
            case "kq.quran.surahmulk":
                appIcon.setImageResource(R.drawable.surah_mulk);
                appTitle.setText("Surah Mulk with mp3");
                ratingBar.setRating(4.7f);
                appDescription.setText("When you recite Surah Mulk before sleeping, an angel comes to protect you.");
                break;
            // This id is written in lower case, so only that exact spelling matches, unlike the
            // mixed-case ids above.
            case "com.ixnedor.surahalfathwithmp3":
                appIcon.setImageResource(R.drawable.surah_al_fath);
                appTitle.setText("Surah Al Fath with mp3");
                ratingBar.setRating(4.7f);
                appDescription.setText("It is narrated that the Holy Prophet (s.a.w.) said, Whoever recites this surah (al-Fath), it will be as if he was with me when Makkah was conquered and he has pledged allegiance to me.");
                break;
            case "com.kqinnovation.surahkahf":
                appIcon.setImageResource(R.drawable.surah_kahf_with_mp3);
                appTitle.setText("Surah Kahf with mp3");
                ratingBar.setRating(4.7f);
                appDescription.setText("Whoever reads Surah al Kahf on the night of Jummah, will have a light that will stretch between him and the Ancient House (Kabah).");
                break;
            case "kq.quran.pakmp3surahyaseen":
                appIcon.setImageResource(R.drawable.surah_yaseen);
                appTitle.setText("Surah Yaseen with mp3");
                ratingBar.setRating(4.7f);
                appDescription.setText("Prophet Muhammad (p.b.u.h) said, Surely everything has a heart, and the heart of the Quran is Yaseen. I would love that it be in the heart of every person of my people.");
                break;
            case "com.KQInnovation.shabankefazail":
                appIcon.setImageResource(R.drawable.shaban);
                appTitle.setText("Shaban Ke Fazail");
                ratingBar.setRating(4.5f);
                appDescription.setText("\"Shaban ke Fazail\" is an application specifically designed by some of the greatest minds of Pakistan to best serve the user base and provide all the features anyone would be looking for.");
                break;
            // The store key replaces the app details: rating and price become INVISIBLE, which
            // keeps their space in the layout, and the button is relabelled for the website the
            // click handler opens.
            case "daraz":
                appIcon.setImageResource(R.drawable.kq_innovations_logo);
                appTitle.setText("Example Apps Store");
                ratingBar.setVisibility(View.INVISIBLE);
                appPrice.setVisibility(View.INVISIBLE);
                gotoPlayStoreButton.setText("Go To Daraz Website");
                appDescription.setText("Abhi humara store visit kren. Aur aala quality ke product discount rate pr hasil kren. Yeh offer mehdood mudat k lye ha.");
                break;
            case "com.IxneDor.androidvolume":
                appIcon.setImageResource(R.drawable.volume_for_android);
                appTitle.setText("Volume for Android");
                ratingBar.setRating(4.5f);
                appDescription.setText("You can control alaram, music, ring tune in one page simple application.");
                break;
            case "remember.things":
                appIcon.setImageResource(R.drawable.rememer_things);
                appTitle.setText("Remember Things");
                ratingBar.setRating(4.5f);
                appDescription.setText("Do you have any shopping list? if not then download 'Remember Things'");
                break;
            case "com.IxneDor.islamicbooks":
                appIcon.setImageResource(R.drawable.islamic_books);
                appTitle.setText("islamic Books");
                ratingBar.setRating(4.2f);
                appDescription.setText("Who doesn't want to increase their knowledge about their religion so they can become a better person?");
                break;

            default:
                break;
        }
        // Shown only after every field and the listener are set, so the dialog never appears half
        // filled.
        dialog.show();
    }
}
