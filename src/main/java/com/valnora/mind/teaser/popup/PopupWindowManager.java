/*
 * Shows an anchored popup whose frame, with its up and down arrows, holds one of four content
 * layouts, picked by the layout type given to the constructor. The constructor inflates the frame,
 * and every type except the help popup also schedules a close after one second. showWindow
 * inflates the content layout, inserts it into the frame's tracks and places the window above or
 * below the anchor, depending on which side has more room. A set...Popup call then stores its text
 * or result and fills that content view, so it has to follow showWindow, which creates the view.
 * Clicking the content reports its index to the listener and closes the popup.
 */
package com.valnora.mind.teaser.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnora.mind.teaser.R;

public class PopupWindowManager extends PopupWindows {

	private View mainView;

	/**
	 * A view containing the arrow (top part).
	 * 
	 */
	private ImageView ArrowUp;

	/**
	 * A view containing the arrow (bottom part).
	 * 
	 */
	private ImageView ArrowDown;

	private Activity activity;

	private ViewGroup mainTrack;

	private OnActionItemClickListener mainListener;

	private FrameLayout mainScroller;

	protected static final int ANIM_GROW_FROM_LEFT = 1;
	protected static final int ANIM_GROW_FROM_RIGHT = 2;
	protected static final int ANIM_GROW_FROM_CENTER = 3;
	protected static final int ANIM_REFLECT = 4;
	protected static final int ANIM_AUTO = 5;
	/**
	 * Starts as ANIM_AUTO, which picks left, center or right growth from where the anchor sits on
	 * screen.
	 */
	private int animationStyle;
	/**
	 * Index in the tracks group for the next content view; showWindow raises it after each insert.
	 */
	private int mainChildPosition;
	private LayoutInflater inflater;

	private Context context;

	/**
	 * Layout resource that showWindow inflates and that addPopupWindowElements switches on;
	 * PopupWindowTypes names the four accepted values.
	 */
	private int popupWindowLayoutType;

	private View containerView;

	private String programId = null;
	private String posterURL = null;
	private String channelId = null;
	private String withService = null;
	private String message = null;
	private String questionMessage = null;

	private long itemPosition;
	private View anchor;

	public PopupWindowManager(Activity activity, View anchor,
			int popupWindowLayoutType) {

		// The base class builds its PopupWindow and window manager from the application context.
		super(activity.getApplicationContext());

		setContext(activity.getApplicationContext());

		this.activity = activity;

		this.popupWindowLayoutType = popupWindowLayoutType;

		this.anchor = anchor;

		this.context = activity.getApplicationContext();

		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Needs the inflater assigned just above.
		setMainViewId(R.layout.popup);

		this.animationStyle = ANIM_AUTO;
		this.mainChildPosition = 0;

		// every popup except the help popup closes itself after a second
		if (this.popupWindowLayoutType != R.layout.help_popup_window) {

			anchor.postDelayed(new Runnable() {
				public void run() {

					closePopupWindow();

				}
			}, 1000);
		}
	}

	private void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return this.context;
	}

	public View getView() {
		return containerView;
	}

	private void setView(View container) {
		containerView = container;
	}

	/**
	 * Set main view id.
	 * 
	 * @param id
	 *            Resource id
	 */
	public void setMainViewId(int id) {

		// The frame must contain views with ids tracks, arrow_up, arrow_down and scroller;
		// setContentView hands the frame to the base class so that preparePopupWindow finds a
		// view.
		mainView = inflater.inflate(id, null);
		mainTrack = (ViewGroup) mainView.findViewById(R.id.tracks);

		ArrowDown = (ImageView) mainView.findViewById(R.id.arrow_down);
		ArrowUp = (ImageView) mainView.findViewById(R.id.arrow_up);

		mainScroller = (FrameLayout) mainView.findViewById(R.id.scroller);

		setContentView(mainView);
	}

	/**
	 * Set animation style.
	 * 
	 * @param animationStyle
	 *            PopupWindowManager.ANIM_AUTO, PopupWindowManager.ANIM_GROW_FROM_LEFT,
	 *            PopupWindowManager.ANIM_GROW_FROM_RIGHT,
	 *            PopupWindowManager.ANIM_GROW_FROM_CENTER, PopupWindowManager.ANIM_REFLECT
	 */
	public void setAnimationStyle(int animationStyle) {
		this.animationStyle = animationStyle;
	}

	/**
	 * Listener for item click
	 * 
	 */
	public interface OnActionItemClickListener {
		public abstract void onItemClick(int pos);
	}

	public void setOnActionItemClickListener(
			OnActionItemClickListener listener) {
		mainListener = listener;
	}

	public void setQuestionBgIcon(ImageView im) {

		im.setBackgroundResource(R.drawable.question);
	}

	/**
	 * Only a case-insensitive "Correct" gets the correct icon; any other string gets the wrong
	 * icon, and a null result throws a NullPointerException.
	 */
	public void setAnswerBgIcon(ImageView im, String result) {

		if (result.equalsIgnoreCase("Correct"))
			im.setBackgroundResource(R.drawable.correct);
		else
			im.setBackgroundResource(R.drawable.wrong);
	}

	public void setHelpBgIcon(ImageView im) {

		im.setBackgroundResource(R.drawable.info);
	}

	public void setMessageBgIcon(ImageView im) {

		im.setBackgroundResource(R.drawable.message);
	}

	/**
	 * Set by setAnswerPopup just before addPopupWindowElements reads it.
	 */
	boolean isCorrect;

	/**
	 * Works on the content view that showWindow inflated, looking up ids that exist only in the
	 * matching layout; a type outside the four cases skips the switch and only gets the click
	 * listener.
	 */
	public void addPopupWindowElements() throws Exception {

		ImageView icon = null;
		TextView message = null;

		switch (popupWindowLayoutType) {
		case R.layout.question_popup_window:

			icon = (ImageView) getView().findViewById(R.id.questionIcon);

			message = (TextView) getView().findViewById(R.id.message);

			setQuestionBgIcon(icon);

			message.setText(this.questionMessage);

			break;

		case R.layout.answer_popup_window:

			TextView answer = (TextView) getView().findViewById(R.id.anwser);

			ImageView answerIcon = (ImageView) getView().findViewById(
					R.id.answerIcon);

			String result;

			if (isCorrect) {
				result = "Correct";
			} else {
				result = "Wrong";
			}

			setAnswerBgIcon(answerIcon, result);

			answer.setText(result);

			if (result.equalsIgnoreCase("Correct")) {

				answer.setTextAppearance(context,
						R.style.sans18greenbold);
			} else {
				answer
						.setTextAppearance(context, R.style.sans18redbold);

			}

			break;

		case R.layout.help_popup_window:

			icon = (ImageView) getView().findViewById(R.id.helpIcon);

			setHelpBgIcon(icon);

			break;

		case R.layout.message_popup_window:

			message = (TextView) getView().findViewById(R.id.message);

			icon = (ImageView) getView().findViewById(R.id.messageIcon);

			setMessageBgIcon(icon);

			// The local TextView named message hides the field, so the field is read through this.
			message.setText(this.message);
			break;

		}

		getView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("Test", " view clicked");

				if (mainListener != null) {
					// v is the content view itself, so the listener gets that view's position
					// inside the tracks group.
					mainListener.onItemClick(mainTrack.indexOfChild(v));
				}

				closePopupWindow();

			}
		});

	}

	/**
	 * Set animation style
	 * 
	 * @param screenWidth
	 *            screen width
	 * @param requestedX
	 *            distance from left edge
	 * @param onTop
	 *            flag to indicate where the popup should be displayed. Set TRUE
	 *            if displayed on top of anchor view and vice versa
	 */
	private void setAnimationStyle(int screenWidth, int requestedX,
			boolean onTop) {

		// Aims the arrow's left edge by taking half the arrow width off the requested x.
		int arrowPos = requestedX - ArrowUp.getMeasuredWidth() / 2;

		switch (animationStyle) {
		case ANIM_GROW_FROM_LEFT:
			popupWindow
					.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Left
							: R.style.Animations_PopDownMenu_Left);
			break;

		case ANIM_GROW_FROM_RIGHT:
			popupWindow
					.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Right
							: R.style.Animations_PopDownMenu_Right);
			break;

		case ANIM_GROW_FROM_CENTER:
			popupWindow
					.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Center
							: R.style.Animations_PopDownMenu_Center);
			break;

		case ANIM_REFLECT:
			popupWindow
					.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Reflect
							: R.style.Animations_PopDownMenu_Reflect);
			break;

		case ANIM_AUTO:
			// The cut points are screen quarters in integer math; with a 480 px screen and
			// quarters of 120, an arrowPos of 100 gives Left, 200 gives Center, and 360 gives
			// Right because 360 is not below 3 * 120.
			if (arrowPos <= screenWidth / 4) {
				popupWindow
						.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Left
								: R.style.Animations_PopDownMenu_Left);
			} else if (arrowPos > screenWidth / 4
					&& arrowPos < 3 * (screenWidth / 4)) {
				popupWindow
						.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Center
								: R.style.Animations_PopDownMenu_Center);
			} else {
				popupWindow
						.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Right
								: R.style.Animations_PopDownMenu_Right);
			}

			break;
		}
	}

	/**
	 * Show popup mainWindow
	 */
	public void showWindow() {

		// Fails if no frame view has been set; it also configures the window's size, touch
		// handling and background before the popup is shown.
		preparePopupWindow();

		View container = inflater.inflate(popupWindowLayoutType, null);

		setView(container);

		getView().setFocusable(true);
		getView().setClickable(true);

		mainTrack.addView(getView(), mainChildPosition);
		mainChildPosition++;

		int[] location = new int[2];

		anchor.getLocationOnScreen(location);

		Rect anchorRect = new Rect(location[0], location[1], location[0]
				+ anchor.getWidth(), location[1] + anchor.getHeight());

		mainView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		mainView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// The measured popup size drives both the x choice and the fit checks against the room
		// above and below.
		int viewHeight = mainView.getMeasuredHeight();
		int viewWidth = mainView.getMeasuredWidth();

		int xPos;
		int yPos;

		int rootWidth = windowManager.getDefaultDisplay().getWidth();
		int rootHeight = windowManager.getDefaultDisplay().getHeight();

		// automatically get X coord of popup (top left)
		if ((anchorRect.left + viewWidth) > rootWidth) {

			xPos = anchorRect.left - (viewWidth - anchor.getWidth());
		} else {
			if (anchor.getWidth() > viewWidth) {
				xPos = anchorRect.centerX() - (viewWidth / 2);
			} else {
				xPos = anchorRect.left;
			}
		}

		int dyTop = anchorRect.top;
		int dyBottom = rootHeight - anchorRect.bottom;

		// More room above puts the popup above the anchor; a tie puts it below.
		boolean onTop = (dyTop > dyBottom) ? true : false;

		if (onTop) {
			if (viewHeight > dyTop) {
				// If it does not fit above, the popup is pinned 15 px from the top of the screen.
				yPos = 15;
			} else {
				yPos = anchorRect.top - viewHeight;
			}
		} else {
			yPos = anchorRect.bottom;

			// If it does not fit below, the scroller's height is capped to the room left under the
			// anchor.
			if (viewHeight > dyBottom) {
				ViewGroup.LayoutParams params = mainScroller.getLayoutParams();
				params.height = dyBottom;
			}
		}

		// A popup above the anchor points down with arrow_down; the x is the anchor center
		// measured from the popup's left edge.
		showArrow(((onTop) ? R.id.arrow_down : R.id.arrow_up), anchorRect
				.centerX() - xPos);

		// Animation is chosen from the anchor center in screen coordinates, not relative to the
		// popup.
		setAnimationStyle(rootWidth, anchorRect.centerX(), onTop);

		popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);

	}

	/**
	 * Show arrow
	 * 
	 * @param whichArrow
	 *            arrow type resource id
	 * @param requestedX
	 *            distance from left screen
	 */
	private void showArrow(int whichArrow, int requestedX) {
		final View showArrow = (whichArrow == R.id.arrow_up) ? ArrowUp
				: ArrowDown;
		final View hideArrow = (whichArrow == R.id.arrow_up) ? ArrowDown
				: ArrowUp;

		// ArrowUp's width is used to center whichever arrow is shown.
		final int arrowWidth = ArrowUp.getMeasuredWidth();

		showArrow.setVisibility(View.VISIBLE);

		ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) showArrow
				.getLayoutParams();

		param.leftMargin = requestedX - arrowWidth / 2;

		hideArrow.setVisibility(View.INVISIBLE);
	}

	/**
	 * This and the other three set...Popup methods store their input, fill the content view, and
	 * print any exception instead of passing it on.
	 */
	public void setQuestionPopup(String questionMessage) {

		this.questionMessage = questionMessage;

		try {
			this.addPopupWindowElements();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setAnswerPopup(boolean isCorrect) {

		this.isCorrect = isCorrect;

		try {
			this.addPopupWindowElements();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setMessagePopup(String message) {

		this.message = message;

		try {
			this.addPopupWindowElements();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setHelpPopup() {

		try {
			this.addPopupWindowElements();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
