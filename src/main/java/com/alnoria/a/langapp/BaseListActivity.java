/*
 * The list-screen counterpart of BaseActivity: a Menu-key release opens InfoPage through
 * Base.actv, returning true. Any other key goes to ListActivity's default handling.
 * Base.SetHeaderAndFooter must have run first so that Base.actv is set.
 */
package com.alnoria.a.langapp;

import android.app.ListActivity;
import android.content.Intent;
import android.view.KeyEvent;

public class BaseListActivity extends ListActivity {
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		//capture menu button and go to info page
	    boolean result = true;
	    if (keyCode == KeyEvent.KEYCODE_MENU) {
	    	Base.actv.startActivity(new Intent(Base.actv, InfoPage.class));
	    } else { 
	        result = super.onKeyUp(keyCode, event);
	    }
	    return result;
	}
}
