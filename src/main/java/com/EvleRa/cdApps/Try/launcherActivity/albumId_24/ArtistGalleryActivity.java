/*
 * Shows five bundled drawables as items of a rotating gallery and opens the full-screen viewer
 * with the tapped drawable's resource id. Each item is inflated from an item layout. A buy button
 * opens the purchase URL of the first entry in the tab host's shared screen data list. A handler
 * can swap the preview of the item view held in iv to an image URI. Resuming sets the host's pause
 * flag, destroying stops the shared song player if it is playing, and a back press shows several
 * ad formats before default back handling.
 */
package com.EvleRa.cdApps.Try.launcherActivity.albumId_24;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.EvleRa.cdApp.gallery.HTSRotatingGallery;
import com.airpush.android.Airpush;

/**
 * Activity class for artist gallery
 */
public class ArtistGalleryActivity extends Activity implements View.OnClickListener
{
	private static final String TAG = "ArtistGalleryActivity";

	// gallery view to display image gallery
	private HTSRotatingGallery gallery;
	// views
	private Button buyBtn;
	private TextView topbar;
	/**
	 * Holds the item view inflated last in onCreate, so after the loop it is the fifth item, and
	 * the image handler updates this view.
	 */
	private View iv;

	// handler to set the thumb nail of gallery
	private Handler imageHandler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			iv.findViewById(msg.what);
			iv.getId();

			// msg.obj is read as a URI string, trimmed, and shown in the preview, and then the
			// progress bar gives way to the image.
			if (iv != null)
			{
				((ImageView) iv.findViewById(R.id.image_preview)).setImageURI(Uri.parse(msg.obj.toString().trim()));
				iv.findViewById(R.id.progressbar).setVisibility(View.GONE);
				((ImageView) iv.findViewById(R.id.image_preview)).setVisibility(View.VISIBLE);
			} 
		}
	};

	// Image methods

	public Handler getImageHandler()
	{
		// The no-argument Handler is bound to the thread that built the activity, so messages sent
		// through it run there and may update views.
		return imageHandler;
	}

	// Scaling parameters
	private ScaleAnimation scaleIn = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
			Animation.RELATIVE_TO_SELF, 0.5f);
	/**
	 * Undoes scaleIn, shrinking from 1.2 back to 1.0 about the view's centre, since the pivot is
	 * 0.5 of its own width and height.
	 */
	private ScaleAnimation scaleOut = new ScaleAnimation(1.2f, 1f, 1.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
			Animation.RELATIVE_TO_SELF, 0.5f);

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();

		// setting content view

		setContentView(R.layout.picture_content_layout);
		buyBtn = (Button) findViewById(R.id.buy_btn);
		topbar = (TextView) findViewById(R.id.topbar);
		// Uses a typeface held in a static field of TabHostActivity and shared across screens.
		buyBtn.setTypeface(TabHostActivity.fraHeavy);
		topbar.setTypeface(TabHostActivity.fraHeavy);
		buyBtn.setOnClickListener(this);

		// intializing gallery
		gallery = (HTSRotatingGallery) findViewById(R.id.picture_content_gallery);
		// Children are two thirds of the screen width wide and three quarters of it tall, for
		// example 480 by 540 on a 720-pixel-wide screen.
		gallery.setChildrenLayoutParams(screenWidth - (screenWidth / 3), screenWidth - (screenWidth / 4));
		// Negative spacing of 20% of the width makes neighbouring items overlap, for example -144
		// pixels at width 720.
		gallery.setSpacing(-(int) (getWindowManager().getDefaultDisplay().getWidth() * 0.2f));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;

		gallery.setLayoutParams(lp);

		// Declared final so the click listener below can map a position back to a resource id.
		final int[] drawables;

		// adding default images to gallery
		drawables = new int[] { R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d, R.drawable.e };

		for (int i = 0; i < drawables.length; i++)
		{
			iv = getLayoutInflater().inflate(R.layout.rotation_gallery, null);
			iv.getId();
			// Every item gets id 0, so items cannot be told apart by id.
			iv.setId(0);
			ImageView imageView = (ImageView) iv.findViewById(R.id.image_preview);
			// If a drawable fails to load, the error is logged and the item is still added without
			// its image.
			try
			{
				imageView.setImageResource(drawables[i]);
			} catch (Throwable e)
			{
				e.printStackTrace();
			}
			gallery.addView(iv);
		}

		// set item click event for gallery items
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Intent intent = new Intent(ArtistGalleryActivity.this, FullScreenViewActivity.class);
				// Position indexes drawables, so gallery positions must match the order in which
				// items were added.
				intent.putExtra("ImageId", drawables[position]);
				startActivity(intent);
			}
		});
		// Called after all items and the click listener are in place.
		gallery.populate();

	}

	/** Called when returning to the activity */
	@Override
	protected void onResume()
	{
		super.onResume();
		TabHostActivity.pauseFlag = true;
	}

	/** Called when the activity is paused */
	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The null check covers the case where the song screen never created its player.
		if (SongsOptionsActivity.mediaPlayer != null)
		{
			if (SongsOptionsActivity.mediaPlayer.isPlaying())
			{
				SongsOptionsActivity.mediaPlayer.stop();
			}
		}
	}

	private void scaleInImage(View parent)
	{
		// fillAfter keeps the 1.2 scale once the animation ends, and invalidate redraws the
		// gallery around the enlarged item.
		scaleIn.setFillAfter(true);
		parent.startAnimation(scaleIn);
		gallery.invalidate();
	}

	// To scale out the image
	private void scaleOutImage(View parent)
	{
		scaleOut.setFillAfter(true);
		parent.startAnimation(scaleOut);
	}

	/**
	 * Handles clicks on the buy button
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.buy_btn:
			{
				// get(0) requires a non-empty list, and the URL goes to ACTION_VIEW so the system
				// picks an app to open it.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(TabHostActivity.screenDataVector.get(0)
						.getBuy_url())));
				break;
			}
		}

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 limits this to the first press, not the repeats sent while the key
		// is held.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			// display the ads on a back press
			Airpush airpush = new Airpush(
					getApplicationContext());

			// displays full screen ad
			airpush.startDialogAd();

			// displays app wall
			airpush.startAppWall();

			// display icon Icon Ad
			airpush.startIconAd();
			airpush.startLandingPageAd();
			airpush.startSmartWallAd();

		}
		// Default handling still runs afterwards, so back leaves the screen as usual.
		return super.onKeyDown(keyCode, event);
	}
}
