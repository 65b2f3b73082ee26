/*
 * Shows one drawable full screen and lets the user set it as wallpaper or go back. Its resource id
 * comes from the "ImageId" extra sent by the gallery screen. The top layout's background is picked
 * from the theme name of the first entry in the tab host's shared screen data, matched without
 * regard to case. A confirmation dialog that also sets the wallpaper can be built for
 * DIALOG_WALLPAPER_MESSAGE, while the wallpaper button sets it directly.
 */
package com.EvleRa.cdApps.Try.launcherActivity.albumId_24;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class FullScreenViewActivity extends Activity implements View.OnClickListener
{
	private Button backBtn, wallpaper;
	private ImageView fullImage;
	private int imageId = 0;
	private TextView topbar;

	/**
	 * Dialog id that onCreateDialog answers with the wallpaper confirmation.
	 */
	private static final int DIALOG_WALLPAPER_MESSAGE = 0;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_screen_preview);
		// Falls back to 0 when the extra is absent.
		imageId = getIntent().getIntExtra("ImageId", 0);
		fullImage = (ImageView) findViewById(R.id.full_screen_image);
		backBtn = (Button) findViewById(R.id.back_btn);
		// The view with id buy_btn serves as the wallpaper button on this screen.
		wallpaper = (Button) findViewById(R.id.buy_btn);
		topbar = (TextView) findViewById(R.id.topbar);

		// button listener
		fullImage.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		wallpaper.setOnClickListener(this);
		topbar.setTypeface(TabHostActivity.fraHeavy);
		wallpaper.setTypeface(TabHostActivity.fraHeavy);
		backBtn.setTypeface(TabHostActivity.fraHeavy);
		// display full screen image
		try
		{
			// Any failure loading the image is logged, and the screen is still shown.
			fullImage.setImageResource(imageId);
		} catch (Throwable e)
		{
			e.printStackTrace();
		}
		
		// Calling equalsIgnoreCase on the literal gives false, not an exception, for a null theme
		// id. An unmatched theme keeps the layout's own background, and get(0) requires a
		// non-empty list.
		if("Black".equalsIgnoreCase(TabHostActivity.screenDataVector.get(0).getThemeId()))
		{
			((RelativeLayout) findViewById(R.id.parent_top)).setBackgroundResource(R.drawable.blackbg);
		}
		else if("Orange".equalsIgnoreCase(TabHostActivity.screenDataVector.get(0).getThemeId()))
		{
			((RelativeLayout) findViewById(R.id.parent_top)).setBackgroundResource(R.drawable.redbg);
		}
		else if("Blue".equalsIgnoreCase(TabHostActivity.screenDataVector.get(0).getThemeId()))
		{
			((RelativeLayout) findViewById(R.id.parent_top)).setBackgroundResource(R.drawable.bluebg);
		}
		else if("Silver".equalsIgnoreCase(TabHostActivity.screenDataVector.get(0).getThemeId()))
		{
			((RelativeLayout) findViewById(R.id.parent_top)).setBackgroundResource(R.drawable.silverbg);
		}
		else if("Purple".equalsIgnoreCase(TabHostActivity.screenDataVector.get(0).getThemeId()))
		{
			((RelativeLayout) findViewById(R.id.parent_top)).setBackgroundResource(R.drawable.purplebg);
		}
		
		else if("Custom".equalsIgnoreCase(TabHostActivity.screenDataVector.get(0).getThemeId()))
		{
			((RelativeLayout) findViewById(R.id.parent_top)).setBackgroundResource(R.drawable.custom);
		}
	}

	/** Called when returning to the activity */
	@Override
	protected void onResume()
	{
		super.onResume();
		// Sets the shared pause flag each time this screen returns to the foreground.
		TabHostActivity.pauseFlag = true;
	}

	/** Called when the activity is paused */
	@Override
	protected void onPause()
	{
		super.onPause();
	}

	/**
	 * Handles clicks on the back and wallpaper buttons
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.back_btn:
			{
				// Closes this screen and returns to the gallery that started it.
				FullScreenViewActivity.this.finish();
				break;
			}
			case R.id.buy_btn:
			{

				WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);

				// set the image as wallpaper
				try
				{
					// Applies the drawable as wallpaper, and an IOException shows an "Error" toast
					// instead of the success toast.
					wallpaperManager.setResource(imageId);
					Toast.makeText(this, "Wallpaper set", Toast.LENGTH_SHORT).show();
				} catch (IOException e)
				{
					Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}

				break;
			}
		}
	}

	/** Called to create confirmation dialogs */
	@Override
	protected Dialog onCreateDialog(int dialogId)
	{
		// Stays null for any id other than DIALOG_WALLPAPER_MESSAGE.
		AlertDialog dialog = null;

		if (dialogId == DIALOG_WALLPAPER_MESSAGE)
		{

			// retrieve alert box with Title, Yes and No buttons
			dialog = new AlertDialog.Builder(this).setTitle("Set as wallpaper")
					.setPositiveButton("Yes", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int whichButton)
						{
							WallpaperManager wallpaperManager = WallpaperManager.getInstance(FullScreenViewActivity.this);
							wallpaperManager.getDrawable();
							try
							{
								// Closes the screen only when setting the wallpaper succeeds; on
								// an IOException it stays open and only logs the error.
								wallpaperManager.setResource(imageId);
								finish();
							} catch (IOException e)
							{
								e.printStackTrace();
							}
						}
					}).setNegativeButton("No", new DialogInterface.OnClickListener()
					{
						// Do nothing if cancel
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
						}
					}).create();
		}
		return dialog;
	}

}
