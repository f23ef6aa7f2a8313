package com.fenvovel.resource.data;

/**
 * <p>
 * This class defines the head of a data packet.
 * </p>
 */
public class Head {

    private static final long serialVersionUID = 4262431131021762472L;

    private int type;
    private long timeStamp;
    private boolean isFullyUnpacked;

    /**
     * Pack the head data into a byte array
     *
     * @return Returns the result byte array
     */
    public byte[] pack() {
        ByteArray ba = new ByteArray(40);
        ba.writeInt(type);
        ba.writeLong(timeStamp);
        return ba.trim();
    }

    /**
     * Unpack the byte array into the head data
     *
     * @param buffer the source byte array
     * @return Returns the remains of the byte array
     */
    public byte[] unpack(byte[] buffer) {
        ByteArray ba = new ByteArray(buffer);
        type = ba.readInt();
        timeStamp = ba.readLong();
        isFullyUnpacked = !ba.hasRemaining();
        return ba.remains();
    }

    /**
     * The constructor
     */
    public Head() {

    }

    /**
     * The constructor
     *
     * @param requestType the request type
     * @param timeStamp   the time stamp
     */
    public Head(int requestType, long timeStamp) {
        this.type = requestType;
        this.timeStamp = timeStamp;
    }

    /**
     * Get the request type
     *
     * @return the request type
     */
    public int getType() {
        return type;
    }

    /**
     * Set the request type
     *
     * @param requestType the new type
     */
    public void setType(int requestType) {
        this.type = requestType;
    }

    /**
     * Get the time stamp
     *
     * @return the time stamp
     */
    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Set the time stamp
     *
     * @param timeStamp the new time stamp
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + type;
        result = PRIME * result + (int) (timeStamp ^ (timeStamp >>> 32));
        result = PRIME * result + (isFullyUnpacked ? 1231 : 1237);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Head other = (Head) obj;
        if (type != other.type) {
            return false;
        }
        if (timeStamp != other.timeStamp) {
            return false;
        }
        if (isFullyUnpacked != other.isFullyUnpacked) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuffer b = new StringBuffer();
        b.append("RequestHead[");
        b.append("requestType=");
        b.append(getType());
        b.append(";");
        b.append("timeStamp=");
        b.append(getTimeStamp());
        b.append("]");

        return b.toString();
    }

    public boolean isFullyUnpacked() {
        return isFullyUnpacked;
    }
}
