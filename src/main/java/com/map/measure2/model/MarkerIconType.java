/*
 * Names two marker icon styles with an int value and a text code, converting a stored code or
 * value back to a constant and defaulting to BALLOONS.
 */
package com.map.measure2.model;

public enum MarkerIconType
{
    BALLOONS(0, "balloons"),
    DOTS(1, "dots");

    private final int value;
    private final String code;

    MarkerIconType(int value, String code)
    {
        this.value = value;
        this.code = code;
    }

    /**
     * Ignores case, so "Dots" gives DOTS; null or other text gives BALLOONS.
     */
    public static MarkerIconType convert(String code)
    {
        for (MarkerIconType cType : MarkerIconType.values())
        {
            if (cType.getCode().equalsIgnoreCase(code))
            {
                return cType;
            }
        }

        return BALLOONS;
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
     * 1 gives DOTS; 0 and any unmatched value give BALLOONS.
     */
    public static MarkerIconType convert(int value)
    {
        for (MarkerIconType cType : MarkerIconType.values())
        {
            if (cType.getValue() == value)
            {
                return cType;
            }
        }

        return BALLOONS;
    }
}
