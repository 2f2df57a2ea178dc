/*
 * An intention the user can pick, passed between screens as a Parcelable. The Parcel constructor
 * and writeToParcel handle the five fields in one fixed order: intentionId, label, imagePath,
 * mediaUrl, relationTypeTags. A Parcel is read back by position, so a new field must be added at
 * the same place in both.
 */
package com.test.quotegenerator.io.model.intentions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * imagePath: picture-service folder; mediaUrl: icon URL; relationTypeTags: the recipient relation
 * types ("47B7E9", ...) the intention suits.
 */
public class Intention implements Parcelable {
    private String intentionId;
    private String label;
    private String imagePath;
    private String mediaUrl;
    private List<String> relationTypeTags;

    /**
     * Called by CREATOR to rebuild an intention from a Parcel. The reads mirror writeToParcel step
     * by step.
     */
    protected Intention(Parcel in) {
        intentionId = in.readString();
        label = in.readString();
        imagePath = in.readString();
        mediaUrl = in.readString();
        // Pairs with writeStringList in writeToParcel. Using a different list method on either
        // side would misread the data.
        relationTypeTags = in.createStringArrayList();
    }

    public static final Creator<Intention> CREATOR = new Creator<Intention>() {
        @Override
        public Intention createFromParcel(Parcel in) {
            return new Intention(in);
        }

        @Override
        public Intention[] newArray(int size) {
            return new Intention[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(intentionId);
        dest.writeString(label);
        dest.writeString(imagePath);
        dest.writeString(mediaUrl);
        dest.writeStringList(relationTypeTags);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    public String getIntentionId() {
        return intentionId;
    }

    public String getLabel() {
        return label;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public List<String> getRelationTypeTags() {
        return relationTypeTags;
    }
}
