/*
 * Checks the start screen under Robolectric: the activity the manifest names as launcher, its
 * category spinner and Play button, and what Play does with the placeholder and with a real
 * category. JUnit builds a new instance for each test, so the field initializers give every test
 * its own freshly set-up StartUp. The static launch() is also used by TeaserMainActivityTest to
 * reach the question screen the same way a user would. Delayed work is run by advancing the main
 * looper by exact amounts, which pins the timing the screen depends on.
 */
package com.valnora.mind.teaser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.valnora.mind.teaser.util.MT_Constants;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

	/**
	 * Built during construction, so each test method starts from a screen already created, started
	 * and resumed.
	 */
	private final ActivityController<StartUp> controller = launch();

	private final StartUp start = controller.get();

	/** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity. */
	static ActivityController<StartUp> launch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails here if the launcher entry stops pointing at StartUp, rather than quietly testing
		// some other screen.
		assertEquals(StartUp.class.getName(), launcher.getComponent().getClassName());
		// setup() drives create, start, postCreate, resume and visible, so views are ready for
		// findViewById.
		return Robolectric.buildActivity(StartUp.class, launcher).setup();
	}

	@Test
	public void startScreenListsTheCategoriesAndPlay() {
		// Entries are read in order, so the comparison also checks the order of CATEGORY_ARRAY;
		// position 1 plays as Invention and position 2 as Sports in these tests.
		Spinner spinner = (Spinner) start.findViewById(R.id.category_spinner);
		String[] entries = new String[spinner.getCount()];
		for (int i = 0; i < entries.length; i++) {
			entries[i] = spinner.getItemAtPosition(i).toString();
		}
		assertArrayEquals(MT_Constants.CATEGORY_ARRAY, entries);
		assertEquals("Play", ((Button) start.findViewById(R.id.playButton)).getText().toString());
	}

	@Test
	public void playWithThePlaceholderDoesNothing() {
		// The spinner is left at position 0, the placeholder, so even after three seconds nothing
		// starts and the screen is unchanged.
		start.findViewById(R.id.playButton).performClick();
		ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
		assertEquals(View.VISIBLE, start.findViewById(R.id.section1).getVisibility());
		assertEquals(View.GONE, start.findViewById(R.id.progressLayout).getVisibility());
		assertNull(shadowOf(start).getNextStartedActivity());
	}

	@Test
	public void playWithACategoryOpensTheQuestionsThreeSecondsLater() {
		((Spinner) start.findViewById(R.id.category_spinner)).setSelection(2);
		// Position 2 must come through as the topic "Sports" in the started intent.
		start.findViewById(R.id.playButton).performClick();
		assertEquals(View.GONE, start.findViewById(R.id.section1).getVisibility());
		assertEquals(View.GONE, start.findViewById(R.id.section2).getVisibility());
		assertEquals(View.VISIBLE, start.findViewById(R.id.progressLayout).getVisibility());
		// The ten questions are already dealt at click time, before the delayed start.
		assertEquals(10, MTApplication.getQuestionList().size());
		// At 2999 ms nothing has started and one more millisecond starts it, so the delay is
		// exactly 3000 ms.
		ShadowLooper.idleMainLooper(2999, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(start).getNextStartedActivity());
		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(TeaserMainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Sports", next.getStringExtra(MT_Constants.TOPIC));

		// back from the questions, the choice is offered again
		controller.pause().stop().restart().resume();
		// Play hid both sections and showed progress; the restart and resume must undo all three.
		assertEquals(View.VISIBLE, start.findViewById(R.id.section1).getVisibility());
		assertEquals(View.VISIBLE, start.findViewById(R.id.section2).getVisibility());
		assertEquals(View.GONE, start.findViewById(R.id.progressLayout).getVisibility());
	}
}
