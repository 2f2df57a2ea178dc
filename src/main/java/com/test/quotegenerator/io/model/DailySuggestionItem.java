package com.test.quotegenerator.io.model;

/**
 * A row of the daily suggestions list: a section header or a suggestion.
 */
public class DailySuggestionItem {
    private String headerTitle;
    private DailySuggestion suggestion;

    public DailySuggestionItem(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public DailySuggestionItem(DailySuggestion suggestion) {
        this.suggestion = suggestion;
    }

    public boolean isHeader() {
        return suggestion == null;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public DailySuggestion getSuggestion() {
        return suggestion;
    }
}
