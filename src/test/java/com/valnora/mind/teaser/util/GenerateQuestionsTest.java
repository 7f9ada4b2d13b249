/*
 * Checks what generateQuestion leaves in MTApplication's question map: for each playable category
 * ten questions keyed 0 to 9 whose stored ids form one consecutive run, a fresh empty map for any
 * other category, and an actual answer that matches one option label. The stored id is read by
 * reflection from the private index field. Answers are checked over enough calls to see all 25 ids
 * of each category.
 */
package com.valnora.mind.teaser.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.valnora.mind.teaser.MTApplication;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GenerateQuestionsTest {

	/**
	 * The categories that yield questions; PLEASELECT is the one without questions.
	 */
	private static final String[] CATEGORIES = { MT_Constants.INVENTION, MT_Constants.SPORTS,
			MT_Constants.GEOGRAPHY };

	/** The question id that generateQuestion stored; the app itself never reads it back. */
	private static int idOf(QuestionDataObject question) throws Exception {
		Field index = QuestionDataObject.class.getDeclaredField("index");
		// Needed because index is private and has only a setter.
		index.setAccessible(true);
		return index.getInt(question);
	}

	@Test
	public void eachCategoryGivesTenQuestionsFromOneRunOfIds() throws Exception {
		for (String category : CATEGORIES) {
			GenerateQuestions.generateQuestion(category);
			Map<Integer, QuestionDataObject> questions = MTApplication.getQuestionList();
			assertEquals(category, 10, questions.size());
			int first = idOf(questions.get(0));
			for (int key = 0; key < 10; key++) {
				QuestionDataObject question = questions.get(key);
				// Ids run on from the first, e.g. a first id of 11 puts id 20 at key 9.
				assertEquals(category, first + key, idOf(question));
				assertNotNull(question.getQuestion());
				assertNotNull(question.getOption4());
				assertNotNull(question.getActualAnswer());
			}
		}
	}

	@Test
	public void anyOtherCategoryLeavesAnEmptyMapInPlaceOfTheEarlierOne() {
		GenerateQuestions.generateQuestion(MT_Constants.SPORTS);
		Map<Integer, QuestionDataObject> earlier = MTApplication.getQuestionList();
		GenerateQuestions.generateQuestion(MT_Constants.PLEASELECT);
		// A new empty map replaces the old one, which keeps its ten questions.
		assertNotSame(earlier, MTApplication.getQuestionList());
		assertTrue(MTApplication.getQuestionList().isEmpty());
		assertEquals(10, earlier.size());
	}

	/** A right pick is scored only when the actual answer equals one option's label. */
	@Test
	public void everyActualAnswerEqualsOneOfItsOptions() throws Exception {
		for (String category : CATEGORIES) {
			Set<Integer> seen = new TreeSet<Integer>();
			// the ranges 1-10, 11-20 and 16-25 together reach every id
			for (int call = 0; call < 500 && seen.size() < 25; call++) {
				// One call covers only one run of ids, so calls repeat until all 25 are seen; the
				// 500-call bound ends the loop so a missing id fails below instead of hanging.
				GenerateQuestions.generateQuestion(category);
				for (QuestionDataObject q : MTApplication.getQuestionList().values()) {
					seen.add(idOf(q));
					String answer = q.getActualAnswer();
					// The message names category, id and answer so a failure points at one
					// question.
					assertTrue(category + " " + idOf(q) + ": " + answer,
							answer.equalsIgnoreCase(q.getOption1()) || answer.equalsIgnoreCase(q.getOption2())
							|| answer.equalsIgnoreCase(q.getOption3()) || answer.equalsIgnoreCase(q.getOption4()));
				}
			}
			// All 25 distinct ids must have been reached.
			assertEquals(category, 25, seen.size());
		}
	}
}
