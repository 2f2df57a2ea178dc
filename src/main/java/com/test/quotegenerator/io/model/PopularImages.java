/*
 * Holds a list of images, each reduced to one link string; the list and the links are read-only.
 */
package com.test.quotegenerator.io.model;

import java.util.List;

public class PopularImages {
    private List<Image> images;

    public List<Image> getImages() {
        return images;
    }

    public static class Image {
        private String imageLink;

        public String getImageLink() {
            return imageLink;
        }
    }
}
