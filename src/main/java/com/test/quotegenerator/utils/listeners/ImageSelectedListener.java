/*
 * Callback for a chosen image, given both as a URL and as a local path.
 */
package com.test.quotegenerator.utils.listeners;

public interface ImageSelectedListener {
    void onImageSelected(String imageUrl, String imagePath);
}
