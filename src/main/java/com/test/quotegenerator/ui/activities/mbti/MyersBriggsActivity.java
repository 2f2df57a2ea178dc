/*
 * Walks the user from a yes/no welcome prompt to choosing an MBTI group from a single-selection
 * list, and then to a preview that links to people, images and messages for that group and for its
 * opposite. The public observable flags, bound through the layout, decide which panel is visible,
 * and the click handlers and onBackPressed switch them. The chosen position is read from
 * preferences in onCreate and written back in onStop. With IS_PICK_MODE set, choosing a group or
 * answering No opens QuestionsActivity instead and closes this screen.
 */
package com.test.quotegenerator.ui.activities.mbti;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivityMyersBriggsBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.ui.activities.BaseActivity;
import com.test.quotegenerator.ui.widget.SingleSelectionGroupView;
import com.test.quotegenerator.utils.UtilsMessages;

public class MyersBriggsActivity extends BaseActivity {

	/**
	 * Extra key for the group name string that openMBTIContent hands to the content screen it
	 * starts.
	 */
	public static final String MBTI_PARAMETER = "mbti_value";
	/**
	 * Boolean extra; when true, it sends group selection and the No answer to QuestionsActivity
	 * and relabels the No button with R.string.no.
	 */
	public static final String IS_PICK_MODE = "is_pick_mode";
	/**
	 * Boolean extra; when true and a usable stored group exists, onCreate opens that group's
	 * preview straight away.
	 */
	public static final String IS_PREVIEW_MODE = "is_preview_mode";

	private ActivityMyersBriggsBinding binding;
	private SingleSelectionGroupView mbtiGroupView;

	/**
	 * Panel visibility flags read by the layout binding; only the welcome panel starts visible.
	 */
	public ObservableBoolean showWelcomeView = new ObservableBoolean(true);
	public ObservableBoolean showChooseMbtiView = new ObservableBoolean(false);
	public ObservableBoolean showTestHintView = new ObservableBoolean(false);
	public ObservableBoolean showFacebookUsersView = new ObservableBoolean(false);
	/**
	 * Set false only when the preview is for position 0, which hides the opposite-group links.
	 */
	public ObservableBoolean showContainerOpposite = new ObservableBoolean(true);
	public ObservableField<Boolean> isDataLoading = new ObservableField<>(false);

	/**
	 * Both are filled together by showMBTIPreview and stay null until it has run.
	 */
	private String selectedMbtiGroup, oppositeMbtiGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsHelper.sendEvent("OpenMBTI");

		binding = DataBindingUtil.setContentView(this, R.layout.activity_myers_briggs);
		binding.setViewModel(this);

		//init views
		mbtiGroupView = new SingleSelectionGroupView(binding.containerMbti,
				getResources().getStringArray(R.array.mbti_groups), position -> {
			// the second group closes the screen instead of showing a preview
			if ( position == 1 ) {
				finish();
				return;
			}
			showMBTIPreview(position);
		});
		// Restores the stored position; the check below treats a negative stored value as no
		// selection.
		mbtiGroupView.setSelectedItem(PrefManager.instance().getMbtiGroup());

		// Position 1 is excluded because selecting it closes the screen rather than previewing; a
		// stored 3, for example, opens the preview for group 3 at once.
		if ( getIntent().getBooleanExtra(IS_PREVIEW_MODE, false) &&
				PrefManager.instance().getMbtiGroup() >= 0 && PrefManager.instance().getMbtiGroup() != 1 )
			showMBTIPreview(PrefManager.instance().getMbtiGroup());

		if ( getIntent().getBooleanExtra(IS_PICK_MODE, false) ) {
			binding.btnNo.setText(R.string.no);
		}

		setSupportActionBar(binding.toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void onBackPressed() {
		// From the welcome or preview panel, back leaves the activity; from the choose or
		// test-hint panel, it only returns to welcome.
		if ( showWelcomeView.get() || showFacebookUsersView.get() ) {
			super.onBackPressed();
			return;
		}

		showWelcomeView.set(true);
		showChooseMbtiView.set(false);
		showTestHintView.set(false);
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Saving here keeps the last selection even when the screen closes through finish() in the
		// position 1 handler, and logs the group name at that index.
		int selectedItem = mbtiGroupView.getSelectedItem();
		if ( selectedItem >= 0 ) {
			PrefManager.instance().setMbtiGroup(mbtiGroupView.getSelectedItem());
			AnalyticsHelper.sendEvent(
					"App",
					"MBTISelected",
					getResources().getStringArray(R.array.mbti_groups)[selectedItem]
			);
		}
	}

	public void onYesClicked(View view) {
		showWelcomeView.set(false);
		showChooseMbtiView.set(true);

		AnalyticsHelper.sendEvent("InitialMBTIKnowledge", "Yes");
		AnalyticsHelper.sendEvent(
				"App",
				"MBTIYesOrNo",
				"Yes"
		);
	}

	public void onNoClicked(View view) {
		AnalyticsHelper.sendEvent("InitialMBTIKnowledge", "No");
		AnalyticsHelper.sendEvent(
				"App",
				"MBTIYesOrNo",
				"No"
		);

		// In pick mode, QuestionsActivity has already been started and this screen finished, so
		// the panels are left alone.
		if ( checkShowQuestions() ) return;

		showWelcomeView.set(false);
		showTestHintView.set(true);
	}

	public void onFBClicked(View view) {
		AnalyticsHelper.sendEvent("SameProfileFbPhoto");

		openMBTIContent(selectedMbtiGroup, UsersActivity.class);
	}

	public void onImagesClicked(View view) {
		AnalyticsHelper.sendEvent("SameProfilePopularImages");

		openMBTIContent(selectedMbtiGroup, ImagesActivity.class);
	}

	public void onMessagesClicked(View view) {
		AnalyticsHelper.sendEvent("SameProfilePopularTexts");

		openMBTIContent(selectedMbtiGroup, MessagesActivity.class);
	}

	public void onFBOppositeClicked(View view) {
		AnalyticsHelper.sendEvent("OppositeProfileFbPhoto");

		openMBTIContent(oppositeMbtiGroup, UsersActivity.class);
	}

	public void onImagesOppositeClicked(View view) {
		AnalyticsHelper.sendEvent("OppositeProfilePopularImages");

		openMBTIContent(oppositeMbtiGroup, ImagesActivity.class);
	}

	public void onMessagesOppositeClicked(View view) {
		AnalyticsHelper.sendEvent("OppositeProfilePopularTexts");
		openMBTIContent(oppositeMbtiGroup, MessagesActivity.class);
	}

	/**
	 * Starts any of the three content activities with either the selected or the opposite group
	 * name as the MBTI_PARAMETER extra.
	 */
	public void openMBTIContent(String parameter, Class contentActivity) {
		final Intent intent = new Intent(this, contentActivity);
		intent.putExtra(MBTI_PARAMETER, parameter);
		startActivity(intent);
	}


	public void onSearchNowClicked(View view) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("https://www.google.com.ua/?ion=1&espv=2#q=MBTI+test"));
		startActivity(intent);
	}

	/**
	 * Checked first, so pick mode never shows a preview.
	 */
	private void showMBTIPreview(int position) {
		if ( checkShowQuestions() ) return;

		showContainerOpposite.set(position != 0);

		showChooseMbtiView.set(false);
		showFacebookUsersView.set(true);
		// The position indexes the same mbti_groups array the selection list was built from; the
		// opposite group name is derived from it by UtilsMessages.
		selectedMbtiGroup = getResources().getStringArray(R.array.mbti_groups)[position];
		oppositeMbtiGroup = UtilsMessages.getOppositeMBTI(selectedMbtiGroup);

		// Each string resource is a format with one placeholder, filled with the selected or
		// opposite group name.
		binding.tvMbtiPeople.setText(String.format(getString(R.string.mbti_people_like_you), selectedMbtiGroup));
		binding.tvMbtiStickers.setText(String.format(getString(R.string.mbti_favorite_stickers), selectedMbtiGroup));
		binding.tvMbtiMessages.setText(String.format(getString(R.string.mbti_favorite_messages), selectedMbtiGroup));
		binding.tvMbtiPeopleOpposite.setText(String.format(getString(R.string.mbti_people_opposite), oppositeMbtiGroup));
		binding.tvMbtiStickersOpposite.setText(String.format(getString(R.string.mbti_stickers_opposite), oppositeMbtiGroup));
		binding.tvMbtiMessagesOpposite.setText(String.format(getString(R.string.mbti_messages_opposite), oppositeMbtiGroup));
	}

	/**
	 * Returns the pick-mode flag; when true, it has also started QuestionsActivity with the skip
	 * button and finished this screen, so callers must return at once.
	 */
	private boolean checkShowQuestions() {
		boolean isPickMode = getIntent().getBooleanExtra(IS_PICK_MODE, false);
		if ( isPickMode ) {
			Intent intent = new Intent(this, QuestionsActivity.class);
			intent.putExtra(QuestionsActivity.SHOW_SKIP_BUTTON, true);

			startActivity(intent);
			finish();
		}

		return isPickMode;
	}
}
