/*
 * Home screen that lists the letters a to z, each with a word-count label, through a hand-written
 * ListAdapter over a static list. Tapping a row opens DictionaryWords with the letter as the
 * "letter" extra, which runs a prefix search. onCreate fills the list before setting the adapter,
 * and sets CurrentPage to PAGE_HOME before calling SetHeaderAndFooter.
 */
package com.alnoria.a.langapp;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DictionaryLetters extends BaseListActivity {

	 @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_lang_app);
	    
	    
	   // alphaList is static and rebuilt on every onCreate. The counts are fixed display text and
	   // are not read from the database.
	   alphaList = new ArrayList<alphaItem>();
		
	    alphaList.add(new alphaItem("a","222 words"));
	    alphaList.add(new alphaItem("b","470 words"));
	    alphaList.add(new alphaItem("c","451 words"));
	    alphaList.add(new alphaItem("d","313 words"));
	    alphaList.add(new alphaItem("e","174 words"));
	    alphaList.add(new alphaItem("f","367 words"));
	    alphaList.add(new alphaItem("g","248 words"));
	    alphaList.add(new alphaItem("h","287 words"));
	    alphaList.add(new alphaItem("i","101 words"));
	    alphaList.add(new alphaItem("j","22 words"));
	    alphaList.add(new alphaItem("k","77 words"));
	    alphaList.add(new alphaItem("l","280 words"));
	    alphaList.add(new alphaItem("m","302 words"));
	    alphaList.add(new alphaItem("n","118 words"));
	    alphaList.add(new alphaItem("o","85 words"));
	    alphaList.add(new alphaItem("p","312 words"));
	    alphaList.add(new alphaItem("q","32 words"));
	    alphaList.add(new alphaItem("r","263 words"));
	    alphaList.add(new alphaItem("s","866 words"));
	    alphaList.add(new alphaItem("t","427 words"));
	    alphaList.add(new alphaItem("u","93 words"));
	    alphaList.add(new alphaItem("v","58 words"));
	    alphaList.add(new alphaItem("w","378 words"));
	    alphaList.add(new alphaItem("x","no words"));
	    alphaList.add(new alphaItem("y","44 words"));
	    alphaList.add(new alphaItem("z","1 word"));
	    
	    
	    // The adapter reads alphaList directly, so it must already be filled at this point.
	    setListAdapter(new MyListAdapter());
	   
	    // Must come before SetHeaderAndFooter, which reads CurrentPage to set the "Dictionary"
	    // heading and the highlighted home icon.
	    Base.CurrentPage = Base.PAGE_HOME;
	    Base.SetHeaderAndFooter(this);
	    
	    
	  }

	 static List<alphaItem> alphaList;
	 
	 /**
	  * title is the letter shown and later sent as the search prefix. count is only display text.
	  */
	 class alphaItem {
		    public String title , count;
		    alphaItem( String title,  String count)
		    {
		        this.title = title;
		        this.count = count;
		        
		    }

		} 
	 /**
	  * Serves the fixed alphaList. Registering an observer does nothing, since the data never
	  * changes after onCreate. isEmpty always reports false.
	  */
	 public class MyListAdapter implements ListAdapter {

		 
		    @Override
		    public boolean areAllItemsEnabled() {
		        return true;
		    }

		    @Override
		    public boolean isEnabled(int position) {
		        return true;
		    }

		    @Override
		    public void registerDataSetObserver(DataSetObserver observer) {

		    }

		    @Override
		    public void unregisterDataSetObserver(DataSetObserver observer) {

		    }

		    @Override
		    public int getCount() {
		        return alphaList.size();
		    }

		    @Override
		    public Object getItem(int position) {
		    	
		        return alphaList.get(position);
		    }

		    @Override
		    public long getItemId(int position) {
		        // The row id is just the position, which is stable because the list order never
		        // changes.
		        return position;
		    }

		    @Override
		    public boolean hasStableIds() {
		        return true;
		    }

		    @Override
		    public View getView(int position, View view, ViewGroup parent) {

		        View v = view;

		        // A recycled row view is reused as is and only its texts are replaced. A new view
		        // is inflated only when none is offered.
		        if (v == null) {

		           
		            // getSystemService is the enclosing activity's method, reachable because this
		            // is an inner class.
		            LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		            v = vi.inflate(R.layout.main_list_item, null);

		        }

		        // get text views
		        TextView listItemText = (TextView) v.findViewById(R.id.textView);
		        TextView listItemCount = (TextView) v.findViewById(R.id.textView4);

		        // set text in text views
		        listItemText.setText(alphaList.get(position).title);
		        listItemCount.setText(alphaList.get(position).count);
		       
		        return v;
		    }

		    @Override
		    public int getItemViewType(int position) {
		        return 0;
		    }

		    @Override
		    public int getViewTypeCount() {
		        return 1;
		    }

		    @Override
		    public boolean isEmpty() {
		        return false;
		    }
		}
	   protected void onListItemClick(ListView l, View v, int position, long id) {
		     super.onListItemClick(l, v, position, id);
		     
		     Intent intent = new Intent(this,DictionaryWords.class);
		     // The letter is used as a prefix in SearchTerm, so "s" lists every word starting with
		     // s.
		     intent.putExtra("letter", alphaList.get(position).title);
		     startActivity(intent);
	   }
	   
	  
	 
}
