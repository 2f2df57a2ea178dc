/*
 * Loads sticker pals for this device, shuffles them and makes the first one with exactly three
 * game pictures the opponent; the pictures of every other pal become decoys. The grid shows up to
 * three decoys mixed with the pal's three pictures. Each tap goes through onPictureClicked, and
 * then the whole grid is rebound so highlights follow the picked set. When a third picture is
 * selected, the round is scored, an analytics event is sent and the end dialog opens. With three
 * selected, tapping an unselected picture does nothing, while tapping a selected one still
 * deselects it.
 */
package com.test.quotegenerator.ui.activities.stickersgame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivityStickersGamePlayBinding;
import com.test.quotegenerator.databinding.ItemGuessImageBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.ApiClient;
import com.test.quotegenerator.io.Callback;
import com.test.quotegenerator.io.model.UserProfile;
import com.test.quotegenerator.ui.activities.BaseActivity;
import com.test.quotegenerator.ui.dialog.GameEndDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One round against a sticker pal: among six pictures, the user guesses the three the pal picked
 * (animal, flower, landscape). Two right guesses win.
 */
public class StickersGameActivity extends BaseActivity {

    /**
     * Both the number of pictures a pal needs in order to play and the number of selections that
     * ends the round.
     */
    private static final int PAL_PICTURES = 3;

    /**
     * Handed to the request callback along with the activity, and reachable from the layout
     * because the activity is bound as its view model.
     */
    public final ObservableBoolean isDataLoading = new ObservableBoolean(false);

    private ActivityStickersGamePlayBinding binding;
    private UserProfile pal;
    /**
     * The pal's three pictures, that is, the right answers; being a set, duplicate URLs collapse
     * into one.
     */
    private final Set<String> palPictures = new HashSet<>();
    /**
     * The user's current selection, from zero up to three URLs.
     */
    private final Set<String> picked = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stickers_game_play);
        binding.setViewModel(this);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setTitle(R.string.game_title);
        // Three columns, so a full round of six pictures fills two rows.
        binding.recyclerImages.setLayoutManager(new GridLayoutManager(this, 3));

        Map<String, String> parameters = new HashMap<>();
        parameters.put("max", "50");
        ApiClient.getInstance().getMessagingService().getStickerPals(AppConfiguration.getDeviceId(), parameters)
                .enqueue(new Callback<List<UserProfile>>(this, isDataLoading) {
                    @Override
                    public void onDataLoaded(List<UserProfile> pals) {
                        if (pals != null) {
                            startRound(pals);
                        }
                    }
                });
    }

    /**
     * The first pal (in random order) with all three pictures plays; the other pals' pictures are
     * the decoys.
     */
    private void startRound(List<UserProfile> pals) {
        // Shuffled in place so that a different qualifying pal can play each time.
        Collections.shuffle(pals);
        Set<String> decoys = new LinkedHashSet<>();
        for (UserProfile user : pals) {
            List<String> pictures = user.getGamePictures();
            // Only the first pal with exactly three pictures plays. Later pals with three, and any
            // pal with two or four, feed the decoys.
            if (pal == null && pictures.size() == PAL_PICTURES) {
                pal = user;
                palPictures.addAll(pictures);
            } else {
                decoys.addAll(pictures);
            }
        }
        // If no pal qualifies, the screen shows a message and closes, because there is no round to
        // play.
        if (pal == null) {
            Toast.makeText(this, R.string.game_no_pal, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // Dropping the pal's pictures keeps a decoy from duplicating a right answer. The
        // LinkedHashSet has already merged duplicates among the decoys.
        decoys.removeAll(palPictures);
        List<String> images = new ArrayList<>(decoys);
        Collections.shuffle(images);
        // At most three decoys are taken: 10 decoys give 3, for 6 cells; 1 decoy gives 4 cells.
        // The copy keeps the list independent of subList's view.
        images = new ArrayList<>(images.subList(0, Math.min(3, images.size())));
        images.addAll(palPictures);
        // The second shuffle mixes the pal's pictures in among the decoys.
        Collections.shuffle(images);

        binding.tvQuestion.setText(getString(R.string.game_question, pal.getProperties().get("FacebookFirstName")));
        binding.recyclerImages.setAdapter(new GuessAdapter(images));
    }

    private void onPictureClicked(String url) {
        // remove runs first, so tapping a selected picture deselects it; for example, {a,b,c}
        // tapped on a becomes {a,b}. Only after that does the size check block a fourth pick.
        if (picked.remove(url) || picked.size() == PAL_PICTURES) {
            return;
        }
        picked.add(url);
        if (picked.size() == PAL_PICTURES) {
            int right = 0;
            for (String picture : picked) {
                if (palPictures.contains(picture)) right++;
            }
            // Two of three right wins. For example, two pal pictures and one decoy gives right =
            // 2, a win.
            boolean isWin = right >= 2;
            AnalyticsHelper.sendEvent("GameOfStickers", isWin ? "Win" : "Lose");
            GameEndDialog.show(getSupportFragmentManager(), pal, isWin);
        }
    }

    private class GuessAdapter extends RecyclerView.Adapter<GuessAdapter.Holder> {
        private final List<String> images;

        GuessAdapter(List<String> images) {
            this.images = images;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_guess_image, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            String url = images.get(position);
            // The accent background marks a selected cell, and resource 0 clears it on recycled
            // cells.
            holder.binding.ivImage.setBackgroundResource(picked.contains(url) ? R.color.colorAccent : 0);
            Glide.with(holder.binding.ivImage).load(url).into(holder.binding.ivImage);
            holder.binding.ivImage.setOnClickListener(v -> {
                onPictureClicked(url);
                // Every cell is rebound, not just this one, so each highlight matches picked after
                // the change.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ItemGuessImageBinding binding;

            Holder(ItemGuessImageBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
