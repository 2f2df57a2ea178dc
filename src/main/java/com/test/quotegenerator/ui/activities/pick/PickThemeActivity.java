/*
 * Loads the sticker menu items from DataManager and keeps those that have a theme whose source is
 * not "Web". It shows them in a three-column grid; a tap emits the item's theme into
 * PickHelper.themes and closes the screen.
 */
package com.test.quotegenerator.ui.activities.pick;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivityRecyclerViewBinding;
import com.test.quotegenerator.io.datamanagers.DataManager;
import com.test.quotegenerator.io.model.MoodMenuItem;
import com.test.quotegenerator.ui.activities.BaseActivity;
import com.test.quotegenerator.ui.adapters.texts.IntentionGridAdapter;
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker themes the user can open (web themes left out: they have no pictures to pick).
 */
public class PickThemeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerViewModel viewModel = new RecyclerViewModel();
        ActivityRecyclerViewBinding binding = PickHelper.setUpScreen(this, viewModel, getString(R.string.pick_theme_title));
        binding.recyclerMenuItems.setLayoutManager(new GridLayoutManager(this, 3));

        // Set by hand because this load is an Rx stream rather than a Callback; doFinally clears
        // the flag on success or error.
        viewModel.isDataLoading.set(true);
        DataManager.requestStickersMenuItems().doFinally(() -> viewModel.isDataLoading.set(false)).subscribe(items -> {
            List<MoodMenuItem> themes = new ArrayList<>();
            for (MoodMenuItem item : items) {
                // Items without a theme are skipped; "Web".equals is null-safe, so themes with a
                // null source are kept.
                if (item.getTheme() != null && !"Web".equals(item.getTheme().getSource())) themes.add(item);
            }
            binding.recyclerMenuItems.setAdapter(new IntentionGridAdapter(themes, item -> {
                PickHelper.themes.onNext(item.getTheme());
                finish();
            }));
        }, Throwable::printStackTrace);
    }
}
