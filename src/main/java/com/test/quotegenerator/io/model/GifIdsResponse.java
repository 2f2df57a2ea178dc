/*
 * Holds a list of id strings read through getAll; it may be null.
 */
package com.test.quotegenerator.io.model;

import java.util.List;

public class GifIdsResponse {
    private List<String> all;

    public List<String> getAll() {
        return all;
    }
}
