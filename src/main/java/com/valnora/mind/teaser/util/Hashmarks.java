package com.valnora.mind.teaser.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valnora.mind.teaser.R;

public class Hashmarks extends LinearLayout {
	private Drawable white;
	private Drawable blue;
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
	 * setHighlightedIndex, which otherwise finds hashmarks null. Every mark starts with the blue
	 * drawable.
	 */
	public void initialize(int count) {
		this.removeAllViews();
		currentIndex = 0;
		white = getContext().getResources().getDrawable(R.drawable.brw_cir);
		blue = getContext().getResources().getDrawable(R.drawable.black_cir);
		hashmarks = new ImageView[count];
		for (int i = 0; i < hashmarks.length; i++) {
			hashmarks[i] = addHashmark(blue);
		}
	}
	
	/**
	 * Resets the previous mark before highlighting the new one, so only one mark changes look at a
	 * time. The index must lie in 0..count-1.
	 */
	public void setHighlightedIndex(int index) {
		hashmarks[currentIndex].setImageDrawable(blue);
		currentIndex = index;
		hashmarks[currentIndex].setImageDrawable(white);
	}
	
	private ImageView addHashmark(Drawable hashMark) {
		ImageView imageView = new ImageView(getContext());
		imageView.setImageDrawable(hashMark);
		addView(imageView);
		return imageView;
	}
	
}
