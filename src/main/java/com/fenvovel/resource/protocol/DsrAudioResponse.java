package com.fenvovel.resource.protocol;

import com.fenvovel.resource.ResourceConstants;
import com.fenvovel.resource.data.Field;
import com.fenvovel.resource.data.IDataPacket;
import com.fenvovel.resource.data.PromptItem;

/**
 * Response class to get DSR audio resource.
 */
public class DsrAudioResponse extends ResourceResponse {
    /**
     * MultiSelect sequence field.
     */
    public static final short MULTI_SELECT_SEQUENCE = 0x1;

    /**
     * Main prompt sequence field.
     */
    public static final short PROMPT_SEQUENCE = 0x2;

    /**
     * Second prompt sequence field.
     */
    public static final short SECOND_PROMPT_SEQUENCE = 0x3;

    /**
     * Arrays passed to the constructor or setters are stored without copying. The setters change
     * only the member, not the field already written to the packet.
     */
    private PromptItem[] multiSelectSequence;

    private PromptItem[] promptSequence;

    private PromptItem[] secondPromptSequence;

    /**
     * Construct with a typical data packet.
     * 
     * @param packet
     *            typical data packet.
     */
    public DsrAudioResponse(IDataPacket packet) {
        super(packet);
    }

    /**
     * Construct the response with data packet type, result flag, error code,
     * error message, multi select sequence, prompt sequence, second prompt
     * sequence.
     * 
     * @param dataPacketType
     *            data packet type.
     * @param success
     *            result
     * @param errorCode
     *            error code.
     * @param errorMessage
     *            error message.
     * @param multiSelectSequence
     *            multi select sequence.
     * @param promptSequence
     *            main prompt sequence.
     * @param secondPromptSequence
     *            second prompt sequence.
     */
    public DsrAudioResponse(byte dataPacketType, boolean success, int errorCode, String errorMessage,
            PromptItem[] multiSelectSequence, PromptItem[] promptSequence,
            PromptItem[] secondPromptSequence) {
        super(ResourceConstants.DSR_AUDIO_REQUEST, dataPacketType, success, errorCode, errorMessage, null);

        this.multiSelectSequence = multiSelectSequence;
        this.promptSequence = promptSequence;
        this.secondPromptSequence = secondPromptSequence;

        // All three sequences are always written, even when null, so every packet built here holds
        // all three field ids.
        packet.setField(Field.createPromptItemArrayField(DsrAudioResponse.MULTI_SELECT_SEQUENCE,
                Field.RESERVED, multiSelectSequence));

        packet.setField(Field.createPromptItemArrayField(DsrAudioResponse.PROMPT_SEQUENCE,
                Field.RESERVED, promptSequence));

        packet.setField(Field.createPromptItemArrayField(DsrAudioResponse.SECOND_PROMPT_SEQUENCE,
                Field.RESERVED, secondPromptSequence));
    }

    /**
     * @return Returns the multiSelectSequence.
     */
    public PromptItem[] getMultiSelectSequence() {
        return multiSelectSequence;
    }

    /**
     * @param multiSelectSequence
     *            The multiSelectSequence to set.
     */
    public void setMultiSelectSequence(PromptItem[] multiSelectSequence) {
        this.multiSelectSequence = multiSelectSequence;
    }

    /**
     * @return Returns the promptSequence.
     */
    public PromptItem[] getPromptSequence() {
        return promptSequence;
    }

    /**
     * @param promptSequence
     *            The promptSequence to set.
     */
    public void setPromptSequence(PromptItem[] promptSequence) {
        this.promptSequence = promptSequence;
    }

    /**
     * @return Returns the secondPromptSequence.
     */
    public PromptItem[] getSecondPromptSequence() {
        return secondPromptSequence;
    }

    /**
     * @param secondPromptSequence
     *            The secondPromptSequence to set.
     */
    public void setSecondPromptSequence(PromptItem[] secondPromptSequence) {
        this.secondPromptSequence = secondPromptSequence;
    }

    /**
     * {@inheritDoc}
     */
    protected void postUnpack() {
        // Reads without checking for absent fields, so it expects a packet holding all three
        // sequence fields, as this class's constructor always builds. A missing one makes
        // getField's result unusable here.
        this.multiSelectSequence = (PromptItem[]) packet.getField(
                DsrAudioResponse.MULTI_SELECT_SEQUENCE).getFieldValue();
        this.promptSequence = (PromptItem[]) packet.getField(DsrAudioResponse.PROMPT_SEQUENCE)
                .getFieldValue();
        this.secondPromptSequence = (PromptItem[]) packet.getField(
                DsrAudioResponse.SECOND_PROMPT_SEQUENCE).getFieldValue();
    }
}
