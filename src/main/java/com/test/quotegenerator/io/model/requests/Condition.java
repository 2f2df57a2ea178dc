package com.test.quotegenerator.io.model.requests;

/**
 * condition: an expression over the user's stored properties, e.g. "ppGender == female".
 */
public class Condition {
    private String chatId;
    private String condition;

    public Condition(String chatId, String condition) {
        this.chatId = chatId;
        this.condition = condition;
    }
}
