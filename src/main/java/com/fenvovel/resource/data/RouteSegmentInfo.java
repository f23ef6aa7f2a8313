/*
 * Carries one route segment's spoken text item together with an edge id and a turn type, and packs
 * them into bytes in a fixed order: the packed TtsItem, then edgeId, then turnType. unpack reads
 * them back in that same order and rebuilds the TtsItem from the nested bytes, so the two methods
 * must change together.
 */
package com.fenvovel.resource.data;

/*
 * turn TBT info of a route segment
 */
public class RouteSegmentInfo implements Packable {
    private TtsItem ttsItem;
    /**
     * Both ints stay -1 when the no-argument constructor is used and unpack is never called.
     */
    private int turnType = -1;
    private int edgeId = -1;

    public RouteSegmentInfo(){};
    public RouteSegmentInfo(TtsItem ttsItem, int edgeId, int turnType ) {
        this.ttsItem = ttsItem;
        this.edgeId = edgeId;
        this.turnType = turnType;
    }
    /**
     * @return Returns the edgeId.
     */
    public int getEdgeId() {
        return edgeId;
    }
    /**
     * @return Returns the item.
     */
    public TtsItem getTtsItem() {
        return ttsItem;
    }
    /**
     * @return Returns the turnType.
     */
    public int getTurnType() {
        return turnType;
    }

    public byte[] pack() {
        ByteArray barr = new ByteArray(32);
        barr.writeBytes(ttsItem.pack());
        barr.writeInt(edgeId);
        barr.writeInt(turnType);
        return barr.trim();
    }

    public int unpack(byte[] bytes, int offset) {
        ByteArray barr = new ByteArray(bytes, offset);
        ttsItem = new TtsItem();
        // The nested item is unpacked from its own array starting at 0, while barr keeps the
        // position within the outer bytes.
        ttsItem.unpack(barr.readBytes(), 0);
        edgeId = barr.readInt();
        turnType = barr.readInt();

        return barr.getPos();
    }
    
    public boolean equals(Object o) {
        if (!(o instanceof RouteSegmentInfo)) {
            return false;
        }
        RouteSegmentInfo r = (RouteSegmentInfo)o;
        // A null ttsItem equals only another null ttsItem, which matches the 0 that hashCode uses
        // for it.
        if (edgeId == r.edgeId && (ttsItem == null ? r.ttsItem == null : ttsItem.equals(r.ttsItem))
                && turnType == r.turnType) return true;
        else return false;
    }

    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + edgeId;
        result = PRIME * result + (ttsItem == null ? 0 : ttsItem.hashCode());
        result = PRIME * result + turnType;
        return result;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("streetName=").append(ttsItem).append("\nturnType=").append(
                turnType).append("\nedgeId=").append(edgeId);
        return sb.toString();
    }
}
