package com.test.quotegenerator.io.model;

/**
 * An animated example of gif_sequences.json: {"url": "<gif url>"}.
 */
public class ImagePreview {
    private String url;

    public String getUrl() {
        return url;
    }
}
