/*
 * Shows an album's about page built from the first entry of TabHostActivity.aboutDataVector: a
 * title, an HTML description in a WebView, a header image, and a buy button that opens the buy URL
 * of the first screen entry. onCreate derives a local image file from the last segment of the
 * image URL. If that file exists it is shown at once. Otherwise the URL and target path are handed
 * to an ImageParser, and imageHandler, reachable through getImageHandler, shows an image from the
 * path it receives in msg.obj. Resuming sets the shared TabHostActivity.pauseFlag, and destroying
 * the activity stops the shared SongsOptionsActivity.mediaPlayer.
 */
package com.EvleRa.cdApps.Try.launcherActivity.albumId_24;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.EvleRa.cdApp.constants.Constants;
import com.EvleRa.cdApp.parser.ImageParser;
import com.airpush.android.Airpush;

import java.io.File;

public class AboutAlbumActivity extends Activity implements View.OnClickListener {

	private static final String TAG = "AboutActivity";
	private TextView topbar, aboutAlbumName;
	private ProgressBar progressBar;

	private String description;
	private WebView aboutDesc;
	private ImageView aboutImageView;
	private Button buyBtn;
	/**
	 * Screen width from Constants.getScreenWidth, set in onCreate; both image-sizing branches
	 * depend on it, so it must be set before any message reaches imageHandler.
	 */
	private int width;

	/**
	 * Public accessor that lets code outside this class post the image-path message to this
	 * activity's handler.
	 */
	public Handler getImageHandler() {
		return imageHandler;
	}

	private Handler imageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (getImageHandler() != null) {

				LayoutParams layoutParams;
				// The theme id picks the box size, compared case-insensitively. With a width of
				// 480, "Center" gives a 240x240 square; any other theme gives 460x153, because
				// (480-20)/3 is truncated by integer division.
				if (TabHostActivity.aboutDataVector.get(0).getAboutThemeId()
						.equalsIgnoreCase("Center")) {
					layoutParams = new LayoutParams(width / 2, width / 2);
				} else {
					layoutParams = new LayoutParams(width - 20, (width - 20) / 3);
				}
				layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
				aboutImageView.setLayoutParams(layoutParams);

				// msg.obj carries the path of the downloaded image
				ImageView imageView = (ImageView) findViewById(R.id.about_image);
				imageView.setImageDrawable(new BitmapDrawable(msg.obj.toString().trim()));

				// Hiding the progress bar marks the end of the download wait; the cached branch in
				// onCreate hides it the same way.
				ProgressBar bar = (ProgressBar) findViewById(R.id.progressbar);
				bar.setVisibility(View.GONE);
			}
		}
	};

	@Override
	protected void onResume() {

		aboutDesc.setFocusable(false);

		super.onResume();
		// Every resume sets this shared static flag, so returning to this screen always leaves it
		// true.
		TabHostActivity.pauseFlag = true;
	}

	@Override
	protected void onPause() {

		super.onPause();

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		// The media player is a static shared with SongsOptionsActivity, so closing this screen
		// stops any song still playing.
		if (SongsOptionsActivity.mediaPlayer != null
				&& SongsOptionsActivity.mediaPlayer.isPlaying())
			SongsOptionsActivity.mediaPlayer.stop();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_screen);
		topbar = (TextView) findViewById(R.id.topbar);
		aboutAlbumName = (TextView) findViewById(R.id.about_album_name);
		aboutDesc = (WebView) findViewById(R.id.about_desc);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		aboutImageView = (ImageView) findViewById(R.id.about_image);
		buyBtn = (Button) findViewById(R.id.buy_btn);

		topbar.setTypeface(TabHostActivity.fraHeavy);
		aboutAlbumName.setTypeface(TabHostActivity.fraHeavy);
		buyBtn.setTypeface(TabHostActivity.fraHeavy);

		buyBtn.setOnClickListener(this);

		if (TabHostActivity.BlackColor)
			aboutAlbumName.setTextColor(Color.BLACK);

		// Only element 0 is read, so an empty aboutDataVector throws here.
		description = TabHostActivity.aboutDataVector.get(0)
				.getAboutDescription();
		aboutDesc.getSettings().setJavaScriptEnabled(true);
		aboutDesc.setBackgroundColor(Color.TRANSPARENT);
		// Only the exact text "font-size:14px;" is replaced by the size from R.string.fontSize;
		// any other font-size in the HTML is left unchanged.
		description = description.replace("font-size:14px;", "font-size:"
				+ getString(R.string.fontSize) + "px;");
		// loadData treats non-base64 data as URL-encoded, so the HTML is encoded first; otherwise
		// characters such as '#' or '%' could cut off or corrupt the page.
		aboutDesc.loadData(Uri.encode(description), "text/html", null);
		aboutAlbumName.setText(TabHostActivity.aboutDataVector.get(0)
				.getAboutTitle());

		width = Constants.getScreenWidth(this);
		String fileName = "", dirName = "";
		String url = TabHostActivity.aboutDataVector.get(0).getAboutImageUrl();
		ImageParser imageParser = null;
		boolean cacheFlag = false;
		// API 7 and below use a folder under the external storage root, because
		// getExternalCacheDir only exists from API 8 on.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {

			dirName = Environment.getExternalStorageDirectory()
					+ getString(R.string.storagePath) + getString(R.string.app_name)
					+ "/AboutAlbum/";
			// The file name is everything after the last '/', so "a/b/pic.jpg" gives "pic.jpg". A
			// URL with no '/' yields -1 + 1 = 0, so the whole URL is used. Two URLs ending in the
			// same name share one cached file.
			fileName = dirName + url.substring(url.lastIndexOf('/') + 1);
			File filepath = new File(Environment.getExternalStorageDirectory()
					+ getString(R.string.storagePath) + getString(R.string.app_name)
					+ "/AboutAlbum/");

			if (!filepath.exists())
				filepath.mkdirs();

		} else {

			dirName = getExternalCacheDir() + getString(R.string.storagePath)
					+ getString(R.string.app_name) + "/AboutAlbum/";
			fileName = dirName + url.substring(url.lastIndexOf('/') + 1);
			File filepath = new File(getExternalCacheDir()
					+ getString(R.string.storagePath) + getString(R.string.app_name)
					+ "/AboutAlbum/");

			if (!filepath.exists())
				filepath.mkdirs();

		}

		// An existing file counts as cached, and no download is started.
		if(!new File(fileName).exists()){
			// cacheFlag is still false at this point, so a new ImageParser is always built before
			// aboutImage is called.
			if (cacheFlag == false)
				imageParser = new ImageParser(AboutAlbumActivity.this);
			imageParser.aboutImage(url, fileName,
					Constants.getScreenWidth(AboutAlbumActivity.this),
					TabHostActivity.aboutDataVector.get(0).getAboutThemeId());
			aboutImageView.setVisibility(View.VISIBLE);
		}
		else{
			// The same sizing rule as imageHandler, so a cached image and a freshly downloaded one
			// get the same box.
			LayoutParams layoutParams;
			if (TabHostActivity.aboutDataVector.get(0).getAboutThemeId()
					.equalsIgnoreCase("Center")) {
				layoutParams = new LayoutParams(width / 2, width / 2);
			} else {
				layoutParams = new LayoutParams(width - 20, (width - 20) / 3);
			}
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

			aboutImageView.setLayoutParams(layoutParams);
			// The cached image is set as the view's background, while imageHandler sets a
			// downloaded one as the view's image drawable.
			aboutImageView.setBackgroundDrawable(new BitmapDrawable(fileName));
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// A repeat count of 0 limits the Airpush calls to the first event of a Back press.
		// super.onKeyDown then still performs the normal Back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			Airpush push = new Airpush(getApplicationContext());
			push.startDialogAd();
			push.startAppWall();
			push.startIconAd();
			push.startLandingPageAd();
			push.startSmartWallAd();

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.buy_btn:

			// The buy URL comes from the first screen entry and is parsed with no null or empty
			// check, unlike the URL checks in ArtistActivity's profile buttons.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(TabHostActivity.screenDataVector.get(0).getBuy_url())));
			break;

		}

	}
}
