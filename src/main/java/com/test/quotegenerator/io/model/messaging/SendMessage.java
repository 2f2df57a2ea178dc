/*
 * Body for sticker messages: MessagingService posts one to send a message and returns a list of
 * them when fetching. Recipient and Message only keep their constructor values. Only the message's
 * text id and image name can be read back.
 */
package com.test.quotegenerator.io.model.messaging;

/**
 * A sticker message to another user: {"recipient": {"deviceId", "facebookId"}, "message":
 * {"type": "game", "textId", "imageName"}}.
 */
public class SendMessage {
    private Recipient recipient;
    private Message message;

    public SendMessage(Recipient recipient, Message message) {
        this.recipient = recipient;
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    /**
     * Names the receiver by device id and Facebook id together.
     */
    public static class Recipient {
        private String deviceId;
        private String facebookId;

        public Recipient(String deviceId, String facebookId) {
            this.deviceId = deviceId;
            this.facebookId = facebookId;
        }
    }

    public static class Message {
        private String type;
        private String textId;
        private String imageName;

        public Message(String type, String textId, String imageName) {
            this.type = type;
            this.textId = textId;
            this.imageName = imageName;
        }

        public String getTextId() {
            return textId;
        }

        public String getImageName() {
            return imageName;
        }
    }
}
