/*
 * Renders one quiz question as a pager page: the question text, four option buttons and a teacher
 * image, all filled from a QuestionDataObject. A page is built either with a page number and a
 * question, or empty by the system, in which case onActivityCreated reads the page number from the
 * arguments and looks the question up in MTApplication's question list. Tapping an option grades
 * it against the actual answer by a case-insensitive text match, colours the buttons, shows an
 * answer popup, records the choice on the shared question object and tells TeaserContentFragment
 * that one more answer was given. Tapping the teacher either replays the recorded result or
 * prompts the user to answer.
 */
package com.valnora.mind.teaser.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnora.mind.teaser.MTApplication;
import com.valnora.mind.teaser.R;
import com.valnora.mind.teaser.popup.PopupWindowManager;
import com.valnora.mind.teaser.util.QuestionDataObject;

/**
 * This class represents a page in the pager view. Hence this class represent a question page.
 * This implements UI for a single questions
 *
 */
public class QuestionFragment extends Fragment {

	/**
	 * Looked up by the same id as teacherImage, so both fields refer to one view; the listener and
	 * the popups use teacherImage.
	 */
	ImageView teacherPic = null;
	/**
	 * The question shown on this page, holding its options, the actual answer and the user answer
	 */
	QuestionDataObject currentQuestionObj= null;
	/**
	 * Option buttons; grading compares their shown text with the question's answers, not their
	 * position.
	 */
	Button textA = null;
	Button textB = null;
	Button textC = null;
	Button textD = null;
	/**
	 * UI for showing the question number, i.e. the page number plus one
	 */
	TextView questionNumber = null;
	/**
	 * UI for holding and representing question
	 */
	TextView question = null;
	/**
	 * Anchor view handed to each PopupWindowManager built below, and the view whose clicks run the
	 * teacher branch of clickListener.
	 */
	ImageView teacherImage=null;
	/**
	 * Reference of the main content fragment
	 */
	TeaserContentFragment content=null;
	/**
	 * One listener serves all four options and the teacher image, dispatching on view id. The four
	 * option cases are the same steps with the roles of the buttons swapped.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.textA:	
				// Case-insensitive text match: an option "Paris" counts as correct when the actual
				// answer is "paris".
				if(textA.getText().toString().equalsIgnoreCase(currentQuestionObj.getActualAnswer())){
					textA.setBackgroundResource(R.drawable.green_btn);
					PopupWindowManager popupManager = new PopupWindowManager(getActivity(), teacherImage, R.layout.answer_popup_window);
					popupManager.showWindow();
					popupManager.setAnswerPopup(true);
					// The correct flag is only set to true in this class; a wrong pick leaves
					// whatever value it had, and ResultFragment later counts this flag.
					currentQuestionObj.setUserAnswerCorrect(true);
				}else{
					textA.setBackgroundResource(R.drawable.red_btn);
					PopupWindowManager popupManager = new PopupWindowManager(getActivity(), teacherImage, R.layout.answer_popup_window);
					popupManager.showWindow();
					popupManager.setAnswerPopup(false);
					// Reveals the right option: the first of the other three buttons whose text
					// matches the actual answer turns green; if none matches, only the red button
					// is coloured.
					if(textB.getText().toString().equalsIgnoreCase(currentQuestionObj.getActualAnswer())){
						textB.setBackgroundResource(R.drawable.green_btn);
					}else if(textC.getText().toString().equalsIgnoreCase(currentQuestionObj.getActualAnswer())){
						textC.setBackgroundResource(R.drawable.green_btn);
					}else if(textD.getText().toString().equalsIgnoreCase(currentQuestionObj.getActualAnswer())){
						textD.setBackgroundResource(R.drawable.green_btn);
					}
				}
				// Records the chosen text whether right or wrong, so the teacher branch can later
				// tell that this question was answered.
				currentQuestionObj.setUserAnswer(textA.getText().toString());
				// Disabling after the first pick keeps incrementAnswerCount from being reached
				// twice for one question. The call relies on content, which is only set at the end
				// of onActivityCreated.
				disableAllButtons();
				content.incrementAnswerCount();
				break;
			case R.id.textB:
				
				if(textB.getText().toString().equalsIgnoreCase(currentQuestionObj.getActualAnswer())){
					textB.setBackgroundResource(R.drawable.green_btn);
					PopupWindowManager popupManager = new PopupWindowManager(getActivity(), teacherImage, R.layout.answer_popup_window);
					popupManager.showWindow();
					popupManager.setAnswerPopup(true);
					currentQuestionObj.setUserAnswerCorrect(true);
				}else{
					textB.setBackgroundResource(R.drawable.red_btn);
					PopupWindowManager popupManager = new PopupWindowManager(getActivity(), teacherImage, R.layout.answer_popup_window);
					popupManager.showWindow();
					popupManager.setAnswerPopup(false);
					if(textA.getText().toString().equalsIgnoreCase(currentQuestionObj.getActualAnswer())){
						textA.setBackgroundResource(R.drawable.green_btn);
					}else if(textC.getText().toString().equalsIgnoreCase(currentQuestionObj.getActualAnswer())){
						textC.setBackgroundResource(R.drawable.green_btn);
					}else if(textD.getText().toString().equalsIgnoreCase(currentQuestionObj.getActualAnswer())){
						textD.setBackgroundResource(R.drawable.green_btn);
					}
				}
				currentQuestionObj.setUserAnswer(textB.getText().toString());
				disableAllButtons();
				content.incrementAnswerCount();
				break;
			case R.id.textC:
				
				if(textC.getText().toString().equalsIgnoreCase(currentQuestionObj.getActualAnswer())){
					textC.setBackgroundResource(R.drawable.green_btn);
					PopupWindowManager popupManager = new PopupWindowManager(getActivity(), teacherImage, R.layout.answer_popup_window);
					popupManager.showWindow();
					popupManager.setAnswerPopup(true);
					currentQuestionObj.setUserAnswerCorrect(true);
				}else{
					textC.setBackgroundResource(R.drawable.red_btn);
					PopupWindowManager popupManager = new PopupWindowManager(getActivity(), teacherImage, R.layout.answer_popup_window);
					popupManager.showWindow();
					popupManager.setAnswerPopup(false);
					if(textA.getText().toString().equalsIgnoreCase(currentQuestionObj.getActualAnswer())){
						textA.setBackgroundResource(R.drawable.green_btn);
					}else if(textB.getText().toString().equalsIgnoreCase(currentQuestionObj.getActualAnswer())){
						textB.setBackgroundResource(R.drawable.green_btn);
					}else if(textD.getText().toString().equalsIgnoreCase(currentQuestionObj.getActualAnswer())){
						textD.setBackgroundResource(R.drawable.green_btn);
					}
				}
				currentQuestionObj.setUserAnswer(textC.getText().toString());
				disableAllButtons();
				content.incrementAnswerCount();
				break;
			case R.id.textD:
				
				if(textD.getText().toString().equalsIgnoreCase(currentQuestionObj.getActualAnswer())){
					textD.setBackgroundResource(R.drawable.green_btn);
					PopupWindowManager popupManager = new PopupWindowManager(getActivity(), teacherImage, R.layout.answer_popup_window);
					popupManager.showWindow();
					popupManager.setAnswerPopup(true);
					currentQuestionObj.setUserAnswerCorrect(true);
				}else{
					textD.setBackgroundResource(R.drawable.red_btn);
					PopupWindowManager popupManager = new PopupWindowManager(getActivity(), teacherImage, R.layout.answer_popup_window);
					popupManager.showWindow();
					popupManager.setAnswerPopup(false);
					if(textA.getText().toString().equalsIgnoreCase(currentQuestionObj.getActualAnswer())){
						textA.setBackgroundResource(R.drawable.green_btn);
					}else if(textB.getText().toString().equalsIgnoreCase(currentQuestionObj.getActualAnswer())){
						textB.setBackgroundResource(R.drawable.green_btn);
					}else if(textC.getText().toString().equalsIgnoreCase(currentQuestionObj.getActualAnswer())){
						textC.setBackgroundResource(R.drawable.green_btn);
					}
				}
				currentQuestionObj.setUserAnswer(textD.getText().toString());
				disableAllButtons();
				content.incrementAnswerCount();
				break;
			// Teacher tap: a non-empty stored answer means the question was already answered, for
			// example before the page was recreated with fresh buttons, so the buttons are
			// disabled and the chosen one is recoloured instead of being graded again.
			case R.id.teacher:
				if(currentQuestionObj.getUserAnswer()!=null && !currentQuestionObj.getUserAnswer().equals("")){
					disableAllButtons();
					// Only the button matching the stored answer is coloured here; the correct
					// option is not highlighted in this branch.
					if(textA.getText().toString().equalsIgnoreCase(currentQuestionObj.getUserAnswer())){
						if(textA.getText().toString().equalsIgnoreCase(currentQuestionObj.getActualAnswer()))
							textA.setBackgroundResource(R.drawable.green_btn);
						else
							textA.setBackgroundResource(R.drawable.red_btn);
					}else if(textB.getText().toString().equalsIgnoreCase(currentQuestionObj.getUserAnswer())){
						if(textB.getText().toString().equalsIgnoreCase(currentQuestionObj.getActualAnswer()))
							textB.setBackgroundResource(R.drawable.green_btn);
						else
							textB.setBackgroundResource(R.drawable.red_btn);
					}else if(textC.getText().toString().equalsIgnoreCase(currentQuestionObj.getUserAnswer())){
						if(textC.getText().toString().equalsIgnoreCase(currentQuestionObj.getActualAnswer()))
							textC.setBackgroundResource(R.drawable.green_btn);
						else
							textC.setBackgroundResource(R.drawable.red_btn);
					}else if(textD.getText().toString().equalsIgnoreCase(currentQuestionObj.getUserAnswer())){
						if(textD.getText().toString().equalsIgnoreCase(currentQuestionObj.getActualAnswer()))
							textD.setBackgroundResource(R.drawable.green_btn);
						else
							textD.setBackgroundResource(R.drawable.red_btn);
					}

					PopupWindowManager popupManager = new PopupWindowManager(getActivity(), teacherImage, R.layout.message_popup_window);
					popupManager.showWindow();
					popupManager.setMessagePopup("You already answer this question");
				}else{
					// No answer recorded yet, so the question popup invites the user to try it.
					PopupWindowManager popupManager = new PopupWindowManager(getActivity(), teacherImage, R.layout.question_popup_window);
					popupManager.showWindow();
					popupManager.setQuestionPopup("Try this question.");
				}
				break;
			default:
				break;
			}
			
		}
	};
	/**
	 * Current page i.e. this page number in the pager
	 */
	int currentPage;
	/**
	 * Used when the system re-creates this page; the page is then read back from the arguments
	 */
	public QuestionFragment() {
	}
	/**
	 * Create a new page (or question) with current question
	 */
	public QuestionFragment(int page, QuestionDataObject question) {
		// The question object is kept only in the field, while the page number also goes into the
		// arguments, so an instance recreated through the no-argument constructor can reload its
		// question by page.
		currentPage = page;
		currentQuestionObj = question;
		Bundle args = new Bundle();
		args.putInt("page", page);
		setArguments(args);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.question, container, false);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);	
		// A null question means the no-argument constructor was used; the page number from the
		// arguments then serves as the key into the shared question list.
		if(currentQuestionObj==null){
			currentPage = getArguments().getInt("page");
			currentQuestionObj = MTApplication.getQuestionList().get(currentPage);
		}
		// getView() returns the layout inflated in onCreateView, so the lookups below are only
		// valid from this callback onward.
		teacherPic =(ImageView)getView().findViewById(R.id.teacher);
		textA = (Button)getView().findViewById(R.id.textA);
		textB = (Button)getView().findViewById(R.id.textB);
		textC = (Button)getView().findViewById(R.id.textC);
		textD = (Button)getView().findViewById(R.id.textD);
		teacherImage=(ImageView)getView().findViewById(R.id.teacher);
		questionNumber=(TextView)getView().findViewById(R.id.questionNumber);
		question=(TextView)getView().findViewById(R.id.question);
		// The three setup calls need the views found above; setButtonText and setTeacherImage also
		// attach clickListener.
		setTeacherImage();
		setButtonText();
		setQuestion();
		// Found by tag through this fragment's manager; every option tap calls
		// incrementAnswerCount on it.
		content = (TeaserContentFragment)getFragmentManager().findFragmentByTag("TeaserContentFragment");
		
	}

	/**
	 * Sets the question and the number of question to its UI
	 */
	public void setQuestion(){
		// Page numbers start at zero and no space is inserted, so page 0 shows "Question1".
		questionNumber.setText("Question"+(currentPage+1));
		question.setText(currentQuestionObj.getQuestion());
	}
	@Override
	public void onResume() {
		
		super.onResume();
		Log.d("Test", "On resume is called for "+currentPage );
	}
	/**
	 * Perform the click on the teacher image. This will trigger <code>OnClickListener</code> attached to the teacher image.
	 */
	public void performImageClick(){
		//perform click event on the teacher image
		teacherImage.postDelayed(new Runnable(){
			public void run(){
				// This runs 500 ms later through the view's message queue, on the UI thread.
				// teacherImage must already be set by onActivityCreated. A page left in the
				// meantime has no activity to show a popup in.
				if(getActivity()==null)
					return;
				teacherImage.performClick();
			}
		}, 500);
	}
	/**
	 * Masks the teacher image and sets <code>OnClickListener</code> for the teacher image
	 */
	public void setTeacherImage(){
		// Attaching the listener here is what lets performImageClick reach the teacher branch.
		teacherImage.setBackgroundResource(R.drawable.teacher2);
		teacherImage.setOnClickListener(clickListener);
	}
	/**
	 * Updates the answer text and attached <code>OnClickListener</code> to action buttons
	 */
	public void setButtonText(){
		// Options 1 to 4 map to buttons A to D; grading and the teacher replay both match on this
		// text.
		textA.setText(currentQuestionObj.getOption1());
		textB.setText(currentQuestionObj.getOption2());
		textC.setText(currentQuestionObj.getOption3());
		textD.setText(currentQuestionObj.getOption4());
		textA.setOnClickListener(clickListener);
		textB.setOnClickListener(clickListener);
		textC.setOnClickListener(clickListener);
		textD.setOnClickListener(clickListener);
	}

	/**
	 * Disable all the action buttons. Once user answers the questions this method is called to disable all buttons so that
	 * participant can not provide another answer for the question
	 */
	public void disableAllButtons(){
		// Only the four options are disabled; the teacher image stays clickable, which is how an
		// answered page can still replay its result.
		textA.setEnabled(false);
		textB.setEnabled(false);
		textC.setEnabled(false);
		textD.setEnabled(false);
	}

}
