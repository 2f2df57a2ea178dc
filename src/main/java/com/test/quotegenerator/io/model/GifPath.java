/*
 * Pairs an id with its path, both read-only strings.
 */
package com.test.quotegenerator.io.model;

public class GifPath {
    private String id;
    private String path;

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
