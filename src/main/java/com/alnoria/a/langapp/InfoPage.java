/*
 * About screen. It sets CurrentPage to PAGE_INFO before SetHeaderAndFooter, so the heading reads
 * "About" and the info button gets no listener. VisitPortal takes a View so it can serve as a
 * click handler. It opens a fixed web page with an ACTION_VIEW intent, which the system hands to a
 * browser.
 */
package com.alnoria.a.langapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

public class InfoPage  extends Activity {

	 @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.info_page);
	    Base.CurrentPage=Base.PAGE_INFO;
	    Base.SetHeaderAndFooter(this);
	    
	  }

	  public void  VisitPortal(View view){
		  
		  Uri uri = Uri.parse("http://www.dictionary-server.example/Frontend/Pages/CopyrightInfo.html");
		  Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		  startActivity(intent);
		  
	  }
	 
}
