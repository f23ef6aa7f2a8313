package com.fenvovel.resource.data;

/*
 * Data to describe a POI for display
 */
public class POIResultInfo implements Packable {
    private boolean includeAudio;
    private boolean sponsoredResult; // if it is a sponsored result
    private NameInfo poi;
    private NameInfo street1;
    private NameInfo street2;
    private NameInfo city;
    /**
     * Shared placeholder that pack writes for any null name field; unpack turns an entry equal to
     * it back into null.
     */
    private static final NameInfo nullName = new NameInfo("","","");

    public POIResultInfo(NameInfo poi, NameInfo street1, NameInfo street2,
            NameInfo city, boolean sponsoredResult, boolean includeAudio) {
        this.poi = poi;
        this.street1 = street1;
        this.street2 = street2;
        this.city = city;
        this.includeAudio = includeAudio;
        this.sponsoredResult = sponsoredResult;
    }

    /**
     * Constructor - Create an empty POIResultInfo. Use unpack() to initialize
     * all internal data members
     * 
     */
    public POIResultInfo() {
    }

    /**
     * Writes poi, street1, street2 and city, then the two flags; unpack reads them in the same
     * order. Null name fields are replaced in this object by the shared nullName, so getters
     * return that instance afterwards instead of null.
     */
    public byte[] pack() {
        ByteArray barr = new ByteArray(32);
        //if null is passed, then a empty NameInfo is put.
        if (poi == null)
            poi = nullName;
        barr.writeBytes(poi.pack());
        if (street1 == null)
            street1 = nullName;
        barr.writeBytes(street1.pack());
        if (street2 == null)
            street2 = nullName;
        barr.writeBytes(street2.pack());
        if (city == null)
            city = nullName;
        barr.writeBytes(city.pack());
        // sponsoredResult comes before includeAudio; swapping the writes would swap the flags on
        // read.
        barr.writeBoolean(sponsoredResult);
        barr.writeBoolean(includeAudio);

        return barr.trim();
    }

    /**
     * Returns the position after the last flag read, so a caller can keep parsing from there.
     */
    public int unpack(byte[] bytes, int offset) {
        ByteArray barr = new ByteArray(bytes, offset);
        // an empty NameInfo is read back as null
        poi = new NameInfo();
        poi.unpack(barr.readBytes(), 0);
        if(poi.equals(nullName))
            poi=null;
        street1 = new NameInfo();
        street1.unpack(barr.readBytes(), 0);
        if(street1.equals(nullName))
            street1=null;
        street2 = new NameInfo();
        street2.unpack(barr.readBytes(), 0);
        if(street2.equals(nullName))
            street2=null;
        city = new NameInfo();
        city.unpack(barr.readBytes(), 0);
        if(city.equals(nullName))
            city=null;
        sponsoredResult = barr.readBoolean();
        includeAudio = barr.readBoolean();

        return barr.getPos();
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();

        return sb.toString();
    }

    /**
     * @return Returns the city.
     */
    public NameInfo getCity() {
        return city;
    }

    /**
     * @return Returns the poi.
     */
    public NameInfo getPoi() {
        return poi;
    }

    /**
     * @return Returns the street1.
     */
    public NameInfo getStreet1() {
        return street1;
    }

    /**
     * @return Returns the street2.
     */
    public NameInfo getStreet2() {
        return street2;
    }

    /**
     * @return Returns if it is a sponsored POI.
     */
    public boolean isSponsoredResult() {
        return sponsoredResult;
    }

    /**
     * @return Returns whether the audio data is needed.
     */
    public boolean includeAudio() {
        return includeAudio;
    }
}
