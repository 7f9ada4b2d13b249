/*
 * Names the four content layouts that PopupWindowManager accepts as its type and switches on.
 */
package com.valnora.mind.teaser.popup;

import com.valnora.mind.teaser.R;

public class PopupWindowTypes {

	public static final int ANSWER_POPUP_WINDOW = R.layout.answer_popup_window;
	public static final int HELP_POPUP_WINDOW = R.layout.help_popup_window;
	public static final int MESSAGE_POPUP_WINDOW = R.layout.message_popup_window;
	public static final int QUESTION_POPUP_WINDOW = R.layout.question_popup_window;

}
