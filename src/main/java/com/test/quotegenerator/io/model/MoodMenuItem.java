package com.test.quotegenerator.io.model;

import com.test.quotegenerator.io.model.intentions.Intention;
import com.test.quotegenerator.io.model.recipients.Recipient;

/**
 * A menu entry made from a theme, an intention or a recipient. imagePath is a theme's or an
 * intention's picture folder; imageAsset is the icon: a URL, or for a recipient the name of a
 * packaged image.
 */
public class MoodMenuItem {
    private String id;
    private String label;
    private String imagePath;
    private String imageAsset;
    private ThemeResponse.Theme theme;
    private Intention intention;
    private Recipient recipient;

    public MoodMenuItem(ThemeResponse.Theme theme) {
        this.theme = theme;
        id = theme.getPath();
        label = theme.getLabel();
        imagePath = theme.getPath();
        imageAsset = theme.getImagePath();
    }

    public MoodMenuItem(Intention intention) {
        this.intention = intention;
        id = intention.getIntentionId();
        label = intention.getLabel();
        imagePath = intention.getImagePath();
        imageAsset = intention.getMediaUrl();
    }

    public MoodMenuItem(Recipient recipient) {
        this.recipient = recipient;
        id = recipient.getId();
        label = recipient.getLocalizedLabel();
        imagePath = recipient.getImagePath();
        imageAsset = recipient.getImagePath();
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageAsset() {
        return imageAsset;
    }

    public ThemeResponse.Theme getTheme() {
        return theme;
    }

    public Intention getIntention() {
        return intention;
    }

    public Recipient getRecipient() {
        return recipient;
    }
}
