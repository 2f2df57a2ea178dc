/*
 * Holds the remote configuration returned by ConfigService.getRemoteConfig. It covers the
 * analytics interval, extra local notifications, intro screens and GIFs, the default tab, emoji
 * keyboard placement flags, EU consent, native adverts and the payment dialog. It has only
 * getters, so its values come from deserialization alone. The nested PaymentDialog and
 * FirstIntroScreen classes group the texts and media of one dialog or one intro screen.
 */
package com.test.quotegenerator.io.model;

import com.test.quotegenerator.localnotifications.NotificationModel;

import java.util.List;

public class RemoteConfig {
    private int analyticsSendInterval;
    private List<NotificationModel> extraNotifications;
    private List<FirstIntroScreen> firstIntroScreens;
    /**
     * Boxed, so a config without a default tab leaves it null, and callers must check for null
     * before unboxing.
     */
    private Integer defaultTabNumber;
    /**
     * Primitive flags cannot be null. If the config omits one, it stays at Java's default of
     * false, and an omitted interval stays at 0.
     */
    private boolean showEmojiKeyboardIcon;
    private boolean showEmojiKeyboardIconWhenKeyboardActivated;
    private boolean showEmojiOptionInSideMenu;
    private boolean showEmojiOptionInSettings;
    private boolean showEUConsent;
    private boolean showNativeAdverts;
    private String firstPaymentFragment;
    private List<String> introGifs;
    private PaymentDialog paymentDialogInfo;

    /**
     * Seconds between two analytics batches.
     */
    public int getAnalyticsSendInterval() {
        return analyticsSendInterval;
    }

    public List<NotificationModel> getExtraNotifications() {
        return extraNotifications;
    }

    public List<FirstIntroScreen> getFirstIntroScreens() {
        return firstIntroScreens;
    }

    public Integer getDefaultTabNumber() {
        return defaultTabNumber;
    }

    public boolean getShowEmojiKeyboardIcon() {
        return showEmojiKeyboardIcon;
    }

    public boolean getShowEmojiKeyboardIconWhenKeyboardActivated() {
        return showEmojiKeyboardIconWhenKeyboardActivated;
    }

    public boolean getShowEmojiOptionInSideMenu() {
        return showEmojiOptionInSideMenu;
    }

    public boolean getShowEmojiOptionInSettings() {
        return showEmojiOptionInSettings;
    }

    public boolean isShowEUConsent() {
        return showEUConsent;
    }

    public boolean isShowNativeAdverts() {
        return showNativeAdverts;
    }

    public String getFirstPaymentFragment() {
        return firstPaymentFragment;
    }

    public List<String> getIntroGifs() {
        return introGifs;
    }

    public PaymentDialog getPaymentDialogInfo() {
        return paymentDialogInfo;
    }

    /**
     * Texts of the payment prompt: message, labels of the yes and no buttons, and an icon URL.
     */
    public static class PaymentDialog {
        private String message;
        private String buttonYes;
        private String buttonNo;
        private String iconUrl;

        public String getMessage() {
            return message;
        }

        public String getButtonYes() {
            return buttonYes;
        }

        public String getButtonNo() {
            return buttonNo;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }

    /**
     * One intro screen: its background and the GIF shown on it.
     */
    public static class FirstIntroScreen {
        private String background;
        private String gifIntro;

        public String getBackground() {
            return background;
        }

        public String getGifIntro() {
            return gifIntro;
        }
    }
}
