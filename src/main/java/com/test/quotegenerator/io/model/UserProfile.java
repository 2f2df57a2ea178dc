package com.test.quotegenerator.io.model;

import com.test.quotegenerator.AppConfiguration;

import java.util.ArrayList;
import java.util.List;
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

    /**
     * The URLs of the game pictures (animal, flower, landscape) the user has; relative paths are
     * served under the picture base URL.
     */
    public List<String> getGamePictures() {
        List<String> pictures = new ArrayList<>();
        for (String key : new String[]{"UserAnimal", "UserFlower", "UserLandscape"}) {
            String path = (String) properties.get(key);
            if (path != null) {
                pictures.add(path.startsWith("http") || path.startsWith("file") ? path : AppConfiguration.getPictureBaseUrl() + path);
            }
        }
        return pictures;
    }
}
