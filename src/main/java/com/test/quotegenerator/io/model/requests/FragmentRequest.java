package com.test.quotegenerator.io.model.requests;

import java.util.List;

/**
 * Asks for a bot fragment by tags or by path; sequenceId is the sequence that links to it.
 */
public class FragmentRequest {
    private String chatId;
    private String sequenceId;
    private List<String> tags;
    private String fragmentPath;

    public FragmentRequest(String chatId, String sequenceId, List<String> tags) {
        this.chatId = chatId;
        this.sequenceId = sequenceId;
        this.tags = tags;
    }

    public FragmentRequest(String chatId, String sequenceId, String fragmentPath) {
        this.chatId = chatId;
        this.sequenceId = sequenceId;
        this.fragmentPath = fragmentPath;
    }
}
