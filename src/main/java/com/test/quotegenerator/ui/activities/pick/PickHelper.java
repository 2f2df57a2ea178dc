/*
 * Each pick method replaces the matching static subject, starts the picker activity with its
 * extras, and returns that subject limited to one item, so the stream completes after the first
 * pick. The picker activity later calls onNext on the same static field and finishes.
 * PublishSubject does not replay, so a caller sees a pick only if it subscribed before the user
 * tapped; the callers here subscribe right after the call, before the picker can show. setUpScreen
 * and filterByRelation hold the screen setup and filtering shared by the picker activities.
 */
package com.test.quotegenerator.ui.activities.pick;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ActivityRecyclerViewBinding;
import com.test.quotegenerator.io.model.ThemeResponse;
import com.test.quotegenerator.io.model.intentions.Intention;
import com.test.quotegenerator.ui.activities.BaseActivity;
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Opens a picker screen and emits what the user picks there. The screens hand their choice back
 * through static subjects (the picking screen is not the activity that subscribed); each pick
 * gets a fresh subject, so a pick left with back never answers a later one.
 */
public class PickHelper {

    /**
     * Intent extra keys written here and read by the picker activities of this package.
     */
    static final String TITLE = "title";
    static final String PATH = "path";
    static final String RELATION = "relation";
    static final String AREA = "area";

    /**
     * Package-private so the picker activities can emit into them; each pick call reassigns its
     * field, so a picker always emits into the subject of the latest pick.
     */
    static PublishSubject<ThemeResponse.Theme> themes = PublishSubject.create();
    static PublishSubject<Intention> intentions = PublishSubject.create();
    static PublishSubject<String> images = PublishSubject.create();
    /**
     * Private, so texts enter only through onTextPicked.
     */
    private static PublishSubject<TextResult> texts = PublishSubject.create();

    private final Context context;

    private PickHelper(Context context) {
        this.context = context;
    }

    /**
     * Makes a new helper for each call; the context is used only to start picker activities and to
     * read the default intention title.
     */
    public static PickHelper with(Context context) {
        return new PickHelper(context);
    }

    public Observable<ThemeResponse.Theme> pickTheme() {
        themes = PublishSubject.create();
        context.startActivity(new Intent(context, PickThemeActivity.class));
        // take(1) completes after the first theme, so one pick answers one subscription chain.
        return themes.take(1);
    }

    public Observable<Intention> pickIntention(String relationTypeTag) {
        // Passes a null title, which later falls back to the pick_intention_title string.
        return pickIntention(relationTypeTag, null);
    }

    public Observable<Intention> pickIntention(String relationTypeTag, String title) {
        // Uses the app's own area when no area is given.
        return pickIntention(relationTypeTag, title, AppConfiguration.getAppAreaId());
    }

    /**
     * A null relationTypeTag lists every intention of the area, because filterByRelation keeps
     * everything for a null tag.
     */
    public Observable<Intention> pickIntention(String relationTypeTag, String title, String areaId) {
        intentions = PublishSubject.create();
        context.startActivity(new Intent(context, PickIntentionActivity.class)
                .putExtra(RELATION, relationTypeTag)
                .putExtra(TITLE, title != null ? title : context.getString(R.string.pick_intention_title))
                .putExtra(AREA, areaId));
        return intentions.take(1);
    }

    /**
     * imagePath: the picture folder to list. Emits the picked picture's URL.
     */
    public Observable<String> pickImage(String imagePath, String title) {
        images = PublishSubject.create();
        context.startActivity(new Intent(context, PickImageActivity.class).putExtra(PATH, imagePath).putExtra(TITLE, title));
        // The picker emits full URLs, each built from the picture base URL and a path.
        return images.take(1);
    }

    /**
     * Emits the picked text's content.
     */
    public Observable<String> pickText(String intentionId) {
        texts = PublishSubject.create();
        context.startActivity(new Intent(context, PickTextActivity.class).putExtra(PickTextActivity.INTENTION_ID, intentionId));
        // Maps the picked result to its content, so subscribers receive plain text.
        return texts.take(1).map(TextResult::getContent);
    }

    /**
     * Emits into the subject of the latest pickText call; if no one subscribed to that subject,
     * the result is lost.
     */
    public void onTextPicked(TextResult result) {
        texts.onNext(result);
    }

    /**
     * Intentions for a relation type: those tagged with it and those with no tags.
     */
    public static List<Intention> filterByRelation(List<Intention> intentions, String relationTypeTag) {
        List<Intention> result = new ArrayList<>();
        for (Intention intention : intentions) {
            List<String> tags = intention.getRelationTypeTags();
            // Example: tag "friend" keeps an intention tagged [friend, family] and one with null
            // tags, but drops one tagged [family] and one with an empty tag list.
            if (relationTypeTag == null || tags == null || tags.contains(relationTypeTag)) result.add(intention);
        }
        return result;
    }

    /**
     * Inflates the shared recycler layout and binds the view model so its loading flag drives that
     * layout. It then sets the toolbar as the action bar with up navigation and the given title.
     */
    static ActivityRecyclerViewBinding setUpScreen(BaseActivity activity, RecyclerViewModel viewModel, String title) {
        ActivityRecyclerViewBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_recycler_view);
        binding.setViewModel(viewModel);
        activity.setSupportActionBar(binding.toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setTitle(title);
        return binding;
    }

    /**
     * Carries a picked text back to pickText; only the content is kept and read.
     */
    public static class TextResult {
        private final String content;

        public TextResult(String prototypeId, String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }
}
