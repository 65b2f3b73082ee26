/*
 * Shows a share screen whose buttons send a fixed promotional message plus the album's share URL
 * through a Facebook feed dialog, Twitter, SMS or email, or open the buy and about pages in a
 * browser. onCreate reads the share URL from the first entry of TabHostActivity.screenDataVector,
 * so that vector must already be filled by the splash screen or TabHostActivity. The Facebook path
 * is a chain of callbacks: LoginDialogListener runs after authorization and opens the feed dialog,
 * SampleDialogListener fetches the created post by id, and WallPostRequestListener receives that
 * reply. The activity also reads and writes static state owned by TabHostActivity and
 * SongsOptionsActivity.
 */
package com.EvleRa.cdApps.Try.launcherActivity.albumId_24;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.EvleRa.cdApp.constants.Constants;
import com.airpush.android.Airpush;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.BaseDialogListener;
import com.facebook.android.BaseRequestListener;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionEvents;
import com.facebook.android.Util;
import com.twitter.android.TwitterShareModule;

import java.util.Date;

import org.json.JSONException;

public class ShareActivity extends Activity implements View.OnClickListener {
	private ImageButton fbShareBtn;
	private ImageButton twitterBtn;
	private ImageButton emailBtn;
	private ImageButton smsBtn;
	private ImageButton abtAppyBtn;
	private Button buyBtn;
	private TextView topbar;
	private TwitterShareModule tweetModule = null;

	// facebook code
	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * Static, so one session object is shared by every instance of this activity; mAsyncRunner
	 * below wraps this same object.
	 */
	public static Facebook facebook = new Facebook(APP_ID);
	private AsyncFacebookRunner mAsyncRunner = new AsyncFacebookRunner(facebook);
	/**
	 * Filled once in onCreate and reused by both feed-dialog call sites (direct and after login).
	 */
	private Bundle params = new Bundle();
	private String shareMsg = "Check out this amazing album app from Appytunes on ";
	private String shareURL = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_screen);
		fbShareBtn = (ImageButton) findViewById(R.id.fb_btn);
		twitterBtn = (ImageButton) findViewById(R.id.twitter_btn);
		emailBtn = (ImageButton) findViewById(R.id.email_btn);
		smsBtn = (ImageButton) findViewById(R.id.sms_btn);
		abtAppyBtn = (ImageButton) findViewById(R.id.about_appy_btn);
		buyBtn = (Button) findViewById(R.id.buy_btn);
		topbar = (TextView) findViewById(R.id.topbar);
		// Throws if screenDataVector is empty, since get(0) needs at least one entry.
		shareURL = TabHostActivity.screenDataVector.get(0).getShareUrl();
		fbShareBtn.setOnClickListener(this);
		twitterBtn.setOnClickListener(this);
		emailBtn.setOnClickListener(this);
		smsBtn.setOnClickListener(this);
		abtAppyBtn.setOnClickListener(this);
		buyBtn.setOnClickListener(this);
		topbar.setTypeface(TabHostActivity.fraHeavy);
		buyBtn.setTypeface(TabHostActivity.fraHeavy);
		// With share URL u, the feed "name" becomes shareMsg followed directly by u, and "link" is
		// u alone.
		params.putString("name", shareMsg + shareURL);
		params.putString("link", shareURL);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Same flag TabHostActivity.onResume sets; each resume of either activity sets it back to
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
		// The player is static and shared with the Songs tab; the null check covers the case where
		// no player was ever created.
		if (SongsOptionsActivity.mediaPlayer != null) {
			if (SongsOptionsActivity.mediaPlayer.isPlaying()) {
				SongsOptionsActivity.mediaPlayer.stop();
			}
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.buy_btn:
			// The buy URL comes from the same first screen-data entry as the share URL.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(TabHostActivity.screenDataVector.get(0).getBuy_url())));
			break;
		case R.id.fb_btn:
			// Without a valid session, authorize first; LoginDialogListener opens the same feed
			// dialog on success, so one tap reaches the dialog either way.
			if (!facebook.isSessionValid()) {
				facebook.authorize(this, new LoginDialogListener());
			} else {
				facebook.dialog(this, "feed", params, new SampleDialogListener());
			}
			break;
		case R.id.twitter_btn:
			if (Constants.isOnline(ShareActivity.this)) {
				// Created lazily once and kept in a field so its login state survives later taps.
				if (tweetModule == null) {
					tweetModule = new TwitterShareModule(ShareActivity.this);
				}
				if (!(tweetModule.isValidLogin())) {
					// The appended timestamp has day, short month, four-digit year, 12-hour time
					// with seconds and time zone, so each tweet text differs.
					tweetModule.setPath(shareMsg + shareURL + "  - " + DateFormat.format("dd MMM yyyy hh:mm:ss z", new Date()));
					tweetModule.authorize();
				} else {
					tweetModule.setPath(shareMsg + shareURL + "  - " + DateFormat.format("dd MMM yyyy hh:mm:ss z", new Date()));
					tweetModule.postImage();
				}
			} else {
				Toast.makeText(ShareActivity.this, "*Please check internet connection.", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.sms_btn:
			try {
				TelephonyManager telephonyManager;
				telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				// On devices with no phone radio nothing happens and no message is shown; an
				// exception, such as no app handling SENDTO, shows the toast instead.
				if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {// device has a phone radio
					Uri uri = Uri.parse("smsto:");
					Intent it = new Intent(Intent.ACTION_SENDTO, uri);
					it.putExtra("sms_body", shareMsg + shareURL);
					startActivity(it);
				}

			} catch (Exception e) {
				Toast.makeText(ShareActivity.this, "*Message not supported.", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.email_btn:
			// create the send intent
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "AppyTunes");
			shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMsg + shareURL);
			// The message/rfc822 type limits the chooser to apps that handle email-type content.
			shareIntent.setType("message/rfc822");
			final Intent chooserIntent = Intent.createChooser(shareIntent, "Select email app:");
			startActivity(chooserIntent);
			break;
		case R.id.about_appy_btn:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.aboutPageURL))));
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Repeat count 0 limits the ads to the first event of a press, not auto-repeats; the event
		// still goes to the default handler afterwards.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			Airpush airpush = new Airpush(getApplicationContext());
			airpush.startDialogAd();
			airpush.startAppWall();
			airpush.startIconAd();
			airpush.startLandingPageAd();
			airpush.startSmartWallAd();

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Only a successful login continues to the feed dialog; error, Facebook error and cancel all
	 * just report a login error.
	 */
	private final class LoginDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {
			SessionEvents.onLoginSuccess();
			facebook.dialog(ShareActivity.this, "feed", params, new SampleDialogListener());
		}

		public void onFacebookError(FacebookError error) {
			SessionEvents.onLoginError(error.getMessage());
		}

		public void onError(DialogError error) {
			SessionEvents.onLoginError(error.getMessage());
		}

		public void onCancel() {
			SessionEvents.onLoginError("Action Canceled");
		}
	}

	public class SampleDialogListener extends BaseDialogListener {
		@Override
		public void onComplete(Bundle values) {
			final String postId = values.getString("post_id");
			// The request runs only when the dialog returns a post id.
			if (postId != null) {
				mAsyncRunner.request(postId, new WallPostRequestListener());
			}
		}
	}

	public class WallPostRequestListener extends BaseRequestListener {
		@Override
		public void onComplete(final String response, final Object state) {
			try {
				Util.parseJson(response).getString("message");
			} catch (final JSONException e) {
			} catch (final FacebookError e) {
			}

			ShareActivity.this.runOnUiThread(new Runnable() {
				public void run() {

				}
			});
		}
	}
}
