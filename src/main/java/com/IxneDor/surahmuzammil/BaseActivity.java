/*
 * Shared base activity that handles back presses and closing. A back press shows CustomDialogClass
 * instead of closing the screen. When the activity is destroyed, it stops TilawatService and
 * detaches Listen's receiver if the service is still running. On the first destroy in the process,
 * it also picks one closing message at random and shows it in a custom centred toast. The static
 * flag_quit is the only state that carries over between instances, and it limits that message to
 * one showing.
 */
package com.IxneDor.surahmuzammil;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

public class BaseActivity extends Activity {
	/**
	 * Static, so every instance shares it. The first onDestroy that finds it false sets it to
	 * true, and later destroys skip the closing message while it stays true.
	 */
	static boolean flag_quit=false;
	 /**
	  * Filled only inside onDestroy's closing-message block and cleared again at its end, so
	  * outside that block the list is empty.
	  */
	 ArrayList<String> arrr_msgs = new ArrayList<String>();
	 
	 @Override
	protected void onDestroy() {
		super.onDestroy();
		// Both the receiver and its local broadcast manager are static members of Listen.
		// Whichever instance of this class is destroyed tears them down, but only while Utility
		// reports the service as running.
		if(Utility.isMyServiceRunning(this)){
			stopService(new Intent(getBaseContext(),TilawatService.class));
			
			Listen.mLocalBroadcastManagerListen.unregisterReceiver(Listen.broadcastReceiver);
		}
	
		 // The flag is set before the list is built or any toast is shown, so the block cannot run
		 // a second time while it is true.
		 if(!flag_quit){
				flag_quit=true;
				
				// Each add is a plain text entry. Entries written as Unicode escapes hold
				// non-Latin script and are shown by the TextView as they are.
				arrr_msgs.add("Please don't forget me, my parents, my family and my team in your prayers. Thanks from Example Studio");
				arrr_msgs.add("Naimat Ka Milna Azmaish Hai K Tumne Shukar Ada Kia Ya Na Shukri Ki. Example Studio");
				arrr_msgs.add("ALLAH Pak se Rishta Jordo sub tutay rishte jud jaye ge. Example Studio");
				arrr_msgs.add("Note: Dear users, \"If you have any suggestions or bugs to report, Please send us email.\" ");
				arrr_msgs.add("Aram ki Zindagi Guzarna Chahte ho to Apne Dil se Lalach Nikal do. Example Studio");
				
				arrr_msgs.add("Zamana buray logo ki burai ki waja se kharab nahi hota Balky Achay logo ki khamoshi ki waja se kharab hota hai. Example Studio");
				arrr_msgs.add("Darguzar Karna Orr MAAF Karna Seekho Kyn K Tum Bhi Apne Parwardigar Se Yahi Umeed Karte Ho. Example Studio");
				arrr_msgs.add("Hamesha RABB SayPur'Umeed Rehna Kiyun Kay Kayenaat Mein Jitni Jaldi RAB Raazi Hota Hai Itni Jaldi Koi Raazi NahiHota.");
				arrr_msgs.add("Zindgi me jo chaho hasil kr lo. Bus Itna khayal rakhna K Apki manzil ka Rasta kabhi logon ky Dilon ko Torta Huwa Na guzry. Example Studio");
				arrr_msgs.add("Allah humare mulk ko aman ka gehwara banae. Ameen (Sample Author)");
				arrr_msgs.add("Haqiqi dard to woh ha, jo dosron ko dekh kar mile. apna dard to janwar ko bhi mehsoos hota ha. Example Studio");
				
				arrr_msgs.add("Jis Nemat Ka Shukar Ada Na Kiya Jae, Wo Uss Gunah Ki Misal Hai Jo Bakhsha Na Jae. Sample Author");
				arrr_msgs.add("Insan ka Sab sy Barra NuQsan Maal O Jaan ka Chala Jana Nahe Bal k, Kisi ki Nazar sy Gir Jana hy. Sample Author");
				arrr_msgs.add("Beshak Dilo'n Mein Burey Khyal Aate Hyn Magar Aqal-o-Danish Insan Ko In Sy Duur Rakhti Hy ... Sample Author");
				arrr_msgs.add("Insan Pareshanion Ki Ginti Krne Ka Mahir Hai, Lekin Naimaton Ka Hisaab Rakhna Bhool Jata Hai. Sample Author");
				arrr_msgs.add("Do Din Ki Zindgi Ko Do Hi Usulon K Saath Guzar0.. Milo To Phool Ban Kr Bikhro To Khushbu Ban Kar!. Sample Author");
				
				arrr_msgs.add("Gussa Asay Andhee Hy Jo Dimag Ka Charaag Buja Dete Hy. Sample Author");
				arrr_msgs.add("3 Rishte 3 Waqton Par Pehchane Jate Hein. 1-Olaad Burhapay Mai. 2-Dost Musibat Mai. 3-Bivi Ghurbat Mai. Sample Author");
				arrr_msgs.add("'Wafa' sekhni ha to Pholon se sekho,Jo Tehni se juda hote hi Murjha jate hy. Sample Author");
				arrr_msgs.add("Munafiq Ki Baat Khobsurat Or Us Ka Amal Dard Nak Hota Hy. Sample Author");
				arrr_msgs.add("Maa Ek Aisa Darakht Hy Jis Ki Ghaani Chaho Kabhi Kam Nhi Hote Or Na Us Par Khiza Ate Hy. Sample Author");
				
				arrr_msgs.add("Maa Ek Pahaar Hy Jis K Piyar Ki Bulandi Koe Kam Nhi Kar Sakta. Sample Author");
				arrr_msgs.add("Tajub Hy Us Par Jo Dozak Ko Haq Smjhta Hy Aur Phr Bhi Ghunnah Karta Hy. Sample Author");
				arrr_msgs.add("Apna Ghum Le Kar To Har Koi Pareshan Hota Hy, Asli Maza To Tb Hy Jb Tm Dosre K Ghum Sun Kar Pareshan Ho. Sample Author");
				arrr_msgs.add("Kisi Se Itna Door Zaroor Jao K Usay Tumhari Kami Ka Ehsaas Ho Sakay...Na K Itna Door Chalay Jao K Wo Tumhare Bina Jeena Seekh Ley.. Sample Author");
				arrr_msgs.add("\u201cZameen K Upar Aajzi Or Saadgi K Saat Rehna Seekho,\u201d \u201cZameen K Neeche Sukoon Se Reh Pao Gai\u2026 Sample Author\u201d");
				
				arrr_msgs.add("Jo Shaksh Tmhra Guxa BarDash kar ly..Or .. Sabiat kadam rahy wO Tmhra Sucha Dost hy.. Sample Author");
				arrr_msgs.add("Jo Shakhs Hamesha Tumhari khushi Chahe, Us ka,, Udass hona tumhare lye fikker ki baat hai. Sample Author");
				arrr_msgs.add("Agar Tum Chaahte ho ke Tumhara Naam Baaqi Rahe To Apni Aulaad ko Achhi Akhlaaq sikhawo. Sample Author");
				arrr_msgs.add("Insaan Us Waqt Tak Nahi Haar Sakta Jab Tak Us Ki Soch Na Haar Jaye. Kio K, Kamiyabi Aur Jeet Hamesha Apki Soch Se Shuru Hoti Ha. Sample Author");
				arrr_msgs.add("Jahan Izat aur Khuloos Nazer na Aaey Wahan se Dosti Ka Hath hatalo, Q k is se behtar TANHAI hai.. Sample Author");
				
				arrr_msgs.add("Agr Tmhary Waldain Ny Ap Ko Bachpn Main, Kisi Shehzady Ki Trha Paala Tha, To Un K Burhapay Main Tm B Un Sy Badshah Jsa Sulooq Kro. Sample Author");
				arrr_msgs.add("ALLAH Ka Zikr Kia Kro k Is Main SHIFA Hy Aur Logo'n k Aeb Bayan Na Kro k Is Main BEEMARI Hy. Sample Author");
				arrr_msgs.add("Insan Mayoos 0r Pareshan Uss Wqt hota he,Jb apny RAB ko Razi krny k Bjaye Logo ko Razi krne me Lag jata hy. Sample Author");
				arrr_msgs.add("Insaan Zaeef Aur Faani Hay Phir Tajjub Hay Kah Khuda-e-Qawwi-o-Baaqi Ki Na Farmani Karta Hay. Sample Author");
				arrr_msgs.add("\u0627\u0646\u0633\u0627\u0646 \u0636\u0639\u06cc\u0641 \u0627\u0648\u0631 \u0641\u0627\u0646\u06cc \u06c1\u06d2  \u067e\u06be\u0631 \u062a\u0639\u062c\u0628 \u06c1\u06d2 \u06a9\u06c1 \u062e\u062f\u0627\u0626\u06d2 \u0642\u0648\u06cc \u0648 \u0628\u0627\u0642\u06cc \u06a9\u06cc \u0646\u0627\u0641\u0631\u0645\u0627\u0646\u06cc \u06a9\u0631\u062a\u0627 \u06c1\u06d2 -");
				
				arrr_msgs.add("Khud Bay Wafai Ki Aadat Hotay Huay Dosroun Say Wafa Ki Umeed Hamaqat Ki Nishani Hay. Example Studio");
				arrr_msgs.add("\u0628\u063a\u06cc\u0631 \u0646\u06cc\u06a9\u06cc \u0627\u0648\u0631 \u0639\u0628\u0627\u062f\u062a \u06a9\u06d2 \u0622\u062e\u0631\u062a \u0645\u06cc\u06ba \u062b\u0648\u0627\u0628 \u0627\u0648\u0631 \u062c\u0646\u062a \u06a9\u06cc \u0627\u064f\u0645\u06cc\u062f \u062d\u0645\u0627\u0642\u062a \u06a9\u06cc \u0646\u0634\u0627\u0646\u06cc \u06c1\u06d2");
				arrr_msgs.add("\u0645\u062d\u0628\u062a \u0627\u0648\u0631 \u062f\u0648\u0633\u062a\u06cc \u062e\u062f\u0627 \u06a9\u06d2 \u062f\u0648 \u0628\u06c1\u062a\u0631\u06cc\u0646 \u062a\u062d\u0641\u06d2 \u06c1\u06cc\u06ba \u062c\u0648 \u0622\u067e \u06a9\u0648 \u0639\u0637\u0627 \u06a9\u0626\u06d2 \u06af\u0626\u06d2 \u06c1\u06cc\u06ba \u0627\u0646\u06be\u06cc\u06ba \u062e\u0648\u062f \u063a\u0631\u0636 \u0644\u0648\u06af\u0648\u06ba \u067e\u0631 \u0628\u0631\u0628\u0627\u062f \u0645\u062a \u06a9\u0631\u06cc\u06ba\u06d4 ");
				arrr_msgs.add("\ufe8d\ufb58\ufee8\ufeee\ufb9e \ufeb3\ufbaf \ufe8d\ufe97\ufee8\ufbfd \ufeb7\ufb91\ufe8e\ufbfe\ufe98\ufbff\ufb9f \ufee7\ufba7 \ufb90\ufbff\ufea0\ufe8c\ufbff\ufbaf \ufb90\ufba7 \ufeb7\ufb91\ufe8e\ufbfe\ufe98\ufeee\ufb9e \ufb90\ufeee\ufea9\ufeed\ufead \ufb90\ufeae\ufe97\ufbaf \ufb90\ufeae\ufe97\ufbaf \ufe81\ufb58\ufb91\ufbaf \ufe8d\ufb58\ufee8\ufbaf \ufba8\ufbfd \ufe81\ufb56 \ufeb3\ufbaf \ufea9\ufeed\ufead \ufba8\ufeee \ufe9f\ufe8e\ufe8b\ufbff\ufb9f..\ufb58\ufbff\ufe8e\ufead \ufea9\ufbfe\ufea0\ufe8c\ufbff\ufbaf .. \ufb58\ufbff\ufe8e\ufead \ufe91\ufe8e\ufee7\ufb69\ufe8c\ufbff\ufbaf. \u0634\u06a9\u0631\u06cc\u06c1 !!");
				arrr_msgs.add("\u0627\u062d\u0633\u0627\u0633 \u0633\u06d2 \u0639\u0627\u0631\u06cc \u0644\u0648\u06af\u0648\u06ba \u0627\u0648\u0631 \u067e\u062a\u06be\u0631\u0645\u06cc\u06ba \u0634\u0627\u06cc\u062f \u06a9\u0648\u0626\u06cc \u062e\u0627\u0635 \u0641\u0631\u0642 \u0646\u06c1\u06cc\u06ba \u06c1\u0648\u062a\u0627 \u06d4 \u062f\u0648\u0646\u0648\u06ba \u0633\u062e\u062a\u06d4\u06d4\u062f\u0648\u0646\u0648\u06ba \u06a9\u0633\u06cc \u06a9\u0648 \u0641\u0627\u0626\u062f\u06c1 \u0646\u06c1 \u062f\u06cc\u0646\u06d2 \u0648\u0627\u0644\u06d2\u06d4");
				arrr_msgs.add("Hasti Ka Aaina Fana Hay - Fana ikhtayar Kar , Ta Kah Tou Hasti Ko Daikh Lay - Example Studio");
				arrr_msgs.add("Yaqeen K Saath Uthaya Hua pehla Qadam Jo Jaanib-e-Manzil Ho Woh Hi Manzil Hay. Sample Author");
				arrr_msgs.add("Apnay Nafs Ko Tola Karo, Qabl is K Kah Woh Tola Jaye, Yeh Asaan Hay Tumharay Kal K Hisaab Say. Example Studio");
				
				arrr_msgs.add("Jo Tere Aib Say Tujhay Waaqif Karay Who Tera Sahih Dost Hay. Example Studio");
				arrr_msgs.add("\u0639\u0644\u0645 \u060c \u0639\u0642\u0644 \u06a9\u06cc  \u0632\u06cc\u0627\u062f\u062a\u06cc \u067e\u0631 \u0645\u0648\u0642\u0648\u0641 \u0646\u06c1\u06cc\u06ba \u06d4\u06d4\u06d4\u06d4\u06d4");
				arrr_msgs.add("Zaalimoun Ko Muaaf Karna Mazlomoun Par Zul Hay. Example Studio");
				arrr_msgs.add("\u0635\u062f\u0642\u06c1 \u062e\u0648\u0634 \u062f\u0644\u06cc \u0627\u0648\u0631 \u0627\u062f\u0628 \u0633\u06d2 \u067e\u06cc\u0634 \u06a9\u0631\u060c \u062a\u0627\u06a9\u06c1 \u0644\u06cc\u0646\u06d2 \u0648\u0627\u0644\u06d2 \u06a9\u0627 \u062f\u0650\u0644 \u062e\u0648\u0634 \u06c1\u0648\u062c\u0627\u0626\u06d2 \u06d4 \u0642\u0628\u0648\u0644\u06cc\u062a \u0627\u0633\u06cc \u0645\u06cc\u06ba \u06c1\u06d2 - ");
				
				Random rand = new Random();
				// With the 48 entries added above, nextInt(48) gives an index from 0 to 47, so the
				// get calls below always find an entry; nextInt would throw if the list were
				// empty.
				int  n = rand.nextInt(arrr_msgs.size());
				
				
		        // The custom layout toast_end_msg supplies the icon and text views that each toast
		        // below displays.
		        LayoutInflater inflater = getLayoutInflater();
		        View layout = inflater.inflate(R.layout.toast_end_msg,
		                findViewById(R.id.toast_layout_root));

		        ImageView image = layout.findViewById(R.id.image);
		        image.setImageResource(R.drawable.ic_launcher);
		        TextView tv = layout.findViewById(R.id.text);

		        // The toast is built on the application context rather than this activity, because
		        // the activity is in the middle of being destroyed when the toast appears.
		        Toast t = new Toast(getApplicationContext());
		        t.setGravity(Gravity.CENTER, 0, 0);
		        t.setDuration(Toast.LENGTH_LONG);
		        tv.setText(arrr_msgs.get(n));
		        t.setView(layout);
		        t.show();
		        
		        //Next Toast
		        t = new Toast(getApplicationContext());
		        t.setGravity(Gravity.CENTER, 0, 0);
		        t.setDuration(Toast.LENGTH_LONG);
		        tv.setText(arrr_msgs.get(n));
		        t.setView(layout);
		        t.show();
		        
		        //Next toast
		        t = new Toast(getApplicationContext());
		        t.setGravity(Gravity.CENTER, 0, 0);
		        t.setDuration(Toast.LENGTH_LONG);
		        tv.setText(arrr_msgs.get(n));
		        t.setView(layout);
		        t.show();
		        
		        //Next toast
		        t = new Toast(getApplicationContext());
		        t.setGravity(Gravity.CENTER, 0, 0);
		        t.setDuration(Toast.LENGTH_LONG);
		        tv.setText(arrr_msgs.get(n));
		        t.setView(layout);
		        t.show();
		        
		        // Emptying the list drops the 48 strings from this instance once the toasts have
		        // been queued.
		        arrr_msgs.clear();
		 }
	
	}
	@Override
	public void onBackPressed(){
		Quit();
	}
	public void Quit(){
		// The dialog is built against this activity, so it is tied to whichever instance called
		// Quit.
		CustomDialogClass cdd=new CustomDialogClass(BaseActivity.this);
		cdd.show();
		
	}
}
