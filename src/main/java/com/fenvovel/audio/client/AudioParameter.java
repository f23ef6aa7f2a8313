/*
 * Holds the inputs of one audio request: a type, the text, two locales, an audio format and a
 * table of extra key-value pairs, all settable after construction. ResourceServiceClient.getAudio
 * reads these fields, fills defaults for missing ones and posts them as form parameters.
 */
package com.fenvovel.audio.client;

import java.util.Hashtable;
import java.util.Locale;

public class AudioParameter {
    private String type;
    private String text;
    private Locale geographicLocale;
    private Locale languageLocale;
    private String audioFormat;
    /**
     * Extra form parameters for the request; getAudio writes its own entries into this same table,
     * so a caller's table gains them.
     */
    private Hashtable kvParameters;

    /**
     * Any argument may be null; getAudio substitutes defaults for type, locales and format, but a
     * null or blank text stops the request.
     */
    public AudioParameter(String type, String text, Locale geographicLocale, Locale languageLocale, String audioFormat, Hashtable kvParameters) {
        this.type = type;
        this.text = text;
        this.geographicLocale = geographicLocale;
        this.languageLocale = languageLocale;
        this.audioFormat = audioFormat;
        this.kvParameters = kvParameters;
    }

    public String getAudioFormat() {
        return audioFormat;
    }

    public Locale getGeographicLocale() {
        return geographicLocale;
    }

    public Locale getLanguageLocale() {
        return languageLocale;
    }

    public Hashtable getKvParameters() {
        return kvParameters;
    }
    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }
    public void setAudioFormat(String audioFormat) {
        this.audioFormat = audioFormat;
    }

    public void setGeographicLocale(Locale geographicLocale) {
        this.geographicLocale = geographicLocale;
    }

    public void setKvParameters(Hashtable kvParameters) {
        this.kvParameters = kvParameters;
    }

    public void setLanguageLocale(Locale languageLocale) {
        this.languageLocale = languageLocale;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }
}
