/*
 * Lists four map display types, each with an int value and a text code, and converts either back
 * to a constant with HYBRID as the fallback.
 */
package com.map.measure2.model;

public enum MapType
{
    MAP(1, "map"),
    HYBRID(4, "hybrid"),
    SATELLITE(2, "satellite"),
    TERRAIN(3, "terrain");

    private final int value;
    private final String code;

    MapType(int value, String code)
    {
        this.value = value;
        this.code = code;
    }

    /**
     * Case is ignored; null or an unknown code gives HYBRID.
     */
    public static MapType convert(String code)
    {
        for (MapType mt : MapType.values())
        {
            if (mt.getCode().equalsIgnoreCase(code))
            {
                return mt;
            }
        }

        return HYBRID;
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
     * Values run from 1 to 4, are not in declaration order, and none is 0, so convert(0) returns
     * HYBRID while convert(2) returns SATELLITE.
     */
    public static MapType convert(int value)
    {
        for (MapType mt : MapType.values())
        {
            if (mt.getValue() == value)
            {
                return mt;
            }
        }

        return HYBRID;
    }
}
