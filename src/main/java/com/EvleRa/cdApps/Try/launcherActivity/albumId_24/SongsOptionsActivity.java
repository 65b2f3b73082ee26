/*
 * Runs the Songs tab. onCreate binds the views, hooks the shared static MediaPlayer so that any
 * prepared stream starts playing, and lists every song of TabHostActivity.songsListDataVector by
 * title and duration. Tapping a row swaps the list for that song's panel, loads its lyrics and
 * credit as HTML and its caller tunes as rows, and streams it. The panel's buttons flip between
 * four pages, toggle play and pause, or open AddCommentScreen. onResume rebuilds the comment rows,
 * and TabHostActivity leaves the panel through onBack on the static instance.
 */
package com.EvleRa.cdApps.Try.launcherActivity.albumId_24;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.EvleRa.cdApp.constants.Constants;
import com.EvleRa.cdApp.dataholder.CallerTunesData;
import com.EvleRa.cdApp.dataholder.CommentsData;
import com.EvleRa.cdApp.dataholder.SongsListData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Songs tab. It lists TabHostActivity.songsListDataVector; a tapped song plays its stream and opens
 * a panel with its lyrics, caller tunes, credit and the comments.
 */
public class SongsOptionsActivity extends Activity implements View.OnClickListener {

	// The player every screen shares; the other screens stop it when they close.
	public static MediaPlayer mediaPlayer;
	// Set in onCreate, so that TabHostActivity can step back from a song's panel to the list.
	public static SongsOptionsActivity instance;
	public ListView songListView;
	private LinearLayout songOption;
	private TextView songTitle, singerName;
	private Button playBtn;
	private ViewFlipper switcher;
	private WebView lyricsWebView, creditWebView;
	private ListView callerListView, commentListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.songs_list_screen);
		instance = this;
		// Created only when none exists, so a recreated tab keeps the same player and whatever it
		// is playing.
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		// A stream starts as soon as it is ready.
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer player) {
				player.start();
			}
		});

		songListView = (ListView) findViewById(R.id.song_list);
		songOption = (LinearLayout) findViewById(R.id.song_option);
		songTitle = (TextView) findViewById(R.id.song_title);
		singerName = (TextView) findViewById(R.id.singer_name);
		playBtn = (Button) findViewById(R.id.button_play);
		switcher = (ViewFlipper) findViewById(R.id.switcher);
		lyricsWebView = (WebView) findViewById(R.id.lyrics_web_view);
		creditWebView = (WebView) findViewById(R.id.credit_web_view);
		callerListView = (ListView) findViewById(R.id.caller_list_view);
		commentListView = (ListView) findViewById(R.id.comment_list_view);

		playBtn.setOnClickListener(this);
		findViewById(R.id.lyrics_btn).setOnClickListener(this);
		findViewById(R.id.caller_tune_btn).setOnClickListener(this);
		findViewById(R.id.credit_btn).setOnClickListener(this);
		findViewById(R.id.comment_btn).setOnClickListener(this);
		findViewById(R.id.add_btn).setOnClickListener(this);
		songTitle.setTypeface(TabHostActivity.fraHeavy);

		// Rows are built in vector order, so a tapped position indexes the same song in the
		// vector.
		List<String[]> songRows = new ArrayList<String[]>();
		for (SongsListData song : TabHostActivity.songsListDataVector) {
			songRows.add(new String[] { song.getSongTitle(), song.getSongDuration() });
		}
		songListView.setAdapter(rowAdapter(songRows, R.layout.song_list_view, R.id.song_name, R.id.song_duration));
		songListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openSong(TabHostActivity.songsListDataVector.get(position));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set each time the tab comes to the front, including right after onCreate.
		TabHostActivity.pauseFlag = true;
		// Shows the comments again, with any that AddCommentScreen added meanwhile.
		List<String[]> commentRows = new ArrayList<String[]>();
		for (CommentsData comment : Constants.commentsListDatas) {
			commentRows.add(new String[] { comment.getName(), comment.getDate(), comment.getComment() });
		}
		// A new adapter rather than an update keeps the rows in step with the list's current
		// contents.
		commentListView.setAdapter(rowAdapter(commentRows, R.layout.comment_list_view, R.id.user_name, R.id.date,
				R.id.message));
	}

	/**
	 * Hides the list, shows the song's panel and plays its stream.
	 */
	private void openSong(SongsListData song) {
		songListView.setVisibility(View.GONE);
		songOption.setVisibility(View.VISIBLE);
		songTitle.setText(song.getSongTitle());
		singerName.setText(song.getArtistName());
		// With a null base URL, relative links in the HTML have nothing to resolve against.
		lyricsWebView.loadDataWithBaseURL(null, song.getSongLyrics(), "text/html", "utf-8", null);
		creditWebView.loadDataWithBaseURL(null, song.getCredit(), "text/html", "utf-8", null);
		List<String[]> callerRows = new ArrayList<String[]>();
		// A null caller-tune Vector throws here, before the player is touched.
		for (CallerTunesData tune : song.getCallerTunesDatas()) {
			callerRows.add(new String[] { tune.getCarrier(), tune.getNumber() });
		}
		callerListView.setAdapter(rowAdapter(callerRows, R.layout.caller_tune_list_view, R.id.carrier_name,
				R.id.number));
		// Each opened song starts on page 0, the lyrics, whatever page the previous song showed.
		switcher.setDisplayedChild(0);

		try {
			// reset brings the player back to idle from whatever state the last song left it in;
			// setDataSource is only allowed there, so without it a second song would throw
			// IllegalStateException.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(song.getStreamUrl());
			// prepareAsync returns at once and the listener set in onCreate starts playback when
			// the stream is ready, so the label reads Pause before sound begins.
			mediaPlayer.prepareAsync();
			playBtn.setText("Pause");
		} catch (IOException e) {
			// On an IOException the player has no source, nothing plays, the panel stays open, and
			// the button keeps its earlier label.
			e.printStackTrace();
		}
	}

	/**
	 * From a song's panel back to the list.
	 */
	public void onBack() {
		// Only visibility changes; the player goes on with the current song.
		songOption.setVisibility(View.GONE);
		songListView.setVisibility(View.VISIBLE);
	}

	// Each row's texts go, in order, to the views of the row layout that "to" names.
	private SimpleAdapter rowAdapter(List<String[]> rows, int layout, int... to) {
		String[] from = new String[to.length];
		for (int i = 0; i < to.length; i++) {
			from[i] = "text" + i;
		}
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		for (String[] row : rows) {
			Map<String, String> map = new HashMap<String, String>();
			for (int i = 0; i < to.length; i++) {
				map.put(from[i], row[i]);
			}
			data.add(map);
		}
		return new SimpleAdapter(this, data, layout, from, to);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.button_play:
			// The label follows the player's state at the moment of the tap, so it flips between
			// Play and Pause on each press.
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				playBtn.setText("Play");
			} else {
				mediaPlayer.start();
				playBtn.setText("Pause");
			}
			break;
		// Page indexes must match the order of the switcher's children in the layout; openSong
		// also relies on 0 being the lyrics page.
		case R.id.lyrics_btn:
			switcher.setDisplayedChild(0);
			break;
		case R.id.caller_tune_btn:
			switcher.setDisplayedChild(1);
			break;
		case R.id.credit_btn:
			switcher.setDisplayedChild(2);
			break;
		case R.id.comment_btn:
			switcher.setDisplayedChild(3);
			break;
		case R.id.add_btn:
			// The new comment shows on return because onResume rebuilds the comment rows.
			startActivity(new Intent(this, AddCommentScreen.class));
			break;
		}
	}
}
