package com.alnoria.a.langapp;

import static com.alnoria.a.langapp.JobsTest.await;
import static com.alnoria.a.langapp.JobsTest.next;
import static com.alnoria.a.langapp.JobsTest.tapRow;
import static com.alnoria.a.langapp.JobsTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * The start: Robolectric, the app's host here, launches the manifest's launcher activity, lets the
 * splash's timers run, taps Continue, then opens a letter and a word as a user would, printing what
 * each screen shows. The media server's stand-in in stubs/ serves the word's picture and sound.
 * Run it with: mvn test -Dtest=StartApp (the plain test run skips it).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		JobsTest.startMediaServer();
		// The host's part: Robolectric's media player plays only media whose length it is told.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		splash.findViewById(R.id.btnContinue).performClick();

		ListActivity home = (ListActivity) next();
		show(home);
		ListActivity words = (ListActivity) tapRow(home, 2);
		show(words);
		TranslationDetail detail = (TranslationDetail) tapRow(words, 0);
		ImageView picture = (ImageView) detail.findViewById(R.id.detailImage);
		await(() -> picture.getDrawable() != null && detail.soundBtn.getVisibility() == View.VISIBLE);
		detail.soundBtn.performClick();
		System.out.println("== " + text(detail, R.id.englishWord) + " | " + text(detail, R.id.type) + " | "
				+ text(detail, R.id.wordTranslation) + " | picture loaded from " + Base.serverPath
				+ " | sound playing: " + detail.player.isPlaying());
		JobsTest.stopMediaServer();
	}

	static void show(ListActivity screen) {
		System.out.println("== " + text(screen, R.id.tbHeading));
		ListAdapter rows = screen.getListAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			View row = rows.getView(i, null, screen.getListView());
			TextView count = (TextView) row.findViewById(R.id.textView4);
			System.out.println("   " + text(row, R.id.textView) + (count == null ? "" : "  " + count.getText()));
		}
	}
}
