/*
 * Static converters between model values and what SQLite stores: MeasureType by its name, string
 * lists as one comma-joined string, and Date as epoch milliseconds, with null passing through
 * except for lists.
 */
package com.map.measure2.db;

import com.map.measure2.model.MeasureType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class AppTypeConverters {

    public static MeasureType fromMeasureType(String value) {
        if (value == null) {
            return null;
        }
        return MeasureType.convert(value);
    }

    public static String measureTypeToString(MeasureType measureType) {
        if (measureType == null) {
            return null;
        }
        return measureType.name();
    }

    public static ArrayList<String> fromString(String value) {
        if (value == null || value.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(value.split(",")));
    }

    /**
     * Writes a trailing comma, so ["a","b"] becomes "a,b,"; String.split drops the trailing empty
     * piece, and fromString returns ["a","b"]. Items must not contain commas. A null list and an
     * empty list both become "", which reads back as an empty list.
     */
    public static String fromArrayList(ArrayList<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String item : list) {
            builder.append(item).append(",");
        }
        return builder.toString();
    }

    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
