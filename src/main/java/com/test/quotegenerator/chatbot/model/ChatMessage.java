package com.test.quotegenerator.chatbot.model;

import com.test.quotegenerator.utils.Utils;

/**
 * A chat row. kind tells the adapter which row to show: TEXT (bot text), USER (the user's text or
 * choice), BOT_CARD (image + text card), VOTE (survey result), IMAGE, GIF, LINK (a step).
 */
public class ChatMessage {
    public static final int TEXT = 0;
    public static final int USER = 1;
    public static final int BOT_CARD = 2;
    public static final int VOTE = 3;
    public static final int IMAGE = 4;
    public static final int GIF = 5;
    public static final int LINK = 6;

    private final int kind;
    private String text;
    private BotMessage botMessage;
    private VoteMessage voteMessage;
    private BotSequence.Step step;

    public ChatMessage(String text, boolean isUser) {
        this.text = text;
        kind = isUser ? USER : TEXT;
    }

    public ChatMessage(BotMessage botMessage) {
        this.botMessage = botMessage;
        text = botMessage.getContent();
        kind = BOT_CARD;
    }

    public ChatMessage(VoteMessage voteMessage) {
        this.voteMessage = voteMessage;
        kind = VOTE;
    }

    /**
     * An image, gif or link step; any other step type is shown as bot text.
     */
    public ChatMessage(BotSequence.Step step) {
        this.step = step;
        text = Utils.getLocalizedLabel(step.getText());
        switch (String.valueOf(step.getType())) {
            case "image":
                kind = IMAGE;
                break;
            case "gif":
                kind = GIF;
                break;
            case "link":
                kind = LINK;
                break;
            default:
                kind = TEXT;
        }
    }

    public int getKind() {
        return kind;
    }

    public String getText() {
        return text;
    }

    public BotMessage getBotMessage() {
        return botMessage;
    }

    public VoteMessage getVoteMessage() {
        return voteMessage;
    }

    public BotSequence.Step getStep() {
        return step;
    }

    /**
     * A message card: a text (prototypeId, textId, content) and its image (imageLink, a full URL,
     * or imageName, a file name under the image prefix).
     */
    public static class BotMessage {
        private String prototypeId;
        private String textId;
        private String content;
        private String imageLink;
        private String imageName;

        public String getPrototypeId() {
            return prototypeId;
        }

        public void setPrototypeId(String prototypeId) {
            this.prototypeId = prototypeId;
        }

        public String getTextId() {
            return textId;
        }

        public void setTextId(String textId) {
            this.textId = textId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImageLink() {
            return imageLink;
        }

        public void setImageLink(String imageLink) {
            this.imageLink = imageLink;
        }

        public String getImageName() {
            return imageName;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }
    }

    /**
     * A survey result: the share (whole percent) of voters who gave the same answer, overall and
     * among voters of the same country, gender and maturity.
     */
    public static class VoteMessage {
        private final Integer percentWorld;
        private final Integer voteCount;
        private Integer percentCountry;
        private Integer percentGender;
        private Integer percentMaturity;

        public VoteMessage(BotSequence question, BotSequence answer, Integer percentWorld, Integer voteCount) {
            this.percentWorld = percentWorld;
            this.voteCount = voteCount;
        }

        public Integer getPercentWorld() {
            return percentWorld;
        }

        public Integer getVoteCount() {
            return voteCount;
        }

        public Integer getPercentCountry() {
            return percentCountry;
        }

        public void setPercentCountry(Integer percentCountry) {
            this.percentCountry = percentCountry;
        }

        public Integer getPercentGender() {
            return percentGender;
        }

        public void setPercentGender(Integer percentGender) {
            this.percentGender = percentGender;
        }

        public Integer getPercentMaturity() {
            return percentMaturity;
        }

        public void setPercentMaturity(Integer percentMaturity) {
            this.percentMaturity = percentMaturity;
        }
    }
}
