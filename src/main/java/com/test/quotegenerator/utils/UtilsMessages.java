package com.test.quotegenerator.utils;

import com.test.quotegenerator.AppConfiguration;
import com.test.quotegenerator.QuoteGeneratorApplication;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.recipients.Recipient;
import com.test.quotegenerator.io.model.texts.Quote;
import com.test.quotegenerator.io.model.texts.QuoteShareComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Message filters. A quote's sender is "H" (a man) or "F" (a woman); the user's gender (0 man,
 * 1 woman) only gets quotes a sender of that gender would send.
 */
public class UtilsMessages {
    private static final Random random = new Random();

    private static boolean isOtherSender(String sender, int gender) {
        return (gender == 0 ? "F" : "H").equals(sender);
    }

    public static List<Quote> filterQuotes(List<Quote> quotes, int gender) {
        return filterQuotes(quotes, gender, true);
    }

    /**
     * Keeps the quotes for the user's gender, without the formal ("V") form when the app filters
     * it, and, when filterLanguage is set, only those whose culture is the selected language.
     */
    public static List<Quote> filterQuotes(List<Quote> quotes, int gender, boolean filterLanguage) {
        String language = Utils.getLanguageString(LocaleManager.getSelectedLanguage(QuoteGeneratorApplication.getInstance()));
        List<Quote> result = new ArrayList<>();
        for (Quote quote : quotes) {
            if (isOtherSender(quote.getSender(), gender)
                    || AppConfiguration.isFilterByPoliteForm() && "V".equals(quote.getPoliteForm())
                    || filterLanguage && (quote.getCulture() == null || !quote.getCulture().contains(language))) {
                continue;
            }
            result.add(quote);
        }
        return result;
    }

    public static List<Quote> filterQuotesByGenderOnly(List<Quote> quotes) {
        int gender = PrefManager.instance().getSelectedGender();
        List<Quote> result = new ArrayList<>();
        for (Quote quote : quotes) {
            if (!isOtherSender(quote.getSender(), gender)) {
                result.add(quote);
            }
        }
        return result;
    }

    /**
     * Keeps the texts shared at least once, most shared first.
     */
    public static List<Quote> filterPopularTexts(List<Quote> quotes) {
        List<Quote> result = new ArrayList<>();
        for (Quote quote : quotes) {
            if (quote.getShareCount() > 0) {
                result.add(quote);
            }
        }
        Collections.sort(result, new QuoteShareComparator());
        return result;
    }

    /**
     * A random index, each quote's chance in proportion to its weight (at least 1).
     */
    public static int getRandomIndexBasedOnWeight(List<Quote> quotes) {
        int total = 0;
        for (Quote quote : quotes) {
            total += Math.max(1, quote.getWeight());
        }
        int pick = random.nextInt(total);
        for (int i = 0; i < quotes.size(); i++) {
            pick -= Math.max(1, quotes.get(i).getWeight());
            if (pick < 0) {
                return i;
            }
        }
        return quotes.size() - 1;
    }

    /**
     * Flips each letter of an MBTI type: E/I, S/N, T/F, J/P ("INTJ" gives "ESFP").
     */
    public static String getOppositeMBTI(String mbti) {
        String from = "EISNTFJP";
        String to = "IENSFTPJ";
        StringBuilder opposite = new StringBuilder();
        for (char c : mbti.toCharArray()) {
            int i = from.indexOf(c);
            opposite.append(i < 0 ? c : to.charAt(i));
        }
        return opposite.toString();
    }

    /**
     * When recipients depend on the user's gender, drops those meant for the other gender; gives
     * the app's relation type to recipients that have none.
     */
    public static void filterAndUpdateRecipients(List<Recipient> recipients) {
        Iterator<Recipient> iterator = recipients.iterator();
        while (iterator.hasNext()) {
            Recipient recipient = iterator.next();
            if (AppConfiguration.isGenderRelatedRecipientType()
                    && isOtherSender(recipient.getGender(), PrefManager.instance().getSelectedGender())) {
                iterator.remove();
            } else if (recipient.getRelationTypeTag() == null) {
                recipient.setRelationTypeTag(AppConfiguration.getRelationType());
            }
        }
    }
}
