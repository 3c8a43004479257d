/*
 * Converts a list of doubles to and from a single comma-separated string column for greenDAO, and
 * maps null to null in both directions.
 */
package com.map.measure2.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DoubleListConverter implements PropertyConverter<List<Double>, String> {
    @Override
    public List<Double> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        List<Double> entityObjects = new ArrayList<Double>();
        String[] rawValues = databaseValue.split(",");
        for (String oneRawValue : rawValues) {
            // Empty pieces are skipped, so "" reads back as an empty list and "1,,2" as [1.0,
            // 2.0]; a piece of only spaces passes this test but trims to "", and parseDouble then
            // throws NumberFormatException.
            if(oneRawValue.length() > 0){
                entityObjects.add(Double.parseDouble(oneRawValue.trim()));
            }
        }
        return entityObjects;
    }

    @Override
    public String convertToDatabaseValue(List<Double> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            int count=0;
            for(Object obj : entityProperty) {
                // count++ > 0 is false only for the first element, so commas go between items:
                // [1.0, 2.5] becomes "1.0,2.5".
                if (count++ > 0) {
                    sb.append(",");
                }
                sb.append(obj);
            }
            return sb.toString();
        }
    }
}
