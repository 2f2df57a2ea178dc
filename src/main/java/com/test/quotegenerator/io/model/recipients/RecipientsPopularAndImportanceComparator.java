/*
 * Orders recipients for display by descending popularity, falling back to descending importance.
 */
package com.test.quotegenerator.io.model.recipients;

import java.util.Comparator;

/**
 * Most popular first; equal popularity, most important first.
 */
public class RecipientsPopularAndImportanceComparator implements Comparator<Recipient> {
    @Override
    public int compare(Recipient a, Recipient b) {
        // b comes before a to get descending order: popularity 5 vs 3 gives a negative result, so
        // 5 sorts first. Integer.compare cannot overflow, unlike subtraction.
        int result = Integer.compare(b.getPopularity(), a.getPopularity());
        return result != 0 ? result : Integer.compare(b.getImportance(), a.getImportance());
    }
}
