/*
 * Holds the server's record for one resource type: a type number, a version string, a clean flag
 * and an array of ResourceInfo, kept in a mutable bean. equals and hashCode compare by content, so
 * inventory arrays that were packed and rebuilt still compare equal under assertArrayEquals.
 */
package com.fenvovel.resource.data;

import java.util.Arrays;

import com.fenvovel.resource.util.Util;

/**
 * <code>InventoryInfo</code> The server's view of one type of resource: its version, clean flag
 * and resources.
 */
public class InventoryInfo
{
    private int type;
    private String version;
    private boolean clean;
    private ResourceInfo[] resources;

    public InventoryInfo() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isClean() {
        return clean;
    }

    public void setClean(boolean clean) {
        this.clean = clean;
    }

    public ResourceInfo[] getResources() {
        return resources;
    }

    public void setResources(ResourceInfo[] resources) {
        this.resources = resources;
    }

    /**
     * Hash and equality use every member, resources element by element.
     */
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        // Each member is folded in with the usual multiply-by-31 pattern, so the hash depends on
        // field order as well as on the values.
        result = PRIME * result + type;
        result = PRIME * result + (version == null ? 0 : version.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = PRIME * result + (clean ? 1231 : 1237);
        // Arrays.hashCode gives 0 for a null array and otherwise combines each element's hashCode,
        // which ResourceInfo computes from content.
        result = PRIME * result + Arrays.hashCode(resources);
        return result;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing classes rather than using instanceof means a subclass instance never equals a
        // plain InventoryInfo.
        if (getClass() != obj.getClass())
            return false;
        final InventoryInfo other = (InventoryInfo) obj;
        // The scalar members are checked first, so the element-by-element array comparison runs
        // only when they already match.
        if (type != other.type || clean != other.clean || !Util.equalStr(version, other.version))
            return false;
        // Arrays.equals treats two null arrays as equal but a null array and an empty one as
        // different.
        return Arrays.equals(resources, other.resources);
    }

    public String toString() {
        // Arrays.toString prints each ResourceInfo through its own toString, and prints "null"
        // when there is no array.
        return "InventoryInfo[" +
                "type="+type+
                ",version="+version+
                ",clean="+clean+
                ",resources="+Arrays.toString(resources)+
                "]";
    }
}
