/*
 * Carries an inventory request as a typed field packet. The two building constructors store their
 * arguments and write them as numbered fields. The packet constructor lets the base class read the
 * request type and locale, then call postUnpack to fill the members back from the packet.
 * MAX_BYTES and FORCE_RELOAD are always written, while the inventory array and each string are
 * written only when non-null. On the reading side an absent field therefore leaves its member at
 * 0, false or null. postUnpack checks every id, so a request built by either constructor reads
 * back the same way.
 */
package com.fenvovel.resource.protocol;

import com.fenvovel.resource.ResourceConstants;
import com.fenvovel.resource.data.ClientInventoryInfo;
import com.fenvovel.resource.data.DataUtility;
import com.fenvovel.resource.data.Field;
import com.fenvovel.resource.data.IDataPacket;

public class InventoryResourceRequest extends ResourceRequest {

	/**
	 * Field ids for this request's packet; being positive, none of them can clash with the base
	 * class LOCALE id of -1.
	 */
	public static final short GUIDE_TONE = 0x01;
	public static final short AUDIO_FORMAT_PROP = 0x02;
	public static final short PLATFORM = 0x03;
	public static final short MAX_BYTES = 0x04;
	public static final short INVENTORY_INFOS = 0x05;
	public static final short FORCE_RELOAD = 0x06;
	public static final short PRODUCT = 0x07;
	public static final short VERSION = 0x08;
	public static final short CARRIER = 0x09;
	public static final short DEVICE = 0x0A;
	public static final short PROFILE_KEY = 0x0B;
	
	/**
	 * None of these members has an initializer, and that matters: the base constructor calls
	 * postUnpack before subclass initializers run, so an initializer here would overwrite the
	 * decoded value.
	 */
	private int maxBytes;
	private ClientInventoryInfo[] inventoryInfos;
	private boolean forceReload;
	private String profileKey;
	private String guideTone,audioFormat,platform,carrier,device,product,version;
	
	public InventoryResourceRequest(IDataPacket packet) {
		super(packet);
	}
	
	/**
	 * Builds a request with guide tone, product and device details; profileKey stays null and
	 * PROFILE_KEY is not written.
	 */
	public InventoryResourceRequest(byte dataPacketType, ClientInventoryInfo[] inventoryInfos,
			int maxBytes, boolean forceReload, String locale, String guideTone, 
			String audioFormat, String product, String version,
			String platform, String carrier, String device) {
		super(ResourceConstants.INVENTORY_REQUEST, dataPacketType, locale);
		this.maxBytes = maxBytes;
		this.inventoryInfos = inventoryInfos;
		this.forceReload = forceReload;
		this.audioFormat = audioFormat;
		this.guideTone = guideTone;
		this.platform = platform;
		this.product = product;
		this.version = version;
		this.carrier = carrier;
		this.device = device;
		
		
		packet.setField(Field.createIntField(MAX_BYTES, Field.RESERVED,
				maxBytes));
		// The array goes out as one binary field made by convertPackables2Bytes; postUnpack turns
		// it back with convertbytes2ClientInventoryInfos.
		if(this.inventoryInfos != null)
			packet.setField(Field.createBinaryField(INVENTORY_INFOS, Field.RESERVED, DataUtility.convertPackables2Bytes(this.inventoryInfos)));
		packet.setField(Field.createBooleanField(FORCE_RELOAD,
				Field.RESERVED, forceReload));
		
		if(this.audioFormat != null){
		packet.setField(Field.createStringField(AUDIO_FORMAT_PROP,
				Field.RESERVED, this.audioFormat));
		}
		if(this.guideTone != null){
			packet.setField(Field.createStringField(GUIDE_TONE,
					Field.RESERVED, this.guideTone));
		}
		if(this.product != null){
			packet.setField(Field.createStringField(PRODUCT,
					Field.RESERVED, this.product));
		}
		if(this.version != null){
			packet.setField(Field.createStringField(VERSION,
					Field.RESERVED, this.version));
		}
		if(this.platform != null){
			packet.setField(Field.createStringField(PLATFORM,
					Field.RESERVED, this.platform));
		}
		if(this.carrier != null){
			packet.setField(Field.createStringField(CARRIER,
					Field.RESERVED, this.carrier));
		}
		if(this.device != null){
			packet.setField(Field.createStringField(DEVICE,
					Field.RESERVED, this.device));
		}
	}
	
	/**
	 * Shorter form that sends only an audio format and a profile key besides the common fields;
	 * guide tone, product, version, platform, carrier and device stay null and are not written.
	 */
	public InventoryResourceRequest(byte dataPacketType, ClientInventoryInfo[] inventoryInfos,
			int maxBytes, boolean forceReload, String locale, String audioFormat, String profileKey) {
		super(ResourceConstants.INVENTORY_REQUEST, dataPacketType, locale);
		this.maxBytes = maxBytes;
		this.inventoryInfos = inventoryInfos;
		this.forceReload = forceReload;
		this.audioFormat = audioFormat;
		this.profileKey = profileKey;
		
		packet.setField(Field.createIntField(MAX_BYTES, Field.RESERVED,
				maxBytes));
		if(this.inventoryInfos != null)
			packet.setField(Field.createBinaryField(INVENTORY_INFOS, Field.RESERVED, DataUtility.convertPackables2Bytes(this.inventoryInfos)));
		packet.setField(Field.createBooleanField(FORCE_RELOAD,
				Field.RESERVED, forceReload));
		
		if(this.audioFormat != null){
		packet.setField(Field.createStringField(AUDIO_FORMAT_PROP,
				Field.RESERVED, this.audioFormat));
		}
		if(this.profileKey != null){
			packet.setField(Field.createStringField(PROFILE_KEY, 
					Field.RESERVED, this.profileKey));
		}
	}
	
	/**
	 * Runs from the base packet constructor and copies each field only if the packet has it. The
	 * casts match the types the building constructors write (int, boolean, String, and binary
	 * bytes for the array), so a value of another type under one of these ids throws
	 * ClassCastException.
	 */
	@Override
	public void postUnpack() {
		Field field = null;
		if ((field = packet.getField(MAX_BYTES)) != null) {
			maxBytes = (Integer) field.getFieldValue();
		}
		
		if((field = packet.getField(INVENTORY_INFOS)) != null){
			inventoryInfos = DataUtility.convertbytes2ClientInventoryInfos(
					(byte[])field.getFieldValue());
		}
		
		if ((field = packet.getField(FORCE_RELOAD)) != null) {
			forceReload = (Boolean) field.getFieldValue();
		}
		
		if((field = packet.getField(PROFILE_KEY)) != null){
			profileKey = (String) field.getFieldValue();
		}
		
		if ((field = packet.getField(AUDIO_FORMAT_PROP)) != null) {
			audioFormat = (String) field.getFieldValue();
		}
		if ((field = packet.getField(GUIDE_TONE)) != null) {
			guideTone = (String) field.getFieldValue();
		}
		if ((field = packet.getField(PLATFORM)) != null) {
			platform = (String) field.getFieldValue();
		}
		if ((field = packet.getField(PRODUCT)) != null) {
			product = (String) field.getFieldValue();
		}
		if ((field = packet.getField(VERSION)) != null) {
			version = (String) field.getFieldValue();
		}
		if ((field = packet.getField(CARRIER)) != null) {
			carrier = (String) field.getFieldValue();
		}
		if ((field = packet.getField(DEVICE)) != null) {
			device = (String) field.getFieldValue();
		}
	}


	public String getAudioFormat() {
		return audioFormat;
	}
	
	public boolean forceReload() {
		return forceReload;
	}
	
	public int getMaxBytes() {
		return maxBytes;
	}
	
	/**
	 * Returns the same stored array reference as getInventoryInfos, not a copy.
	 */
	public ClientInventoryInfo[] getClientInventoryInfos(){
		return inventoryInfos;
	}
	
	public ClientInventoryInfo[] getInventoryInfos() {
		return inventoryInfos;
	}
	
	public String getProfileKey(){
		return profileKey;
	}

	public String getGuideTone() {
		return guideTone;
	}
	public String getPlatform() {
		return platform;
	}

	public String getCarrier() {
		return carrier;
	}

	public String getDevice() {
		return device;
	}
	public String getProduct() {
		return product;
	}
	public String getVersion() {
		return version;
	}
}
