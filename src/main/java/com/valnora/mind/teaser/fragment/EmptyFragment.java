package com.valnora.mind.teaser.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnora.mind.teaser.R;

/**
 * A blank page that TeaserContentFragment swaps into a container to clear it before a rebuilt
 * pager fills it again.
 */
public class EmptyFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.empty, container, false);
	}
}
