/*
 * Shows user profiles as UserGridAdapter cells, optionally preceded by a row that opens
 * QuestionsActivity. Whether that row appears is decided once, when the adapter is created, by
 * comparing the answered-question count in PrefManager with the number of start questions. Every
 * position mapping depends on that choice: the invite row is position 0 and each user shifts down
 * by one. Holder creation and binding for user rows are delegated to UserGridAdapter's static
 * helpers.
 */
package com.test.quotegenerator.ui.adapters.users;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ItemStickerPalsFillProfileBinding;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.UserProfile;
import com.test.quotegenerator.ui.activities.mbti.QuestionsActivity;

import java.util.List;

/**
 * Sticker pals (view type 0, one column). While the user has not answered every profile question,
 * the first row (view type 1, full width) invites them to.
 */
public class StickerPalsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<UserProfile> users;
    private final UserGridAdapter.UserSelectedListener listener;
    /**
     * Computed once at construction; answering questions later keeps the row until a new adapter
     * is created.
     */
    private final boolean showFillProfile =
            PrefManager.instance().getCountAnsweredQuestions() < AppConfiguration.getStartQuestions().size();

    public StickerPalsAdapter(List<UserProfile> users, UserGridAdapter.UserSelectedListener listener) {
        this.users = users;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // With the invite row, position 0 is type 1 and users start at 1.
        return showFillProfile && position == 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Reuses UserGridAdapter's holder, so onBindViewHolder can tell user rows apart by
            // instanceof.
            return UserGridAdapter.createHolder(parent);
        }
        ItemStickerPalsFillProfileBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_sticker_pals_fill_profile, parent, false);
        // The click listener is set once here, since the row shows no per-position data.
        binding.btnFillProfile.setOnClickListener(v ->
                v.getContext().startActivity(new Intent(v.getContext(), QuestionsActivity.class)));
        return new RecyclerView.ViewHolder(binding.getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The invite row holder is an anonymous ViewHolder, so this test skips it.
        if (holder instanceof UserGridAdapter.Holder) {
            // Shift back past the invite row: with it shown, position 3 shows users[2].
            UserGridAdapter.bind((UserGridAdapter.Holder) holder, users.get(showFillProfile ? position - 1 : position), listener);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the invite; an empty user list still shows the invite alone.
        return showFillProfile ? users.size() + 1 : users.size();
    }
}
