/*
 * Robolectric tests for the launch path and the album data. The splash screen parses the shipped
 * album, then starts TabHostActivity and finishes, unless Back was pressed first. The tab screen
 * builds five tabs with titled, iconed indicators and styles itself from the first
 * SplashScreenData entry. The last test reads the parser's result directly to pin down what each
 * position holds.
 */
package com.EvleRa.cdApps.Try.launcherActivity.albumId_24;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.EvleRa.cdApp.dataholder.AboutData;
import com.EvleRa.cdApp.dataholder.ArtistData;
import com.EvleRa.cdApp.dataholder.SongsListData;
import com.EvleRa.cdApp.dataholder.SplashScreenData;
import com.EvleRa.cdApp.parser.ArtistDataParser;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashParsesTheAlbumThenOpensTheTabs() throws Exception {
		// An empty vector makes the splash parse the album again instead of keeping data from an
		// earlier test.
		TabHostActivity.screenDataVector = new Vector<SplashScreenData>();
		ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
		final org.robolectric.shadows.ShadowActivity shadow = shadowOf(splash.get());
		// The hand-off comes from another thread, so the test idles the main looper until an
		// activity start is queued.
		assertTrue(Album.idleUntil(() -> shadow.peekNextStartedActivity() != null));
		assertNotNull(splash.get().findViewById(R.id.splash_layout).getBackground());
		Intent tabsIntent = shadow.getNextStartedActivity();
		assertEquals(TabHostActivity.class.getName(), tabsIntent.getComponent().getClassName());
		assertTrue(splash.get().isFinishing());
		// The parsed data holds the Blue theme, which the tab screen below turns into bluebg with
		// BlackColor false.
		assertEquals("Blue", TabHostActivity.screenDataVector.get(0).getThemeId());

		TabHostActivity tabs = Robolectric.buildActivity(TabHostActivity.class, tabsIntent).setup().get();
		TabHost host = tabs.getTabHost();
		// Tabs in index order; each tag is "tab" plus its label.
		String[] labels = { "About", "Artist", "Songs", "Gallery", "Share" };
		for (int i = 0; i < labels.length; i++) {
			host.setCurrentTab(i);
			TabHost.TabSpec spec = shadowOf(host).getCurrentTabSpec();
			assertEquals("tab" + labels[i], spec.getTag());
			android.view.View indicator = shadowOf(spec).getIndicatorAsView();
			assertEquals(labels[i], ((TextView) indicator.findViewById(R.id.title)).getText().toString());
			assertNotNull(((ImageView) indicator.findViewById(R.id.icon)).getDrawable());
		}
		assertEquals(R.drawable.bluebg, shadowOf(tabs.findViewById(R.id.parent_top).getBackground()).getCreatedFromResId());
		assertFalse(TabHostActivity.BlackColor);
		LinearLayout adLayout = (LinearLayout) tabs.findViewById(R.id.ad_layout);
		// The ad area holds an ad view as its first child.
		assertTrue(adLayout.getChildAt(0) instanceof AdView);
	}

	@Test
	public void backOnTheSplashKeepsTheTabsClosed() throws Exception {
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Waits past the splash's delay while running posted work, then checks that no tabs start
		// and that the splash never got its background.
		long end = System.currentTimeMillis() + 4500;
		Album.idleUntil(() -> System.currentTimeMillis() > end);
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertNull(splash.findViewById(R.id.splash_layout).getBackground());
	}

	@Test
	public void bottomLayoutAndSilverThemeFollowTheAlbumData() {
		// The tab screen reads only the first entry, so this one entry decides both layout and
		// theme.
		SplashScreenData data = new SplashScreenData();
		data.setAppLayout("bottom");
		data.setThemeId("Silver");
		TabHostActivity.screenDataVector = new Vector<SplashScreenData>();
		TabHostActivity.screenDataVector.add(data);
		TabHostActivity tabs = Robolectric.buildActivity(TabHostActivity.class).setup().get();
		LinearLayout top = (LinearLayout) tabs.findViewById(R.id.parent_top);
		// A "bottom" layout puts the ad area first in parent_top.
		assertEquals(R.id.ad_layout, top.getChildAt(0).getId());
		assertEquals(R.drawable.silverbg, shadowOf(top.getBackground()).getCreatedFromResId());
		assertTrue(TabHostActivity.BlackColor);
	}

	@Test
	public void parserReturnsTheAlbumInItsOrder() {
		ArrayList<Vector> album = new ArtistDataParser(Robolectric.setupActivity(android.app.Activity.class)).parser();
		// Five vectors in a fixed order: splash settings, about, artists, songs, and a fifth
		// holding two entries.
		assertEquals(5, album.size());
		SplashScreenData splash = (SplashScreenData) album.get(0).get(0);
		assertEquals("Top", splash.getAppLayout());
		assertEquals("http://example.com/album/buy", splash.getBuy_url());
		assertEquals("White", splash.getThemeColor());
		AboutData about = (AboutData) album.get(1).get(0);
		assertEquals("Sample Album", about.getAboutTitle());
		// The encoded space is kept as it appears, with no decoding by the parser.
		assertEquals("http://example.com/album/cover%20art.png", about.getAboutImageUrl());
		assertEquals("Center", about.getAboutThemeId());
		ArtistData artist = (ArtistData) album.get(2).get(0);
		assertEquals("Rectangle", artist.getArtistThemeId());
		// A missing google_url stays null rather than becoming an empty string.
		assertNull(artist.getGoogleUrl());
		assertEquals(2, album.get(2).size());
		// The second artist's image URL is present but empty.
		assertEquals("", ((ArtistData) album.get(2).get(1)).getArtistImageUrl());
		Vector<SongsListData> songs = album.get(3);
		assertEquals(2, songs.size());
		assertEquals("Guest Artist", songs.get(1).getArtistName());
		assertEquals(2, songs.get(0).getCallerTunesDatas().size());
		assertEquals("Carrier Three", songs.get(1).getCallerTunesDatas().get(0).getCarrier());
		assertEquals(2, album.get(4).size());
	}
}
