/*
 * Lets the user pick a category, then an image, and returns a prepared sharing image to the
 * calling activity. Categories load asynchronously from DataManager into an IntentionsAdapter
 * list. Selecting one starts PickHelper with that category's image path. The chosen image goes to
 * PostCardRenderer, and its share URI is sent back as RESULT_OK.
 */
package com.test.quotegenerator.ui.activities.pick

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.test.quotegenerator.R
import com.test.quotegenerator.databinding.ActivityRecyclerViewBinding
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper
import com.test.quotegenerator.io.datamanagers.DataManager
import com.test.quotegenerator.io.model.MoodMenuItem
import com.test.quotegenerator.ui.activities.BaseActivity
import com.test.quotegenerator.ui.adapters.IntentionsAdapter
import com.test.quotegenerator.ui.viewmodels.RecyclerViewModel
import com.test.quotegenerator.ui.widget.SimpleDividerItemDecoration
import com.test.quotegenerator.utils.PostCardRenderer
import com.test.quotegenerator.utils.listeners.MoodMenuItemSelectedListener

import io.reactivex.functions.Consumer

class PickImageContractActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsHelper.sendEvent("PickContract")

        val binding = DataBindingUtil.setContentView<ActivityRecyclerViewBinding>(this, R.layout.activity_recycler_view)
        val viewModel = RecyclerViewModel()
        binding.viewModel = viewModel

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        binding.toolbar.setTitle(R.string.categories)

        binding.recyclerMenuItems.layoutManager = LinearLayoutManager(this)
        binding.recyclerMenuItems.setHasFixedSize(true)
        binding.recyclerMenuItems.addItemDecoration(SimpleDividerItemDecoration(this))

        // The loading flag is set before the request and cleared in the consumer once items
        // arrive.
        viewModel.isDataLoading.set(true)
        DataManager.requestPickCategoryItems()
            .subscribe(
                Consumer<List<MoodMenuItem>?> {
                    viewModel.isDataLoading.set(false)
                    // A null list leaves the recycler with no adapter, so nothing can be picked,
                    // though loading is still cleared.
                    if (it != null) {
                        binding.recyclerMenuItems.adapter = IntentionsAdapter(
                            it,
                            object : MoodMenuItemSelectedListener {
                                override fun onMoodMenuItemSelected(moodMenuItem: MoodMenuItem) {
                                    onCategoryPicked(moodMenuItem)
                                }
                            })
                    }
                })
    }

    /**
     * Chains two async steps: the picked image path feeds PostCardRenderer, and the result is set
     * only once preparation emits.
     */
    private fun onCategoryPicked(moodMenuItem: MoodMenuItem) {
        PickHelper.with(this).pickImage(moodMenuItem.imagePath, getString(R.string.choose_picture))
            .subscribe(Consumer<String> {
                PostCardRenderer.requestPrepareSharingImage(this, it, null, false)
                    .subscribe(Consumer<Boolean> {
                        // The emitted Boolean is ignored; the URI is read from PostCardRenderer
                        // after preparation, so this read depends on that request having finished.
                        val shareFileUri = PostCardRenderer.getShareFileUri()
                        val result = Intent()
                        result.data = shareFileUri
                        // Gives the caller read access to the shared file URI, which it could not
                        // otherwise open.
                        result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                        // The result must be set before finish() so the caller receives it.
                        setResult(Activity.RESULT_OK, result)
                        finish()
                    })
            })
    }
}
