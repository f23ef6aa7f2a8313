/*
 * Response carrying an AudioMessage array in FIELD_AUDIOS, with null as the base result bytes;
 * postUnpack restores the array when the base packet constructor decodes it.
 */
package com.fenvovel.resource.protocol;

import com.fenvovel.resource.ResourceConstants;
import com.fenvovel.resource.data.AudioMessage;
import com.fenvovel.resource.data.Field;
import com.fenvovel.resource.data.IDataPacket;

public class NamedAudioResponse extends ResourceResponse {
	public static final short FIELD_AUDIOS = 0x01;
	
	private AudioMessage[] audios;
	
	public NamedAudioResponse(IDataPacket packet) {
		super(packet);
	}

	public NamedAudioResponse(byte dataPacketType, boolean success, int errorCode,
			String exception, AudioMessage[] audios) {
		super(ResourceConstants.NAMED_AUDIO_REQUEST, dataPacketType, success, errorCode, exception,
				null);
		this.audios = audios;
		packet.setField(Field.createAudioMessageArrayField(FIELD_AUDIOS,
				Field.RESERVED, audios));
	}

	public AudioMessage[] getAudios() {
		return audios;
	}

	public void setAudios(AudioMessage[] audios) {
		this.audios = audios;
	}

	@Override
	protected void postUnpack() {
		// FIELD_AUDIOS must be present, since getField's result is used directly; a later
		// setAudios changes only the member, not the packet.
		this.audios = (AudioMessage[])packet.getField(FIELD_AUDIOS).getFieldValue();
	}
}
