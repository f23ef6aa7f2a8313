/*
 * Checks that a BaseFactory subclass maps a byte key to a class through the file root it supplies,
 * builds each object once, and picks the class for the most specific matching locale. The three
 * nested Greeting classes are the candidate results.
 */
package com.fenvovel.resource;

import static org.junit.Assert.*;

import java.util.Locale;

import org.junit.Test;

public class BaseFactoryTest {
    public static class Greeting {
    }

    public static class Greeting_fr_CA extends Greeting {
    }

    public static class Greeting_de extends Greeting {
    }

    static class GreetingFactory extends BaseFactory {
        protected String getInstanceFileRoot() {
            return "greetingFactory";
        }
    }

    @Test
    public void constructObjectBuildsTheMappedClassOnce() {
        GreetingFactory factory = new GreetingFactory();
        Object greeting = factory.constructObject((byte) 1);
        assertEquals(Greeting.class, greeting.getClass());
        // Asking again for the same key returns the same instance, not a new object.
        assertSame(greeting, factory.constructObject((byte) 1));
        // A key with no mapping gives null instead of throwing.
        assertNull(factory.constructObject((byte) 9));
    }

    @Test
    public void constructObjectPrefersTheMostSpecificLocaleClass() {
        GreetingFactory factory = new GreetingFactory();
        assertEquals(Greeting_fr_CA.class, factory.constructObject((byte) 1, Locale.CANADA_FRENCH).getClass());
        // No class exists for de_DE, so the match falls back to the language-only class.
        assertEquals(Greeting_de.class, factory.constructObject((byte) 1, Locale.GERMANY).getClass());
        // No French class other than fr_CA exists, so fr_FR falls back to the base class.
        assertEquals(Greeting.class, factory.constructObject((byte) 1, Locale.FRANCE).getClass());
    }
}
