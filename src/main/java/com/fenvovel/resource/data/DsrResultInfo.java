/*
 * Holds a NameInfo content, an int type and an audio flag, written by pack as the content's bytes,
 * then the int, then the boolean, and read back by unpack in that same order.
 */
package com.fenvovel.resource.data;

public class DsrResultInfo implements Packable{
    private NameInfo content;

    private int type;

    private boolean includeAudio;

    /**
     * Written in place of a null content; unpack turns it back into null.
     */
    private static final NameInfo nullName = new NameInfo("", "", "");

    public DsrResultInfo()
    {
        
    }
    
    /**
     * Constructor.
     */
    public DsrResultInfo(NameInfo content, int type, boolean includeAudio) {
        this.content = content;
        this.type = type;
        this.includeAudio = includeAudio;
    }

    public byte[] pack() {
        ByteArray barr = new ByteArray(32);

        // This assigns the field itself, so getContent returns nullName rather than null once pack
        // has run.
        if (content == null) {
            content = nullName;
        }

        barr.writeBytes(content.pack());

        barr.writeInt(type);
        barr.writeBoolean(includeAudio);

        return barr.trim();
    }

    public int unpack(byte[] bytes, int offset) {
        ByteArray barr = new ByteArray(bytes, offset);

        content = new NameInfo();
        content.unpack(barr.readBytes(), 0);
        if (content.equals(nullName)) {
            content = null;
        }

        type = barr.readInt();
        includeAudio = barr.readBoolean();

        // The position after the boolean, which DataUtility uses as the offset of the next record.
        return barr.getPos();
    }

    public String toString() {
        return "DsrResultInfo[type=" + getType() + ",content=" + getContent() + ",includeAudio="
                + includeAudio() + "]";
    }
    
    public NameInfo getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public boolean includeAudio() {
        return includeAudio;
    }
}
