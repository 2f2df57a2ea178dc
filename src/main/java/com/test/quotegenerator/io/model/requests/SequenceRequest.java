/*
 * Request body naming the bot whose next sequence is wanted.
 */
package com.test.quotegenerator.io.model.requests;

public class SequenceRequest {
    private String botName;

    public SequenceRequest(String botName) {
        this.botName = botName;
    }
}
