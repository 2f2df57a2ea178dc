/*
 * Sorts quotes by descending share count.
 */
package com.test.quotegenerator.io.model.texts;

import java.util.Comparator;

/**
 * Most shared first.
 */
public class QuoteShareComparator implements Comparator<Quote> {
    @Override
    public int compare(Quote a, Quote b) {
        // b comes before a for descending order: 10 vs 3 returns negative, so 10 leads.
        return Integer.compare(b.getShareCount(), a.getShareCount());
    }
}
