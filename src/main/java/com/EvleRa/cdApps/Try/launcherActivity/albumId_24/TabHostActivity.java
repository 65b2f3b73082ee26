/*
 * Hosts the five main tabs and owns static state read by the other screens: parsed data vectors,
 * typefaces, the pauseFlag and BlackColor flags. onCreate parses data itself if the splash left
 * screenDataVector empty, then uses the first screen entry to choose a top or bottom layout and a
 * theme background. It starts push notifications, loads fonts, adds a banner ad and finally builds
 * the tabs. Back on the Songs tab is routed to SongsOptionsActivity while its song list is hidden.
 */
package com.EvleRa.cdApps.Try.launcherActivity.albumId_24;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.EvleRa.cdApp.dataholder.AboutData;
import com.EvleRa.cdApp.dataholder.ArtistData;
import com.EvleRa.cdApp.dataholder.CallerTunesData;
import com.EvleRa.cdApp.dataholder.PictureData;
import com.EvleRa.cdApp.dataholder.SongsListData;
import com.EvleRa.cdApp.dataholder.SplashScreenData;
import com.EvleRa.cdApp.parser.ArtistDataParser;
import com.airpush.android.Airpush;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.Vector;

public class TabHostActivity extends TabActivity {
	public static Typeface myriadWebPro;
	public static Typeface fraHeavy;
	public static boolean pauseFlag = true;
	private AdView adView;
	private LinearLayout layout;
	private AdRequest adRequest;
	/**
	 * Set true for Silver, and for Custom when the theme colour is Black; because it is static,
	 * any other Custom colour or an unknown theme keeps the previous value.
	 */
	public static boolean BlackColor = false;
	/**
	 * Index 0 holds screen data, 1 about, 2 artist, 3 songs list and 4 pictures.
	 */
	public static ArrayList<Vector> arrayList = new ArrayList<Vector>();
	public static Vector<AboutData> aboutDataVector = new Vector<AboutData>();
	public static Vector<ArtistData> artistDataVector = new Vector<ArtistData>();
	public static Vector<SplashScreenData> screenDataVector = new Vector<SplashScreenData>();
	/**
	 * Starts null, unlike the other vectors, until a parse assigns it.
	 */
	public static Vector<PictureData> picturesVector = null;
	public static Vector<SongsListData> songsListDataVector = new Vector<SongsListData>();
	public static Vector<CallerTunesData> tunesDataVector = new Vector<CallerTunesData>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Covers the splash parse having thrown, or static fields being reset in a new process.
		if (screenDataVector.size() == 0) {
			ArtistDataParser artistDataParser = new ArtistDataParser(TabHostActivity.this);
			arrayList = artistDataParser.parser();
			screenDataVector = arrayList.get(0);
			aboutDataVector = arrayList.get(1);
			artistDataVector = arrayList.get(2);
			songsListDataVector = arrayList.get(3);
			picturesVector = arrayList.get(4);
		}
		// equalsIgnoreCase returns false for null, so a missing layout value also selects
		// main_top.
		if ("Bottom".equalsIgnoreCase(screenDataVector.get(0).getAppLayout())) {
			setContentView(R.layout.main_bottom);
		} else {
			setContentView(R.layout.main_top);

		}
		Airpush airpush = new Airpush(getApplicationContext());
		airpush.startPushNotification(false);
		// Loaded before setTabs, so tab activities such as ShareActivity find fraHeavy set when
		// they read it in onCreate.
		myriadWebPro = Typeface.createFromAsset(getAssets(), "fonts/MyriadWebPro.ttf");
		fraHeavy = Typeface.createFromAsset(getAssets(), "fonts/FRAHV.TTF");

		adView = new AdView(this, AdSize.BANNER, getString(R.string.adMobID));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
		adView.setLayoutParams(layoutParams);
		layout = (LinearLayout) findViewById(R.id.ad_layout);
		adRequest = new AdRequest();
		// Requests from the emulator are marked as test requests.
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
		layout.addView(adView);
		adView.loadAd(adRequest);

		// If no theme name matches, the layout's own background stays.
		if ("Black".equalsIgnoreCase(screenDataVector.get(0).getThemeId())) {
			((LinearLayout) findViewById(R.id.parent_top)).setBackgroundResource(R.drawable.blackbg);
			BlackColor = false;
		} else if ("Orange".equalsIgnoreCase(screenDataVector.get(0).getThemeId())) {
			((LinearLayout) findViewById(R.id.parent_top)).setBackgroundResource(R.drawable.redbg);
			BlackColor = false;
		} else if ("Blue".equalsIgnoreCase(screenDataVector.get(0).getThemeId())) {
			((LinearLayout) findViewById(R.id.parent_top)).setBackgroundResource(R.drawable.bluebg);
			BlackColor = false;
		} else if ("Silver".equalsIgnoreCase(screenDataVector.get(0).getThemeId())) {
			((LinearLayout) findViewById(R.id.parent_top)).setBackgroundResource(R.drawable.silverbg);
			BlackColor = true;
		} else if ("Purple".equalsIgnoreCase(screenDataVector.get(0).getThemeId())) {
			((LinearLayout) findViewById(R.id.parent_top)).setBackgroundResource(R.drawable.purplebg);
			BlackColor = false;
		} else if ("Custom".equalsIgnoreCase(screenDataVector.get(0).getThemeId())) {
			((LinearLayout) findViewById(R.id.parent_top)).setBackgroundResource(R.drawable.custom);
			if ("Black".equalsIgnoreCase(screenDataVector.get(0).getThemeColor())){
				BlackColor = true;
			}
		}
		// Runs last, after setContentView has placed the TabHost that getTabHost returns.
		setTabs();
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	protected void onResume() {

		super.onResume();
		pauseFlag = true;
	}

	private void setTabs() {
		// Tab order fixes the indexes: About 0, Artist 1, Songs 2, Gallery 3, Share 4; onKeyDown
		// depends on Songs being 2.
		addTab("About", R.anim.tab_about, AboutAlbumActivity.class);
		addTab("Artist", R.anim.tab_artist, ArtistActivity.class);
		addTab("Songs", R.anim.tab_songs, SongsOptionsActivity.class);
		addTab("Gallery", R.anim.tab_gallery, ArtistGalleryActivity.class);
		addTab("Share", R.anim.tab_share, ShareActivity.class);
	}

	private void addTab(String labelId, int drawableId, Class<?> c) {
		TabHost tabHost = getTabHost();

		// Create an Intent to launch an Activity for the tab (to be reused)
		Intent intent = new Intent(this, c);

		// Initialize a TabSpec for each tab and add it to the TabHost
		TabHost.TabSpec spec = tabHost.newTabSpec("tab" + labelId);

		// The tab widget is passed only for layout parameters; attachToRoot is false because
		// addTab attaches the indicator.
		View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, getTabWidget(), false);

		TextView title = (TextView) tabIndicator.findViewById(R.id.title);

		title.setText(labelId);

		ImageView icon = (ImageView) tabIndicator.findViewById(R.id.icon);

		icon.setImageResource(drawableId);

		spec.setIndicator(tabIndicator);

		spec.setContent(intent);

		tabHost.addTab(spec);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The tab check runs first, so SongsOptionsActivity.instance is only read on tab 2, but
		// there it is read for any key, and it must not be null then. On Back with the list
		// hidden, the Songs screen handles it, tab 2 is reselected and the event is consumed.
		if (getTabHost().getCurrentTab() == 2 && SongsOptionsActivity.instance.songListView.getVisibility() != LinearLayout.VISIBLE && keyCode == KeyEvent.KEYCODE_BACK) {
			SongsOptionsActivity.instance.onBack();
			setDefaultTab(2);
			return true;
		}
		System.err.println("########################Back");
		return super.onKeyDown(keyCode, event);
	}

}
