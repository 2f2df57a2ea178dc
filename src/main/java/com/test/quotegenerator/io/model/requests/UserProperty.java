/*
 * Request body storing one named property value for the user under a bot. Name and value are
 * public fields; the bot name is private.
 */
package com.test.quotegenerator.io.model.requests;

public class UserProperty {
    private String botName;
    public String propertyName;
    public String propertyValue;

    public UserProperty(String botName, String propertyName, String propertyValue) {
        this.botName = botName;
        this.propertyName = propertyName;
        this.propertyValue = propertyValue;
    }
}
