/*
 * Data model of one bot conversation node, with getters only. SequenceHandler reads its steps in
 * order, then its commands, each of which is itself a sequence run when picked; linksToFragment is
 * used only when there is nothing to show as buttons. Label holds one text per language, picked by
 * the localizing helper wherever a label is displayed.
 */
package com.test.quotegenerator.chatbot.model;

import java.util.List;

/**
 * A bot sequence: steps the bot shows, then commands the user picks from (each command is itself
 * a sequence, run when picked). type "survey": a question whose 2 answer commands vote.
 * showTypingBar: null leaves the input bar as it is. imagePath: optional picture of a command card.
 */
public class BotSequence {
    /**
     * Sent with the command-selected analytics event when this sequence is picked as a command.
     */
    private String id;
    private Label label;
    /**
     * Only "survey" changes behaviour when a command is picked; it needs at least two commands to
     * vote.
     */
    private String type;
    private List<Step> steps;
    private List<BotSequence> commands;
    /**
     * Used only when the commands are null or empty and no skip step ran.
     */
    private List<LinksToFragment> linksToFragment;
    private Boolean showTypingBar;
    private String imagePath;

    public String getId() {
        return id;
    }

    public Label getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public List<Step> getSteps() {
        return steps;
    }

    public List<BotSequence> getCommands() {
        return commands;
    }

    public List<LinksToFragment> getLinksToFragment() {
        return linksToFragment;
    }

    public Boolean getShowTypingBar() {
        return showTypingBar;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * type: text|image|gif|imageCard|link|pickTheme|pickIntention|pickImage|exitOnboarding|skip|
     * advert|userProperty.
     */
    public static class Step {
        private String type;
        private Label text;
        private Parameters parameters;

        public String getType() {
            return type;
        }

        public Label getText() {
            return text;
        }

        public Parameters getParameters() {
            return parameters;
        }

        public static class Parameters {
            private String prototypeId;
            private DefaultImage defaultImage;
            /**
             * Source of image, gif and link rows, and the link's text when the message has none.
             */
            private String url;
            private String propertyName;
            private String propertyValue;
            /**
             * Milliseconds before the step appears; null means the 600 ms default.
             */
            private Integer delay;
            /**
             * Only an explicit true selects the full-width image or gif row.
             */
            private Boolean fullWidth;

            public String getPrototypeId() {
                return prototypeId;
            }

            public DefaultImage getDefaultImage() {
                return defaultImage;
            }

            public String getUrl() {
                return url;
            }

            public String getPropertyName() {
                return propertyName;
            }

            public String getPropertyValue() {
                return propertyValue;
            }

            public Integer getDelay() {
                return delay;
            }

            public Boolean getFullWidth() {
                return fullWidth;
            }

            public static class DefaultImage {
                private String imagePath;

                public String getImagePath() {
                    return imagePath;
                }
            }
        }
    }

    /**
     * A link to a bot fragment, by tags (preferred) or by path; condition, when set, is checked on
     * the server first.
     */
    public static class LinksToFragment {
        private List<String> tags;
        private String fragmentPath;
        private String condition;

        public List<String> getTags() {
            return tags;
        }

        public String getFragmentPath() {
            return fragmentPath;
        }

        public String getCondition() {
            return condition;
        }
    }

    /**
     * One text per language; shown labels go through the localizing helper, which chooses among
     * them.
     */
    public static class Label {
        private String en;
        private String fr;
        private String es;

        public Label() {
        }

        public Label(String en, String fr, String es) {
            this.en = en;
            this.fr = fr;
            this.es = es;
        }

        public String getEn() {
            return en;
        }

        public String getFr() {
            return fr;
        }

        public String getEs() {
            return es;
        }
    }
}
