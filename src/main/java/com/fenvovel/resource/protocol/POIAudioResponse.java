/*
 * Response carrying a PromptItem sequence in a single field, with null as the base result bytes.
 * The building constructor writes the sequence, and postUnpack, called when the base class decodes
 * a packet, reads it back.
 */
package com.fenvovel.resource.protocol;

import com.fenvovel.resource.ResourceConstants;
import com.fenvovel.resource.data.Field;
import com.fenvovel.resource.data.IDataPacket;
import com.fenvovel.resource.data.PromptItem;

public class POIAudioResponse extends ResourceResponse {

	public static final short PROMPTSEQUENCE = 0x01;

	private PromptItem[] promptSequence;

	public POIAudioResponse(IDataPacket packet) {
		super(packet);
	}

	public POIAudioResponse(byte dataPacketType, boolean success,
			int errorCode, String errorMessage, PromptItem[] promptSequence) {
		super(ResourceConstants.POI_AUDIO_REQUEST, dataPacketType, success, errorCode, errorMessage, null);
		this.promptSequence = promptSequence;
		
		packet.setField(Field.createPromptItemArrayField(PROMPTSEQUENCE,
				Field.RESERVED, promptSequence));
	}

	public PromptItem[] getPromptSequence() {
		return promptSequence;
	}

	public void setPromptSequence(PromptItem[] promptSequence) {
		this.promptSequence = promptSequence;
	}

	@Override
	protected void postUnpack() {
		// PROMPTSEQUENCE must be in the packet, since getField's result is dereferenced without a
		// check.
		promptSequence = (PromptItem[]) (packet.getField(PROMPTSEQUENCE)
				.getFieldValue());
	}

}
