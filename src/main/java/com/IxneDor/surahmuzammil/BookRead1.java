/*
 * Shows the PDF named by the intent extra "fileName", falling back to Utility.ARABIC_PDF. On API
 * 23 and up, the asset is copied into the cache directory, and the in-app PDFViewPager is filled
 * once the copy succeeds. On older versions, the asset is copied to /sdcard and handed to an
 * outside PDF viewer, and the activity finishes when paused. In both paths a 3.5 s delay on the
 * shared handler keeps the ivBismillah image visible first, and onDestroy drops any pending delay.
 */
package com.IxneDor.surahmuzammil;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.BasePDFPagerAdapter;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.asset.CopyAsset;
import es.voghdev.pdfviewpager.library.asset.CopyAssetThreadImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BookRead1 extends Activity{
	/**
	 * If extras exist but lack "fileName", getString returns null and this becomes null.
	 */
	String FileName = Utility.ARABIC_PDF;
	ImageView ivBismillah;
	/**
	 * Created on the main thread with the activity, so both the copy callback and the delayed
	 * runnables run on the UI thread.
	 */
	Handler handler = new Handler();
	
	PDFViewPager pdfViewPager;
	BasePDFPagerAdapter adapter;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The custom title feature has to be requested before setContentView, and its layout set
		// after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.book_read1);
		
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title);
		Bundle extras1 = getIntent().getExtras();
		if (extras1 != null) {
			FileName = extras1.getString("fileName");
		}
		
		ivBismillah=findViewById(R.id.ivBismillah);
		
		// Android 6.0+ shows the PDF in-app; older versions hand it to an external viewer
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
			// The adapter is built 3.5 s after the copy reports success, so it never opens a
			// partial file. The report comes through handler, which onDestroy clears.
			CopyAssetThreadImpl copy = new CopyAssetThreadImpl(this, handler, new CopyAsset.Listener(){
				@Override
				public void success(String assetName, String destinationPath) {
			        handler.postDelayed(new Runnable(){
						@Override
						public void run() {
							ivBismillah.setVisibility(View.INVISIBLE);
							
							pdfViewPager = findViewById(R.id.pdfViewPager);
							adapter = new PDFPagerAdapter(BookRead1.this, FileName);
							pdfViewPager.setAdapter(adapter);
							
						}
						
					}, 3500);
				}

				@Override
				public void failure(Exception e) {
				}
			});
	        File cacheFile = new File(getCacheDir(), FileName);
	        copy.copy(FileName, cacheFile.getAbsolutePath());
	        
		}else{
			handler.postDelayed(new Runnable(){
				@Override
				public void run() {
					ivBismillah.setVisibility(View.INVISIBLE);
					copyAssets();
					
				}
				
			}, 3500);
		}
		
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Below API 23, covering this screen, for example with the viewer started by OpenFile,
		// ends the activity.
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M)
			finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
			// pdfViewPager is still null if the activity is destroyed before the delayed runnable
			// ran. The resulting exception is caught here, so that case only prints a stack trace.
			try{
				BasePDFPagerAdapter h = (BasePDFPagerAdapter) pdfViewPager.getAdapter();
				h.close();
			}catch(Exception e1){
				e1.printStackTrace();
			}
		}
		// Removes the pending 3.5 s runnables so they never touch a destroyed activity.
		handler.removeCallbacksAndMessages(null);
	}
	private void copyAssets() {
		AssetManager assetManager = getAssets();
		try {
			assetManager.list("");
		} catch (IOException e) {

		}
			InputStream in = null;
			OutputStream out = null;
			try {
				in = assetManager.open(FileName);
				out = new FileOutputStream("/sdcard/"+FileName);
				
				copyFile(in, out);
				in.close();
				out.flush();
				out.close();
				// Runs only after both streams are closed, so the viewer sees the complete file.
				OpenFile();
			} catch (IOException e) {
				try {
					if (in != null) in.close();
					if (out != null) out.close();
				} catch (IOException e2) {
				}
				// Any IOException while opening, copying or closing lands here, closes whichever
				// streams were opened, shows the message and ends the activity.
				Toast toast = Toast.makeText(BookRead1.this,"Please Create The Some Space In SD Card", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				finish();
			}
	}
	
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		// Copies in 1024-byte chunks until read returns -1. Only the bytes actually read are
		// written, so a 2500-byte asset goes out as 1024, 1024 and 452.
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}
	
	public void OpenFile() {
		  File mFile = new File("/sdcard/"+FileName); 
		  // If the file is missing, the method returns silently.
		  if( mFile.exists() ) {
			  Uri mPath = Uri.fromFile(mFile);
			  Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
			  pdfIntent.setDataAndType(mPath, "application/pdf");
			  pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			  
			  try
			  {
			       startActivity(pdfIntent);
			  }
			  catch(ActivityNotFoundException e)
			  {
				  
				  // No app can handle a PDF view intent, so the user is told and then sent to the
				  // store.
				  Toast toast = Toast.makeText(BookRead1.this,"No Application Available to View PDF. Please Download Adobe Reader First. thanks", Toast.LENGTH_LONG);
		        	toast.setGravity(Gravity.CENTER, 0, 0);
		        	toast.show();
				  adobeReaderDownload();		  }
		  }
	}
	public void adobeReaderDownload() {
		try {
			// Tries the store app's URI first and falls back to the web store page when no app
			// handles the market scheme.
			startActivity(new Intent(Intent.ACTION_VIEW,
			Uri.parse("market://details?id=com.adobe.reader")));
		} catch (android.content.ActivityNotFoundException anfe) {
		startActivity(new Intent(
			Intent.ACTION_VIEW,
			Uri.parse("http://play.google.com/store/apps/details?id=com.adobe.reader")));
		}
	}
}
