/*
 * Builds a host with four tabs. The Read tab is a view inside this screen's own layout, and each
 * of the other three runs its own activity as tab content. Taps on Read's buttons reach onClick.
 * It starts FlipImages with a trans flag and a language name, or starts BookRead1 with the Arabic
 * PDF's file name.
 */
package com.IxneDor.surahmuzammil;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

/**
 * The tabs screen: Read (a view of this layout), Listen, Fazeelat and History (their activities).
 * Read's buttons are routed through onClick by view id, as on the home screen.
 */
@SuppressWarnings("deprecation")
public class SurahMuzammilTabs extends TabActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.surah_muzammil_tabs);

		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("Read").setIndicator("Read").setContent(R.id.read));
		tabHost.addTab(tabHost.newTabSpec("Listen").setIndicator("Listen")
				.setContent(new Intent(this, Listen.class)));
		tabHost.addTab(tabHost.newTabSpec("Fazeelat").setIndicator("Fazeelat")
				.setContent(new Intent(this, Fazeelat.class)));
		tabHost.addTab(tabHost.newTabSpec("History").setIndicator("History")
				.setContent(new Intent(this, History.class)));
	}

	/**
	 * Only the Arabic button sends trans false. The Urdu and English buttons both send trans true,
	 * so FlipImages tells them apart only by the language extra.
	 */
	public void onClick(View v)
	{
		Intent in;

		switch (v.getId())
		{
			case R.id.btn_arabic:
				in = new Intent(this, FlipImages.class);
				in.putExtra("trans", false);
				in.putExtra("language", "arabic");
				startActivity(in);
				break;

			case R.id.btn_arabic_urdu:
				in = new Intent(this, FlipImages.class);
				in.putExtra("trans", true);
				in.putExtra("language", "urdu");
				startActivity(in);
				break;

			case R.id.btn_arabic_english:
				in = new Intent(this, FlipImages.class);
				in.putExtra("trans", true);
				in.putExtra("language", "english");
				startActivity(in);
				break;

			case R.id.btn_pdf:
				in = new Intent(this, BookRead1.class);
				in.putExtra("fileName", Utility.ARABIC_PDF);
				startActivity(in);
				break;

			// Any view whose id has no case here is ignored, so wiring a new button to onClick
			// does nothing until it gets its own case.
			default:
				break;
		}
	}
}
