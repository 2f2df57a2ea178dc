/*
 * Searches users by text and shows the results in a two-column grid, where each result offers to
 * open the profile or the user's incoming messages. onCreate binds the layout to a SearchActivity
 * instance, used only as a holder for the view model. Its isDataLoading flag is handed to the
 * search request's callback. onCreateOptionsMenu installs a search view whose submit calls search.
 * search sends the query to the core API and builds a new UserGridAdapter for a non-empty result,
 * or shows a toast otherwise.
 */
package com.test.quotegenerator.ui.activities.social;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivitySearchBinding;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.Callback;
import com.test.quotegenerator.io.model.UserProfile;
import com.test.quotegenerator.ui.activities.BaseActivity;
import com.test.quotegenerator.ui.activities.NotificationActivity;
import com.test.quotegenerator.ui.activities.SearchActivity;
import com.test.quotegenerator.ui.adapters.users.UserGridAdapter;
import com.test.quotegenerator.ui.widget.MarginDecoration;

import java.util.List;

public class UserSearchActivity extends BaseActivity {

    private ActivitySearchBinding binding;
    /**
     * Created with new and never started, so it serves only as the layout's view model and loading
     * flag.
     */
    private SearchActivity searchActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        searchActivity = new SearchActivity();
        binding.setViewModel(searchActivity);

        // Two columns, with MarginDecoration(10) spacing between the cells.
        binding.recyclerItems.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerItems.addItemDecoration(new MarginDecoration(10));
        binding.recyclerItems.setHasFixedSize(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_activity, menu);

        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                search(text);
                // Returning false leaves the SearchView's own submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone never searches; only submit does.
                return false;
            }
        });
        return true;
    }

    private void search(String text) {
        // An empty query sends no request and leaves the current grid as it is.
        if (text.length() == 0) return;

        ApiClient.getInstance().getCoreApiService().searchUsers(AppConfiguration.getAppAreaId(), text).enqueue(new Callback<List<UserProfile>>(this, searchActivity.isDataLoading) {
            @Override
            public void onDataLoaded(List<UserProfile> userProfiles) {
                if (userProfiles != null && userProfiles.size() > 0) {

                    for (UserProfile user : userProfiles) {
                        // Names are changed in place for display: a first name "First" with
                        // application "App" becomes "First : App".
                        user.setFacebookFirstName(user.getFacebookFirstName() + " : " + user.getApplicationName());
                    }

                    // A new adapter is set on each successful search, which replaces the earlier
                    // results.
                    UserGridAdapter adapter = new UserGridAdapter(userProfiles, (user) -> {
                        new AlertDialog.Builder(UserSearchActivity.this)
                                .setTitle("User action")
                                .setPositiveButton("Show profile", (dialog, which) -> {
                                    Intent intent = new Intent(UserSearchActivity.this, ProfileActivity.class);
                                    intent.putExtra(ProfileActivity.USER_ID, user.getFacebookId());
                                    // Both ids are passed, so ProfileActivity looks the user up by
                                    // device id whenever one exists.
                                    intent.putExtra(ProfileActivity.DEVICE_ID, user.getDeviceId());
                                    startActivity(intent);
                                })
                                .setNegativeButton("Check incoming messages", (dialog, which) -> {
                                    Intent intent = new Intent(UserSearchActivity.this, NotificationActivity.class);
                                    // The Facebook id is passed under the literal key "user_id".
                                    intent.putExtra("user_id", user.getFacebookId());
                                    startActivity(intent);
                                })
                                .show();
                    });

                    binding.recyclerItems.setAdapter(adapter);
                } else {
                    // A null or empty result shows this toast and keeps the previous grid.
                    Toast.makeText(UserSearchActivity.this, R.string.search_no_results, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
