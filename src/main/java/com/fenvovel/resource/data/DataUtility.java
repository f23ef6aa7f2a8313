/*
 * Static converters between byte arrays and arrays of numbers, strings and record types, plus
 * parsing of a locale string. Number and string conversions go through ByteArray, writing each
 * value in order and reading back as many as the byte count allows. Record arrays are read by
 * passing a running offset to each record's unpack, which returns where the next record starts.
 * Most converters return null for null input, and the writers also return null for an empty array,
 * so callers must handle null rather than an empty result.
 */
package com.fenvovel.resource.data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DataUtility {
	
    public static int[] convertBytes2Ints(byte[] bs)
    {
    	// Fewer than 4 bytes gives null, not an empty array.
    	if (bs == null || bs.length < 4)
        {
            return null;
        }
        ByteArray ba = new ByteArray(bs);
        // One int per 4 bytes, rounded down: 10 bytes give 2 ints.
        int size = bs.length / 4;
        int[] integers = new int[size];
        for (int i = 0; i < size; i++)
        {
            integers[i] = ba.readInt();
        }
        return integers;
    }
    
    public static byte[] convertInts2Bytes(int[] integers)
    {
        if (integers == null || integers.length == 0)
        {
            return null;
        }
        ByteArray ba = new ByteArray(4 * integers.length);
        int size = integers.length;
        for (int i = 0; i < size; i++)
        {
            ba.writeInt(integers[i]);
        }
        return ba.trim();
    }
    
    /**
     * Same scheme as convertBytes2Ints with 8 bytes per long: 20 bytes give 2 longs, and fewer
     * than 8 give null.
     */
    public static long[] convertBytes2Longs(byte[] bs) {
        if (bs == null || bs.length < 8) {
            return null;
        }

        ByteArray ba = new ByteArray(bs);

        int size = bs.length / 8;

        long[] longs = new long[size];
        for (int i = 0; i < size; i++) {
            longs[i] = ba.readLong();
        }
        return longs;
    }

    public static byte[] convertLongs2Bytes(long[] longs) {
        if (longs == null || longs.length == 0) {
            return null;
        }
        ByteArray ba = new ByteArray(8 * longs.length);
        int size = longs.length;
        for (int i = 0; i < size; i++) {
            ba.writeLong(longs[i]);

        }
        return ba.trim();
    }
    
    public static String[] convertBytes2Strings(byte[] bs) {
        if (bs == null) {
            return null;
        }
        ByteArray ba = new ByteArray(bs);

        List stringList = new ArrayList();
        // Strings are read until the buffer is used up, so no count is stored in the bytes and an
        // empty array gives an empty result.
        while (ba.hasRemaining()) {
            stringList.add(ba.readUTF8());
        }

        int size = stringList.size();
        String[] result = new String[size];
        stringList.toArray(result);
        return result;
    }

    public static byte[] convertStrings2Bytes(String[] strings) {
        if (strings == null || strings.length == 0) {
            return null;
        }
        ByteArray ba = new ByteArray(strings.length * 8);
        int size = strings.length;
        for (int i = 0; i < size; i++) {
            ba.writeUTF8(strings[i]);
        }
        return ba.trim();
    }
    
    public static byte[] convertPackables2Bytes(Packable[] packables) {
        if (packables == null || packables.length == 0) {
            return null;
        }
        // Each element's bytes follow the previous element's with no separator or length between
        // them.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int size = packables.length;
        for (int i = 0; i < size; i++) {
            // Only IOException is caught and ignored; a null element still throws
            // NullPointerException.
            try {
                baos.write(packables[i].pack());
            } catch (IOException e) {

            }
        }

        return baos.toByteArray();
    }
    
    public static RouteSegmentInfo[] convertbytes2RouteSegmentInfos(byte[] bs) {
        if (bs == null) {
            return null;
        }

        List infoList = new ArrayList();
        int offset = 0;
        // Each unpack returns the offset after its record, and the loop stops once that offset
        // reaches the end of bs; an empty array gives an empty result.
        while (bs.length > offset) {
            RouteSegmentInfo info = new RouteSegmentInfo();
            offset = info.unpack(bs, offset);
            infoList.add(info);
        }

        RouteSegmentInfo[] result = new RouteSegmentInfo[infoList.size()];
        infoList.toArray(result);
        return result;
    }
    
    public static POIResultInfo[] convertbytes2POIResultInfos(byte[] bs) {
        if (bs == null) {
            return null;
        }

        List infoList = new ArrayList();
        int offset = 0;
        while (bs.length > offset) {
            POIResultInfo info = new POIResultInfo();
            offset = info.unpack(bs, offset);
            infoList.add(info);
        }

        POIResultInfo[] result = new POIResultInfo[infoList.size()];
        infoList.toArray(result);
        return result;
    }
    
    public static DsrResultInfo[] convertbytes2DsrResultInfos(byte[] bs) {
        if (bs == null) {
            return null;
        }

        List infoList = new ArrayList();
        int offset = 0;
        while (bs.length > offset) {
            DsrResultInfo info = new DsrResultInfo();
            offset = info.unpack(bs, offset);
            infoList.add(info);
        }

        DsrResultInfo[] result = new DsrResultInfo[infoList.size()];
        infoList.toArray(result);
        return result;
    }
    
    public static TtsItem[] convertbytes2TtsItems(byte[] bs) {
        // Unlike the other record readers, null input gives an empty array rather than null.
        if (bs == null) {
            return new TtsItem[0];
        }

        List infoList = new ArrayList();
        int offset = 0;
        while (bs.length > offset) {
            TtsItem info = new TtsItem();
            offset = info.unpack(bs, offset);
            infoList.add(info);
        }

        return (TtsItem[])infoList.toArray(new TtsItem[infoList.size()]);
    }

    public static ResourceDefInfo[] convertbytes2ResourceDefInfos(byte[] bs) {
        if (bs == null) {
            return null;
        }

        List infoList = new ArrayList();
        int offset = 0;
        while (bs.length > offset) {
            ResourceDefInfo info = new ResourceDefInfo();
            offset = info.unpack(bs, offset);
            infoList.add(info);
        }

        return (ResourceDefInfo[])infoList.toArray(new ResourceDefInfo[infoList.size()]);
    }

    public static ClientInventoryInfo[] convertbytes2ClientInventoryInfos(byte[] bs) {
        if (bs == null) {
            return null;
        }

        List infoList = new ArrayList();
        int offset = 0;
        while (bs.length > offset) {
            ClientInventoryInfo info = new ClientInventoryInfo();
            offset = info.unpack(bs, offset);
            infoList.add(info);
        }

        ClientInventoryInfo[] result = new ClientInventoryInfo[infoList.size()];
        infoList.toArray(result);
        return result;
    }
    
    public static byte[] convertFloats2Bytes(float[] floats) {
        if (floats == null || floats.length == 0) {
            return null;
        }
        // Same layout as convertInts2Bytes, one float value after another.
        ByteArray ba = new ByteArray(floats.length * 4);
        int size = floats.length;
        for (int i = 0; i < size; i++) {
            ba.writeFloat(floats[i]);
        }
        return ba.trim();
    }

    public static float[] convertBytes2Floats(byte[] bs) {
        if (bs == null || bs.length < 4) {
            return null;
        }
        // One float per 4 bytes, rounded down; fewer than 4 bytes already returned null.
        int size = bs.length / 4;
        ByteArray ba = new ByteArray(bs);
        float[] floats = new float[size];
        for (int i = 0; i < size; i++) {
            floats[i] = ba.readFloat();
        }
        return floats;
    }

    public static byte[] convertDoubles2Bytes(double[] doubles) {
        if (doubles == null || doubles.length == 0) {
            return null;
        }
        ByteArray ba = new ByteArray(doubles.length * 8);
        int size = doubles.length;
        for (int i = 0; i < size; i++) {
            ba.writeDouble(doubles[i]);
        }
        return ba.trim();
    }

    public static double[] convertBytes2Doubles(byte[] bs) {
        if (bs == null || bs.length < 8) {
            return null;
        }
        // One double per 8 bytes, rounded down: 20 bytes give 2 doubles.
        int size = bs.length / 8;
        ByteArray ba = new ByteArray(bs);
        double[] doubles = new double[size];
        for (int i = 0; i < size; i++) {
            doubles[i] = ba.readDouble();
        }
        return doubles;
    }
    
    public static Locale convertString2Locale(String localeStr)
    {
    	Locale l = null;

        // A null string prints the message and ends the JVM with status 1 instead of returning.
        if (localeStr == null) {
            System.err.println("Malformed locale: '" + localeStr + "'");
            System.err.println("Exiting ...");
            System.exit(1);
        } else {
            // Exactly two tokens are required: en_US gives language en and country US, while en or
            // a_b_c end the JVM with status 1.
            String[] tokens = localeStr.split("_");
            if (tokens.length != 2) {
                System.err.println("Malformed locale: '" + localeStr + "'");
                System.err.println("Exiting ...");
                System.exit(1);
            }
            l = new Locale(tokens[0], tokens[1]);
        }

        // On return l is never null, since each failing path calls System.exit first.
        return l;
    }
}
