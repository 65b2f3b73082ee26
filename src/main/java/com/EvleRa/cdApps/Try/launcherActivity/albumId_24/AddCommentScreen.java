/*
 * Collects a name, an email and a comment, and on Done appends a new CommentsData to the shared
 * static list Constants.commentsListDatas, then closes. onCreate applies the shared typeface and
 * the optional black label color, and picks a background from the first screen entry's theme id.
 * Cancel closes without saving.
 */
package com.EvleRa.cdApps.Try.launcherActivity.albumId_24;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.EvleRa.cdApp.constants.Constants;
import com.EvleRa.cdApp.dataholder.CommentsData;

import java.util.Date;

public class AddCommentScreen extends Activity implements View.OnClickListener
{

	private TextView name_text,topbar,comment_text,email_text;
	private EditText name_edit,comment_edit,email_edit;
	private Button doneBtn,cancelBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_comment_screen);
		
		doneBtn=(Button) findViewById(R.id.done_btn);
		cancelBtn=(Button) findViewById(R.id.cancle_btn);
		topbar=(TextView) findViewById(R.id.topbar);
		name_text=(TextView) findViewById(R.id.name_text);
		comment_text=(TextView) findViewById(R.id.comment_text);
		email_text=(TextView) findViewById(R.id.email_text);
		name_edit=(EditText) findViewById(R.id.name_edit);
		comment_edit=(EditText) findViewById(R.id.comment_edit);
		email_edit=(EditText) findViewById(R.id.email_edit);
		
		doneBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		
		doneBtn.setTypeface(TabHostActivity.fraHeavy);
		cancelBtn.setTypeface(TabHostActivity.fraHeavy);
		topbar.setTypeface(TabHostActivity.fraHeavy);
		name_text.setTypeface(TabHostActivity.fraHeavy);
		email_text.setTypeface(TabHostActivity.fraHeavy);
		comment_text.setTypeface(TabHostActivity.fraHeavy);
		
		// TabHostActivity.BlackColor only darkens the three labels; the edit fields keep their
		// default colors.
		if(TabHostActivity.BlackColor)
		{
			name_text.setTextColor(Color.BLACK);
			email_text.setTextColor(Color.BLACK);
			comment_text.setTextColor(Color.BLACK);
		}
		
		// The theme id is matched case-insensitively; "Orange" maps to the redbg drawable. A theme
		// matching none of the six names leaves the layout's own background in place.
		if ("Black".equalsIgnoreCase(TabHostActivity.screenDataVector.get(0)
                .getThemeId())) {
			LinearLayout ll = (LinearLayout) findViewById(R.id.parent_top);
			ll.setBackgroundResource(R.drawable.blackbg);
        } else if ("Orange".equalsIgnoreCase(TabHostActivity.screenDataVector.get(0)
                .getThemeId())) {
        	LinearLayout ll = (LinearLayout) findViewById(R.id.parent_top);
			ll.setBackgroundResource(R.drawable.redbg);
        } else if ("Blue".equalsIgnoreCase(TabHostActivity.screenDataVector.get(0)
                .getThemeId())) {
        	LinearLayout ll = (LinearLayout) findViewById(R.id.parent_top);
			ll.setBackgroundResource(R.drawable.bluebg);
        } else if ("Silver".equalsIgnoreCase(TabHostActivity.screenDataVector.get(0)
                .getThemeId())) {
        	LinearLayout ll = (LinearLayout) findViewById(R.id.parent_top);
			ll.setBackgroundResource(R.drawable.silverbg);
        } else if ("Purple".equalsIgnoreCase(TabHostActivity.screenDataVector.get(0)
                .getThemeId())) {
        	LinearLayout ll = (LinearLayout) findViewById(R.id.parent_top);
			ll.setBackgroundResource(R.drawable.purplebg);
        } else if ("Custom".equalsIgnoreCase(TabHostActivity.screenDataVector.get(0)
                .getThemeId())) {
        	LinearLayout ll = (LinearLayout) findViewById(R.id.parent_top);
			ll.setBackgroundResource(R.drawable.custom);
        }
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Like the other screens, resuming sets the shared pauseFlag.
		TabHostActivity.pauseFlag = true;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId())
		{
		case R.id.done_btn:
			// A field passes the check as long as it is not exactly empty, so text made only of
			// spaces is accepted. All three fields must pass.
			if(!name_edit.getText().toString().equals("") && !email_edit.getText().toString().equals("") && !comment_edit.getText().toString().equals(""))
			{
				CommentsData data=new CommentsData();
				// Prefixing "" turns the Editable into a String copy of its current text.
				data.setName(""+name_edit.getText());
				// The date is today's date in the device's local time, formatted as a two-digit
				// day, a short month name and a four-digit year.
				data.setDate(""+DateFormat.format("dd MMM yyyy", new Date()));
				// Only the name, the date and the comment are stored; the email is required to get
				// here but is not copied into the CommentsData.
				data.setComment(""+comment_edit.getText());
				// The list is a shared static, so the new comment is visible to any screen that
				// reads Constants.commentsListDatas after this screen closes; nothing is written
				// to storage here.
				Constants.commentsListDatas.add(data);
				finish();
			}
			else
				Toast.makeText(this, "*Please enter all required fields.", Toast.LENGTH_LONG).show();
			
			break;
		case R.id.cancle_btn:
			finish();
			break;
		}
	}
}
