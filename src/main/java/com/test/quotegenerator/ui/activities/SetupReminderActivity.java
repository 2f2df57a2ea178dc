/*
 * Lets the user schedule a reminder for one of the configured recipients. The recipients from
 * AppConfiguration become grid items. Tapping one opens a date picker, then a time picker, both
 * starting at the current moment. Only when a time is confirmed does the screen schedule the
 * reminder, send an analytics event, show a toast and close.
 */
package com.test.quotegenerator.ui.activities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivityRecyclerViewBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.model.MoodMenuItem;
import com.test.quotegenerator.io.model.recipients.Recipient;
import com.test.quotegenerator.ui.adapters.MoodMenuAdapter;
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel;
import com.test.quotegenerator.utils.UtilsLocalNotifications;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Pick a recipient, then a date and a time: a notification then reminds the user to write to them.
 */
public class SetupReminderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRecyclerViewBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_recycler_view);
        binding.setViewModel(new RecyclerViewModel());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setTitle(R.string.reminder_title);

        // Recipients are wrapped as menu items so the shared mood menu adapter can show them, and
        // each item hands its recipient back on tap.
        List<MoodMenuItem> items = new ArrayList<>();
        for (Recipient recipient : AppConfiguration.getRecipientsList()) {
            items.add(new MoodMenuItem(recipient));
        }
        binding.recyclerMenuItems.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerMenuItems.setAdapter(new MoodMenuAdapter(items, item -> pickTime(item.getRecipient())));
    }

    /**
     * One Calendar is made at tap time and seeds both pickers. The time callback then overwrites
     * its fields with the picked values.
     */
    private void pickTime(Recipient recipient) {
        Calendar time = Calendar.getInstance();
        new DatePickerDialog(this, (dateView, year, month, day) -> new TimePickerDialog(this, (timeView, hour, minute) -> {
            // Month is zero-based in both DatePickerDialog and Calendar, so it passes through
            // unchanged; a picked March arrives as 2. Seconds are set to zero, but milliseconds
            // keep whatever Calendar.getInstance held.
            time.set(year, month, day, hour, minute, 0);
            UtilsLocalNotifications.setupRecipientReminder(this, time.getTimeInMillis(),
                    recipient.getId(), recipient.getLocalizedLabel(), recipient.getRelationTypeTag());
            AnalyticsHelper.sendEvent("RecipientReminder", recipient.getId());
            Toast.makeText(this, R.string.reminder_set, Toast.LENGTH_LONG).show();
            // The screen closes only on this path; cancelling either picker leaves it open with
            // nothing scheduled.
            finish();
        }, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), true).show(),
                time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH)).show();
    }
}
