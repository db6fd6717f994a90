/*
 * Shows the words for a letter or a category, loaded by CoreProcess on the main thread into a
 * static list. The words appear capitalized through Base.ToCapitals. Tapping a word opens
 * TranslationDetail with the whole DictionaryTerm as the "itm" extra. The screen never sets
 * CurrentPage, so the header reflects the value last set elsewhere. For categories it then
 * overwrites the heading text.
 */
package com.alnoria.a.langapp;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnoria.a.core.CoreProcess;
import com.alnoria.a.core.DictionaryTerm;

import java.util.List;

public class DictionaryWords extends BaseListActivity {

	 @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_lang_app);

	   coreProcess = new CoreProcess(this);
	   // The intent must carry extras. If it has neither "letter" nor "category", searchList keeps
	   // whatever an earlier instance loaded.
	   Bundle bnd = getIntent().getExtras();
	   if(bnd.containsKey("letter")){
		   searchList =  coreProcess.SearchTerm(bnd.getString("letter"));
	   }
	   else if(bnd.containsKey("category")){
		   searchList =  coreProcess.SearchTermByCategory(bnd.getString("category"));
	   }
	    
	   
	    setListAdapter(new MyListAdapter());
	  
	    // The category heading below is set after this call because SetHeaderAndFooter writes the
	    // heading from CurrentPage and would overwrite it.
	    Base.SetHeaderAndFooter(this);
	    if(bnd.containsKey("category")){
		    LinearLayout header = (LinearLayout)findViewById(R.id.app_header);
		    TextView tb= (TextView)header.findViewById(R.id.tbHeading);
		    String cat_key = bnd.getString("category");
		    // Only these five keys rename the heading. Any other key, such as "CP" from the
		    // phrases button, keeps the text SetHeaderAndFooter chose; with PAGE_PHRASES that is
		    // "Common phrases".
		    if((cat_key.equals("ANIM"))){tb.setText("Animals");}
		    if((cat_key.equals("BODY"))){tb.setText("Body");}
		    if((cat_key.equals("EMO"))){tb.setText("Emotions");}
		    if((cat_key.equals("FAM"))){tb.setText("Family");}
		    if((cat_key.equals("NATURE"))){tb.setText("Nature");}
	    }
	  }

 
	 /**
	  * Both fields are static, so they are shared by every instance and outlive the activity that
	  * filled them.
	  */
	 static CoreProcess coreProcess;
	 static List<DictionaryTerm> searchList; 
	 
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
		        return searchList.size();
		    }

		    @Override
		    public Object getItem(int position) {
		    	
		        return searchList.get(position);
		    }

		    @Override
		    public long getItemId(int position) {
		        // The row id is the term's database _id, not its position.
		        return searchList.get(position).getId();
		    }

		    @Override
		    public boolean hasStableIds() {
		        return true;
		    }

		    @Override
		    public View getView(int position, View view, ViewGroup parent) {

		        View v = view;

		        if (v == null) {

		           
		            LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		            v = vi.inflate(R.layout.terms_list_item, null);

		        }

		        // get text view
		        TextView listItemText = (TextView) v.findViewById(R.id.textView);

		        // set text in text view
		        listItemText.setText(Base.ToCapitals(searchList.get(position).getWord()));
		       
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
		     Intent intent = new Intent(this,TranslationDetail.class);
		     // DictionaryTerm is Serializable, so the whole term travels in the intent and the
		     // next screen needs no second query.
		     intent.putExtra("itm", searchList.get(position));
		     startActivity(intent);
	   }
	   
	  
	 
}
