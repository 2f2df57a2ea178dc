/*
 * Request body naming the bot whose history is cleared.
 */
package com.test.quotegenerator.io.model.requests;

public class UserInfo {
    private String botName;

    public UserInfo(String botName) {
        this.botName = botName;
    }
}
