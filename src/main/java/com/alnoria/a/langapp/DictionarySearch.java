/*
 * Runs CoreProcess.SearchTerm again on every edit of the search box and refills the list with the
 * matching words, capitalised. Tapping a row starts TranslationDetail with the term at that
 * position.
 */
package com.alnoria.a.langapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.alnoria.a.core.CoreProcess;
import com.alnoria.a.core.DictionaryTerm;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the words that start with the text typed into the search box.
 */
public class DictionarySearch extends BaseListActivity {
	CoreProcess coreProcess;
	/**
	 * Starts empty and is replaced on each edit rather than changed in place. Its order always
	 * matches the adapter's rows, which lets a tapped position pick the right term.
	 */
	List<DictionaryTerm> searchList = new ArrayList<DictionaryTerm>();
	ArrayAdapter<String> words;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dictionary_search);

		coreProcess = new CoreProcess(this);
		words = new ArrayAdapter<String>(this, R.layout.terms_list_item, R.id.textView);
		setListAdapter(words);

		EditText searchText = (EditText) findViewById(R.id.searchText);
		searchText.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				// An empty box lists nothing rather than every word.
				searchList = s.length() > 0 ? coreProcess.SearchTerm(s.toString()) : new ArrayList<DictionaryTerm>();
				// The adapter is cleared and then refilled in searchList's order, so row i shows
				// term i. Typing "go" gives Good morning, Good night, Go.
				words.clear();
				for (DictionaryTerm term : searchList) {
					// Only the text on screen is capitalised: the term keeps its stored form, so
					// "how are you?" is listed as "How are you?".
					words.add(Base.ToCapitals(term.getWord()));
				}
			}
		});

		Base.CurrentPage = Base.PAGE_SEARCH;
		Base.SetHeaderAndFooter(this);
	}

	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent intent = new Intent(this, TranslationDetail.class);
		// Reads the list from the last edit, so the term passed on belongs to the row that was
		// tapped.
		intent.putExtra("itm", searchList.get(position));
		startActivity(intent);
	}
}
