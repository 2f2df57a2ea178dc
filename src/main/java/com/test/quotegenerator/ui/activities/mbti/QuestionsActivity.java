/*
 * Pages through the start questions from AppConfiguration in a ViewPager and keeps the toolbar
 * title in "n of total" form as pages change. The SHOW_SKIP_BUTTON extra picks the mode: with it,
 * a skip button shows and answering closes the screen at once; without it, the up button shows and
 * answering only sets isQuestionsAnswered for the layout. Skip, the close handler and answering in
 * skip mode all end in onQuestionsDone, which shows a preloaded interstitial advert if one exists
 * and then finishes.
 */
package com.test.quotegenerator.ui.activities.mbti;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivityQuestionsBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.model.AdvertPlacements;
import com.test.quotegenerator.ui.activities.BaseActivity;
import com.test.quotegenerator.ui.adapters.ProfileQuestionsPagerAdapter;
import com.test.quotegenerator.utils.AdvertsHelper;
import com.test.quotegenerator.utils.listeners.OnPageSelectedListener;

public class QuestionsActivity extends BaseActivity {

	public static final String SHOW_SKIP_BUTTON = "show_skip_button";

	private ActivityQuestionsBinding binding;
	/**
	 * Read by the layout; set true only when the skip button is not in use.
	 */
	public final ObservableBoolean isQuestionsAnswered = new ObservableBoolean(false);

	private int questionsSize;
	private boolean showSkipButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_questions);
		binding.setViewModel(this);
		AnalyticsHelper.sendEvent("FirstQuestionReached");

		setSupportActionBar(binding.toolbar);
		binding.toolbar.setTitle(R.string.settings_questions);

		showSkipButton = getIntent().getBooleanExtra(SHOW_SKIP_BUTTON, false);
		if ( !showSkipButton ) {
			binding.btnSkip.setVisibility(View.GONE);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// Cached count used as the "of" total in the toolbar title.
		questionsSize = AppConfiguration.getStartQuestions().size();
		binding.vpItems.setAdapter(new ProfileQuestionsPagerAdapter(binding.vpItems, this, AppConfiguration.getStartQuestions()));

		// Called once here so the title is correct before any page change, for example "1 of 5"
		// for five questions.
		updateToolbar();

		binding.vpItems.addOnPageChangeListener(new OnPageSelectedListener() {
			@Override
			public void onPageSelected(int position) {
				// Fires on every page selection, not only the first.
				AnalyticsHelper.sendEvent("FirstQuestionAnswered");

				updateToolbar();
			}
		});

		binding.btnSkip.setOnClickListener(view -> onQuestionsDone());
	}

	public void closeClicked(View view) {
		onQuestionsDone();
	}

	private void updateToolbar() {
		binding.toolbar.setTitle(
				getString(R.string.settings_questions)
				+ " " + (binding.vpItems.getCurrentItem() + 1) + " "
				+ getString(R.string.of) + " " + questionsSize);
	}

	/**
	 * Public entry point for when the questions are answered; in skip mode it closes the screen
	 * instead of flagging completion.
	 */
	public void onQuestionsAnswered() {
		if ( showSkipButton ) {
			onQuestionsDone();
			return;
		}
		isQuestionsAnswered.set(true);
	}

	private void onQuestionsDone() {
		AdvertPlacements.Placement interstitial =
				AdvertsHelper.getPreloadedAdvert(AppConfiguration.getAdvertPlacements().getFirstLaunch());
		// Null means no preloaded advert exists for the first-launch placement, so the screen
		// closes without one.
		if ( interstitial != null ) {
			AdvertsHelper.showInterstitialAdvert(this, interstitial, new AdvertsHelper.SimpleAdListener() {
				@Override
				public void onAdShowed() {
					AnalyticsHelper.sendEvent("UserOpenAppSeeAdvert");
				}

				@Override
				public void onAdError() {

				}
			});
		}

		// Runs right after the advert is requested and does not wait for its callbacks.
		finish();
	}
}
