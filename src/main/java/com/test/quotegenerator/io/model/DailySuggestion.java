/*
 * Holds one daily suggestion: text id, prototype id, content and image name. All but the prototype
 * id can be set after creation.
 */
package com.test.quotegenerator.io.model;

public class DailySuggestion {
    private String textId;
    private String prototypeId;
    private String content;
    private String imageName;

    public String getTextId() {
        return textId;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }

    public String getPrototypeId() {
        return prototypeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
