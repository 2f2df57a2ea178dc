/*
 * Shows a list of image URLs as tappable images in a keyboard panel. Each row is inflated from
 * item_keyboard_image, and its image is loaded through the cached loader on bind. A tap first logs
 * an "Image"/"ImageSelected" analytics event carrying the file name taken from the URL. It then
 * passes the URL to the selection listener if one is held.
 */
package com.test.quotegenerator.keyboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.test.quotegenerator.R
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper
import com.test.quotegenerator.utils.Utils
import com.test.quotegenerator.utils.UtilsUI
import com.test.quotegenerator.utils.listeners.ImageSelectedListener

class ImagesKeyboardAdapter(private val pictures: ArrayList<String>,
                            imageSelectedListener: ImageSelectedListener) :
    RecyclerView.Adapter<ImagesKeyboardAdapter.BindingHolder>() {

    /**
     * Stored as a nullable var, so the click handler checks it and forwards only while it is
     * non-null.
     */
    private var imageSelectedListener: ImageSelectedListener? = imageSelectedListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val rowView = LayoutInflater.from(parent.context).inflate(R.layout.item_keyboard_image,
            parent, false)
        return BindingHolder(rowView)
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val imageUrl = pictures[position]
        UtilsUI.loadImageCacheSource(holder.ivImage, imageUrl)

        holder.ivImage.setOnClickListener {
            AnalyticsHelper.sendEvent(
                "Image",
                "ImageSelected", Utils.getFilenameFromUri(imageUrl)
            )
            if (imageSelectedListener != null) {
                // This adapter always passes null as the second argument.
                imageSelectedListener!!.onImageSelected(imageUrl, null)
            }
        }
    }

    override fun getItemCount(): Int {
        return pictures.size
    }

    class BindingHolder(rowView: View) : RecyclerView.ViewHolder(rowView) {
        val ivImage: ImageView = rowView.findViewById(R.id.iv_image)
    }
}
