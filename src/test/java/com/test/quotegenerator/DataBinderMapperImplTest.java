/*
 * Checks the generated data-binding mapper against the app's layout resources. The first test
 * walks every R.layout field and keeps those whose "layout/<name>_0" tag the mapper resolves to
 * that same id. It inflates each kept layout, checks the binding class name, and checks that
 * binding the root again returns the same object. Failures are collected rather than thrown, so
 * one bad layout does not hide the others. The other tests cover how tags are rejected and how a
 * bound view follows an observable flag, including a change made from another thread.
 */
package com.test.quotegenerator;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.databinding.FragmentRecyclerViewBinding;
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class DataBinderMapperImplTest extends AppTest {

    /**
     * Builds the expected generated class name by capitalising each underscore-separated part and
     * appending "BindingImpl", so "fragment_recycler_view" gives
     * "FragmentRecyclerViewBindingImpl"; it expects no empty parts, since charAt(0) needs at least
     * one character.
     */
    private static String className(String layout) {
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return name + "BindingImpl";
    }

    @Test
    public void everyMappedLayoutInflatesToItsBindingImpl() throws Exception {
        AppCompatActivity activity = start(AppCompatActivity.class, null);
        LayoutInflater inflater = activity.getLayoutInflater();
        // With attachToParent false the parent only supplies layout params, so inflated views are
        // never added to it and one FrameLayout serves every layout.
        FrameLayout parent = new FrameLayout(activity);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        List<String> failures = new ArrayList<>();
        int mapped = 0;
        for (Field field : R.layout.class.getFields()) {
            String tag = "layout/" + field.getName() + "_0";
            int id = field.getInt(null);
            // Layouts the mapper does not know give another id (0, as the second test shows) and
            // are skipped, so only data-binding layouts are counted and inflated.
            if (mapper.getLayoutId(tag) != id) {
                continue;
            }
            mapped++;
            // Catching Throwable also records assertion errors, each prefixed with the layout
            // name, so the loop goes on to the next layout.
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, parent, false);
                assertEquals(className(field.getName()), binding.getClass().getSimpleName());
                // Binding the root a second time must hand back the existing binding rather than
                // create a new one.
                assertSame(binding, DataBindingUtil.bind(binding.getRoot()));
            } catch (Throwable e) {
                failures.add(field.getName() + ": " + e);
            }
        }
        // The fixed count keeps the test from passing on an empty loop if the tags stopped
        // matching.
        assertEquals(121, mapped);
        assertTrue(failures.toString(), failures.isEmpty());
    }

    @Test
    public void refusesWrongOrMissingTag() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(RuntimeEnvironment.getApplication());
        view.setTag("layout/item_gif_0");
        try {
            // A view tagged for item_gif must be refused when its binder is asked for
            // fragment_recycler_view.
            mapper.getDataBinder(null, view, R.layout.fragment_recycler_view);
            fail("wrong tag accepted");
        } catch (IllegalArgumentException expected) {
        }
        // For this layout id the mapper returns null instead of checking the tag.
        assertNull(mapper.getDataBinder(null, view, R.layout.template_postcard));
        // Only the "_0" suffix is mapped, so the "_1" form of a known layout gives 0.
        assertEquals(0, mapper.getLayoutId("layout/item_gif_1"));
        view.setTag("layout/unknown_0");
        try {
            DataBindingUtil.bind(view);
            fail("unknown tag accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void bindingReappliesWhenObservableChanges() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        FragmentRecyclerViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_recycler_view, parent, false);
        RecyclerViewModel viewModel = new RecyclerViewModel();
        binding.setViewModel(viewModel);
        View errorPanel = binding.getRoot().findViewById(R.id.error_panel);
        assertEquals(View.GONE, errorPanel.getVisibility());
        // On the test thread the change must reach the view before the next line, without idling
        // the looper.
        viewModel.isLoadFailed.set(true);
        assertEquals(View.VISIBLE, errorPanel.getVisibility());
        // A change from a background thread is not expected to show at once, so the visibility is
        // polled until it turns back to GONE.
        new Thread(() -> viewModel.isLoadFailed.set(false)).start();
        waitUntil(() -> errorPanel.getVisibility() == View.GONE);
    }
}
