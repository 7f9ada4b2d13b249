/*
 * Start screen where the player picks a category from a spinner and presses play. A valid choice
 * hides the two input sections, shows a progress layout and calls
 * GenerateQuestions.generateQuestion with the category. Three seconds later it opens
 * TeaserMainActivity with the category as the TOPIC extra.
 */
package com.valnora.mind.teaser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.valnora.mind.teaser.util.GenerateQuestions;
import com.valnora.mind.teaser.util.MT_Constants;

public class StartUp extends Activity {
	String selectedCategory;
	RelativeLayout progress = null;
	LinearLayout section1 = null;
	LinearLayout section2 = null;
	Spinner category_spinner = null; 
	Button play = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, because Android rejects
		// it once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.start_up);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Views are looked up here rather than in onCreate, so the adapter and click listener are
		// set again, and the choice shown again, each time the screen becomes visible.
		progress = (RelativeLayout)findViewById(R.id.progressLayout);
		section1 = (LinearLayout)findViewById(R.id.section1);
		section2 = (LinearLayout)findViewById(R.id.section2);
		// Restores the choice view and hides progress when the user comes back to this screen,
		// undoing what a play click left behind, since this activity is not finished when the next
		// one starts.
		section1.setVisibility(View.VISIBLE);
		section2.setVisibility(View.VISIBLE);
		progress.setVisibility(View.GONE);
		category_spinner = (Spinner)findViewById(R.id.category_spinner);
		play = (Button)findViewById(R.id.playButton);
		setCategorySpinnerData();
		setPlayButton();
	}
	
	public void setCategorySpinnerData() {
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(StartUp.this, 
				android.R.layout.simple_spinner_item, MT_Constants.CATEGORY_ARRAY);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		category_spinner.setAdapter(adapter);
	}
	
	public void setPlayButton() {
		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String selectedcategory = category_spinner.getSelectedItem().toString();
				// Picking the placeholder entry does nothing, so the screen stays as it is.
				if(!selectedcategory.equals(MT_Constants.PLEASELECT)) {
					section1.setVisibility(View.GONE);
					section2.setVisibility(View.GONE);
					progress.setVisibility(View.VISIBLE);
					fetchCategoryQuestions(selectedcategory);
				}
			}
		});
	}
	
	public void fetchCategoryQuestions(String selectedcategory) {
		// Question generation runs on the UI thread before the delay starts; the delay only keeps
		// the progress view up for 3000 ms.
		GenerateQuestions.generateQuestion(selectedcategory);
		progress.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent i = new Intent(StartUp.this, TeaserMainActivity.class);
				i.putExtra(MT_Constants.TOPIC, selectedcategory);
				startActivity(i);
			}
		}, 3000);
	}
	
}
