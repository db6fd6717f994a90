/*
 * Robolectric tests that walk the app's screens as a user would. Each helper clicks a view or a
 * list row, then builds the activity that the click started from the recorded intent. So
 * tapRow(tapRow(home(), 2), 0) means home, then letter C, then its first word. One MediaServer on
 * loopback is started for the whole class from the word list and the stubs/media folder.
 * Base.serverPath points at it so the app's picture and sound downloads reach it. Background work
 * is waited for with await, which polls while it runs the main looper.
 */
package com.alnoria.a.langapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import mediaserver.MediaServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	/**
	 * Shared by every test in the class. Base.serverPath is static too, so it must be set before
	 * any activity is built.
	 */
	static MediaServer server;

	@BeforeClass
	public static void startMediaServer() throws Exception {
		// Given the same Base.serverIdOffset the app adds, so each id the app requests maps back
		// to the right row.
		server = new MediaServer(new File("src/main/assets/dict.tsv"), new File("stubs/media"), Base.serverIdOffset);
		Base.serverPath = server.url();
	}

	@AfterClass
	public static void stopMediaServer() {
		server.stop();
	}

	/** Lets the app's background work (Picasso, downloads) finish and post its results. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// Polls up to 500 times at 20 ms each, about ten seconds. Each pass sleeps so real
		// background threads can progress, then advances the paused main looper so their posted
		// results run. The final assert fails the test if the wait ran out.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Takes the next recorded start, so each started intent is read once and in order. Reading
	 * twice for one click gets the wrong intent or none.
	 */
	static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opens the activity that the app started, as the system would. */
	static Activity next() throws ClassNotFoundException {
		Intent intent = started();
		// The class comes from the intent's component, so callers never name the screen. setup
		// then runs the lifecycle until the activity is visible.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static ListActivity home() {
		// Built directly, which skips the splash screen and its timers.
		return Robolectric.buildActivity(DictionaryLetters.class).setup().get();
	}

	static Activity tap(Activity screen, int button) throws ClassNotFoundException {
		screen.findViewById(button).performClick();
		return next();
	}

	static Activity tapRow(ListActivity screen, int position) throws ClassNotFoundException {
		// Clicks by position with no row view. Both the position and the id are the same number.
		screen.getListView().performItemClick(null, position, position);
		return next();
	}

	static String text(Activity screen, int id) {
		// Searches from the decor view, so any view in the window can be found.
		return text(screen.getWindow().getDecorView(), id);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String heading(Activity screen) {
		return text(screen, R.id.tbHeading);
	}

	static List<String> rows(ListActivity screen) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < screen.getListAdapter().getCount(); i++) {
			// Asks the adapter to build each row anew, so rows that are off screen count too.
			// Every row must hold R.id.textView.
			rows.add(text(screen.getListAdapter().getView(i, null, screen.getListView()), R.id.textView));
		}
		return rows;
	}

	static int shownResource(ImageView view) {
		// Gives the resource the shown image was created from, which tells an on icon from an off
		// one.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void splashShowsTextsThenContinueOpensTheDictionary() throws Exception {
		Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
		View texts = splash.findViewById(R.id.layoutTexts);
		View continueButton = splash.findViewById(R.id.layoutContinueButton);
		assertEquals(View.INVISIBLE, texts.getVisibility());

		// Time moves only on the paused looper. After 2000 ms the texts show but the button does
		// not; 900 ms later it does.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(View.VISIBLE, texts.getVisibility());
		assertEquals(View.INVISIBLE, continueButton.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		assertEquals(View.VISIBLE, continueButton.getVisibility());

		ListActivity home = (ListActivity) tap(splash, R.id.btnContinue);
		assertTrue(home instanceof DictionaryLetters);
		assertEquals("Dictionary", heading(home));
		// One row for each letter of the alphabet.
		assertEquals(26, home.getListAdapter().getCount());
	}

	@Test
	public void letterListsItsWordsCapitalisedAndAWordOpensItsDetail() throws Exception {
		ListActivity words = (ListActivity) tapRow(home(), 2);
		assertEquals(Arrays.asList("Cat", "Car"), rows(words));

		Activity detail = tapRow(words, 1);
		// The detail quotes the word and prefixes the translation with "Translation: ".
		assertEquals("\"Car\"", text(detail, R.id.englishWord));
		assertEquals("Noun", text(detail, R.id.type));
		assertEquals("Translation: coche", text(detail, R.id.wordTranslation));
	}

	@Test
	public void categoriesButtonListsCategoriesAndOneListsItsWords() throws Exception {
		ListActivity categories = (ListActivity) tap(home(), R.id.imgBtnCategories);
		assertEquals("Categories", heading(categories));
		assertEquals(Arrays.asList("Animals", "Body", "Emotions", "Family", "Nature"), rows(categories));

		ListActivity animals = (ListActivity) tapRow(categories, 0);
		assertEquals("Animals", heading(animals));
		assertEquals(Arrays.asList("Bird", "Cat", "Dog", "Horse", "Zebra"), rows(animals));
	}

	@Test
	public void phrasesButtonListsTheCommonPhrases() throws Exception {
		ListActivity phrases = (ListActivity) tap(home(), R.id.imgBtnPhrases);
		assertEquals("Common phrases", heading(phrases));
		assertEquals(Arrays.asList("Good morning", "Good night", "Thank you", "How are you?"), rows(phrases));
		// A phrase's type shows as empty text.
		assertEquals("", text(tapRow(phrases, 2), R.id.type));
	}

	@Test
	public void searchListsTheWordsStartingWithTheTypedText() throws Exception {
		ListActivity search = (ListActivity) tap(home(), R.id.imgBtnSearch);
		EditText searchText = (EditText) search.findViewById(R.id.searchText);
		// setText calls the TextWatcher at once, so the rows are already refilled when read.
		searchText.setText("go");
		assertEquals(Arrays.asList("Good morning", "Good night", "Go"), rows(search));
		assertEquals("\"Good night\"", text(tapRow(search, 1), R.id.englishWord));
		// An emptied box lists nothing rather than every word.
		searchText.setText("");
		assertEquals(0, rows(search).size());
	}

	@Test
	public void galleryShowsThePicturesAndOneOpensItsWord() throws Exception {
		Activity gallery = tap(home(), R.id.imgBtnImages);
		assertEquals("Image gallery", heading(gallery));
		GridView grid = (GridView) gallery.findViewById(R.id.imagesGrid);
		assertEquals(5, grid.getAdapter().getCount());
		// Done only when every visible cell has received its picture.
		await(() -> {
			boolean loaded = grid.getChildCount() > 0;
			for (int i = 0; i < grid.getChildCount(); i++) {
				loaded &= ((ImageView) grid.getChildAt(i)).getDrawable() != null;
			}
			return loaded;
		});

		// Position 1 is cat, following GetImagesList's order.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertEquals("\"Cat\"", text(next(), R.id.englishWord));
	}

	@Test
	public void detailLoadsPictureAndStreamsThenCachesTheSound() throws Exception {
		// The host's part: Robolectric's media player plays only media whose length it is told.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		TranslationDetail cat = (TranslationDetail) tapRow((ListActivity) tapRow(home(), 2), 0);
		// Before the sound is cached, the player's source is the stream path.
		assertEquals(DataSource.toDataSource(TranslationDetail.soundPath), shadowOf(cat.player).getDataSource());
		ImageView picture = (ImageView) cat.findViewById(R.id.detailImage);
		ImageView background = (ImageView) cat.findViewById(R.id.blurredBackground);
		await(() -> picture.getDrawable() != null && background.getDrawable() != null
				&& cat.soundBtn.getVisibility() == View.VISIBLE);

		cat.soundBtn.performClick();
		assertTrue(cat.player.isPlaying());
		assertEquals(R.drawable.sound_pause_btn, shownResource(cat.soundBtn));
		cat.soundBtn.performClick();
		assertFalse(cat.player.isPlaying());
		assertEquals(R.drawable.sound_play_btn, shownResource(cat.soundBtn));

		// Waiting until the cached length equals the served file's length avoids reading a write
		// that is still going on.
		File cached = new File(cat.getCacheDir(), "3.mp3");
		byte[] served = Files.readAllBytes(new File("stubs/media/cat.mp3").toPath());
		await(() -> cached.length() == served.length);
		assertArrayEquals(served, Files.readAllBytes(cached.toPath()));
		TranslationDetail again = (TranslationDetail) tapRow((ListActivity) tapRow(home(), 2), 0);
		// On a second visit the source is no longer the stream path.
		assertNotEquals(DataSource.toDataSource(TranslationDetail.soundPath), shadowOf(again.player).getDataSource());
		await(() -> again.soundBtn.getVisibility() == View.VISIBLE);

		// Book has no sound and no picture. The button stays hidden and no player is made, and
		// after a second of looper time there is still no picture.
		TranslationDetail book = (TranslationDetail) tapRow((ListActivity) tapRow(home(), 1), 2);
		assertEquals("\"Book\"", text(book, R.id.englishWord));
		assertEquals(View.INVISIBLE, book.soundBtn.getVisibility());
		assertNull(book.player);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(((ImageView) book.findViewById(R.id.detailImage)).getDrawable());
	}

	@Test
	public void infoButtonAndMenuKeyOpenAboutWhichLinksToTheCopyrightPage() throws Exception {
		Activity about = tap(home(), R.id.btnInfo);
		assertTrue(about instanceof InfoPage);
		assertEquals("About", heading(about));
		KeyEvent menu = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU);
		// The menu key opens InfoPage from home and from a word list as well.
		home().onKeyUp(KeyEvent.KEYCODE_MENU, menu);
		assertTrue(next() instanceof InfoPage);
		tapRow((ListActivity) tapRow(home(), 1), 0).onKeyUp(KeyEvent.KEYCODE_MENU, menu);
		assertTrue(next() instanceof InfoPage);

		ArrayList<View> buttons = new ArrayList<View>();
		about.getWindow().getDecorView().findViewsWithText(buttons, "Copyright", View.FIND_VIEWS_WITH_TEXT);
		buttons.get(0).performClick();
		Intent browser = started();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse("http://www.dictionary-server.example/Frontend/Pages/CopyrightInfo.html"), browser.getData());
	}

	@Test
	public void headerAndFooterFollowThePageAndTheNetwork() throws Exception {
		ListActivity home = home();
		assertEquals(R.drawable.ico_dictionary, shownResource((ImageView) home.findViewById(R.id.imgBtnHome)));
		assertEquals(R.drawable.ico_images_off, shownResource((ImageView) home.findViewById(R.id.imgBtnImages)));
		// The images button shows its off icon yet stays enabled while a network is up.
		assertTrue(home.findViewById(R.id.imgBtnImages).isEnabled());
		Activity search = tap(home, R.id.imgBtnSearch);
		// On its own page the search button has no listener, and the home icon shows its off
		// state.
		assertFalse(search.findViewById(R.id.imgBtnSearch).hasOnClickListeners());
		assertEquals(R.drawable.ico_dictionary_off, shownResource((ImageView) search.findViewById(R.id.imgBtnHome)));
		assertTrue(tap(search, R.id.imgBtnHome) instanceof DictionaryLetters);

		ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A home screen built after the network is gone has its images button disabled and dimmed
		// to alpha 100.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ImageView images = (ImageView) home().findViewById(R.id.imgBtnImages);
		assertFalse(images.isEnabled());
		assertEquals(100, images.getImageAlpha());
	}
}
