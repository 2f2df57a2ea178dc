package com.test.quotegenerator.io.model.recipients;

import com.test.quotegenerator.chatbot.model.BotSequence;
import com.test.quotegenerator.utils.Utils;

/**
 * recipients.json entry. gender: the sender gender ("H"/"F") the recipient is meant for, null for
 * everyone; popularity and importance order the list (higher first).
 */
public class Recipient {
    private String id;
    private String relationTypeTag;
    private BotSequence.Label label;
    private String imagePath;
    private String gender;
    private int popularity;
    private int importance;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRelationTypeTag() {
        return relationTypeTag;
    }

    public void setRelationTypeTag(String relationTypeTag) {
        this.relationTypeTag = relationTypeTag;
    }

    public String getLocalizedLabel() {
        return Utils.getLocalizedLabel(label);
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getGender() {
        return gender;
    }

    public int getPopularity() {
        return popularity;
    }

    public int getImportance() {
        return importance;
    }
}
