/*
 * Shows one round of questions as pages of a ViewPager that the fragment builds itself and adds to
 * its container, with a Hashmarks view marking the current page. setHomeFragmentAdapter builds a
 * fresh pager and adapter, resets the answer count, and half a second later performs the image
 * click on the first question. refreshContentFragmentAdapter reloads the question list from
 * MTApplication and runs the same rebuild behind a two-second progress overlay. The adapter puts
 * each page's QuestionFragment into one of three slot layouts, chosen by position modulo three,
 * and tags it with its position so page changes can find it. incrementAnswerCount opens a
 * ResultFragment dialog one second after the last answer.
 */
package com.valnora.mind.teaser.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnora.mind.teaser.MTApplication;
import com.valnora.mind.teaser.R;
import com.valnora.mind.teaser.TeaserMainActivity;
import com.valnora.mind.teaser.util.Hashmarks;
import com.valnora.mind.teaser.util.QuestionDataObject;

import java.util.Map;

public class TeaserContentFragment extends Fragment {

	private Hashmarks hashmarks;

	/**
	 * Page count for one round; it also sizes the hashmarks and is the answer count that opens the
	 * result dialog.
	 */
	private static int NUM_PAGER_VIEWS = 10;

	LinearLayout fragContainer = null;

	ViewPager pager = null;

	TextView topic = null;

	/**
	 * Set by setHomeFragmentAdapter so that the first page inflated for each of the three slot
	 * layouts first replaces whatever that slot holds with an EmptyFragment; the adapter clears
	 * each flag after one use.
	 */
	boolean resetContainer1 = false;
	boolean resetContainer2 = false;
	boolean resetContainer3 = false;

	RelativeLayout progress = null;

	Map<Integer, QuestionDataObject> questionList = null;

	/**
	 * Answers given in the current round; setHomeFragmentAdapter sets it to 0 and
	 * onSaveInstanceState keeps it across re-creation.
	 */
	int answeredQuestion = 0;

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The test is ==, so only the call that reaches NUM_PAGER_VIEWS (the tenth with 10 pages)
	 * schedules the result dialog, and later calls do nothing more.
	 */
	public void incrementAnswerCount() {
		answeredQuestion++;
		if (answeredQuestion == NUM_PAGER_VIEWS) {

			hashmarks.postDelayed(new Runnable() {

				public void run() {

					// The screen was left before the delay ran out.
					if (getActivity() == null)
						return;

					FragmentTransaction fragTrans = getActivity()
							.getFragmentManager().beginTransaction();

					new ResultFragment().show(fragTrans, "result");

				}
			}, 1000);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater
				.inflate(R.layout.main_module_container, container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		topic = (TextView) getView().findViewById(R.id.topic);

		fragContainer = (LinearLayout) getView().findViewById(R.id.container);
		hashmarks = (Hashmarks) getView().findViewById(R.id.hashmarks);

		progress = (RelativeLayout) getView().findViewById(R.id.progressLayout);

		// The views must be looked up first, because setHomeFragmentAdapter writes into
		// fragContainer and hashmarks.
		questionList = MTApplication.getQuestionList();

		// This call resets answeredQuestion to 0, so the saved count can only be read back after
		// it.
		setHomeFragmentAdapter();

		// A re-created screen keeps the count of the round it rebuilds.
		if (savedInstanceState != null) {
			answeredQuestion = savedInstanceState.getInt("answeredQuestion");
		}

		// The cast needs the host activity to be a TeaserMainActivity.
		TeaserMainActivity main = ((TeaserMainActivity) getActivity());

		topic.setText(main.getCategory());

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("answeredQuestion", answeredQuestion);
	}

	@Override
	public void onStart() {
		super.onStart();	}

	/**
	 * Makes one freshly inflated slot layout per page and fills it with a QuestionFragment through
	 * its own fragment transaction.
	 */
	private class ModulePagerAdapter extends PagerAdapter {

		public int getCount() {

			return NUM_PAGER_VIEWS;
		}

		public Object instantiateItem(View collection, int position) {

			View v = null;

			FragmentManager fm = getFragmentManager();

			FragmentTransaction ft = fm.beginTransaction();

			Log.d("Test", "Inserting pager for " + position);

			// (position + 3) % 3 equals position % 3 for positions from 0 up; for example position
			// 4 gives 7 % 3 = 1, so module_container2 and slot R.id.Mod2.
			if ((position + 3) % 3 == 0) {
				// inflate module 1
				v = getActivity().getLayoutInflater().inflate(
						R.layout.module_container1, null);
				Log.d("Test", "Module 1 ");

				if (resetContainer1) {
					ft.replace(R.id.Mod1, new EmptyFragment());

					resetContainer1 = false;
				}

			}

			else if ((position + 3) % 3 == 1) {
				v = getActivity().getLayoutInflater().inflate(
						R.layout.module_container2, null);
				Log.d("Test", "Module 2 ");

				if (resetContainer2) {
					ft.replace(R.id.Mod2, new EmptyFragment());

					resetContainer2 = false;
				}
			}

			else if ((position + 3) % 3 == 2) {
				v = getActivity().getLayoutInflater().inflate(
						R.layout.module_container3, null);
				Log.d("Test", "Module 3 ");

				if (resetContainer3) {
					ft.replace(R.id.Mod3, new EmptyFragment());

					resetContainer3 = false;
				}
			}

			// The QuestionFragment gets the question stored under this position in questionList
			// and the tag "QuestionModule_" + position that onPageSelected and the delayed
			// first-page click look up.
			if ((position + 3) % 3 == 0) {
				ft.replace(R.id.Mod1, new QuestionFragment(position,
						questionList.get(position)), "QuestionModule_"
						+ position);
			} else if ((position + 3) % 3 == 1) {
				ft.replace(R.id.Mod2, new QuestionFragment(position,
						questionList.get(position)), "QuestionModule_"
						+ position);
			} else if ((position + 3) % 3 == 2) {
				ft.replace(R.id.Mod3, new QuestionFragment(position,
						questionList.get(position)), "QuestionModule_"
						+ position);
			}

			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

			// commit only schedules the transaction, so the tagged fragment can be found only once
			// it has run.
			ft.commit();

			((ViewPager) collection).addView(v, 0);

			return v;
		}

		public void finishUpdate(View container) {
		}

		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		/**
		 * Returning null means the pager keeps no adapter state of its own.
		 */
		public Parcelable saveState() {
			return null;
		}

		public void startUpdate(View container) {
		}

		/**
		 * The object is cast to LinearLayout here and in isViewFromObject, so the root of each
		 * slot layout has to be a LinearLayout.
		 */
		@Override
		public void destroyItem(View collection, int position, Object object) {

			((ViewPager) collection).removeView((LinearLayout) object);

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			return view == ((LinearLayout) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager rebuild every page whenever the adapter reports a data
			// change.
			return POSITION_NONE;

		}
	}

	/**
	 * The pager and hashmarks stay hidden for two seconds while the progress layout shows, and
	 * then the pager is rebuilt from the reloaded list.
	 */
	public void refreshContentFragmentAdapter() {

		questionList = MTApplication.getQuestionList();

		progress.setVisibility(View.VISIBLE);

		fragContainer.setVisibility(View.GONE);
		hashmarks.setVisibility(View.GONE);

		progress.postDelayed(new Runnable() {

			public void run() {

				// Skips the rebuild if the fragment has left its activity during the delay.
				if (getActivity() == null)
					return;

				progress.setVisibility(View.GONE);

				setHomeFragmentAdapter();

				fragContainer.setVisibility(View.VISIBLE);
				hashmarks.setVisibility(View.VISIBLE);

			}
		}, 2000);
	}

	/**
	 * Each call drops the old pager from fragContainer and installs a new pager with a new
	 * adapter, so it also starts a new round.
	 */
	public void setHomeFragmentAdapter() {

		answeredQuestion = 0;

		pager = new ViewPager(getActivity());

		pager.setId(100);

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageScrollStateChanged(int state) {
			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			public void onPageSelected(int pindex) {

				Log.d("Test", "Page selected is " + pindex);

				// Moves the highlight, then performs the image click on the QuestionFragment that
				// instantiateItem tagged for this page.
				hashmarks.setHighlightedIndex(pindex);

				QuestionFragment currentVisibleFrag = (QuestionFragment) getActivity()
						.getFragmentManager().findFragmentByTag(
								"QuestionModule_" + pindex);

				currentVisibleFrag.performImageClick();

			}

		});

		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0);
		pager.setLayoutParams(lp);

		fragContainer.removeAllViews();

		fragContainer.addView(pager, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// Gets one hashmark per page and highlights the first, since a new pager opens on page 0.
		hashmarks.initialize(NUM_PAGER_VIEWS);

		hashmarks.setHighlightedIndex(0);

		// The flags must be set before setAdapter, so the first pages the adapter builds clear
		// their slots.
		resetContainer1 = true;
		resetContainer2 = true;
		resetContainer3 = true;

		pager.setAdapter(new ModulePagerAdapter());

		// Page 0 never receives onPageSelected, so its image click is done here, 500 ms later,
		// once the adapter's transaction for page 0 has had time to run.
		pager.postDelayed(new Runnable() {

			public void run() {

				if (getActivity() == null)
					return;

				QuestionFragment currentVisibleFrag = (QuestionFragment) getActivity()
						.getFragmentManager().findFragmentByTag(
								"QuestionModule_" + 0);

				currentVisibleFrag.performImageClick();

			}
		}, 500);
	}
}
