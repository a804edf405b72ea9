/*
 * Holds an id, an offset string defaulting to "0" and a class-name string, with no setters;
 * isValid is true only when an id is set.
 */
package com.talrivo.mobile.Utils;

public final class LastOpenedInfo
{
    private String id = null;
    private String offset = "0";
    private String clazz = null;

    public LastOpenedInfo(){}

    public LastOpenedInfo(String[] info)
    {
        // The array order is id, offset, class name; any other length throws a RuntimeException.
        if (info.length != 3) throw new RuntimeException("Array is not in length of 3");
        this.id = info[0];
        this.offset = info[1];
        this.clazz = info[2];
    }

    public LastOpenedInfo (String id, String offset, String clazz)
    {
        this.id = id;
        this.offset = offset;
        this.clazz = clazz;
    }

    public String getClazz ()
    {
        return clazz;
    }

    public String getId ()
    {
        return id;
    }

    public String getOffset ()
    {
        return offset;
    }

    public boolean isValid ()
    {
        return id != null;
    }
}
