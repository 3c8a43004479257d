/*
 * Names three coordinate export layouts, each with an int value and a lowercase text code, and
 * maps either form back to a constant, falling back to LAT_LON when nothing matches.
 */
package com.map.measure2.model;

public enum CoordinateExportType
{
    LAT_LON(0, "lat_lon"),
    LAT_LON_NAME(1, "lat_lon_name"),
    LAT_LON_NAME_DESC(2, "lat_lon_name_desc"),;

    private final int value;
    private final String code;

    CoordinateExportType(int value, String code)
    {
        this.value = value;
        this.code = code;
    }

    /**
     * Matches the code ignoring case, so "LAT_LON_NAME" gives LAT_LON_NAME; null or an unknown
     * code matches nothing and returns LAT_LON.
     */
    public static CoordinateExportType convert(String code)
    {
        for (CoordinateExportType cType : CoordinateExportType.values())
        {
            if (cType.getCode().equalsIgnoreCase(code))
            {
                return cType;
            }
        }

        return LAT_LON;
    }

    public String getCode()
    {
        return code;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Scans the values in order; for example 2 gives LAT_LON_NAME_DESC, and 7 or -1 give LAT_LON.
     */
    public static CoordinateExportType convert(int value)
    {
        for (CoordinateExportType cType : CoordinateExportType.values())
        {
            if (cType.getValue() == value)
            {
                return cType;
            }
        }

        return LAT_LON;
    }
}
