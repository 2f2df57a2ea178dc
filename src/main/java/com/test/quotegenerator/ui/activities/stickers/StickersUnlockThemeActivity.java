package com.test.quotegenerator.ui.activities.stickers;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivityFavoritesBinding;
import com.test.quotegenerator.ui.activities.BaseActivity;
import com.test.quotegenerator.ui.fragments.tabs.UnlockThemeFragment;

/**
 * The bonus stickers list of the main screen's tab, on its own screen. It has no layout of its
 * own and shares the toolbar-and-container layout of the favorites screen.
 */
public class StickersUnlockThemeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFavoritesBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_favorites);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setTitle(R.string.unlock_sticker);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new UnlockThemeFragment()).commit();
        }
    }
}
