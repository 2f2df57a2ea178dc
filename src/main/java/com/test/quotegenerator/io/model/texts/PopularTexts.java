/*
 * One entry of the popular texts response, holding a list of quotes.
 */
package com.test.quotegenerator.io.model.texts;

import java.util.List;

public class PopularTexts {
    private List<Quote> texts;

    public List<Quote> getTexts() {
        return texts;
    }
}
