/*
 * Shows the end-of-quiz score as an untitled dialog, counting how many of the first ten questions
 * in MTApplication's shared list were answered correctly. Its two buttons either start a new
 * round, regenerating questions for the activity's category and refreshing the content fragment's
 * adapter, or just close the dialog.
 */
package com.valnora.mind.teaser.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnora.mind.teaser.MTApplication;
import com.valnora.mind.teaser.R;
import com.valnora.mind.teaser.TeaserMainActivity;
import com.valnora.mind.teaser.util.GenerateQuestions;
import com.valnora.mind.teaser.util.QuestionDataObject;

import java.util.Map;

/**
 * Result display screen when all answer is anwsered
 *
 */
public class ResultFragment extends DialogFragment implements View.OnClickListener {

	private ImageView teacher = null;
	private TextView correctCount = null;
	private TextView wrongCount = null;
	private TextView perMsg = null;
	private Button newGame = null;
	private Button exit = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.result, null, false);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);		
		// A DialogFragment's style must be set before its dialog is created, which is why this
		// happens in onCreate; theme 0 lets the style pick its default theme.
		int style = DialogFragment.STYLE_NO_TITLE, theme = 0;
        setStyle(style, theme);        
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		correctCount = (TextView)getView().findViewById(R.id.correctCount);
		wrongCount = (TextView)getView().findViewById(R.id.wrongCount);
		perMsg = (TextView)getView().findViewById(R.id.perMsg);
		teacher = (ImageView)getView().findViewById(R.id.teacher);
		newGame = (Button)getView().findViewById(R.id.newGame);
		exit = (Button)getView().findViewById(R.id.exitGame);
		newGame.setOnClickListener(this);
		exit.setOnClickListener(this);
		populateScore();
	}

	/**
	 * Populate all score UI
	 */
	public void populateScore(){
		Map <Integer, QuestionDataObject> questionList =MTApplication.getQuestionList();
		int correctAnswerCount =0;
		// Reads keys 0 to 9, so the shared list must hold a question under each of these keys.
		for(int i=0; i<10;i++){
			if(questionList.get(i).isUserAnswerCorrect()){
				correctAnswerCount++;
			}
		}
		// Unanswered questions are never flagged correct, so they count as wrong.
		int wrongAnswerCount = 10-correctAnswerCount;
		correctCount.setText(String.valueOf(correctAnswerCount));
		wrongCount.setText(String.valueOf(wrongAnswerCount));
		
		// Multiplying before dividing keeps the integer result exact: 7 correct gives 700 / 10 =
		// 70, shown as "You Score 70%".
		int per = (correctAnswerCount*100/10);
		// set per score display message
		perMsg.setText("You Score "+per+"%");
	}
	@Override
	public void onClick(View view) {
		
		switch(view.getId()){
		case R.id.newGame:
			dismiss();
			// The category comes from TeaserMainActivity, so this dialog must be hosted by that
			// activity.
			TeaserMainActivity main = (TeaserMainActivity)getActivity();
			GenerateQuestions.generateQuestion(main.getCategory());
			TeaserContentFragment content = (TeaserContentFragment)getFragmentManager().findFragmentByTag("TeaserContentFragment");
			content.refreshContentFragmentAdapter();
			break;
		case R.id.exitGame:
			dismiss();
			break;
			
		}
		
	}
}
