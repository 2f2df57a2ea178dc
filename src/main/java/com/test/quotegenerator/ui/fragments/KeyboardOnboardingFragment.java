/*
 * Runs a three-page sliding tutorial on the slidingtutorial library's TutorialFragment. onCreate
 * registers the fragment as its own page-change listener and builds the page provider.
 * provideTutorialOptions then passes that provider to the library, together with the page count
 * and indicator settings. The provider maps each page position to a layout and animates only the
 * tv_title view on each page. The indicator elements are drawn by DrawableRenderer. isLastPage
 * lets a caller check whether the pager has reached the final page.
 */
package com.test.quotegenerator.ui.fragments;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.cleveroad.slidingtutorial.Direction;
import com.cleveroad.slidingtutorial.IndicatorOptions;
import com.cleveroad.slidingtutorial.OnTutorialPageChangeListener;
import com.cleveroad.slidingtutorial.PageOptions;
import com.cleveroad.slidingtutorial.Renderer;
import com.cleveroad.slidingtutorial.TransformItem;
import com.cleveroad.slidingtutorial.TutorialFragment;
import com.cleveroad.slidingtutorial.TutorialOptions;
import com.cleveroad.slidingtutorial.TutorialPageOptionsProvider;
import com.test.quotegenerator.R;

public class KeyboardOnboardingFragment extends TutorialFragment implements OnTutorialPageChangeListener {
    private TutorialPageOptionsProvider tutorialPageOptionsProvider;
    /**
     * The same count feeds setPagesCount and isLastPage. The provider maps only positions 1 and 2
     * to their own layouts, so a new page count needs matching layout branches there.
     */
    private final int TOTAL_PAGES = 3;
    public KeyboardOnboardingFragment() {
    }

    public static KeyboardOnboardingFragment newInstance() {
        Bundle bundle = new Bundle();
        KeyboardOnboardingFragment fragment = new KeyboardOnboardingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addOnTutorialPageChangeListener(this);
        tutorialPageOptionsProvider = initTutorProvider();
    }

    private TutorialPageOptionsProvider initTutorProvider() {
        return (position) -> {
            // Position 0, and any position other than 1 or 2, falls back to the step 1 layout.
            int pageLayout = R.layout.layout_tutorial_step1;
            if (position == 1) {
                pageLayout = R.layout.layout_tutorial_step2;
            }
            if (position == 2) {
                pageLayout = R.layout.layout_tutorial_step3;
            }
            return PageOptions.create(pageLayout, position,
                    TransformItem.create(R.id.tv_title, Direction.LEFT_TO_RIGHT, 0.2f));
        };
    }

    public boolean isLastPage() {
        // getCurrentItem is zero-based, so with 3 pages index 2 gives 2 >= 2 (true) and index 1
        // gives false. The >= test also treats any larger index as the last page.
        return getViewPager().getCurrentItem() >= TOTAL_PAGES - 1;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_keyboard_onboarding;
    }

    @Override
    protected int getIndicatorResId() {
        return R.id.indicator;
    }

    @Override
    protected int getViewPagerResId() {
        return R.id.stvPager;
    }

    @Override
    protected TutorialOptions provideTutorialOptions() {
        // Auto-remove is off, so the fragment stays after the last page. Infinite scroll is off,
        // so paging stops at the ends instead of wrapping.
        return newTutorialOptionsBuilder(getActivity())
                .setUseAutoRemoveTutorialFragment(false)
                .setUseInfiniteScroll(false)
                .setPagesCount(TOTAL_PAGES)
                .setIndicatorOptions(IndicatorOptions.newBuilder(getActivity())
                        .setElementSizeRes(R.dimen.indicator_size)
                        .setElementSpacingRes(R.dimen.indicator_spacing)
                        .setElementColorRes(android.R.color.darker_gray)
                        .setSelectedElementColor(Color.LTGRAY)
                        .setRenderer(new DrawableRenderer())
                        .build())
                .setTutorialPageProvider(tutorialPageOptionsProvider).build();
    }

    @Override
    public void onPageChanged(int i) {

    }

    /**
     * This is an inner class because its constructor calls getActivity(). It is created inside
     * provideTutorialOptions, so an activity must be attached at that point.
     */
    class DrawableRenderer implements Renderer {
        private Drawable drawableActive;
        private Drawable drawableInactive;

        DrawableRenderer() {
            // The drawables are loaded once here and reused for every indicator element: a check
            // for the active page and a circle for the others.
            drawableActive = ContextCompat.getDrawable(getActivity(), R.drawable.ic_tutorial_check);
            drawableInactive = ContextCompat.getDrawable(getActivity(), R.drawable.circle_bg);
        }

        @Override
        public void draw(final Canvas canvas, final RectF rectF, final Paint paint, final boolean active) {
            Drawable drawable = active ? drawableActive : drawableInactive;
            // The float rectangle is truncated to int. The bounds are set on every draw because
            // one drawable instance serves every inactive element at different positions.
            drawable.setBounds((int) rectF.left,
                    (int) rectF.top,
                    (int) rectF.right,
                    (int) rectF.bottom);
            drawable.draw(canvas);
        }
    }
}
