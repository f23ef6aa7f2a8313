package com.fenvovel.resource.util;

import java.util.Locale;

public class Util
{
	/**
	 *
	 * @param localeStr locale string, language code and country code should
	 *            be connected by "_"
	 * @return Locale.US if the locale string is null
	 */
	public static Locale parseLocale(String localeStr)
	{
		if (localeStr == null)
		{
			return Locale.US;
		}
		// "en_US" gives Locale("en", "US"). "en" gives Locale("en"), and input with three or more
		// parts keeps only the language part.
		String[] localeSegs = localeStr.split("_");
		return localeSegs.length == 2 ? new Locale(
				localeSegs[0], localeSegs[1]) : new Locale(localeSegs[0]);
	}

	/**
	 * The language comes from the first locale and the country from the second. A null on either
	 * side contributes an empty part.
	 */
	public static Locale parseLocale(Locale langLocale, Locale geoLocale)
	{
		String language = "";
		if (langLocale != null)
		{
			language = langLocale.getLanguage();
		}
		String country = "";
		if (geoLocale != null)
		{
			country = geoLocale.getCountry();
		}
		return parseLocale(language, country);
	}

	public static Locale parseLocale(String language, String country)
	{
		// Null parts become "" because the Locale constructor rejects null.
		if (language == null)
		{
			language = "";
		}
		if (country == null)
		{
			country = "";
		}
		return new Locale(language, country);
	}

	/**
	 * Compares two strings, treating two nulls as equal.
	 * @param str1
	 * @param str2
	 * @return true if both are null or equal
	 */
	public static boolean equalStr(String str1, String str2)
	{
		return str1 == null ? str2 == null : str1.equals(str2);
	}
}
