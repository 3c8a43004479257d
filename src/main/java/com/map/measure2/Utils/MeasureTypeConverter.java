/*
 * Stores a MeasureType as its enum constant name and reads it back with valueOf, so renaming a
 * constant makes rows saved under the old name throw when they are read.
 */
package com.map.measure2.Utils;

import com.map.measure2.model.MeasureType;

import org.greenrobot.greendao.converter.PropertyConverter;

public class MeasureTypeConverter implements PropertyConverter<MeasureType, String> {

    @Override
    public String convertToDatabaseValue(MeasureType entityProperty) {
        return entityProperty.name();
    }

    @Override
    public MeasureType convertToEntityProperty(String databaseValue) {
        return MeasureType.valueOf(databaseValue);
    }
}
