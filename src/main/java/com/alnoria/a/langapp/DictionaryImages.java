/*
 * Gets the terms that have a picture from CoreProcess and shows each one in a grid cell. Picasso
 * downloads each cell's image from the media server by the term's server id. Tapping a cell starts
 * TranslationDetail with that term in the "itm" extra.
 */
package com.alnoria.a.langapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.alnoria.a.core.CoreProcess;
import com.alnoria.a.core.DictionaryTerm;

import java.util.List;

/**
 * A grid of the pictures of the words that have one, loaded from the media server. Tapping a
 * picture opens its word.
 */
public class DictionaryImages extends BaseActivity {
	/**
	 * Kept as a field because the click listener must map a grid position back to the same term
	 * the adapter showed, and both read this one list.
	 */
	List<DictionaryTerm> imagesList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dictionary_images);

		imagesList = new CoreProcess(this).GetImagesList();
		GridView grid = (GridView) findViewById(R.id.imagesGrid);
		grid.setAdapter(new ArrayAdapter<DictionaryTerm>(this, 0, imagesList) {
			@Override
			public View getView(int position, View view, ViewGroup parent) {
				// A recycled cell comes back as the ImageView made here, so only a new cell needs
				// its size and scaling set: full column width, 300 pixels tall, cropped to fill.
				ImageView img = (ImageView) view;
				if (img == null) {
					img = new ImageView(getContext());
					img.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
					img.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				// The server numbers words as Base.serverIdOffset plus the local id, so the term
				// with id 3 asks for serverIdOffset + 3.
				String imgUrl = Base.serverPath + "GetImageByWordId.ashx?id=" + (Base.serverIdOffset + (getItem(position).getId()));
				// The load runs in the background and fills the view when it finishes, so a cell
				// can show nothing until its download is done.
				Picasso.with(getApplicationContext()).load(imgUrl).into(img);
				return img;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(DictionaryImages.this, TranslationDetail.class);
				intent.putExtra("itm", imagesList.get(position));
				startActivity(intent);
			}
		});

		Base.CurrentPage = Base.PAGE_IMAGES;
		Base.SetHeaderAndFooter(this);
	}
}
