/*
 * Robolectric tests for the About and Artist tabs. Each test serves a 400 by 300 PNG from a local
 * HTTP server, opens the tab screen over freshly parsed album data, and points the first about and
 * artist image URLs at that server. The checks cover the texts, the HTML with its font size, the
 * image cached in the external cache and its scaled size, the view sizes each theme sets, the link
 * buttons' intents and the Back key.
 */
package com.EvleRa.cdApps.Try.launcherActivity.albumId_24;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.EvleRa.cdApp.constants.Constants;
import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AboutArtistTest {
	private HttpServer server;
	private TabHostActivity tabs;
	private int width;

	@Before
	public void setUp() throws Exception {
		server = Album.servePng(400, 300);
		tabs = Album.openTabs();
		// The URLs are set after the tabs open but before any tab screen, so each screen downloads
		// from this run's server.
		TabHostActivity.aboutDataVector.get(0).setAboutImageUrl(Album.url(server, "cover.png"));
		TabHostActivity.artistDataVector.get(0).setArtistImageUrl(Album.url(server, "artist.png"));
		// Read from the tab screen, so the expected sizes follow the test device's width.
		width = Constants.getScreenWidth(tabs);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	@Test
	public void aboutShowsTheAlbumAndCachesItsImage() throws Exception {
		final AboutAlbumActivity about = Album.openTab(tabs, "About");
		assertEquals("Sample Album", ((TextView) about.findViewById(R.id.about_album_name)).getText().toString());
		// The About description arrives through loadData, whose data may be URL-encoded, so it is
		// decoded before the search; the Artist description below comes through
		// loadDataWithBaseURL and is read as is.
		String html = Uri.decode(shadowOf((WebView) about.findViewById(R.id.about_desc)).getLastLoadData().data);
		assertTrue(html, html.contains("font-size:16px;"));

		// The progress bar hides once the download thread's result is posted to the main looper,
		// which idleUntil runs.
		assertTrue(Album.idleUntil(() -> about.findViewById(R.id.progressbar).getVisibility() == View.GONE));
		File cached = new File(about.getExternalCacheDir() + "/albums/Album/AboutAlbum/cover.png");
		// With the shipped "Center" theme, the cached bitmap is scaled to half the screen width,
		// e.g. 240 pixels on a 480-pixel screen, and the view is that tall.
		assertEquals(width / 2, BitmapFactory.decodeFile(cached.getPath()).getWidth());
		assertEquals(width / 2, about.findViewById(R.id.about_image).getLayoutParams().height);

		// A second opening shows the cached file without a download.
		server.stop(0);
		AboutAlbumActivity again = Album.openTab(tabs, "About");
		assertEquals(View.GONE, again.findViewById(R.id.progressbar).getVisibility());
		assertNotNull(again.findViewById(R.id.about_image).getBackground());

		// The buy button is pressed on the first screen, which is still alive.
		about.findViewById(R.id.buy_btn).performClick();
		Intent buy = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, buy.getAction());
		assertEquals("http://example.com/album/buy", buy.getDataString());
	}

	@Test
	public void artistShowsTheArtistAndOpensItsLinks() throws Exception {
		final ArtistActivity artist = Album.openTab(tabs, "Artist");
		assertEquals("Sample Artist", ((TextView) artist.findViewById(R.id.artist_name)).getText().toString());
		String html = shadowOf((WebView) artist.findViewById(R.id.artist_desc)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("font-size:16px;"));

		// "Rectangle" gives a strip.
		assertTrue(Album.idleUntil(() -> artist.findViewById(R.id.progressbar).getVisibility() == View.GONE));
		File cached = new File(artist.getExternalCacheDir() + "/albums/Album/AboutAtrist/artist.png");
		// Integer division as in the screen: 480 pixels gives a 460-pixel strip and a 153-pixel
		// cached height.
		assertEquals((width - 20) / 3, BitmapFactory.decodeFile(cached.getPath()).getHeight());
		assertEquals(width - 20, artist.findViewById(R.id.artist_image).getLayoutParams().width);

		assertProfileButtonsFit(artist);
		// Ids are kept as strings only so they can share one array with the URLs; they are parsed
		// back below.
		String[][] links = { { "" + R.id.fb_btn, "http://example.com/artist/facebook" },
				{ "" + R.id.twitter_btn, "http://example.com/artist/twitter" },
				{ "" + R.id.web_btn, "http://example.com/artist" },
				{ "" + R.id.buy_btn, "http://example.com/album/buy" } };
		for (String[] link : links) {
			artist.findViewById(Integer.parseInt(link[0])).performClick();
			assertEquals(link[1], shadowOf(artist).getNextStartedActivity().getDataString());
		}
		// google_url is empty in the album data.
		artist.findViewById(R.id.google_btn).performClick();
		// Each earlier getNextStartedActivity call consumed its intent, so null here means the
		// Google button started nothing.
		assertNull(shadowOf(artist).getNextStartedActivity());
	}

	/** The four profile buttons share the row equally, in their order, and lie whole within the screen. */
	private static void assertProfileButtonsFit(ArtistActivity artist) {
		int screen = artist.getWindow().getDecorView().getWidth();
		int[] ids = { R.id.fb_btn, R.id.twitter_btn, R.id.google_btn, R.id.web_btn };
		int width = artist.findViewById(R.id.fb_btn).getWidth();
		// right holds the end of the last button, and each button must start at or after it, so
		// overlap or a reversed order fails. Example: width 100 and buttons at 0, 100, 200 and 300
		// end with right at 400, which must fit within the decor width.
		int right = 0;
		for (int id : ids) {
			View button = artist.findViewById(id);
			int[] at = new int[2];
			button.getLocationOnScreen(at);
			assertTrue(at[0] >= right);
			assertEquals(width, button.getWidth());
			right = at[0] + width;
		}
		// width > 0 rules out a row that was never laid out, where every check above would pass
		// with zero sizes.
		assertTrue(right + " > " + screen, width > 0 && right <= screen);
	}

	@Test
	public void themesPickTheImageShapeAndTheArtistLayout() throws Exception {
		// A wide image with theme "Left" makes the About image the screen width minus 20 wide.
		TabHostActivity.aboutDataVector.get(0).setAboutImageUrl(Album.url(server, "wide.png"));
		TabHostActivity.aboutDataVector.get(0).setAboutThemeId("Left");
		final AboutAlbumActivity about = Album.openTab(tabs, "About");
		assertTrue(Album.idleUntil(() -> about.findViewById(R.id.progressbar).getVisibility() == View.GONE));
		assertEquals(width - 20, about.findViewById(R.id.about_image).getLayoutParams().width);

		String[] themes = { "Left", "Right" };
		for (int i = 0; i < themes.length; i++) {
			TabHostActivity.artistDataVector.get(0).setArtistImageUrl(Album.url(server, themes[i] + ".png"));
			TabHostActivity.artistDataVector.get(0).setArtistThemeId(themes[i]);
			final ArtistActivity artist = Album.openTab(tabs, "Artist");
			// The image's box sits at index i in its own parent: 0 for "Left", 1 for "Right".
			View imageBox = (View) artist.findViewById(R.id.artist_image).getParent();
			assertEquals(i, ((android.view.ViewGroup) imageBox.getParent()).indexOfChild(imageBox));
			assertProfileButtonsFit(artist);
			assertTrue(Album.idleUntil(() -> artist.findViewById(R.id.progressbar).getVisibility() == View.GONE));
			File cached = new File(artist.getExternalCacheDir() + "/albums/Album/AboutAtrist/" + themes[i] + ".png");
			// Both side themes cache the picture half the screen width tall.
			assertEquals(width / 2, BitmapFactory.decodeFile(cached.getPath()).getHeight());
		}
	}

	@Test
	public void backOnAboutAndArtistCallsTheAdsAndCloses() throws Exception {
		android.app.Activity[] screens = { Album.openTab(tabs, "About"), Album.openTab(tabs, "Artist") };
		for (android.app.Activity screen : screens) {
			// The log is cleared for each screen so that the count of five belongs to that
			// screen's Back press alone.
			ShadowLog.clear();
			// Both the down and the up event are sent, as a real key press would send them.
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			assertEquals(5, ShadowLog.getLogsForTag("Airpush").size());
			assertTrue(screen.isFinishing());
		}
	}
}
