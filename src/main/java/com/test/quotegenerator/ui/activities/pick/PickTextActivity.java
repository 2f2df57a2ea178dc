/*
 * Loads quotes for the app area and for the intention id passed in INTENTION_ID, shuffles them,
 * filters them by gender and lists them. Tapping one hands its prototype id and content to
 * PickHelper and closes the screen. The loading state goes through
 * recyclerViewModel.isDataLoading, which is passed to the request callback.
 */
package com.test.quotegenerator.ui.activities.pick;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivityRecyclerViewBinding;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.Callback;
import com.test.quotegenerator.io.model.texts.Quote;
import com.test.quotegenerator.ui.activities.BaseActivity;
import com.test.quotegenerator.ui.adapters.texts.QuotesAdapter;
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel;
import com.test.quotegenerator.ui.widget.SimpleDividerItemDecoration;
import com.test.quotegenerator.utils.UtilsMessages;

import java.util.Collections;
import java.util.List;

public class PickTextActivity extends BaseActivity {

	/**
	 * Extra key for the intention id; if the extra is absent, getStringExtra yields null and that
	 * null is passed to getQuotes.
	 */
	public static final String INTENTION_ID = "intention_id";

	private ActivityRecyclerViewBinding binding;
	private RecyclerViewModel recyclerViewModel;
	public ObservableField<Boolean> isDataLoading = new ObservableField<>(false);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_recycler_view);
		recyclerViewModel = new RecyclerViewModel();
		binding.setViewModel(recyclerViewModel);

		setSupportActionBar(binding.toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		binding.toolbar.setTitle(R.string.pick_presentation_title);

		binding.recyclerMenuItems.setLayoutManager(new LinearLayoutManager(this));
		binding.recyclerMenuItems.addItemDecoration(new SimpleDividerItemDecoration(this));
		// The list's size does not change with its content once the adapter is set, so
		// RecyclerView can skip relayout.
		binding.recyclerMenuItems.setHasFixedSize(true);

		loadTexts();
	}

	private void loadTexts() {
		ApiClient.getInstance().getCoreApiService()
				.getQuotes(AppConfiguration.getAppAreaId(), getIntent().getStringExtra(INTENTION_ID))
				.enqueue(new Callback<List<Quote>>(this, recyclerViewModel.isDataLoading) {
					@Override
					public void onDataLoaded(List<Quote> data) {
						// A null result leaves the list without an adapter, so it shows nothing.
						if ( data != null ) {
							// Shuffles in place before filtering, so the order differs on each
							// load.
							Collections.shuffle(data);
							QuotesAdapter adapter = new QuotesAdapter(
									UtilsMessages.filterQuotesByGenderOnly(data),
									(item, view) -> {
										// The pick result is delivered through PickHelper before
										// finishing, so the choice is handed over before this
										// screen closes.
										PickHelper.with(PickTextActivity.this).onTextPicked(
												new PickHelper.TextResult(item.getPrototypeId(), item.getContent())
										);
										PickTextActivity.this.finish();
									});
							adapter.setAnimatedSelection(true);
							binding.recyclerMenuItems.setAdapter(adapter);
						}
					}
				});
	}
}
