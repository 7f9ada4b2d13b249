package com.valnora.mind.teaser.util;

/**
 * One question of a round: its text, its four options, the actual answer and the answer the user
 * picked.
 */
public class QuestionDataObject {

	/**
	 * The question's id in the GenerateQuestions maps
	 */
	private int index;
	private String question = null;
	private String option1 = null;
	private String option2 = null;
	private String option3 = null;
	private String option4 = null;
	private String actualAnswer = null;
	/**
	 * The label of the option the user picked; null until the question is answered
	 */
	private String userAnswer = null;
	private boolean userAnswerCorrect = false;

	public void setIndex(int index) {
		this.index = index;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getOption1() {
		return option1;
	}

	public void setOption1(String option1) {
		this.option1 = option1;
	}

	public String getOption2() {
		return option2;
	}

	public void setOption2(String option2) {
		this.option2 = option2;
	}

	public String getOption3() {
		return option3;
	}

	public void setOption3(String option3) {
		this.option3 = option3;
	}

	public String getOption4() {
		return option4;
	}

	public void setOption4(String option4) {
		this.option4 = option4;
	}

	public String getActualAnswer() {
		return actualAnswer;
	}

	public void setActualAnswer(String actualAnswer) {
		this.actualAnswer = actualAnswer;
	}

	public String getUserAnswer() {
		return userAnswer;
	}

	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}

	public boolean isUserAnswerCorrect() {
		return userAnswerCorrect;
	}

	public void setUserAnswerCorrect(boolean userAnswerCorrect) {
		this.userAnswerCorrect = userAnswerCorrect;
	}
}
