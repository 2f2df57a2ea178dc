/*
 * Binds UserProfile items to grid cells that show the first name and a profile picture, which
 * Glide loads from the URL Utils builds from the profile's id. Holder creation and binding live in
 * package-private static helpers, so StickerPalsAdapter in the same package can build and fill the
 * same cells inside its own list. The instance methods just apply those helpers to this adapter's
 * list and listener.
 */
package com.test.quotegenerator.ui.adapters.users;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ItemUserGridBinding;
import com.test.quotegenerator.io.model.UserProfile;
import com.test.quotegenerator.utils.Utils;

import java.util.List;

/**
 * Grid cells of users: profile picture and first name.
 */
public class UserGridAdapter extends RecyclerView.Adapter<UserGridAdapter.Holder> {

    public interface UserSelectedListener {
        void onUserSelected(UserProfile user);
    }

    private final List<UserProfile> users;
    private final UserSelectedListener listener;

    public UserGridAdapter(List<UserProfile> users, UserSelectedListener listener) {
        this.users = users;
        this.listener = listener;
    }

    /**
     * Inflates with the parent's context without attaching.
     */
    static Holder createHolder(ViewGroup parent) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_user_grid, parent, false));
    }

    static void bind(Holder holder, UserProfile user, UserSelectedListener listener) {
        holder.binding.tvName.setText(user.getFacebookFirstName());
        Glide.with(holder.itemView).load(Utils.getFacebookProfilePictureUrl(user.getFacebookId())).into(holder.binding.ivPicture);
        // The listener is replaced on every bind and holds the user now shown, so recycled cells
        // report the right profile.
        holder.itemView.setOnClickListener(v -> listener.onUserSelected(user));
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        bind(holder, users.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Keeps the binding so both adapters reach the views directly.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ItemUserGridBinding binding;

        Holder(ItemUserGridBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
