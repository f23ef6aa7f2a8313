/*
 * Builds and caches implementation objects chosen by a byte type code. A subclass names a
 * properties bundle through getInstanceFileRoot, and that bundle maps each type code, written as a
 * decimal string, to a class name. The bundle is loaded lazily on the first constructObject call
 * and kept in config. Each class is loaded through this class's loader and created with its public
 * no-argument constructor. Results are cached in instances under a key built from the type and
 * locale. When a locale is given, more specific class names are tried first and the plain name is
 * the last fallback.
 */
package com.fenvovel.resource;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;

public abstract class BaseFactory {

	protected Map instances = new HashMap();
	protected PropertyResourceBundle config;
    protected ClassLoader loader = BaseFactory.class.getClassLoader();

    protected abstract String getInstanceFileRoot();
    protected boolean loadProperties()  
    {
        try {
            config = (PropertyResourceBundle)
                    PropertyResourceBundle.getBundle(getInstanceFileRoot());
            if (config != null) return true;
            System.out.println("Couldn't load " + getInstanceFileRoot() + ".properties: result null");
            return false;
        }
        catch (MissingResourceException e) { };        
        System.out.println("Couldn't load " + getInstanceFileRoot() + ".properties: exception");
        return false;
    }

    public Object constructObject(byte type) 
    {
        return constructObject(type, null);
    }

    /**
     * Example: type 3 with locale en_US gives cache key "3_en_US", while the same type with no
     * locale gives "3".
     */
    public Object constructObject(byte type, Locale locale) {

        // A failed load leaves config null, so the next call tries to load the bundle again.
        if (config == null && !loadProperties()) return null;

        String key = type+"";
        if (locale != null)
            key += "_" + locale;
        Object obj = instances.get(key);
        if (obj != null)
            return obj;
        
        // handleGetObject looks only in this bundle and returns null for an unknown key rather
        // than throwing.
        String implName = (String)config.handleGetObject(type+"");
        if (implName == null) {
            System.out.println("Couldn't find class for type: " + type);
            return null;
        }

        try 
        {
            // For property value Impl and locale en_US, this tries Impl_en_US, then Impl_en, then
            // Impl. A locale with an empty country tries Impl_en_ first.
            if (locale != null) {
                obj = constructObject(implName + "_" + locale.getLanguage()+"_"+locale.getCountry());
                if (obj == null)
                    obj = constructObject(implName + "_" + locale.getLanguage());
            }
            if (obj == null)
                obj = constructObject(implName);
            instances.put(key, obj);
        } 
        catch (Exception e) {
            System.out.println("Couldn't load implementation: " + implName);
            e.printStackTrace();
        }
        return obj;
    }
    
    /**
     * Any failure returns null, which lets the caller go on to the next, less specific name. This
     * covers a missing class, no public no-argument constructor, or a constructor that throws.
     */
    private Object constructObject(String name) {
        try {
            return loader.loadClass(name).getConstructor().newInstance();
        }
        catch (Exception e) { return null; }
    }
}
