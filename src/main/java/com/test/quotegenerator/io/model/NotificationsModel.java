package com.test.quotegenerator.io.model;

import com.test.quotegenerator.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * Daily notification texts per language code: {"messages": {"en": ["..."], "fr": [...], ...}}.
 */
public class NotificationsModel {
    private Map<String, List<String>> messages;

    /**
     * languageIndex as LocaleManager.getSelectedLanguage: 0 en, 1 fr, 2 es, 3 ja, 4 zh.
     */
    public List<String> getMessages(int languageIndex) {
        return messages == null ? null : messages.get(Utils.getLanguageString(languageIndex));
    }
}
