/*
 * Loads the sticker pals for the type passed by MyersBriggsActivity and hands the list to
 * showUsers, which subclasses override to show the same users another way. onCreate sets up the
 * recycler screen, the binding and the view model the subclasses also use, then sends a single
 * request. showUsers runs only when that answer carries a list; a null answer leaves the screen
 * empty.
 */
package com.test.quotegenerator.ui.activities.mbti;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivityRecyclerViewBinding;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.Callback;
import com.test.quotegenerator.io.model.UserProfile;
import com.test.quotegenerator.ui.activities.BaseActivity;
import com.test.quotegenerator.ui.activities.social.ProfileActivity;
import com.test.quotegenerator.ui.adapters.users.UserGridAdapter;
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel;
import com.test.quotegenerator.ui.widget.MarginDecoration;

import java.util.Collections;
import java.util.List;

/**
 * The sticker pals of the MBTI type in extra "mbti_value". ImagesActivity and MessagesActivity
 * show the same users' pictures and description texts.
 */
public class UsersActivity extends BaseActivity {

    /**
     * Protected so subclasses can lay out binding.recyclerMenuItems their own way inside
     * showUsers.
     */
    protected ActivityRecyclerViewBinding binding;
    /**
     * Its loading flag is handed to the Callback of the pals request, so the layout bound to it
     * reflects that load.
     */
    protected RecyclerViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recycler_view);
        viewModel = new RecyclerViewModel();
        binding.setViewModel(viewModel);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The same extra becomes the toolbar title and the "mbti" filter value sent to the server.
        String mbti = getIntent().getStringExtra(MyersBriggsActivity.MBTI_PARAMETER);
        binding.toolbar.setTitle(mbti);

        // "All types", the first group, lists every pal
        ApiClient.getInstance().getMessagingService()
                .getStickerPals(AppConfiguration.getDeviceId(), mbti.equals(getResources().getStringArray(R.array.mbti_groups)[0])
                        ? Collections.emptyMap() : Collections.singletonMap("mbti", mbti))
                .enqueue(new Callback<List<UserProfile>>(this, viewModel.isDataLoading) {
                    @Override
                    public void onDataLoaded(List<UserProfile> users) {
                        // A null list skips showUsers, so no adapter is set.
                        if (users != null) {
                            showUsers(users);
                        }
                    }
                });
    }

    /**
     * Default view: a two-column grid with margin decoration; a tap opens the user's profile using
     * the Facebook id and the device id.
     */
    protected void showUsers(List<UserProfile> users) {
        binding.recyclerMenuItems.setLayoutManager(new GridLayoutManager(this, 2));
        // addItemDecoration adds another decoration on every call; here it runs once per load.
        binding.recyclerMenuItems.addItemDecoration(new MarginDecoration(10));
        binding.recyclerMenuItems.setAdapter(new UserGridAdapter(users, user -> startActivity(new Intent(this, ProfileActivity.class)
                .putExtra(ProfileActivity.USER_ID, user.getFacebookId())
                .putExtra(ProfileActivity.DEVICE_ID, user.getDeviceId()))));
    }
}
