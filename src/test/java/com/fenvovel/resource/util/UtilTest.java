/*
 * Checks Util's locale parsing from one tag or from a language-country pair, and its null-aware
 * string equality.
 */
package com.fenvovel.resource.util;

import static org.junit.Assert.*;

import java.util.Locale;

import org.junit.Test;

public class UtilTest {

    @Test
    public void parseLocaleForms() {
        // Null gives Locale.US, and a three-part tag such as en_US_POSIX keeps only its language.
        assertEquals(Locale.US, Util.parseLocale(null));
        assertEquals(new Locale("fr", "CA"), Util.parseLocale("fr_CA"));
        assertEquals(new Locale("fr"), Util.parseLocale("fr"));
        assertEquals(new Locale("en"), Util.parseLocale("en_US_POSIX"));

        // The language comes from the first argument and the country from the second, and a null
        // argument leaves that part empty.
        assertEquals(new Locale("fr", "US"), Util.parseLocale(Locale.FRANCE, Locale.US));
        assertEquals(new Locale("", "US"), Util.parseLocale(null, Locale.US));
        assertEquals(new Locale("fr", ""), Util.parseLocale(Locale.FRANCE, null));
        // The casts pick the String overload, as two bare nulls would match both overloads.
        assertEquals(new Locale("", ""), Util.parseLocale((String) null, (String) null));
    }

    @Test
    public void equalStrTreatsTwoNullsAsEqual() {
        assertTrue(Util.equalStr(null, null));
        assertTrue(Util.equalStr("a", new String("a")));
        assertFalse(Util.equalStr(null, "a"));
        assertFalse(Util.equalStr("a", null));
        assertFalse(Util.equalStr("a", "b"));
    }
}
