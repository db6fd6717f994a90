/*
 * Robolectric tests of CoreProcess's queries on the dictionary database, of AudioCache after a
 * failed download, and of DataBaseHelper leaving an existing database alone. The expected words
 * and their order come from the rows of the word list, so editing that list changes these
 * expectations.
 */
package com.alnoria.a.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoreProcessTest {
	final Context context = RuntimeEnvironment.getApplication();
	final CoreProcess core = new CoreProcess(context);

	/**
	 * Reduces terms to their words, so a whole result, order included, can be checked with one
	 * assertEquals.
	 */
	static List<String> words(List<DictionaryTerm> terms) {
		List<String> words = new ArrayList<String>();
		for (DictionaryTerm term : terms) {
			words.add(term.getWord());
		}
		return words;
	}

	@Test
	public void searchTermMatchesThePrefixAndCategoryTheWholeKey() {
		// SearchTerm matches a prefix, so "h" also finds the phrase "how are you?". A category
		// must equal the whole key, so "BOD" finds nothing.
		assertEquals(Arrays.asList("horse", "head", "happy", "how are you?", "house"), words(core.SearchTerm("h")));
		assertEquals(0, core.SearchTerm("x").size());
		assertEquals(Arrays.asList("arm", "eye", "head"), words(core.SearchTermByCategory("BODY")));
		assertEquals(0, core.SearchTermByCategory("BOD").size());
	}

	@Test
	public void imagesListLeavesOutWordsWithoutAPicture() {
		List<DictionaryTerm> images = core.GetImagesList();
		assertEquals(Arrays.asList("apple", "cat", "dog", "tree", "sun"), words(images));
		for (DictionaryTerm term : images) {
			assertFalse(term.getImageFilePath().isEmpty());
		}
	}

	@Test
	public void termByIdGivesTheRowOrABlankTerm() {
		// This row has an empty picture column and a sound file. An id with no row gives back a
		// term with id 0 and a null word, not null.
		DictionaryTerm head = core.GetTermByID(9);
		assertEquals("cabeza", head.getTranslation());
		assertEquals("", head.getImageFilePath());
		assertEquals("head.mp3", head.getSoundFilePath());
		DictionaryTerm unknown = core.GetTermByID(999);
		assertEquals(0, unknown.getId());
		assertNull(unknown.getWord());
	}

	@Test
	public void failedSoundDownloadLeavesNothingInTheCache() {
		// Running AsyncTasks inline makes the download finish, or fail, inside CacheFile. The
		// check below therefore sees the final state and not a download still in progress.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		new AudioCache(context).CacheFile("http://127.0.0.1:1/GetSoundMp3ByWordId.ashx?id=1", "1.mp3");
		assertFalse(new AudioCache(context).CheckIfFileExists("1.mp3"));
	}

	@Test
	public void databaseIsBuiltOnceAndThenLeftAsItIs() throws Exception {
		DataBaseHelper helper = new DataBaseHelper(context);
		// A row is deleted and createDataBase is called again. The missing "cat" shows that
		// createDataBase returns early once the database file exists, without reloading the word
		// list.
		helper.getWritableDatabase().delete("DICT", "WORD = ?", new String[] { "cat" });
		helper.createDataBase();
		assertEquals(0, new CoreProcess(context).SearchTerm("cat").size());
	}
}
