/*
 * A text from the core API, passed between screens as a Parcelable. The empty constructor serves
 * deserialization. The three-argument one builds a quote locally from its ids and content. The
 * Parcel pair round-trips all nine fields in a fixed order. The comparators in this package sort
 * lists of quotes by share count or by language.
 */
package com.test.quotegenerator.io.model.texts;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * sender: "H" or "F" (the sender's gender); culture: e.g. "en-US"; politeForm: "V" for the
 * formal form, "T" otherwise; shareCount: times shared; weight: random-pick weight.
 */
public class Quote implements Parcelable {
    private String textId;
    private String prototypeId;
    private String intentionId;
    private String content;
    private String sender;
    private String culture;
    private String politeForm;
    private int shareCount;
    private int weight;

    /**
     * Leaves every field at its default: strings null, counts 0.
     */
    public Quote() {
    }

    /**
     * The fields not passed stay at their defaults: intentionId, sender, culture and politeForm
     * are null, and shareCount and weight are 0. Such a quote therefore sorts after any quote with
     * shares under QuoteShareComparator, and after the matches under QuoteLanguageComparator.
     */
    public Quote(String textId, String prototypeId, String content) {
        this.textId = textId;
        this.prototypeId = prototypeId;
        this.content = content;
    }

    /**
     * Reads must follow writeToParcel exactly: seven strings, then shareCount, then weight.
     * Swapping two reads silently puts values into the wrong fields.
     */
    protected Quote(Parcel in) {
        textId = in.readString();
        prototypeId = in.readString();
        intentionId = in.readString();
        content = in.readString();
        sender = in.readString();
        culture = in.readString();
        politeForm = in.readString();
        shareCount = in.readInt();
        weight = in.readInt();
    }

    public static final Creator<Quote> CREATOR = new Creator<Quote>() {
        @Override
        public Quote createFromParcel(Parcel in) {
            return new Quote(in);
        }

        @Override
        public Quote[] newArray(int size) {
            return new Quote[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(textId);
        dest.writeString(prototypeId);
        dest.writeString(intentionId);
        dest.writeString(content);
        dest.writeString(sender);
        dest.writeString(culture);
        dest.writeString(politeForm);
        dest.writeInt(shareCount);
        dest.writeInt(weight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTextId() {
        return textId;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }

    public String getPrototypeId() {
        return prototypeId;
    }

    public String getIntentionId() {
        return intentionId;
    }

    public String getContent() {
        return content;
    }

    public String getSender() {
        return sender;
    }

    public String getCulture() {
        return culture;
    }

    public String getPoliteForm() {
        return politeForm;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getWeight() {
        return weight;
    }
}
