/*
 * Shows an artist page built from the first entry of TabHostActivity.artistDataVector: name, HTML
 * description, photo, buy button, and Facebook, Twitter, Google and website buttons. The artist
 * theme id picks one of three layouts and also the photo's size. The photo is cached under a
 * folder derived from the last segment of its URL. It is shown at once if cached; otherwise the
 * URL and path go to an ImageParser, and imageHandler, reached through getImageHandler, shows an
 * image from the path in msg.obj. Lifecycle and Back-key handling follow AboutAlbumActivity.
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
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.EvleRa.cdApp.constants.Constants;
import com.EvleRa.cdApp.parser.ImageParser;
import com.airpush.android.Airpush;

import java.io.File;

public class ArtistActivity extends Activity implements View.OnClickListener {

	private static final String TAG = "ArtistActivity";
	private TextView topbar, artistName;
	private ProgressBar progressBar;

	private String description;
	private WebView artistDesc;
	private ImageView artistImageView;
	private ImageButton twitterProfileBtn, fbProfileBtn, webProfileBtn,
			gplusProfileBtn;
	private Button buyBtn;
	/**
	 * Holds the most recent profile Intent; each profile click replaces it before startActivity.
	 */
	private Intent i;
	/**
	 * Screen width, set in onCreate before the image is sized; imageHandler depends on it too.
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
				// "Rectangle" (any case) gives a wide box: for a width of 480, 460x153, since
				// (480-20)/3 is truncated. Any other theme gives a square of width/2.5 cast to
				// int, 192x192 for 480.
				if (TabHostActivity.artistDataVector.get(0).getArtistThemeId()
						.equalsIgnoreCase("Rectangle")) {
					layoutParams = new LayoutParams(width - 20, (width - 20) / 3);
				} else {
					layoutParams = new LayoutParams((int) (width / 2.5),
							(int) (width / 2.5));
				}
				// The image is centered in its RelativeLayout parent whichever size was chosen.
				layoutParams.alignWithParent = true;
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				artistImageView.setLayoutParams(layoutParams);

				// msg.obj carries the path of the downloaded image
				artistImageView.setImageDrawable(new BitmapDrawable(msg.obj.toString().trim()));
				progressBar.setVisibility(View.GONE);
			}
		}
	};

	@Override
	protected void onResume() {

		artistDesc.setFocusable(false);

		super.onResume();
		// Each resume sets the shared pauseFlag to true.
		TabHostActivity.pauseFlag = true;
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		// Closing this screen stops the static player shared with SongsOptionsActivity if it is
		// still playing.
		if (SongsOptionsActivity.mediaPlayer != null
				&& SongsOptionsActivity.mediaPlayer.isPlaying())
			SongsOptionsActivity.mediaPlayer.stop();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Only element 0 is read, so an empty artistDataVector throws here.
		String artistId = TabHostActivity.artistDataVector.get(0)
				.getArtistThemeId();

		// The theme id is compared case-insensitively. "Right" and "Left" pick their own layouts,
		// and any other value, "Rectangle" included, falls back to the center layout. Every layout
		// must define all the ids looked up below.
		if (artistId.equalsIgnoreCase("Right"))
			setContentView(R.layout.artist_screen_right);
		else if (artistId.equalsIgnoreCase("Left"))
			setContentView(R.layout.artist_screen_left);
		else
			setContentView(R.layout.artist_screen_center);

		topbar = (TextView) findViewById(R.id.topbar);
		artistName = (TextView) findViewById(R.id.artist_name);
		artistDesc = (WebView) findViewById(R.id.artist_desc);
		artistImageView = (ImageView) findViewById(R.id.artist_image);

		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		buyBtn = (Button) findViewById(R.id.buy_btn);
		fbProfileBtn = (ImageButton) findViewById(R.id.fb_btn);
		twitterProfileBtn = (ImageButton) findViewById(R.id.twitter_btn);
		gplusProfileBtn = (ImageButton) findViewById(R.id.google_btn);
		webProfileBtn = (ImageButton) findViewById(R.id.web_btn);

		buyBtn.setOnClickListener(this);
		fbProfileBtn.setOnClickListener(this);
		twitterProfileBtn.setOnClickListener(this);
		gplusProfileBtn.setOnClickListener(this);
		webProfileBtn.setOnClickListener(this);
		topbar.setTypeface(TabHostActivity.fraHeavy);
		artistName.setTypeface(TabHostActivity.fraHeavy);
		buyBtn.setTypeface(TabHostActivity.fraHeavy);

		artistName.setText(TabHostActivity.artistDataVector.get(0)
				.getArtistName());

		if (TabHostActivity.BlackColor)
			artistName.setTextColor(Color.BLACK);

		width = Constants.getScreenWidth(this);

		description = TabHostActivity.artistDataVector.get(0).getArtistDesc();
		// Only the exact text "font-size:14px;" is resized from R.string.fontSize.
		description = description.replace("font-size:14px;", "font-size:"
				+ getString(R.string.fontSize) + "px;");
		artistDesc.getSettings().setJavaScriptEnabled(true);
		artistDesc.setBackgroundColor(Color.TRANSPARENT);
		// With loadDataWithBaseURL the HTML is passed as plain UTF-8, so it needs no URL encoding,
		// unlike loadData in AboutAlbumActivity.
		artistDesc.loadDataWithBaseURL(null, description, "text/html", "utf-8",
				null);
		String fileName = "", dirName = "";
		String url = TabHostActivity.artistDataVector.get(0).getArtistImageUrl();
		ImageParser imageParser = null;
		boolean cacheFlag = false;
		// API 7 and below use the external storage root; newer versions use getExternalCacheDir,
		// which exists from API 8 on.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {

			dirName = Environment.getExternalStorageDirectory()
					+ getString(R.string.storagePath) + getString(R.string.app_name)
					+ "/AboutAtrist/";
			// The cache name is everything after the last '/' of the URL: "x/y/face.png" gives
			// "face.png", and a URL without '/' is used whole because -1 + 1 = 0.
			fileName = dirName + url.substring(url.lastIndexOf('/') + 1);
			File filepath = new File(Environment.getExternalStorageDirectory()
					+ getString(R.string.storagePath) + getString(R.string.app_name)
					+ "/AboutAtrist/");

			if (!filepath.exists())
				filepath.mkdirs();

		} else {

			dirName = getExternalCacheDir() + getString(R.string.storagePath)
					+ getString(R.string.app_name) + "/AboutAtrist/";
			fileName = dirName + url.substring(url.lastIndexOf('/') + 1);
			File filepath = new File(getExternalCacheDir()
					+ getString(R.string.storagePath) + getString(R.string.app_name)
					+ "/AboutAtrist/");

			if (!filepath.exists())
				filepath.mkdirs();

		}

		// An existing file is treated as cached, and no download is started.
		if(!new File(fileName).exists()){
			
			// cacheFlag is never changed from false, so a parser is always created before
			// artistImage is called.
			if (cacheFlag == false)
				imageParser = new ImageParser(ArtistActivity.this);
			imageParser.artistImage(url, fileName,
					Constants.getScreenWidth(ArtistActivity.this),
					TabHostActivity.artistDataVector.get(0).getArtistThemeId());
			artistImageView.setVisibility(View.VISIBLE);
		}
		else{
			
			// The same sizing and centering as imageHandler, so cached and downloaded photos
			// occupy the same box.
			LayoutParams layoutParams;
			if (TabHostActivity.artistDataVector.get(0).getArtistThemeId()
					.equalsIgnoreCase("Rectangle")) {
				layoutParams = new LayoutParams(width - 20, (width - 20) / 3);
			} else {
				layoutParams = new LayoutParams((int) (width / 2.5),
						(int) (width / 2.5));
			}
			layoutParams.alignWithParent = true;
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

			artistImageView.setLayoutParams(layoutParams);
			// A cached photo is set as the view's background, while imageHandler sets a downloaded
			// one as its image drawable.
			artistImageView.setBackgroundDrawable(new BitmapDrawable(fileName));
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.fb_btn:

			String fbUrl = TabHostActivity.artistDataVector.get(0).getFbUrl();
			// A profile link opens only when its URL is non-null and non-empty; otherwise the tap
			// does nothing. The Twitter, Google and website cases follow the same rule.
			if (fbUrl != null && !fbUrl.equals("")) {
				this.i = new Intent(Intent.ACTION_VIEW);
				this.i.setData(Uri.parse(fbUrl));
				startActivity(this.i);
			}
			break;
		case R.id.twitter_btn:

			String twitterUrl = TabHostActivity.artistDataVector.get(0)
					.getTwitterUrl();
			if (twitterUrl != null && !twitterUrl.equals("")) {
				this.i = new Intent(Intent.ACTION_VIEW);
				this.i.setData(Uri.parse(twitterUrl));
				startActivity(this.i);
			}

			break;
		case R.id.google_btn:

			String googleUrl = TabHostActivity.artistDataVector.get(0)
					.getGoogleUrl();
			if (googleUrl != null && !googleUrl.equals("")) {
				this.i = new Intent(Intent.ACTION_VIEW);
				this.i.setData(Uri.parse(googleUrl));
				startActivity(this.i);
			}

			break;
		case R.id.web_btn:

			String websiteUrl = TabHostActivity.artistDataVector.get(0)
					.getWebsiteUrl();
			if (websiteUrl != null && !websiteUrl.equals("")) {
				this.i = new Intent(Intent.ACTION_VIEW);
				this.i.setData(Uri.parse(websiteUrl));
				startActivity(this.i);
			}

			break;

		case R.id.buy_btn:
			// The buy URL comes from the first screen entry and is parsed without the null or
			// empty check the profile buttons use.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(TabHostActivity.screenDataVector.get(0).getBuy_url())));
			break;

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first event of a Back press, with repeat count 0, starts the Airpush calls. The
		// event is then passed to super.onKeyDown for normal Back handling.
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
}
