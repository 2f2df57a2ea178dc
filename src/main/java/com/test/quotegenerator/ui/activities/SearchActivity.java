package com.test.quotegenerator.ui.activities;

import androidx.databinding.ObservableBoolean;

/**
 * Never started: it serves only as the view model of activity_search.
 */
public class SearchActivity {
    public final ObservableBoolean isDataLoading = new ObservableBoolean();
}
