/*
 * Opens the Songs tab inside a TabHostActivity and checks its song list, its song panel, its
 * comments and its back key. setUp clears two static fields, SongsOptionsActivity.mediaPlayer and
 * Constants.commentsListDatas, because they outlive each activity and would carry one test's
 * player or comments into the next. It then registers media info for two stream URLs, so the
 * shadow player can play them. The helpers click list rows and read row texts from fresh adapter
 * views. Comment tests reach AddCommentScreen through the Intent the tab starts, and pause and
 * resume the Songs activity to see the list change.
 */
package com.EvleRa.cdApps.Try.launcherActivity.albumId_24;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.EvleRa.cdApp.constants.Constants;
import com.EvleRa.cdApp.dataholder.CommentsData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SongsTest {
	private TabHostActivity tabs;
	private ActivityController<SongsOptionsActivity> controller;
	private SongsOptionsActivity songs;

	@Before
	public void setUp() {
		// Both fields are static, so a player or comment left by an earlier test would change what
		// this one sees.
		SongsOptionsActivity.mediaPlayer = null;
		Constants.commentsListDatas.clear();
		tabs = Album.openTabs();
		tabs.getTabHost().setCurrentTab(2);
		// setup() takes the activity through create, start and resume, so its views and lists are
		// ready before any test reads them.
		controller = Robolectric.buildActivity(SongsOptionsActivity.class, Album.tabIntent(tabs, "Songs")).setup();
		songs = controller.get();
		// ShadowMediaPlayer needs info for each source the activity plays; MediaInfo(180000, 0)
		// gives a 180 s track that prepares with no delay.
		for (String url : new String[] { "http://example.com/album/stream/first.mp3",
				"http://example.com/album/stream/second.mp3" }) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(180000, 0));
		}
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Asks the adapter for a new row (null convertView) instead of reading the list's children, so
	 * the test doesn't depend on the ListView having laid its rows out.
	 */
	private View row(int listId, int position) {
		ListView list = (ListView) songs.findViewById(listId);
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * The id argument is the position too; idling the main looper runs posted work, such as the
	 * player's callbacks, before the asserts.
	 */
	private void tapSong(int position) {
		songs.songListView.performItemClick(row(R.id.song_list, position), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listShowsEverySong() {
		assertEquals(2, songs.songListView.getAdapter().getCount());
		assertEquals("First Song", text(row(R.id.song_list, 0), R.id.song_name));
		// The row shows 4:10 although the player was given 180000 ms, which is 3:00, so the list
		// takes durations from the song data, not from the player.
		assertEquals("4:10", text(row(R.id.song_list, 1), R.id.song_duration));
	}

	@Test
	public void tappingASongOpensItsPanelAndPlaysIt() {
		// Row 1 is the second song: the list hides, the panel shows that song, and the player
		// streams second.mp3.
		tapSong(1);
		assertEquals(View.GONE, songs.songListView.getVisibility());
		assertEquals(View.VISIBLE, songs.findViewById(R.id.song_option).getVisibility());
		assertEquals("Вторая песня", ((TextView) songs.findViewById(R.id.song_title)).getText().toString());
		assertEquals("Guest Artist", ((TextView) songs.findViewById(R.id.singer_name)).getText().toString());
		ShadowMediaPlayer player = Shadow.extract(SongsOptionsActivity.mediaPlayer);
		assertEquals(DataSource.toDataSource("http://example.com/album/stream/second.mp3"), player.getDataSource());
		assertTrue(SongsOptionsActivity.mediaPlayer.isPlaying());

		// The play button toggles: the first click pauses the player and the second resumes it.
		songs.findViewById(R.id.button_play).performClick();
		assertFalse(SongsOptionsActivity.mediaPlayer.isPlaying());
		songs.findViewById(R.id.button_play).performClick();
		assertTrue(SongsOptionsActivity.mediaPlayer.isPlaying());
	}

	@Test
	public void panelShowsTheSongsOwnLyricsTunesAndCredit() {
		tapSong(1);
		ViewFlipper switcher = (ViewFlipper) songs.findViewById(R.id.switcher);
		WebView lyrics = (WebView) songs.findViewById(R.id.lyrics_web_view);
		// Only the data passed to the last loadDataWithBaseURL is compared, not its base URL or
		// MIME type.
		assertEquals("<p>Second song, first line,\nsecond line.</p>", shadowOf(lyrics).getLastLoadDataWithBaseURL().data);
		WebView credit = (WebView) songs.findViewById(R.id.credit_web_view);
		songs.findViewById(R.id.credit_btn).performClick();
		assertEquals(credit, switcher.getCurrentView());
		assertEquals("<p>Second song produced by Guest Artist.</p>", shadowOf(credit).getLastLoadDataWithBaseURL().data);

		songs.findViewById(R.id.caller_tune_btn).performClick();
		// The caller-tune page is the list view itself inside the flipper, and it holds one row
		// for this song.
		assertEquals(R.id.caller_list_view, switcher.getCurrentView().getId());
		assertEquals(1, ((ListView) songs.findViewById(R.id.caller_list_view)).getAdapter().getCount());
		View tune = row(R.id.caller_list_view, 0);
		assertEquals("Carrier Three", text(tune, R.id.carrier_name));
		assertEquals("3002", text(tune, R.id.number));
	}

	@Test
	public void commentsAreAddedThroughAddCommentScreen() {
		CommentsData earlier = new CommentsData();
		earlier.setName("Ann");
		earlier.setDate("01 Dec 2026");
		earlier.setComment("Lovely");
		Constants.commentsListDatas.add(earlier);
		// The comment is placed in the static list; the activity shows it only after pause and
		// resume, so the row is read after them.
		controller.pause().resume();
		assertEquals("01 Dec 2026", text(row(R.id.comment_list_view, 0), R.id.date));

		songs.findViewById(R.id.add_btn).performClick();
		Intent add = shadowOf(songs).getNextStartedActivity();
		assertEquals(AddCommentScreen.class.getName(), add.getComponent().getClassName());

		// Both comment screens are built from the Intent that the add button started.
		AddCommentScreen empty = Robolectric.buildActivity(AddCommentScreen.class, add).setup().get();
		((EditText) empty.findViewById(R.id.name_edit)).setText("Bob");
		// With only a name filled in, done shows a toast and keeps the screen open; cancel then
		// closes it and adds nothing, so the list still holds one comment.
		empty.findViewById(R.id.done_btn).performClick();
		assertEquals("*Please enter all required fields.", ShadowToast.getTextOfLatestToast());
		assertFalse(empty.isFinishing());
		empty.findViewById(R.id.cancle_btn).performClick();
		assertTrue(empty.isFinishing());
		assertEquals(1, Constants.commentsListDatas.size());

		AddCommentScreen screen = Robolectric.buildActivity(AddCommentScreen.class, add).setup().get();
		((EditText) screen.findViewById(R.id.name_edit)).setText("Bob");
		((EditText) screen.findViewById(R.id.email_edit)).setText("bob@example.com");
		((EditText) screen.findViewById(R.id.comment_edit)).setText("Great album");
		// With name, email and comment all set, done closes the screen.
		screen.findViewById(R.id.done_btn).performClick();
		assertTrue(screen.isFinishing());

		controller.pause().resume();
		// The new comment follows Ann's at row 1, so a new comment is appended after the earlier
		// ones.
		View row = row(R.id.comment_list_view, 1);
		assertEquals("Bob", text(row, R.id.user_name));
		assertEquals("Great album", text(row, R.id.message));
	}

	@Test
	public void backStepsFromTheSongToTheListThenLeaves() {
		tapSong(0);
		// The first back key, sent to the tab host, only returns from the song panel to the list,
		// and it reports the key as handled.
		assertTrue(tabs.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(View.VISIBLE, songs.songListView.getVisibility());
		assertEquals(View.GONE, songs.findViewById(R.id.song_option).getVisibility());
		assertFalse(tabs.isFinishing());

		// A second back key, sent as down then up, finishes the tab host.
		tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(tabs.isFinishing());
	}
}
