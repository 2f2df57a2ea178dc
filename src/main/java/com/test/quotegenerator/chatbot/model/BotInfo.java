/*
 * Holds a bot's name and icon name, exposed through getters only.
 */
package com.test.quotegenerator.chatbot.model;

public class BotInfo {
    private String botName;
    private String botIconName;

    public String getBotName() {
        return botName;
    }

    public String getBotIconName() {
        return botIconName;
    }
}
