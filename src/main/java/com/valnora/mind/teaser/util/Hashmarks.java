/*
 * Shows a row of image marks inside a LinearLayout, one per step, with at most one drawn
 * highlighted. initialize builds the marks with the plain drawable. setHighlightedIndex uses
 * currentIndex as shared state to repaint the previous mark plain before highlighting the new one.
 */
package com.valnora.mind.teaser.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valnora.mind.teaser.R;

public class Hashmarks extends LinearLayout {
	private Drawable highlightedMark;
	private Drawable plainMark;
	private ImageView[] hashmarks;
	private int currentIndex = 0;
	
	public Hashmarks(Context context) {
		super(context);
	}

	public Hashmarks(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Clears earlier marks and resets the highlight to 0. This must run before
	 * setHighlightedIndex, which otherwise finds hashmarks null. Every mark starts with the plain
	 * drawable.
	 */
	public void initialize(int count) {
		this.removeAllViews();
		currentIndex = 0;
		highlightedMark = getContext().getResources().getDrawable(R.drawable.brw_cir);
		plainMark = getContext().getResources().getDrawable(R.drawable.black_cir);
		hashmarks = new ImageView[count];
		for (int i = 0; i < hashmarks.length; i++) {
			hashmarks[i] = addHashmark(plainMark);
		}
	}
	
	/**
	 * index must lie in 0..count-1. After initialize(5), setHighlightedIndex(2) repaints mark 0
	 * plain and mark 2 highlighted.
	 */
	public void setHighlightedIndex(int index) {
		hashmarks[currentIndex].setImageDrawable(plainMark);
		currentIndex = index;
		hashmarks[currentIndex].setImageDrawable(highlightedMark);
	}
	
	private ImageView addHashmark(Drawable hashMark) {
		ImageView imageView = new ImageView(getContext());
		imageView.setImageDrawable(hashMark);
		addView(imageView);
		return imageView;
	}
	
}
