package com.test.quotegenerator.io.model;

/**
 * An animated example of gif_sequences.json: {"path": "<picture path>"}, under the picture base URL.
 */
public class ImagePreview {
    private String path;

    public String getPath() {
        return path;
    }
}
