/*
 * Shows the splash layout, makes sure the shared media player exists and is stopped, then loads
 * app data on a worker thread before opening TabHostActivity. The worker sleeps 2 s, sets the
 * splash image, parses data into TabHostActivity's static vectors, sleeps 1.5 s, then asks for the
 * tab screen. Both UI steps go through Handlers, and pressing Back clears flag so neither handler
 * acts.
 */
package com.EvleRa.cdApps.Try.launcherActivity.albumId_24;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.EvleRa.cdApp.parser.ArtistDataParser;

public class SplashScreenActivity extends Activity {

	@SuppressWarnings("unused")
	protected static final String TAG = "SplashScreenActivity";
	private LinearLayout linearLayout;
	private boolean flag = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		// Created here so later screens can rely on a non-null shared player.
		if (SongsOptionsActivity.mediaPlayer == null) {
			SongsOptionsActivity.mediaPlayer = new MediaPlayer();
		}
		if (SongsOptionsActivity.mediaPlayer.isPlaying()) {
			SongsOptionsActivity.mediaPlayer.stop();
		}

		linearLayout = (LinearLayout) findViewById(R.id.splash_layout);
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(2000);
					// Sent before parsing, so the splash image shows while the parser runs.
					loadSplash.sendMessage(loadSplash.obtainMessage());
					ArtistDataParser artistDataParser = new ArtistDataParser(SplashScreenActivity.this);
					// Indexes 0 to 4 of the parser result must match the same mapping in
					// TabHostActivity.onCreate.
					TabHostActivity.arrayList = artistDataParser.parser();
					TabHostActivity.screenDataVector = TabHostActivity.arrayList.get(0);
					TabHostActivity.aboutDataVector = TabHostActivity.arrayList.get(1);
					TabHostActivity.artistDataVector = TabHostActivity.arrayList.get(2);
					TabHostActivity.songsListDataVector = TabHostActivity.arrayList.get(3);
					TabHostActivity.picturesVector = TabHostActivity.arrayList.get(4);
					Thread.sleep(1500);
				} catch (Exception e) {
				}
				// Outside the try, so the tab screen opens even if parsing throws; TabHostActivity
				// then parses again when screenDataVector is still empty.
				loadApp.sendMessage(loadApp.obtainMessage());
			}
		}).start();

	}

	/**
	 * Field initializers run while the activity is constructed on the main thread, so both
	 * handlers run handleMessage on the UI thread.
	 */
	private Handler loadApp = new Handler() {
		public void handleMessage(Message message) {
			if (flag) {
				Intent in = new Intent(SplashScreenActivity.this, TabHostActivity.class);
				SplashScreenActivity.this.startActivity(in);
				SplashScreenActivity.this.finish();
			}
		};
	};

	public Handler loadSplash = new Handler() {
		public void handleMessage(Message message) {
			if (flag) {
				linearLayout.setBackgroundResource(R.drawable.splash);

			}
		};
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// After Back, the pending messages still arrive but change nothing, so the tab screen
			// never opens from this splash.
			flag = false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
