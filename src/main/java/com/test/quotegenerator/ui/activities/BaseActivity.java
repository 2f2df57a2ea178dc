package com.test.quotegenerator.ui.activities;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.test.quotegenerator.utils.LocaleManager;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.setLocale(base));
    }

    /** Screens that sell something override this; elsewhere there is nothing to buy. */
    public void startPurchasing(String productId) {
    }

    /** A fresh start of the screen, not a recreation that restores its saved state. */
    public void restartActivity() {
        finish();
        startActivity(getIntent());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
