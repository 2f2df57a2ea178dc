package com.test.quotegenerator.io.model;

import java.util.Map;

/**
 * properties: "FacebookFirstName", "Gender", "UserAnimal", "UserFlower", "UserLandscape",
 * "UserDescriptionPrototypeId", "Mbti", "Country", ...
 */
public class UserProfile {
    private String facebookId;
    private String deviceId;
    private String applicationName;
    private String facebookFirstName;
    private Map<String, Object> properties;

    public String getFacebookId() {
        return facebookId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getFacebookFirstName() {
        return facebookFirstName;
    }

    public void setFacebookFirstName(String facebookFirstName) {
        this.facebookFirstName = facebookFirstName;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }
}
