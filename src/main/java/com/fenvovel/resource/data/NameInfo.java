/*
 * Holds a name with its language and country strings and turns them into bytes and back with
 * ByteArray. pack writes the three strings in a fixed order, and unpack reads them back in that
 * same order from a given offset. Reordering the steps in either method breaks the round trip.
 */
package com.fenvovel.resource.data;

import com.fenvovel.resource.util.Util;

public class NameInfo implements Packable {
    private String name;
    private String nameLanguage;
    private String nameCountry;

    public NameInfo(String name, String nameLanguage, String nameCountry) {
        this.name = name;
        this.nameLanguage = nameLanguage;
        this.nameCountry = nameCountry;
    }

    /**
     * Starts every field as an empty string rather than null.
     */
    public NameInfo() {
        name = "";
        nameLanguage = "";
        nameCountry = "";
    }

    public byte[] pack() {
        ByteArray barr = new ByteArray(32);
        barr.writeString(name);
        barr.writeString(nameLanguage);
        barr.writeString(nameCountry);

        return barr.trim();
    }

    /**
     * Returns the ByteArray position after the third string, so a caller can pass it on as the
     * offset for what follows.
     */
    public int unpack(byte[] bytes, int offset) {
        ByteArray barr = new ByteArray(bytes, offset);
        name = barr.readString();
        nameLanguage = barr.readString();
        nameCountry = barr.readString();

        return barr.getPos();
    }

    /**
     * Get a string object of DsrResultInfo
     * 
     * @return string object
     */
    public String toString() {
        return "DsrResultInfo[" + name + ", " + nameLanguage + ", " + nameCountry + "]";
    }

    public boolean equals(Object o) {
        if (!(o instanceof NameInfo)) {
            return false;
        }
        NameInfo ni = (NameInfo) o;

        return (Util.equalStr(name, ni.name) && Util.equalStr(nameLanguage, ni.nameLanguage) && Util.equalStr(nameCountry,
                ni.nameCountry));
    }

    /**
     * Combines the three fields that equals compares, using the prime 31 and counting a null field
     * as 0.
     */
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + (name == null ? 0 : name.hashCode());
        result = PRIME * result + (nameLanguage == null ? 0 : nameLanguage.hashCode());
        result = PRIME * result + (nameCountry == null ? 0 : nameCountry.hashCode());
        return result;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return nameCountry;
    }

    public String getLanguage() {
        return nameLanguage;
    }
}
