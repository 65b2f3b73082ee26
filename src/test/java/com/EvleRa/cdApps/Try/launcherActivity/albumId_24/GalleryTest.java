/*
 * Robolectric tests for the Gallery tab and its full-screen picture view. A custom shadow replaces
 * WallpaperManager so that setting a wallpaper only records the resource id, or throws on demand.
 * Each test resets that static state before opening the tabs and the gallery. The tests check the
 * five built-in pictures in order, opening a tapped picture, the wallpaper and buy buttons, and
 * ImageParser's download into the gallery, including a body that is not an image.
 */
package com.EvleRa.cdApps.Try.launcherActivity.albumId_24;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.EvleRa.cdApp.gallery.HTSRotatingGallery;
import com.EvleRa.cdApp.parser.ImageParser;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GalleryTest.DeviceWallpaper.class)
public class GalleryTest {

	/** Stands in for the device's wallpaper service (Robolectric's own shadow cannot load on SDK 35). */
	@Implements(WallpaperManager.class)
	public static class DeviceWallpaper {
		/**
		 * Static so the tests can read the result and switch failure on without reaching the
		 * shadow instance.
		 */
		static int wallpaper;
		static boolean failing;

		@Implementation
		protected static WallpaperManager getInstance(Context context) {
			// Builds a WallpaperManager through its hidden constructor with no service and no
			// handler, so only the shadowed methods may be called on it.
			return Shadow.newInstance(WallpaperManager.class,
					new Class<?>[] { android.app.IWallpaperManager.class, Context.class, Handler.class },
					new Object[] { null, context, null });
		}

		@Implementation
		protected void setResource(int resid) throws IOException {
			if (failing) {
				throw new IOException("wallpaper service failed");
			}
			wallpaper = resid;
		}
	}

	private TabHostActivity tabs;
	private ArtistGalleryActivity gallery;
	private HTSRotatingGallery pictures;

	@Before
	public void setUp() throws Exception {
		// Statics outlive a test, so both are reset before each one.
		DeviceWallpaper.wallpaper = 0;
		DeviceWallpaper.failing = false;
		tabs = Album.openTabs();
		gallery = Album.openTab(tabs, "Gallery");
		pictures = (HTSRotatingGallery) gallery.findViewById(R.id.picture_content_gallery);
	}

	private View item(int position) {
		// A null convertView asks the adapter for the item view without reuse.
		return pictures.getAdapter().getView(position, null, pictures);
	}

	private FullScreenViewActivity openPicture(int position) {
		// The tap passes the position as the row id too; the started intent is then used to build
		// the full-screen activity.
		pictures.performItemClick(item(position), position, position);
		Intent intent = shadowOf(gallery).getNextStartedActivity();
		return Robolectric.buildActivity(FullScreenViewActivity.class, intent).setup().get();
	}

	@Test
	public void galleryShowsThePicturesAndOpensTheTappedOne() {
		int[] drawables = { R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d, R.drawable.e };
		assertEquals(5, pictures.getAdapter().getCount());
		for (int i = 0; i < drawables.length; i++) {
			ImageView preview = (ImageView) item(i).findViewById(R.id.image_preview);
			assertEquals(drawables[i], shadowOf(preview.getDrawable()).getCreatedFromResId());
			// Built-in pictures need no download, so every item's progress bar is hidden.
			assertEquals(View.GONE, item(i).findViewById(R.id.progressbar).getVisibility());
		}
		FullScreenViewActivity full = openPicture(3);
		ImageView image = (ImageView) full.findViewById(R.id.full_screen_image);
		assertEquals(R.drawable.d, shadowOf(image.getDrawable()).getCreatedFromResId());
		// bluebg follows the shipped "Blue" theme.
		assertEquals(R.drawable.bluebg, shadowOf(full.findViewById(R.id.parent_top).getBackground()).getCreatedFromResId());
		full.findViewById(R.id.back_btn).performClick();
		assertTrue(full.isFinishing());
	}

	@Test
	public void wallpaperButtonSetsThePictureOrReportsTheError() {
		FullScreenViewActivity full = openPicture(1);
		// On this screen the buy_btn id carries the wallpaper action.
		full.findViewById(R.id.buy_btn).performClick();
		assertEquals(R.drawable.b, DeviceWallpaper.wallpaper);
		assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());

		// With the shadow throwing IOException, the screen shows the "Error" toast instead of
		// "Wallpaper set".
		DeviceWallpaper.failing = true;
		full.findViewById(R.id.buy_btn).performClick();
		assertEquals("Error", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void buyOpensTheAlbumsBuyPage() {
		gallery.findViewById(R.id.buy_btn).performClick();
		assertEquals("http://example.com/album/buy", shadowOf(gallery).getNextStartedActivity().getDataString());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void addImageDownloadsThePictureIntoTheGallery() throws Exception {
		// The native graphics mode above lets the downloaded PNG decode for real, so its 40-pixel
		// width can be checked.
		HttpServer server = Album.servePng(40, 30);
		try {
			File file = new File(gallery.getCacheDir(), "picture.png");
			new ImageParser(gallery).addImage(Album.url(server, "picture.png"), file.getPath(), 0);
			// The downloaded picture shows in the item at position 4.
			final ImageView preview = (ImageView) item(4).findViewById(R.id.image_preview);
			assertTrue(Album.idleUntil(() -> ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth() == 40));
			assertEquals(View.VISIBLE, preview.getVisibility());
			assertTrue(file.length() > 0);
		} finally {
			server.stop(0);
		}
		// A body that is not a PNG decodes to no image, so the preview ends up with no drawable.
		server = Album.serve("not a picture".getBytes("UTF-8"));
		try {
			File file = new File(gallery.getCacheDir(), "broken.png");
			new ImageParser(gallery).addImage(Album.url(server, "broken.png"), file.getPath(), 0);
			final ImageView preview = (ImageView) item(4).findViewById(R.id.image_preview);
			assertTrue(Album.idleUntil(() -> preview.getDrawable() == null));
			// On Linux, listing /proc/self/fd checks that no descriptor stays open on the file
			// after the failed decode.
			for (File fd : new File("/proc/self/fd").listFiles()) {
				assertNotEquals(file.getCanonicalPath(), fd.getCanonicalPath());
			}
		} finally {
			server.stop(0);
		}
	}
}
