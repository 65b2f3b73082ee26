package com.EvleRa.cdApps.Try.launcherActivity.albumId_24;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.facebook.android.Facebook;

import java.util.List;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	/**
	 * A regular expression used with matches(), not literal text: \\w+ accepts any one word and
	 * the escaped dot matches only a dot.
	 */
	private static final String TEXT = "Check out this amazing album app from \\w+ on http://example\\.com/album";
	private ShareActivity share;

	@Before
	public void setUp() throws Exception {
		// The field is static, so without a new client a session signed in by an earlier test
		// would carry over and skip the sign-in checked below.
		ShareActivity.facebook = new Facebook(ShareActivity.APP_ID);
		share = Album.openTab(Album.openTabs(), "Share");
		// Log lines written while the tab opens are dropped here, so the counts below start from
		// zero.
		ShadowLog.clear();
	}

	/**
	 * Returns null when the click started no activity; each call takes the intent off the queue,
	 * so a later tap sees only its own.
	 */
	private Intent tap(int id) {
		share.findViewById(id).performClick();
		return shadowOf(share).getNextStartedActivity();
	}

	@Test
	public void facebookSignsInOnceThenPostsTheAlbum() throws Exception {
		tap(R.id.fb_btn);
		assertTrue(ShareActivity.facebook.isSessionValid());
		// The session is valid now, so the second tap must not sign in again and the Facebook tag
		// keeps its one authorize line.
		tap(R.id.fb_btn);
		assertEquals(1, ShadowLog.getLogsForTag("Facebook").size());
		List<ShadowLog.LogItem> readBack = ShadowLog.getLogsForTag("AsyncFacebookRunner");
		assertEquals(2, readBack.size());
		// The runner logs its JSON answer; its message is the name parameter of the stored post.
		JSONObject post = new JSONObject(readBack.get(1).msg);
		assertTrue(post.getString("message").matches(TEXT));
		assertEquals("http://example.com/album", post.getString("link"));
	}

	@Test
	public void twitterPostsOnlineOnly() {
		// The first tap logs authorize and, inside it, a post; the second tap logs one more post,
		// giving 3 lines.
		tap(R.id.twitter_btn);
		tap(R.id.twitter_btn);
		List<ShadowLog.LogItem> twitter = ShadowLog.getLogsForTag("TwitterShareModule");
		assertEquals("authorize", twitter.get(0).msg);
		assertEquals(3, twitter.size());
		// After the text come two spaces, a dash and a date written as two digits, a word and four
		// digits.
		assertTrue(twitter.get(2).msg, twitter.get(2).msg.matches("post: " + TEXT + "  - \\d\\d \\w+ \\d{4} .+"));

		ConnectivityManager connectivity = (ConnectivityManager) share.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the tap posts nothing, so the count stays 3 and a toast is shown
		// instead.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		tap(R.id.twitter_btn);
		assertEquals(3, ShadowLog.getLogsForTag("TwitterShareModule").size());
		assertEquals("*Please check internet connection.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void smsNeedsAPhoneRadio() {
		Intent sms = tap(R.id.sms_btn);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").matches(TEXT));

		TelephonyManager telephony = (TelephonyManager) share.getSystemService(Context.TELEPHONY_SERVICE);
		// Without a phone radio the tap starts no activity, so tap returns null.
		shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
		assertNull(tap(R.id.sms_btn));
	}

	@Test
	public void emailOffersTheMailApps() {
		Intent chooser = tap(R.id.email_btn);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("message/rfc822", send.getType());
		assertNotNull(send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).matches(TEXT));
	}

	@Test
	public void aboutBuyAndBack() {
		assertEquals("http://example.com/about", tap(R.id.about_appy_btn).getDataString());
		assertEquals("http://example.com/album/buy", tap(R.id.buy_btn).getDataString());
		share.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		share.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Five Airpush lines are expected in all between setUp and here.
		assertEquals(5, ShadowLog.getLogsForTag("Airpush").size());
		assertTrue(share.isFinishing());
	}
}
