/*
 * Tests DataUtility's conversions between arrays and bytes: number arrays, UTF-8 strings and
 * arrays of Packable records. Each check encodes with one method and decodes with its partner, so
 * either half of a pair can break a test. The tests also fix the edge rules: trailing bytes that
 * do not fill a whole element are dropped, input too short for one element or empty input gives
 * null, null TtsItem input gives an empty array, and null NameInfo members come back as null.
 */
package com.fenvovel.resource.data;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;

import com.fenvovel.resource.protocol.ProtocolFactoryTest;

public class DataUtilityTest {

    @Test
    public void numberArraysRoundTripAndIgnoreTrailingBytes() {
        int[] ints = { 1, -2, Integer.MAX_VALUE };
        assertArrayEquals(ints, DataUtility.convertBytes2Ints(DataUtility.convertInts2Bytes(ints)));
        long[] longs = { Long.MIN_VALUE, 3 };
        assertArrayEquals(longs, DataUtility.convertBytes2Longs(DataUtility.convertLongs2Bytes(longs)));
        float[] floats = { 1.5f, -0.25f };
        // A tolerance of 0 requires the exact float values to come back, not values that are
        // merely close.
        assertArrayEquals(floats, DataUtility.convertBytes2Floats(DataUtility.convertFloats2Bytes(floats)), 0f);
        double[] doubles = { Math.PI, -1e300 };
        assertArrayEquals(doubles, DataUtility.convertBytes2Doubles(DataUtility.convertDoubles2Bytes(doubles)), 0d);

        // Copying to 10 bytes adds two zero bytes after the two 4-byte ints; these are not enough
        // for a third int and are ignored.
        byte[] ten = Arrays.copyOf(DataUtility.convertInts2Bytes(new int[] { 5, 6 }), 10);
        assertArrayEquals(new int[] { 5, 6 }, DataUtility.convertBytes2Ints(ten));
        // Floats are read from the same bits as ints, so bytes that held 5 and 6 become the floats
        // with those bit patterns.
        assertArrayEquals(new float[] { Float.intBitsToFloat(5), Float.intBitsToFloat(6) }, DataUtility.convertBytes2Floats(ten), 0f);
        // 12 bytes give one 8-byte long, with the last 4 bytes dropped.
        assertEquals(1, DataUtility.convertBytes2Longs(Arrays.copyOf(ten, 12)).length);
        // 15 bytes give one double, with 7 bytes left over.
        assertEquals(1, DataUtility.convertBytes2Doubles(Arrays.copyOf(ten, 15)).length);
    }

    @Test
    public void tooShortOrEmptyInputGivesNull() {
        // Fewer bytes than one element give null, not an empty array.
        assertNull(DataUtility.convertBytes2Ints(new byte[3]));
        assertNull(DataUtility.convertBytes2Floats(new byte[3]));
        assertNull(DataUtility.convertBytes2Longs(new byte[7]));
        assertNull(DataUtility.convertBytes2Doubles(new byte[7]));
        // An empty int array also encodes to null, not to zero bytes.
        assertNull(DataUtility.convertInts2Bytes(new int[0]));
        assertNull(DataUtility.convertStrings2Bytes(null));
        assertNull(DataUtility.convertPackables2Bytes(new Packable[0]));
        assertNull(DataUtility.convertbytes2RouteSegmentInfos(null));
        // TtsItem decoding differs from the others: null input gives an empty array instead of
        // null.
        assertEquals(0, DataUtility.convertbytes2TtsItems(null).length);
    }

    @Test
    public void stringsRoundTripInUtf8() {
        // The empty string at the end must come back as an empty string, and É checks the
        // multi-byte UTF-8 path.
        String[] strings = { "Main St", "\u00c9cole", "" };
        assertArrayEquals(strings, DataUtility.convertBytes2Strings(DataUtility.convertStrings2Bytes(strings)));
    }

    @Test
    public void packablesRoundTrip() {
        ClientInventoryInfo[] inventories = { new ClientInventoryInfo(1, "a", "v1"), new ClientInventoryInfo(2, "b", "v2") };
        assertArrayEquals(inventories,
                DataUtility.convertbytes2ClientInventoryInfos(DataUtility.convertPackables2Bytes(inventories)));
        ResourceDefInfo[] defs = { new ResourceDefInfo((byte) 1, 2), new ResourceDefInfo((byte) 3, 4) };
        assertArrayEquals(defs, DataUtility.convertbytes2ResourceDefInfos(DataUtility.convertPackables2Bytes(defs)));

        RouteSegmentInfo[] segments = DataUtility.convertbytes2RouteSegmentInfos(DataUtility.convertPackables2Bytes(
                new RouteSegmentInfo[] { new RouteSegmentInfo(ProtocolFactoryTest.tts(2, "Oak"), 4, 1),
                        new RouteSegmentInfo(ProtocolFactoryTest.tts(2, "Elm"), 5, 2) }));
        assertEquals(2, segments.length);
        // The TtsItem nested in each segment is rebuilt along with the segment's own numbers.
        assertEquals("Elm", segments[1].getTtsItem().getValue(TtsItem.KEY_STREET_MAIN));
        assertEquals(5, segments[1].getEdgeId());
        assertEquals(2, segments[1].getTurnType());

        TtsItem[] items = DataUtility.convertbytes2TtsItems(DataUtility.convertPackables2Bytes(
                new TtsItem[] { ProtocolFactoryTest.tts(1, "JFK"), ProtocolFactoryTest.tts(3, "Home") }));
        assertEquals(2, items.length);
        assertEquals("Home", items[1].getValue(TtsItem.KEY_STREET_MAIN));
    }

    @Test
    public void nullNamesComeBackAsNull() {
        NameInfo cafe = new NameInfo("Cafe", "fr", "CA");
        POIResultInfo[] pois = DataUtility.convertbytes2POIResultInfos(DataUtility.convertPackables2Bytes(
                new POIResultInfo[] { new POIResultInfo(cafe, null, null, null, true, false),
                        new POIResultInfo(null, cafe, null, cafe, false, true) }));
        assertEquals(cafe, pois[0].getPoi());
        assertNull(pois[0].getStreet1());
        assertTrue(pois[0].isSponsoredResult());
        assertNull(pois[1].getPoi());
        assertEquals(cafe, pois[1].getCity());
        assertTrue(pois[1].includeAudio());

        DsrResultInfo[] dsrs = DataUtility.convertbytes2DsrResultInfos(DataUtility.convertPackables2Bytes(
                new DsrResultInfo[] { new DsrResultInfo(null, 3, true), new DsrResultInfo(cafe, 4, false) }));
        assertNull(dsrs[0].getContent());
        assertEquals(3, dsrs[0].getType());
        assertTrue(dsrs[0].includeAudio());
        assertEquals(cafe, dsrs[1].getContent());
    }

    @Test
    public void wellFormedLocaleStringIsConverted() {
        assertEquals(Locale.CANADA_FRENCH, DataUtility.convertString2Locale("fr_CA"));
    }
}
