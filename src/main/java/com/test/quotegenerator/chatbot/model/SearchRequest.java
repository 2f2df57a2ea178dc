/*
 * Holds one search text, fixed at construction, with no accessor.
 */
package com.test.quotegenerator.chatbot.model;

public class SearchRequest {
    private String text;

    public SearchRequest(String text) {
        this.text = text;
    }
}
