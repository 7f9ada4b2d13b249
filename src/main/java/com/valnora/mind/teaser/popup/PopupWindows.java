package com.valnora.mind.teaser.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

/**
 * Base wrapper around a PopupWindow. Subclasses supply the content view through setContentView.
 */
public class PopupWindows {
	protected Context mainContext;
	protected WindowManager windowManager;
	protected View mainView;
	protected PopupWindow popupWindow;
	protected Drawable popupBackground = null;

	public PopupWindows(Context context) {
		mainContext = context;
		popupWindow = new PopupWindow(context);
		// An outside touch dismisses the popup, and a pressed Button gets its click performed. Every
		// other action, a press included, returns false, so the normal touch handling goes ahead.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				boolean eventStatus=true;

				Log.d("Test", "On Touch is called" + event.getAction());

				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();

				} else if (event.getAction() == MotionEvent.ACTION_DOWN) {

					Log.d("Test", "Now it cleicked" + v.getId());

					if (v instanceof Button) {

						v.performClick();

					}

					eventStatus = false;

				} else {
					eventStatus = false;
				}

				return eventStatus;

			}
		});

		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * Throws unless setContentView was called first. A background is always set, with an empty
	 * BitmapDrawable as the fallback, because PopupWindow relies on one for outside-touch
	 * dismissal.
	 */
	protected void preparePopupWindow() {
		if (mainView == null) {
			throw new IllegalStateException(
					"preparePopupWindow - No view has been supplied.");
		}
		if (popupBackground == null) {
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		} else {
			popupWindow.setBackgroundDrawable(popupBackground);
		}

		popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		popupWindow.setContentView(mainView);
	}

	/**
	 * Set background drawable.
	 * 
	 * @param background
	 *            Background drawable
	 */
	public void setBackgroundDrawable(Drawable background) {
		this.popupBackground = background;
	}

	/**
	 * Set content view.
	 * 
	 * @param root
	 *            Root view
	 */
	public void setContentView(View root) {
		// Keeps mainView in step with the window, so the check in preparePopupWindow passes.
		mainView = root;
		popupWindow.setContentView(root);
	}

	/**
	 * Set content view.
	 * 
	 * @param layoutResID
	 *            Resource id
	 */
	public void setContentView(int layoutResID) {
		LayoutInflater inflator = (LayoutInflater) mainContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		setContentView(inflator.inflate(layoutResID, null));
	}

	/**
	 * Set listener on window dismissed.
	 * 
	 * @param listener
	 */
	public void setOnDismissListener(
			PopupWindow.OnDismissListener listener) {
		popupWindow.setOnDismissListener(listener);
	}

	/**
	 * Dismiss the popup window.
	 */
	public void closePopupWindow() {
		popupWindow.dismiss();
	}

}
