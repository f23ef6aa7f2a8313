/*
 * Wraps an array of AudioElement values so that it can be compared, hashed and printed by content
 * rather than by array identity, using the java.util.Arrays helpers for each.
 */
package com.fenvovel.resource.data;

import java.util.Arrays;

/**
 * Holds a list of {@link AudioElement}.
 * 
 */
public class PromptItem {
    private AudioElement[] audioElements;

    /**
     * @return the audioElements
     */
    public AudioElement[] getAudioElements() {
        return audioElements;
    }

    /**
     * @param audioElements
     *            the audioElements to set
     */
    public void setAudioElements(AudioElement[] audioElements) {
        this.audioElements = audioElements;
    }

    /**
     * The hash comes from Arrays.hashCode, so two items holding equal elements in the same order
     * hash alike, and a null array contributes 0.
     */
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + Arrays.hashCode(audioElements);
        return result;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final PromptItem other = (PromptItem) obj;
        return Arrays.equals(audioElements, other.audioElements);
    }

    public String toString() {
        return "PromptItem[audioElements=" + Arrays.toString(audioElements)
                + "]";
    }
}
