package com.test.quotegenerator.io;

import android.app.Activity;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;

import com.test.quotegenerator.R;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Hands the body of a successful response to onDataLoaded, and null on a failure or a non-2xx
 * response. The loading flag, when given, is true from construction until the call completes. A
 * failure shows the network error toast unless the showError constructor says not to.
 */
public abstract class Callback<T> implements retrofit2.Callback<T> {
    private final Activity activity;
    private final ObservableBoolean isDataLoading;
    private final boolean showError;

    public Callback(Activity activity) {
        this(activity, null, true);
    }

    public Callback(Activity activity, boolean showError) {
        this(activity, null, showError);
    }

    public Callback(Activity activity, ObservableBoolean isDataLoading) {
        this(activity, isDataLoading, true);
    }

    private Callback(Activity activity, ObservableBoolean isDataLoading, boolean showError) {
        this.activity = activity;
        this.isDataLoading = isDataLoading;
        this.showError = showError;
        if (isDataLoading != null) {
            isDataLoading.set(true);
        }
    }

    public abstract void onDataLoaded(T data);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            complete(response.body());
        } else {
            fail();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        fail();
    }

    private void fail() {
        if (showError && activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
        complete(null);
    }

    private void complete(T data) {
        if (isDataLoading != null) {
            isDataLoading.set(false);
        }
        onDataLoaded(data);
    }
}
