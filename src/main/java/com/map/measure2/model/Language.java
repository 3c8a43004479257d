/*
 * Lists three languages with an int value and a language code, converts a code or value back to a
 * constant with ENGLISH as the fallback, and looks up each language's display name from string
 * resources through a Context.
 */
package com.map.measure2.model;

import android.content.Context;

import com.map.measure2.R;

public enum Language
{
    ENGLISH(0, "en"),

    VIETNAMESE(1, "vi"),

    HINDI(2, "hi");

    private final int value;

    private final String code;

    Language(int value, String code)
    {
        this.value = value;
        this.code = code;
    }

    /**
     * Ignores case, so "VI" gives VIETNAMESE; null, an unknown code, or a code with a region part
     * such as "vi-VN" returns ENGLISH.
     */
    public static Language convert(String language)
    {
        for (Language l : Language.values())
        {
            if (l.getCode().equalsIgnoreCase(language))
            {
                return l;
            }
        }

        return ENGLISH;
    }

    public String getCode()
    {
        return code;
    }

    /**
     * Needs a non-null Context to read the resource; ENGLISH shares the default branch, so any
     * constant without its own case also gets the English name.
     */
    public String getStringResource(Context context)
    {
        switch (this)
        {
            case VIETNAMESE:
                return context.getString(R.string.lang_vietnamese);

            case HINDI:
                return context.getString(R.string.lang_hindi);

            case ENGLISH:
            default:
                return context.getString(R.string.lang_english);
        }
    }

    public int getValue()
    {
        return value;
    }

    /**
     * For example 2 gives HINDI, and 3 gives ENGLISH.
     */
    public static Language convert(int value)
    {
        for (Language l : Language.values())
        {
            if (l.getValue() == value)
            {
                return l;
            }
        }

        return ENGLISH;
    }
}
