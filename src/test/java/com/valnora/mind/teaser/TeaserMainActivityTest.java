/*
 * Drives the question screen end to end under Robolectric. Before each test the start screen plays
 * Invention and TeaserMainActivity is built from the very intent StartUp started, so it gets the
 * same topic extra and the question map StartUp left in MTApplication. Helpers reach pages by
 * fragment tag, the pager as the container's first child, and option buttons by comparing labels
 * with the stored actual answer. Popups, dialogs and drawables are inspected through Robolectric
 * shadows, and the main looper is idled by fixed amounts to run the delayed prompts,
 * auto-dismissals, score dialog and progress timer. Together the tests cover prompting, answer
 * colouring, page highlighting, scoring, menu items, recreation and popup closing.
 */
package com.valnora.mind.teaser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.valnora.mind.teaser.popup.PopupWindowManager;
import com.valnora.mind.teaser.util.QuestionDataObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TeaserMainActivityTest {

	/**
	 * In option order A to D, matching option1 to option4 as the first test checks.
	 */
	private static final int[] OPTIONS = { R.id.textA, R.id.textB, R.id.textC, R.id.textD };

	private ActivityController<TeaserMainActivity> controller;

	/**
	 * Reassigned after recreate, because recreation yields a new activity instance.
	 */
	private TeaserMainActivity main;

	/** Picks Invention on the start screen and opens the activity that StartUp starts. */
	@Before
	public void playInvention() {
		StartUp start = StartUpTest.launch().get();
		((Spinner) start.findViewById(R.id.category_spinner)).setSelection(1);
		start.findViewById(R.id.playButton).performClick();
		// 3000 ms is the Play delay StartUpTest pins; idling less would leave no started intent
		// here.
		idle(3000);
		Intent questions = shadowOf(start).getNextStartedActivity();
		// Building from the captured intent carries the topic, which the screen shows as
		// "Invention".
		controller = Robolectric.buildActivity(TeaserMainActivity.class, questions).setup();
		main = controller.get();
	}

	private static void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	private View page(int position) {
		// If no fragment currently holds that tag, findFragmentByTag returns null and getView
		// throws, so only pages the pager holds can be read.
		return main.getFragmentManager().findFragmentByTag("QuestionModule_" + position).getView();
	}

	private ViewPager pager() {
		// Relies on the pager being the container's first child; after a rebuild a new pager fills
		// that slot, which assertNotSame against an older reference detects.
		return (ViewPager) ((ViewGroup) main.findViewById(R.id.container)).getChildAt(0);
	}

	private static QuestionDataObject question(int position) {
		// Reads the live map on each call, so after a new game it returns the new set's questions.
		return MTApplication.getQuestionList().get(position);
	}

	/** The option button of a page whose label is, or is not, the actual answer. */
	private Button option(int position, boolean right) {
		for (int id : OPTIONS) {
			Button button = (Button) page(position).findViewById(id);
			// With right true it returns the button whose label equals the actual answer ignoring
			// case; with false, the first of A to D that does not, e.g. with the answer on C,
			// false gives A and true gives C.
			if (button.getText().toString().equalsIgnoreCase(question(position).getActualAnswer()) == right) {
				return button;
			}
		}
		// Reached only when no label matches the actual answer.
		throw new AssertionError("no such option");
	}

	private static PopupWindow popup() {
		// Null until the app has created a popup, which the first test relies on.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static String popupText(int id) {
		return ((TextView) popup().getContentView().findViewById(id)).getText().toString();
	}

	private static int drawable(Drawable drawable) {
		// Gives the resource id a drawable was loaded from, so backgrounds compare directly with
		// R.drawable ids.
		return shadowOf(drawable).getCreatedFromResId();
	}

	/** Presses and lifts a finger in the middle of a view shown in a popup. */
	private static void tap(View view) {
		// Runs pending posts first so the popup is laid out before its coordinates are read.
		idle(0);
		View root = view.getRootView();
		int[] at = new int[2];
		int[] origin = new int[2];
		view.getLocationOnScreen(at);
		root.getLocationOnScreen(origin);
		// Coordinates are relative to the popup's root, e.g. a 80x40 view at screen (120,300) in a
		// root at (100,250) gives x 60 and y 70.
		float x = at[0] - origin[0] + view.getWidth() / 2f;
		float y = at[1] - origin[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// Sent to the root as real touch events rather than performClick, so the popup's own touch
		// handling runs.
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		// Lets any dismissal or callback the touch posted run before the caller asserts.
		idle(0);
	}

	private int highlightedHashmark() {
		ViewGroup hashmarks = (ViewGroup) main.findViewById(R.id.hashmarks);
		// One hashmark per question.
		assertEquals(10, hashmarks.getChildCount());
		int highlighted = -1;
		for (int i = 0; i < 10; i++) {
			if (drawable(((ImageView) hashmarks.getChildAt(i)).getDrawable()) == R.drawable.brw_cir) {
				// A second highlighted hashmark fails here; none at all returns -1.
				assertEquals(-1, highlighted);
				highlighted = i;
			}
		}
		return highlighted;
	}

	/** Answers every page in turn, right on the first {@code right} pages, moving on by the pager. */
	private void answerAll(int right) {
		// Example: answerAll(7) answers pages 0 to 6 right and pages 7 to 9 wrong.
		for (int position = 0; position < 10; position++) {
			option(position, position < right).performClick();
			// No move after the tenth page; its click alone must lead to the score.
			if (position < 9) {
				pager().setCurrentItem(position + 1);
				// One second lets the page change settle and the new page's prompt run.
				idle(1000);
			}
		}
	}

	@Test
	public void questionScreenShowsPageZeroAndPromptsHalfASecondLater() {
		assertEquals("Invention", ((TextView) main.findViewById(R.id.topic)).getText().toString());
		assertEquals(10, pager().getAdapter().getCount());
		View first = page(0);
		// Page 0 is labelled Question1, so numbering shown to the user is one-based.
		assertEquals("Question1", ((TextView) first.findViewById(R.id.questionNumber)).getText().toString());
		assertEquals(question(0).getQuestion(), ((TextView) first.findViewById(R.id.question)).getText().toString());
		assertArrayEquals(new String[] { question(0).getOption1(), question(0).getOption2(),
				question(0).getOption3(), question(0).getOption4() }, new String[] {
				((Button) first.findViewById(R.id.textA)).getText().toString(),
				((Button) first.findViewById(R.id.textB)).getText().toString(),
				((Button) first.findViewById(R.id.textC)).getText().toString(),
				((Button) first.findViewById(R.id.textD)).getText().toString() });
		assertEquals(0, highlightedHashmark());
		// No popup exists right after setup; after one second of idling the prompt is showing.
		assertNull(popup());
		idle(1000);
		assertTrue(popup().isShowing());
		assertEquals("Try this question.", popupText(R.id.message));
	}

	@Test
	public void aRightPickTurnsGreenAndAWrongOneRedWithTheRightOneGreen() {
		// Lets the opening prompt run before the first answer.
		idle(1000);
		Button right = option(0, true);
		right.performClick();
		// A right pick turns green, pops "Correct", is scored and locks all four options.
		assertEquals(R.drawable.green_btn, drawable(right.getBackground()));
		assertEquals("Correct", popupText(R.id.anwser));
		assertTrue(question(0).isUserAnswerCorrect());
		for (int id : OPTIONS) {
			assertFalse(page(0).findViewById(id).isEnabled());
		}

		// Page 1 can be answered without moving to it because the pager keeps the neighbouring
		// page built.
		Button wrong = option(1, false);
		wrong.performClick();
		assertEquals(R.drawable.red_btn, drawable(wrong.getBackground()));
		// On a wrong pick the picked option turns red and the right one green.
		assertEquals(R.drawable.green_btn, drawable(option(1, true).getBackground()));
		assertEquals("Wrong", popupText(R.id.anwser));
		assertFalse(question(1).isUserAnswerCorrect());
		for (int id : OPTIONS) {
			assertFalse(page(1).findViewById(id).isEnabled());
		}
	}

	@Test
	public void movingBetweenPagesMovesTheHighlightAndRestoresAnAnsweredPage() {
		idle(1000);
		option(0, false).performClick();
		// The picked label is stored, so it can be matched to a button once the page is rebuilt.
		String chosen = question(0).getUserAnswer();
		pager().setCurrentItem(1);
		idle(1000);
		assertEquals(1, highlightedHashmark());
		// Moving to an unanswered page moves the highlight and prompts it.
		assertEquals("Try this question.", popupText(R.id.message));

		// page 0 leaves the pager at page 2 and is built anew on the way back
		pager().setCurrentItem(2);
		idle(1000);
		pager().setCurrentItem(1);
		idle(1000);
		// The page is rebuilt from scratch, so its locked options and red pick must come from the
		// stored answer, not from old views.
		pager().setCurrentItem(0);
		idle(1000);
		assertEquals(0, highlightedHashmark());
		// An answered page gets this message instead of the prompt.
		assertEquals("You already answer this question", popupText(R.id.message));
		for (int id : OPTIONS) {
			Button button = (Button) page(0).findViewById(id);
			assertFalse(button.isEnabled());
			// Only the chosen button is checked for red; all four must be disabled.
			if (button.getText().toString().equals(chosen)) {
				assertEquals(R.drawable.red_btn, drawable(button.getBackground()));
			}
		}
	}

	@Test
	public void theTenthAnswerShowsTheScoreAndNewGameRebuildsThePager() {
		idle(1000);
		ViewPager played = pager();
		// Kept to show later that New Game swaps in a new map and a new pager.
		Map<Integer, QuestionDataObject> playedSet = MTApplication.getQuestionList();
		answerAll(7);
		// The score waits a second after the tenth answer.
		assertNull(ShadowDialog.getLatestDialog());
		idle(1000);
		Dialog score = ShadowDialog.getLatestDialog();
		assertTrue(score.isShowing());
		// Seven right of ten: 7 correct, 3 wrong, and 7 * 100 / 10 gives "You Score 70%".
		assertEquals("7", ((TextView) score.findViewById(R.id.correctCount)).getText().toString());
		assertEquals("3", ((TextView) score.findViewById(R.id.wrongCount)).getText().toString());
		assertEquals("You Score 70%", ((TextView) score.findViewById(R.id.perMsg)).getText().toString());

		score.findViewById(R.id.newGame).performClick();
		// Two seconds covers the progress delay before the rebuilt pager appears.
		idle(2000);
		assertFalse(score.isShowing());
		assertNotSame(playedSet, MTApplication.getQuestionList());
		assertNotSame(played, pager());
		// The rebuilt pager starts on page 0 showing the new set's first question.
		assertEquals(0, pager().getCurrentItem());
		assertEquals(question(0).getQuestion(), ((TextView) page(0).findViewById(R.id.question)).getText().toString());
	}

	@Test
	public void leavingBeforeTheScoreShowsEndsQuietly() {
		idle(1000);
		answerAll(0);
		// Destroyed inside the one-second gap before the score, so the later idle must show no
		// dialog.
		controller.pause().stop().destroy();
		idle(1000);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void aRecreatedScreenKeepsItsQuestionsAndItsRound() {
		idle(1000);
		option(0, true).performClick();
		controller.recreate();
		// Reread so the helpers look at the recreated activity.
		main = controller.get();
		idle(1000);
		// The answer given before recreation survives it, so page 0 still counts as answered.
		assertEquals("You already answer this question", popupText(R.id.message));
		for (int position = 1; position < 10; position++) {
			pager().setCurrentItem(position);
			idle(1000);
			option(position, false).performClick();
		}
		idle(1000);
		// Only the pick made before recreation was right, and it is still counted.
		assertEquals("1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.correctCount)).getText().toString());
	}

	@Test
	public void scoreExitClosesTheDialog() {
		idle(1000);
		answerAll(0);
		idle(1000);
		Dialog score = ShadowDialog.getLatestDialog();
		// No right answers give 0%.
		assertEquals("You Score 0%", ((TextView) score.findViewById(R.id.perMsg)).getText().toString());
		score.findViewById(R.id.exitGame).performClick();
		// Lets the posted dismissal run.
		idle(0);
		assertFalse(score.isShowing());
	}

	@Test
	public void menuNewGameDealsANewSetForTheSameCategoryAfterTheProgress() {
		idle(1000);
		ViewPager played = pager();
		Map<Integer, QuestionDataObject> playedSet = MTApplication.getQuestionList();
		// Leaves page 0 first, so the reset to page 0 and its highlight are visible.
		pager().setCurrentItem(1);
		idle(1000);
		// clickMenuItem returns true when the activity handled the item.
		assertTrue(shadowOf(main).clickMenuItem(R.id.newGame));
		assertNotSame(playedSet, MTApplication.getQuestionList());
		assertEquals(10, MTApplication.getQuestionList().size());
		// Right after the click, progress shows and the pager's container is hidden; two seconds
		// later this is reversed.
		assertEquals(View.VISIBLE, main.findViewById(R.id.progressLayout).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.container).getVisibility());
		idle(2000);
		assertEquals(View.GONE, main.findViewById(R.id.progressLayout).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.container).getVisibility());
		assertNotSame(played, pager());
		assertEquals(0, pager().getCurrentItem());
		assertEquals(0, highlightedHashmark());
		// The category from the starting intent is kept for the new set.
		assertEquals("Invention", main.getCategory());
	}

	@Test
	public void menuHomeOpensTheStartScreenOptionsDoesNothingAndExitFinishes() {
		// Options is handled yet starts nothing and does not finish.
		assertTrue(shadowOf(main).clickMenuItem(R.id.options));
		assertFalse(main.isFinishing());
		assertNull(shadowOf(main).getNextStartedActivity());

		// Home starts StartUp and finishes this screen.
		assertTrue(shadowOf(main).clickMenuItem(R.id.home));
		assertEquals(StartUp.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());

		// The current screen is finishing, so a fresh one is played to try Exit.
		playInvention();
		assertTrue(shadowOf(main).clickMenuItem(R.id.Exit));
		assertTrue(main.isFinishing());
		// Exit finishes without starting any activity.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void menuFeedbackOffersAMailToTheFeedbackAddress() {
		assertTrue(shadowOf(main).clickMenuItem(R.id.feedback));
		// The mail intent arrives wrapped in a chooser, so it is read from EXTRA_INTENT.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// A single recipient and a fixed subject.
		assertArrayEquals(new String[] { "feedback@mindteaser.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Feedback on Mind Teaser apps.", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void helpShowsItsPopupOnTheHelpItemUntilItIsTapped() {
		main.findViewById(R.id.help).performClick();
		PopupWindow help = popup();
		ImageView icon = (ImageView) help.getContentView().findViewById(R.id.helpIcon);
		// The help popup carries the info icon.
		assertEquals(R.drawable.info, drawable(icon.getBackground()));
		idle(1000);
		// Unlike other popups, help is still showing after a second.
		assertTrue(help.isShowing());
		((View) icon.getParent()).performClick();
		// Clicking the icon's parent closes it.
		assertFalse(help.isShowing());
	}

	@Test
	public void otherPopupsCloseAfterASecondAndATapTellsTheListener() {
		View anchor = main.findViewById(R.id.topic);
		// Used directly, anchored to the topic view, to test popup timing apart from the quiz.
		PopupWindowManager message = new PopupWindowManager(main, anchor, R.layout.message_popup_window);
		message.showWindow();
		message.setMessagePopup("You already answer this question");
		PopupWindow shown = popup();
		// The message layout shows the message icon.
		assertEquals(R.drawable.message, drawable(message.getView().findViewById(R.id.messageIcon).getBackground()));
		// Still showing at 500 ms and gone by 1000 ms.
		idle(500);
		assertTrue(shown.isShowing());
		idle(500);
		assertFalse(shown.isShowing());

		// Collects each position the listener reports.
		final List<Integer> reported = new ArrayList<Integer>();
		PopupWindowManager answer = new PopupWindowManager(main, anchor, R.layout.answer_popup_window);
		answer.setOnActionItemClickListener(new PopupWindowManager.OnActionItemClickListener() {
			public void onItemClick(int pos) {
				reported.add(pos);
			}
		});
		answer.showWindow();
		answer.setAnswerPopup(true);
		// A real touch on the answer popup, not performClick.
		tap(answer.getView());
		// The listener hears position 0 exactly once, and the popup then closes.
		assertEquals(Arrays.asList(0), reported);
		assertFalse(popup().isShowing());
	}
}
