/*
 * Holds static UI state and helpers that the screens share. A screen sets CurrentPage and then
 * calls SetHeaderAndFooter with itself. That call remembers the activity in actv and wires the
 * header and footer buttons to start other screens from it. It also picks the heading text and the
 * highlighted footer icon from CurrentPage. CurrentPage stays set after it is read, so a screen
 * that does not set it inherits the last value.
 */
package com.alnoria.a.langapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Base {
	/**
	 * Holds the activity last passed to SetHeaderAndFooter. The click listeners and the Menu-key
	 * handlers in BaseActivity and BaseListActivity start new screens from it.
	 */
	static Activity actv;
	public static int PAGE_NONE=0;
	public static int PAGE_DETAILS=3;
	public static int PAGE_INFO=4;
	public static int PAGE_HOME=5;
	public static int PAGE_CATEGORIES=6;
	public static int PAGE_PHRASES=7;
	public static  int PAGE_IMAGES=8;
	public static int PAGE_SEARCH=9;
	public static String serverPath="http://dictionary-server.example/frontend/";
	public static int serverIdOffset=29056;
	
	public static int CurrentPage = Base.PAGE_NONE;
	/**
	 * Lowercases the whole string, then uppercases the first character, so "hELLO" becomes
	 * "Hello". An empty string throws from charAt(0).
	 */
	public static String ToCapitals(String s)
	{
		StringBuilder CapSb = new StringBuilder(s.toLowerCase());
		CapSb.setCharAt(0,Character.toUpperCase(CapSb.charAt(0)));
		return CapSb.toString();
		
	}
	/**
	 * getActiveNetworkInfo returns null when there is no default network, so null counts as
	 * offline.
	 */
	public static boolean isNetworkAvailable(Context context) {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	/**
	 * The activity's layout must contain app_footer and app_header with these child ids, or the
	 * lookups below return null and the calls on them throw.
	 */
	public static void SetHeaderAndFooter(Activity activity){
		actv=activity;
		LinearLayout footer = (LinearLayout)activity.findViewById(R.id.app_footer);
		LinearLayout header = (LinearLayout)activity.findViewById(R.id.app_header);
		ImageView homeButton = (ImageView)footer.findViewById(R.id.imgBtnHome);
		ImageView categoriesButton = (ImageView)footer.findViewById(R.id.imgBtnCategories);
		ImageView phrasesButton = (ImageView)footer.findViewById(R.id.imgBtnPhrases);
		ImageView imagesButton = (ImageView)footer.findViewById(R.id.imgBtnImages);
		ImageView searchButton = (ImageView)header.findViewById(R.id.imgBtnSearch);
		ImageView infoButton = (ImageView)header.findViewById(R.id.btnInfo);
		TextView heading = (TextView)header.findViewById(R.id.tbHeading);
		View.OnClickListener searchButtonClick = new View.OnClickListener() {
			public void onClick(View v) {
				actv.startActivity(new Intent(actv, DictionarySearch.class));
			}
		};
		// On the search page the button gets no listener, so tapping it does not open another
		// search screen on top of the current one.
		if(CurrentPage!=PAGE_SEARCH){
			searchButton.setOnClickListener(searchButtonClick);
		}
		//reset footer icons to their inactive state
		homeButton.setImageResource(R.drawable.ico_dictionary_off);
		categoriesButton.setImageResource(R.drawable.ico_categories_off);
		phrasesButton.setImageResource(R.drawable.ico_phrases_off);
		imagesButton.setImageResource(R.drawable.ico_images_off);
		View.OnClickListener homeButtonClick = new View.OnClickListener() {
			public void onClick(View v) {
				actv.startActivity(new Intent(actv, DictionaryLetters.class));
			}
		};
		
		homeButton.setOnClickListener(homeButtonClick);
		View.OnClickListener categoriesButtonClick = new View.OnClickListener() {
			public void onClick(View v) {
				actv.startActivity(new Intent(actv, DictionaryCategories.class));
			}
		};
		categoriesButton.setOnClickListener(categoriesButtonClick);
		View.OnClickListener gridButtonClick = new View.OnClickListener() {
			public void onClick(View v) {
				actv.startActivity(new Intent(actv, DictionaryImages.class));
			}
		};

		imagesButton.setOnClickListener(gridButtonClick);
		
		View.OnClickListener phrasesButtonClick = new View.OnClickListener() {
			public void onClick(View v) {
				// DictionaryWords never sets CurrentPage, so it is set here before launching. The
				// words screen then shows "Common phrases" and the phrases icon. "CP" is the
				// category key passed to SearchTermByCategory.
				Base.CurrentPage=Base.PAGE_PHRASES;
				Intent intent = new Intent(actv,DictionaryWords.class);
				intent.putExtra("category", "CP");
				actv.startActivity(intent);
			}
		};
		phrasesButton.setOnClickListener(phrasesButtonClick);
		
		
		View.OnClickListener infoButtonClick = new View.OnClickListener() {
			public void onClick(View v) {
				actv.startActivity(new Intent(actv, InfoPage.class));
			}
		};
		// The same rule as for search: the About page does not relaunch itself.
		if(CurrentPage!=PAGE_INFO){
			infoButton.setOnClickListener(infoButtonClick);
		}
		//Set heading based on what page we are on
		if(CurrentPage==PAGE_HOME)
		{
			heading.setText("Dictionary");
			homeButton.setImageResource(R.drawable.ico_dictionary);
		}
		if(CurrentPage==PAGE_CATEGORIES)
		{
			heading.setText("Categories");
			categoriesButton.setImageResource(R.drawable.ico_categories);
		}
		if(CurrentPage==PAGE_PHRASES)
		{
			heading.setText("Common phrases");
			phrasesButton.setImageResource(R.drawable.ico_phrases);
		}
		if(CurrentPage==PAGE_IMAGES)
		{
			heading.setText("Image gallery");
			imagesButton.setImageResource(R.drawable.ico_images);
		}
		if(CurrentPage==PAGE_INFO)
		{
			heading.setText("About");
		}
		
		// The details page clears the heading. PAGE_SEARCH and PAGE_NONE match no branch, so the
		// heading keeps its layout text.
		if(CurrentPage==PAGE_DETAILS)
		{
			heading.setText("");
		}
		// The image gallery is turned off when offline. ImageView.setAlpha(int) takes 0 to 255, so
		// 100 gives about 39% opacity.
		if(!isNetworkAvailable(activity.getApplicationContext())){
			imagesButton.setEnabled( false);
			imagesButton.setAlpha(100);
		}
		
	}
}
