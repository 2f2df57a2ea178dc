/*
 * Observable state for a list screen that data binding can watch: whether data is loading, whether
 * loading failed, and the error text to show.
 */
package com.test.quotegenerator.ui.viewmodels;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class RecyclerViewModel {
    public final ObservableBoolean isDataLoading = new ObservableBoolean();
    public final ObservableBoolean isLoadFailed = new ObservableBoolean();
    public final ObservableField<String> errorText = new ObservableField<>();
}
