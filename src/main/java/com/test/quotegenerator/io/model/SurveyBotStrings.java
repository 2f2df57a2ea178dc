package com.test.quotegenerator.io.model;

import com.test.quotegenerator.chatbot.model.BotSequence;

/**
 * Texts of a survey result (surveybotresults.json). Each is a format with one %d (a percentage,
 * or the vote count for votes): {"world": {"en": "%d%% of people agree", "fr": ..., "es": ...}, ...}.
 */
public class SurveyBotStrings {
    private BotSequence.Label world;
    private BotSequence.Label country;
    private BotSequence.Label gender;
    private BotSequence.Label maturity;
    private BotSequence.Label votes;

    public BotSequence.Label getWorld() {
        return world;
    }

    public BotSequence.Label getCountry() {
        return country;
    }

    public BotSequence.Label getGender() {
        return gender;
    }

    public BotSequence.Label getMaturity() {
        return maturity;
    }

    public BotSequence.Label getVotes() {
        return votes;
    }
}
