package com.map.measure2.Utils;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a string list as one column with a comma after every item, e.g. [a, b] becomes "a,b,".
 */
public class StringListConverter implements PropertyConverter<ArrayList<String>, String> {
    @Override
    public String convertToDatabaseValue(ArrayList<String> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Items must not contain commas, or they split into several items when read back.
        for (String link : entityProperty) {
            sb.append(link);
            sb.append(",");
        }
        return sb.toString();
    }

    @Override
    public ArrayList convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // String.split drops trailing empty strings, so the final comma does not add an empty
        // item; an empty value, which split would turn into one empty item, is an empty list.
        return databaseValue.isEmpty() ? new ArrayList<String>()
                : new ArrayList<String>(Arrays.asList(databaseValue.split(",")));
    }
}
