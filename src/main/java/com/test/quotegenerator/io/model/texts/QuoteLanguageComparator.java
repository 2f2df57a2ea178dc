/*
 * Sorts quotes so those whose culture contains the selected language come first.
 */
package com.test.quotegenerator.io.model.texts;

import com.test.quotegenerator.QuoteGeneratorApplication;
import com.test.quotegenerator.utils.LocaleManager;
import com.test.quotegenerator.utils.Utils;

import java.util.Comparator;

/**
 * Quotes in the selected language first, then the others; each group keeps its order.
 */
public class QuoteLanguageComparator implements Comparator<Quote> {
    /**
     * The language is read once, when the comparator is built, so a later language change needs a
     * new comparator.
     */
    private final String language = Utils.getLanguageString(LocaleManager.getSelectedLanguage(QuoteGeneratorApplication.getInstance()));

    @Override
    public int compare(Quote a, Quote b) {
        // Negating puts matches first, since false sorts before true: a match against a non-match
        // gives -1.
        return Boolean.compare(!matches(a), !matches(b));
    }

    private boolean matches(Quote quote) {
        // This is a substring test, so a language string "en" matches culture "en-US". A null
        // culture never matches.
        return quote.getCulture() != null && quote.getCulture().contains(language);
    }
}
