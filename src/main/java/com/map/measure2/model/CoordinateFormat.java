/*
 * Lists five coordinate display formats with an int value and a text code, and turns a stored code
 * or value back into a constant, using LAT_LON_DECIMAL when none matches.
 */
package com.map.measure2.model;

public enum CoordinateFormat
{
    LAT_LON_DMS(0, "lat_lon_1"),
    LAT_LON_DECIMAL(1, "lat_lon_2"),
    LAT_LON_DDMM(2, "ddmm"),
    UTM(3, "utm"),
    MGRS(4, "mgrs");

    private final int value;
    private final String code;

    CoordinateFormat(int value, String code)
    {
        this.value = value;
        this.code = code;
    }

    /**
     * Case is ignored, so "UTM" and "utm" both give UTM; null or an unknown code yields
     * LAT_LON_DECIMAL rather than an error.
     */
    public static CoordinateFormat convert(String code)
    {
        for (CoordinateFormat latLon : CoordinateFormat.values())
        {
            if (latLon.getCode().equalsIgnoreCase(code))
            {
                return latLon;
            }
        }

        return LAT_LON_DECIMAL;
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
     * For example 4 gives MGRS, while 5 matches nothing and gives LAT_LON_DECIMAL, not the first
     * constant LAT_LON_DMS.
     */
    public static CoordinateFormat convert(int value)
    {
        for (CoordinateFormat latLon : CoordinateFormat.values())
        {
            if (latLon.getValue() == value)
            {
                return latLon;
            }
        }

        return LAT_LON_DECIMAL;
    }
}
