/*
 * Parses the "supported_languages" list and returns its language codes as an ordered set.
 */
package com.ralvaren.android.network.api;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.annotations.SerializedName;

public class SupportedLanguagesResponse {

    private static final Object OBJECT = new Object();

    @SerializedName("supported_languages")
    private List<LanguageItem> languages;

    public Set<String> getLanguages() {
        // A LinkedHashMap with one shared dummy value acts as an ordered set: codes keep
        // first-seen order and duplicates collapse, so en, fr, en yields en, fr. languages must be
        // non-null.
        Map<String, Object> set = new LinkedHashMap<>();
        for (LanguageItem languageItem : languages) {
            set.put(languageItem.code, OBJECT);
        }
        return set.keySet();
    }

    private static class LanguageItem {
        @SerializedName("code")
        private String code;
    }
}
