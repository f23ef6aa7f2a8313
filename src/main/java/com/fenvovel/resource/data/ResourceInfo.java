/*
 * Describes one resource as a mutable bean: type, id, version number, raw data bytes and a clean
 * flag. equals and hashCode cover all five members and read data by its bytes, so a resource
 * rebuilt from a packet equals the one it was packed from. InventoryInfo, SegmentAudio and
 * AudioMessage hold these records, and their own comparisons depend on this content equality.
 */
package com.fenvovel.resource.data;

import java.util.Arrays;

/**
 * <code>ResourceInfo</code> One resource: its type, id, version, data and clean flag.
 */
public class ResourceInfo
{
    private int type;
    private int id;
    private int version;
    private byte[] data;
    private boolean clean;

    public ResourceInfo() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public boolean isClean() {
        return clean;
    }

    public void setClean(boolean clean) {
        this.clean = clean;
    }

    /**
     * Hash and equality use every member, data by content.
     */
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + type;
        result = PRIME * result + id;
        result = PRIME * result + version;
        // The data is hashed by content, so two records holding equal bytes in separate arrays
        // hash alike, as equals needs.
        result = PRIME * result + Arrays.hashCode(data);
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = PRIME * result + (clean ? 1231 : 1237);
        return result;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final ResourceInfo other = (ResourceInfo) obj;
        // The four scalar members are compared first; the byte comparison runs only if all of them
        // match.
        if (type != other.type || id != other.id || version != other.version || clean != other.clean)
            return false;
        // Two null data arrays count as equal, but null and an empty array do not.
        return Arrays.equals(data, other.data);
    }

    public String toString() {
        // Every data byte is printed as a signed number, so large payloads give long strings.
        return "ResourceInfo[" +
                "type="+type+
                ",id="+id+
                ",version="+version+
                ",data="+Arrays.toString(data)+
                ",clean="+clean+
                "]";
    }
}
