package com.test.quotegenerator.ui.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivityKeyboardOnboardingBinding;
import com.test.quotegenerator.ui.fragments.KeyboardOnboardingFragment;

/**
 * The keyboard tutorial. The button turns the page and closes the screen on the last one.
 */
public class KeyboardOnboardingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityKeyboardOnboardingBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_keyboard_onboarding);

        // The tutorial is a framework fragment (android.app.Fragment).
        KeyboardOnboardingFragment fragment = KeyboardOnboardingFragment.newInstance();
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();

        binding.btnNext.setOnClickListener(v -> {
            if (fragment.isLastPage()) {
                finish();
            } else {
                fragment.getViewPager().setCurrentItem(fragment.getViewPager().getCurrentItem() + 1);
            }
        });
    }
}
