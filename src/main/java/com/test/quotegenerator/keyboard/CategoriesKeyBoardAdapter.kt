/*
 * Shows a fixed list of MoodMenuItem entries as keyboard category rows in a RecyclerView. Each row
 * is inflated from item_keyboard_category, and its views are looked up once in BindingHolder. On
 * bind, the item's image asset becomes a URI that is loaded with rounded corners beside the item's
 * label. Tapping a row hands that item to the listener given at construction.
 */
package com.test.quotegenerator.keyboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.test.quotegenerator.R
import com.test.quotegenerator.io.model.MoodMenuItem
import com.test.quotegenerator.utils.AssetsManager
import com.test.quotegenerator.utils.UtilsUI
import com.test.quotegenerator.utils.listeners.MoodMenuItemSelectedListener

class CategoriesKeyBoardAdapter(private val itemsList: List<MoodMenuItem>,
                                private val itemSelectedListener: MoodMenuItemSelectedListener)
    : RecyclerView.Adapter<CategoriesKeyBoardAdapter.BindingHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val rowView = LayoutInflater.from(parent.context).inflate(R.layout.item_keyboard_category,
            parent, false)
        return BindingHolder(rowView)
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val item = itemsList[position]

        // The asset name is resolved through the image view's own context, and the loader is given
        // the resulting URI as a string.
        val imageUri = AssetsManager.getImageUri(holder.ivIntentionImage.context, item.imageAsset)

        UtilsUI.loadImageRoundedCorners(holder.ivIntentionImage, imageUri.toString())

        holder.tvIntentionTitle.text = item.label

        // Binding again replaces the old click listener, so a recycled row always reports the item
        // now at its position.
        holder.container.setOnClickListener {
            itemSelectedListener.onMoodMenuItemSelected(item)
        }

    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    /**
     * Views are found once when a row is inflated and then reused on every rebind.
     */
    class BindingHolder(rowView: View) : RecyclerView.ViewHolder(rowView) {
        val container: View = rowView.findViewById(R.id.container)
        val ivIntentionImage : ImageView = rowView.findViewById(R.id.intention_image)
        val tvIntentionTitle : TextView = rowView.findViewById(R.id.intention_title)
    }
}
