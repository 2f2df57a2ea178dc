package com.test.quotegenerator.ui.fragments.tabs;

import androidx.fragment.app.Fragment;

import com.test.quotegenerator.utils.listeners.RefreshListener;

/**
 * A page of the main pager. refresh() reloads it and tells the listener (which may be null) when
 * done.
 */
public abstract class RefreshableFragment extends Fragment {

    public abstract void refresh(RefreshListener listener);

    public boolean isRefreshEnabled() {
        return true;
    }
}
