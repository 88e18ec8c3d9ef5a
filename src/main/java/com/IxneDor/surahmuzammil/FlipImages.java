/*
 * Shows pages of asset images in a page-flip view. Launch extras set the static fields trans and
 * Language, which the nested adapters read both when building their page lists and when filling
 * each page. Exactly "urdu" selects MyBaseAdapterUrdu: three images per page plus, with trans,
 * three translation images. Any other language selects MyBaseAdapter: three images plus three
 * translation strings, or without trans three more images. Each page is one Data entry, and
 * getView reads its bitmaps from assets on every call.
 */
package com.IxneDor.surahmuzammil;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aphidmobile.flip.FlipViewController;
import com.aphidmobile.utils.IO;

import java.util.ArrayList;
import java.util.List;

public class FlipImages extends Activity {

    private FlipViewController flipView;
    /**
     * Static so the static adapter classes can read them; the values outlive the activity, so a
     * launch without extras reuses the previous launch's values.
     */
    static boolean trans;
    static String Language;
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // With no extras both statics keep their old values; on a first launch Language stays
        // null, so the equals check below needs an earlier launch that supplied "language".
        Bundle extras=getIntent().getExtras();
        if(extras!=null)
        {
            // getBoolean gives false when the key is absent.
            trans=extras.getBoolean("trans");
            // getString gives null when "language" is absent, which makes the equals check below
            // throw.
            Language=extras.getString("language");

        }

        flipView = new FlipViewController(this);
        // The comparison is case-sensitive, so only exactly "urdu" picks the Urdu adapter.
        if(Language.equals("urdu"))
            flipView.setAdapter(new MyBaseAdapterUrdu(this));
        else
            flipView.setAdapter(new MyBaseAdapter(this));
        
        setContentView(flipView);
    }

    @Override protected void onResume() {
        super.onResume();
        flipView.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
        flipView.onPause();
    }

    /**
     * Page source for every language except "urdu"; getItem and getItemId both return the position
     * itself, not the Data.
     */
    private static class MyBaseAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        /**
         * One list shared by all instances of this adapter, so building a new adapter replaces the
         * pages any earlier instance shows.
         */
        private static List<Data> IMG_DESCRIPTIONS=new ArrayList<Data>();

        private MyBaseAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            // Emptying before refilling keeps repeated construction from appending a second copy
            // of the pages.
            while(IMG_DESCRIPTIONS.size()>0)
            {
                IMG_DESCRIPTIONS.remove(0);
            }
            // Ten pages of three images and three string resource ids via the first Data
            // constructor; page index 6, for example, pairs 73_18, 73_19 and 73_20_a with et18,
            // et19 and et20_a.
            if(trans==true)
            {
                IMG_DESCRIPTIONS.add(new Data("bismillah.png","73_1.png","73_2.png",R.string.et_bismillah,R.string.et1,R.string.et2));
                IMG_DESCRIPTIONS.add(new Data("73_3.png","73_4.png","73_5.png",R.string.et3,R.string.et4,R.string.et5));
                IMG_DESCRIPTIONS.add(new Data("73_6.png","73_7.png","73_8.png",R.string.et6,R.string.et7,R.string.et8));
                IMG_DESCRIPTIONS.add(new Data("73_9.png","73_10.png","73_11.png",R.string.et9,R.string.et10,R.string.et11));
                IMG_DESCRIPTIONS.add(new Data("73_12.png","73_13.png","73_14.png",R.string.et12,R.string.et13,R.string.et14));
                IMG_DESCRIPTIONS.add(new Data("73_15.png","73_16.png","73_17.png",R.string.et15,R.string.et16,R.string.et17));
                IMG_DESCRIPTIONS.add(new Data("73_18.png","73_19.png","73_20_a.png",R.string.et18,R.string.et19,R.string.et20_a));
                IMG_DESCRIPTIONS.add(new Data("73_20_b.png","73_20_c.png","73_20_d.png",R.string.et20_b,R.string.et20_c,R.string.et20_d));
                IMG_DESCRIPTIONS.add(new Data("73_20_e.png","73_20_f.png","bismillah.png",R.string.et20_e,R.string.et20_f,R.string.et_bismillah));
                IMG_DESCRIPTIONS.add(new Data("55_1.png","55_2.png","55_3.png",R.string.et_rahman1,R.string.et_rahman2,R.string.et_rahman3));
            }
            else
            {
                 // Five pages of six images via the second constructor; the first three names fill
                 // iv1–iv3, the last three fill iv11–iv33. On page 0, reading iv1, iv11, iv2,
                 // iv22, iv3, iv33 gives bismillah, 73_1, 73_2, 73_3, 73_4, 73_5, so consecutive
                 // files alternate between the two triples.
                 IMG_DESCRIPTIONS.add(new Data("bismillah.png","73_2.png","73_4.png","73_1.png","73_3.png","73_5.png"));
                 IMG_DESCRIPTIONS.add(new Data("73_6.png","73_8.png","73_10.png","73_7.png","73_9.png","73_11.png"));
                 IMG_DESCRIPTIONS.add(new Data("73_12.png","73_14.png","73_16.png","73_13.png","73_15.png","73_17.png"));
                 IMG_DESCRIPTIONS.add(new Data("73_18.png","73_20_a.png","73_20_c.png","73_19.png","73_20_b.png","73_20_d.png"));
                 IMG_DESCRIPTIONS.add(new Data("73_20_e.png","bismillah.png","55_2.png","73_20_f.png","55_1.png","55_3.png"));
            }

        }

        /**
         * Ten pages with trans, five without.
         */
        @Override public int getCount() {
            return IMG_DESCRIPTIONS.size();
        }

        @Override public Object getItem(int position) {
            return position;
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View view, ViewGroup parent) {
            // The layout is chosen only when inflating; a recycled view is reused as is, so this
            // relies on trans not changing while the adapter is shown, and the non-trans layout
            // must hold iv11–iv33.
            if(view==null)
            {
                if(trans==true)
                    view = inflater.inflate(R.layout.flip_images2_translation, null);
                else
                    view = inflater.inflate(R.layout.flip_images_urdu_translation, null);
            }

            // position must lie between 0 and getCount() minus one.
            Data data = IMG_DESCRIPTIONS.get(position);

            ((ImageView) view.findViewById(R.id.iv1)).setImageBitmap(IO.readBitmap(inflater.getContext().getAssets(), data.imageFilename));
            ((ImageView) view.findViewById(R.id.iv2)).setImageBitmap(IO.readBitmap(inflater.getContext().getAssets(), data.imageFilename2));
            ((ImageView) view.findViewById(R.id.iv3)).setImageBitmap(IO.readBitmap(inflater.getContext().getAssets(), data.imageFilename3));
            // Here the translation fields are string resource ids, so setText(int) resolves them;
            // without trans the last three file names fill the second triple of image views.
            if(trans==true)
            {
                ((TextView) view.findViewById(R.id.tv1)).setText(data.translation);
                ((TextView) view.findViewById(R.id.tv2)).setText(data.translation2);
                ((TextView) view.findViewById(R.id.tv3)).setText(data.translation3);
            }
            else
            {

                ((ImageView) view.findViewById(R.id.iv11)).setImageBitmap(IO.readBitmap(inflater.getContext().getAssets(), data.imageFilename4));
                ((ImageView) view.findViewById(R.id.iv22)).setImageBitmap(IO.readBitmap(inflater.getContext().getAssets(), data.imageFilename5));
                ((ImageView) view.findViewById(R.id.iv33)).setImageBitmap(IO.readBitmap(inflater.getContext().getAssets(), data.imageFilename6));

            }

            return view;
        }

        /**
         * Which fields are filled depends on the constructor: the int form leaves imageFilename4–6
         * null, the six-string form leaves the translation ids at 0.
         */
        private static class Data {



            public String imageFilename;
            public String imageFilename2;
            public String imageFilename3;
            public String imageFilename4;
            public String imageFilename5;
            public String imageFilename6;
            /**
             * String resource ids shown beneath the images; only getView's trans branch reads
             * them.
             */
            public int translation;
            public int translation2;
            public int translation3;
            private Data(String imageFilename,String imageFilename2,String imageFilename3,int translation,int translation2,int translation3) {
                this.imageFilename = imageFilename;
                this.imageFilename2 = imageFilename2;
                this.imageFilename3 = imageFilename3;
                this.translation = translation;
                this.translation2 = translation2;
                this.translation3 = translation3;


            }
            private Data(String imageFilename,String imageFilename2,String imageFilename3,String imageFilename4,String imageFilename5,String imageFilename6) {
                this.imageFilename = imageFilename;
                this.imageFilename2 = imageFilename2;
                this.imageFilename3 = imageFilename3;
                this.imageFilename4 = imageFilename4;
                this.imageFilename5 = imageFilename5;
                this.imageFilename6 = imageFilename6;


            }
        }
    }
    /**
     * Page source for "urdu": always ten pages on the flip_images_urdu_translation layout, with
     * its own static list emptied and refilled on each construction, as in MyBaseAdapter.
     */
    private static class MyBaseAdapterUrdu extends BaseAdapter {
        private LayoutInflater inflater;

        private static List<Data> IMG_DESCRIPTIONS=new ArrayList<Data>();

        private MyBaseAdapterUrdu(Context context) {
            inflater = LayoutInflater.from(context);
            while(IMG_DESCRIPTIONS.size()>0)
            {
                IMG_DESCRIPTIONS.remove(0);
            }
            // Here the translation fields name gif assets rather than resource ids; page index 6,
            // for example, pairs 73_18, 73_19 and 73_20_a with 18.gif, 19.gif and 20_a.gif.
            IMG_DESCRIPTIONS.add(new Data("bismillah.png", "73_1.png", "73_2.png", "bismillah_translation.gif", "1.gif", "2.gif"));
            IMG_DESCRIPTIONS.add(new Data("73_3.png", "73_4.png", "73_5.png", "3.gif", "4.gif", "5.gif"));
            IMG_DESCRIPTIONS.add(new Data("73_6.png", "73_7.png", "73_8.png", "6.gif", "7.gif", "8.gif"));
            IMG_DESCRIPTIONS.add(new Data("73_9.png", "73_10.png", "73_11.png", "9.gif", "10.gif", "11.gif"));
            IMG_DESCRIPTIONS.add(new Data("73_12.png", "73_13.png", "73_14.png", "12.gif", "13.gif", "14.gif"));
            IMG_DESCRIPTIONS.add(new Data("73_15.png", "73_16.png", "73_17.png", "15.gif", "16.gif", "17.gif"));
            IMG_DESCRIPTIONS.add(new Data("73_18.png", "73_19.png", "73_20_a.png", "18.gif", "19.gif", "20_a.gif"));
            IMG_DESCRIPTIONS.add(new Data("73_20_b.png", "73_20_c.png", "73_20_d.png", "20_b.gif", "20_c.gif", "20_d.gif"));
            IMG_DESCRIPTIONS.add(new Data("73_20_e.png", "73_20_f.png", "bismillah.png", "20_e.gif", "20_f.gif", "bismillah_translation.gif"));
            IMG_DESCRIPTIONS.add(new Data("55_1.png", "55_2.png", "55_3.png","rahman_1.gif","rahman_2.gif","rahman_3.gif"));

        }

        @Override public int getCount() {
            return IMG_DESCRIPTIONS.size();
        }

        @Override public Object getItem(int position) {
            return position;
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View view, ViewGroup parent) {
            if(view==null)
            {
                    view = inflater.inflate(R.layout.flip_images_urdu_translation, null);
            }

            Data data = IMG_DESCRIPTIONS.get(position);

            ((ImageView) view.findViewById(R.id.iv1)).setImageBitmap(IO.readBitmap(inflater.getContext().getAssets(), data.imageFilename));
            ((ImageView) view.findViewById(R.id.iv2)).setImageBitmap(IO.readBitmap(inflater.getContext().getAssets(), data.imageFilename2));
            ((ImageView) view.findViewById(R.id.iv3)).setImageBitmap(IO.readBitmap(inflater.getContext().getAssets(), data.imageFilename3));
            // Without trans this method does not touch iv11–iv33.
            if(trans==true)
            {
                ((ImageView) view.findViewById(R.id.iv11)).setImageBitmap(IO.readBitmap(inflater.getContext().getAssets(),data.translation));
                ((ImageView) view.findViewById(R.id.iv22)).setImageBitmap(IO.readBitmap(inflater.getContext().getAssets(),data.translation2));
                ((ImageView) view.findViewById(R.id.iv33)).setImageBitmap(IO.readBitmap(inflater.getContext().getAssets(),data.translation3));
            }


            return view;
        }

        /**
         * All six fields are asset file names passed to IO.readBitmap.
         */
        private static class Data {



            public String imageFilename;
            public String imageFilename2;
            public String imageFilename3;
            public String translation;
            public String translation2;
            public String translation3;

            private Data(String imageFilename,String imageFilename2,String imageFilename3,String translation,String translation2,String translation3) {
                this.imageFilename = imageFilename;
                this.imageFilename2 = imageFilename2;
                this.imageFilename3 = imageFilename3;
                this.translation = translation;
                this.translation2 = translation2;
                this.translation3 = translation3;


            }
        }
    }

}
