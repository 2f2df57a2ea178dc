/*
 * Carries one URL string, read-only through getUrl.
 */
package com.test.quotegenerator.io.model;

public class ConfigResponse {
    private String url;

    public String getUrl() {
        return url;
    }
}
