/*
 * Holds the audio ResourceInfo array for one edge id, with equality and hashing defined over the
 * edge id plus the contents of the array.
 */
package com.fenvovel.resource.data;

import java.util.Arrays;

/**
 * <code>SegmentAudio</code>  Maintain a segment audio data object.
 */

public class SegmentAudio 
{
    private int edgeId;
    private ResourceInfo[] data;
    
    public int getEdgeId() {
        return edgeId;
    }
    
    public void setEdgeId(int edgeId) {
        this.edgeId = edgeId;
    }
    
    public ResourceInfo[] getData() {
        return data;
    }
    
    public void setData(ResourceInfo[] data) {
        this.data = data;
    }

    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + edgeId;
        result = PRIME * result + Arrays.hashCode(data);
        return result;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        // This line is reached only when both objects have exactly the same class, so a subclass
        // instance never equals a SegmentAudio.
        final SegmentAudio other = (SegmentAudio) obj;
        if (edgeId != other.edgeId)
            return false;
        // Arrays.equals compares element by element, so the two arrays must have equal length and
        // pairwise equal ResourceInfo entries, or both be null.
        return Arrays.equals(data, other.data);
    }

    public String toString() {
        return "SegmentAudio[" +
                "edgeId="+getEdgeId()+
                ",data="+data+
                "]";
    }
}
