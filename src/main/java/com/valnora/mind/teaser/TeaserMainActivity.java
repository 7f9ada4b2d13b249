/*
 * Game screen for the category received from StartUp, with an action bar menu for a new game,
 * going home, exiting, sending feedback and showing help. The category read in onCreate is reused
 * by the new-game item to regenerate questions, after which the content fragment refreshes its
 * adapter.
 */
package com.valnora.mind.teaser;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.valnora.mind.teaser.fragment.TeaserContentFragment;
import com.valnora.mind.teaser.popup.PopupWindowManager;
import com.valnora.mind.teaser.util.GenerateQuestions;
import com.valnora.mind.teaser.util.MT_Constants;

public class TeaserMainActivity extends Activity {
	private static final String FEEDBACK_SUBJECT = "Feedback on Mind Teaser apps.";
	private static final String FEEDBACK_TO = "feedback@mindteaser.example";
	private String category = null;
	
	public String getCategory() {
		return category;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teaser_main);
		Intent i = getIntent();
		// Expects the TOPIC extra that StartUp puts on its intent; the value is kept for every
		// later new game.
		category = i.getExtras().getString(MT_Constants.TOPIC);
		ActionBar bar = getActionBar();
		bar.setDisplayShowTitleEnabled(false);
		// This call replaces the whole display-option mask, leaving only the logo flag on.
		bar.setDisplayOptions(ActionBar.DISPLAY_USE_LOGO);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.main_activity_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal = true;
		switch (item.getItemId()) {
		case R.id.newGame:
			GenerateQuestions.generateQuestion(category);
			// The fragment must have been added under this exact tag, because it is looked up by
			// that tag to refresh after regeneration.
			TeaserContentFragment content = (TeaserContentFragment)getFragmentManager().
			findFragmentByTag("TeaserContentFragment");
			content.refreshContentFragmentAdapter();
			break;
		
		case R.id.home :
			Intent i = new Intent(TeaserMainActivity.this, StartUp.class);
			startActivity(i);
			// Finishing after starting StartUp keeps this screen off the back stack, so pressing
			// back on the start screen does not return here.
			finish();
			break;
		
		case R.id.options :
			break;
		
		case R.id.Exit :
			finish();
			break;
			
		case R.id.feedback:
			sendFeedback();
			break;
			
		case R.id.help:
			PopupWindowManager popupManager = new PopupWindowManager(TeaserMainActivity.this, findViewById(R.id.help), 
					R.layout.help_popup_window);
			popupManager.showWindow();
			popupManager.setHelpPopup();
			break;
		
		default :
			retVal =  super.onOptionsItemSelected(item);
		}
		return retVal;
	}
	
	public void sendFeedback() {
		Intent nextActivity = new Intent(Intent.ACTION_SEND);
		nextActivity.putExtra(Intent.EXTRA_EMAIL, new String[] {FEEDBACK_TO});
		nextActivity.putExtra(Intent.EXTRA_SUBJECT, FEEDBACK_SUBJECT);
		nextActivity.setType("plain/text");
		startActivity(Intent.createChooser(nextActivity, "Select any Mail Apps"));
	}
}
