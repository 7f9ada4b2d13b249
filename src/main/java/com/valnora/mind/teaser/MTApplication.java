/*
 * Holds one process-wide question map, keyed by Integer, in a static field that any class can read
 * through the getter or replace through the setter.
 */
package com.valnora.mind.teaser;

import android.app.Application;

import com.valnora.mind.teaser.util.QuestionDataObject;

import java.util.HashMap;
import java.util.Map;

public class MTApplication extends Application {
	
	private static Map<Integer, QuestionDataObject> questionList = new HashMap<Integer, QuestionDataObject>();
	
	public static Map<Integer, QuestionDataObject> getQuestionList() {
		return questionList;
	}

	public static void setQuestionList(Map<Integer, QuestionDataObject> questionList) {
		MTApplication.questionList = questionList;
	}
}
