/*
 * Stores a type code, an audio flag and a map from integer keys to text, and serializes them
 * through ByteArray as the type, the flag, the pair count and then each key with its string.
 * unpack(byte[], int) wraps the bytes and delegates to unpack(ByteArray), then returns the reader
 * position so a caller can continue after this item. equals and hashCode cover all three members.
 */
package com.fenvovel.resource.data;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/*
 * More general TTS item, which uses hash map to hold the text.
 */
public class TtsItem implements Packable {
    private int type;  //result type
    private boolean includeAudio = false;
    /**
     * The constructor stores the caller's map reference as given, so pack's removal of null values
     * acts on that same map.
     */
    private Map<Integer, String> values = new HashMap<Integer, String>();
    
    // valid keys
    public static int KEY_CITY = 0;
    public static int KEY_STATE = 1;
    public static int KEY_STREET_MAIN = 10;
    public static int KEY_STREET_CROSS = 11;
    public static int KEY_POI_NAME = 20;
    public static int KEY_AIR_LABEL = 30;
    public static int KEY_AIR_FULL = 31;
    public static int KEY_CMD_TYPE = 40;
    public static int KEY_FAVORITE = 41;
    public static int KEY_MISC = 50;
    
    
    public TtsItem(){};
    
    public TtsItem(int type, boolean includeAudio, Map<Integer, String> values ) {
        this.type = type;
        this.includeAudio = includeAudio;
        this.values = values;
    }

    public byte[] pack() {
        ByteArray barr = new ByteArray(32);
        barr.writeInt(type);
        barr.writeBoolean(includeAudio);
        
        // A null map is written as a count of 0, which unpack reads back as no entries.
        if(values==null){
            barr.writeInt(0);
            return barr.trim();
        }
        
        //if the key has null value, remove it
        for (Iterator<Integer> it = values.keySet().iterator(); it.hasNext();){
            if(values.get(it.next())==null){
                it.remove();
            }
        }
            
        //then write the number of key-value pairs
        barr.writeInt(values.size());
        //then write key,value
        for(Integer key:values.keySet()){
            barr.writeInt(key);
            barr.writeString(values.get(key));
        }
        return barr.trim();
    }

    public int unpack(byte[] bytes, int offset) {
        ByteArray byteArray = new ByteArray(bytes, offset);
        unpack(byteArray);
        return byteArray.getPos();
    }

    
    public void unpack(ByteArray ba) {
        type = ba.readInt();
        includeAudio = ba.readBoolean();
        
        // Entries read here are added to the existing map, so values already present stay unless a
        // read key replaces them.
        int size = ba.readInt();
        for (int i=0;i<size;i++) {
            int key = ba.readInt();
            String value = ba.readString();
            values.put(key,value);
        }
    }
    /**
     * @return the type
     */
    public int getType() {
        return type;
    }


    /**
     * @return the values
     */
    public Map<Integer,String> getValues() {
        return values;
    }

    /**
     * @param key
     * @return the value for the key
     */
    public String getValue(int key) {
        return values.get(key);
    }


    /**
     * @return whether the audio is needed
     */
    public boolean includeAudio() {
        return includeAudio;
    }
    
    
    public boolean equals(Object o) {
        if (!(o instanceof TtsItem)) {
            return false;
        }
        TtsItem t = (TtsItem) o;
        return type == t.type && includeAudio == t.includeAudio
                && (values == null ? t.values == null : values.equals(t.values));
    }

    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + type;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = PRIME * result + (includeAudio ? 1231 : 1237);
        result = PRIME * result + (values == null ? 0 : values.hashCode());
        return result;
    }

    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append( " TtsItem : ");
        buffer.append( "[ type : " ).append( type ).append( " ]");
        buffer.append( "[ values : " ).append( values ).append( " ]");
        return buffer.toString();
    }

}
