/*
 * Lists three cursor types with an int value and a text code, converting either back to a constant
 * and using TYPE_7 as the fallback.
 */
package com.map.measure2.model;

public enum CursorType
{
    TYPE_4(0, "type_4"),
    TYPE_5(1, "type_5"),
    TYPE_7(2, "type_7");

    private final int value;
    private final String code;

    CursorType(int value, String code)
    {
        this.value = value;
        this.code = code;
    }

    /**
     * Compares codes ignoring case; null or an unknown code returns TYPE_7.
     */
    public static CursorType convert(String code)
    {
        for (CursorType cType : CursorType.values())
        {
            if (cType.getCode().equalsIgnoreCase(code))
            {
                return cType;
            }
        }

        return TYPE_7;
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
     * The fallback is TYPE_7, whose own value is 2, so both 2 and an unmatched value such as 9
     * give TYPE_7.
     */
    public static CursorType convert(int value)
    {
        for (CursorType cType : CursorType.values())
        {
            if (cType.getValue() == value)
            {
                return cType;
            }
        }

        return TYPE_7;
    }
}
