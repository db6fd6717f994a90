/*
 * Shows a fixed list of category names and, when one is tapped, starts DictionaryWords with that
 * category's key in the "category" extra.
 */
package com.alnoria.a.langapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the categories whose keys DictionaryWords names. Tapping one lists its words.
 */
public class DictionaryCategories extends BaseListActivity {
	/**
	 * The two arrays run in parallel: a row's position indexes both, so tapping row 1 shows "Body"
	 * but sends "BODY". A new category must go into both arrays at the same index.
	 */
	static final String[] categoryKeys = { "ANIM", "BODY", "EMO", "FAM", "NATURE" };
	static final String[] categoryNames = { "Animals", "Body", "Emotions", "Family", "Nature" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lang_app);
		setListAdapter(new ArrayAdapter<String>(this, R.layout.terms_list_item, R.id.textView, categoryNames));

		// The page is recorded before SetHeaderAndFooter is called, so the header and footer are
		// drawn for this page.
		Base.CurrentPage = Base.PAGE_CATEGORIES;
		Base.SetHeaderAndFooter(this);
	}

	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent intent = new Intent(this, DictionaryWords.class);
		intent.putExtra("category", categoryKeys[position]);
		startActivity(intent);
	}
}
