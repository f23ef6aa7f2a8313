package com.fenvovel.resource.data;

import java.util.Arrays;

import com.fenvovel.resource.ResourceConstants;

/**
 * <p>
 * This class wraps one of the fields of a data packet. It can be of any primitive data types includes byte, short, int,
 * long, float, double, char, boolean, byte[] or java.lang.String. By the specified data type, the setting value need
 * be the proper wrapper class. It also supports arrays of resource, inventory, audio and TTS data.
 * </p>
 */
public class Field {

    private static final long serialVersionUID = -1687205098505255408L;

    /**
     * The data type is integer
     */
    public static final byte INTEGER = 1;

    /**
     * The data type is long
     */
    public static final byte LONG = 2;

    /**
     * The data type is byte
     */
    public static final byte BYTE = 3;

    /**
     * The data type is short
     */
    public static final byte SHORT = 4;

    /**
     * The data type is float
     */
    public static final byte FLOAT = 5;

    /**
     * The data type is double
     */
    public static final byte DOUBLE = 6;

    /**
     * The data type is character
     */
    public static final byte CHARACTER = 7;

    /**
     * The data type is boolean
     */
    public static final byte BOOLEAN = 8;

    /**
     * The data type is byte[]
     */
    public static final byte BINARY = 9;

    /**
     * The data type is a string
     */
    public static final byte STRING = 10;

    /**
     * The data type is a UTF-8 string
     */
    public static final byte UTF8 = 11;

    /**
     * The data type is ResourceInfo[]
     */
    public static final byte RESOURCE_INFO_ARRAY = 12;

    /**
     * The data type is SegmentAudio[]
     */
    public static final byte SEGMENT_AUDIO_ARRAY = 13;

    /**
     * The data type is PromptItem[]
     */
    public static final byte PROMPT_ITEM_ARRAY = 14;

    /**
     * The data type is InventoryInfo[]
     */
    public static final byte INVENTORY_INFO_ARRAY = 15;

    /**
     * The data type is AudioMessage[]
     */
    public static final byte AUDIO_MESSAGE_ARRAY = 16;

    /**
     * The data type is TtsItem[]
     */
    public static final byte TTS_ITEM_ARRAY = 17;

    /**
     * A reserved value.
     */
    public static final short RESERVED = 0;

    private short fieldId;
    private byte indicator;
    private Object fieldValue;
    private boolean isFullyUnpacked;

    /**
     * The default constructor
     */
    public Field() {
    }

    /**
     * Create a field from the byte buffer
     *
     * @param buffer the byte buffer
     * @return the field
     */
    public static Field createField(byte[] buffer) {
        Field f = new Field();
        f.unpack(buffer);
        return f;
    }

    /**
     * Create a field which contains a byte value
     *
     * @param fieldId    the field ID
     * @param reserved   Nothing
     * @param fieldValue the field value
     */
    public static Field createByteField(short fieldId, short reserved, byte fieldValue) {
        return new Field(fieldId, reserved, Field.BYTE, new Byte(fieldValue));
    }

    /**
     * Create a field which contains a short value
     *
     * @param fieldId    the field ID
     * @param reserved   Nothing
     * @param fieldValue the field value
     */
    public static Field createShortField(short fieldId, short reserved, short fieldValue) {
        return new Field(fieldId, reserved, Field.SHORT, new Short(fieldValue));
    }

    /**
     * Create a field which contains a integer value
     *
     * @param fieldId    the field ID
     * @param reserved   Nothing
     * @param fieldValue the field value
     */
    public static Field createIntField(short fieldId, short reserved, int fieldValue) {
        return new Field(fieldId, reserved, Field.INTEGER, new Integer(fieldValue));
    }

    /**
     * Create a field which contains a long value
     *
     * @param fieldId    the field ID
     * @param reserved   Nothing
     * @param fieldValue the field value
     */
    public static Field createLongField(short fieldId, short reserved, long fieldValue) {
        return new Field(fieldId, reserved, Field.LONG, new Long(fieldValue));
    }

    /**
     * Create a field which contains a float value
     *
     * @param fieldId    the field ID
     * @param reserved   Nothing
     * @param fieldValue the field value
     */
    public static Field createFloatField(short fieldId, short reserved, float fieldValue) {
        return new Field(fieldId, reserved, Field.FLOAT, new Float(fieldValue));
    }

    /**
     * Create a field which contains a double value
     *
     * @param fieldId    the field ID
     * @param reserved   Nothing
     * @param fieldValue the field value
     */
    public static Field createDoubleField(short fieldId, short reserved, double fieldValue) {
        return new Field(fieldId, reserved, Field.DOUBLE, new Double(fieldValue));
    }

    /**
     * Create a field which contains a character value
     *
     * @param fieldId    the field ID
     * @param reserved   Nothing
     * @param fieldValue the field value
     */
    public static Field createCharacterField(short fieldId, short reserved, char fieldValue) {
        return new Field(fieldId, reserved, Field.CHARACTER, new Character(fieldValue));
    }

    /**
     * Create a field which contains a boolean value
     *
     * @param fieldId    the field ID
     * @param reserved   Nothing
     * @param fieldValue the field value
     */
    public static Field createBooleanField(short fieldId, short reserved, boolean fieldValue) {
        return new Field(fieldId, reserved, Field.BOOLEAN, Boolean.valueOf(fieldValue));
    }

    /**
     * Create a field which contains a byte array
     *
     * @param fieldId    the field ID
     * @param reserved   Nothing
     * @param fieldValue the field value
     */
    public static Field createBinaryField(short fieldId, short reserved, byte[] fieldValue) {
        return new Field(fieldId, reserved, Field.BINARY, fieldValue);
    }

    /**
     * Create a field which contains a String.
     *
     * @param fieldId    the field ID
     * @param reserved   Nothing
     * @param fieldValue the field value
     */
    public static Field createStringField(short fieldId, short reserved, String fieldValue) {
        return new Field(fieldId, reserved, Field.STRING, fieldValue);
    }

    /**
     * Create a field which contains a UTF-8 string.
     *
     * @param fieldId    the field ID
     * @param reserved   Nothing
     * @param fieldValue the field value
     */
    public static Field createUTF8Field(short fieldId, short reserved, String fieldValue) {
        return new Field(fieldId, reserved, Field.UTF8, fieldValue);
    }

    /**
     * Create a field which is ResourceInfo[]
     *
     * @param fieldId    the field ID
     * @param reserved   Nothing
     * @param fieldValue the field value
     */
    public static Field createResourceInfoArrayField(short fieldId, short reserved, Object fieldValue) {
        return new Field(fieldId, reserved, Field.RESOURCE_INFO_ARRAY, fieldValue);
    }

    /**
     * Create a field which is InventoryInfo[]
     *
     * @param fieldId    the field ID
     * @param reserved   Nothing
     * @param fieldValue the field value
     */
    public static Field createInventoryInfoArrayField(short fieldId, short reserved, Object fieldValue) {
        return new Field(fieldId, reserved, Field.INVENTORY_INFO_ARRAY, fieldValue);
    }

    /**
     * Create a field which is SegmentAudio[]
     *
     * @param fieldId    the field ID
     * @param reserved   Nothing
     * @param fieldValue the field value
     */
    public static Field createSegmentAudioArrayField(short fieldId, short reserved, Object fieldValue) {
        return new Field(fieldId, reserved, Field.SEGMENT_AUDIO_ARRAY, fieldValue);
    }

    /**
     * Create a field which is PromptItem[]
     *
     * @param fieldId    the field ID
     * @param reserved   Nothing
     * @param fieldValue the field value
     */
    public static Field createPromptItemArrayField(short fieldId, short reserved, Object fieldValue) {
        return new Field(fieldId, reserved, Field.PROMPT_ITEM_ARRAY, fieldValue);
    }

    /**
     * Create a field which is AudioMessage[]
     *
     * @param fieldId    the field ID
     * @param reserved   Nothing
     * @param fieldValue the field value
     */
    public static Field createAudioMessageArrayField(short fieldId, short reserved, Object fieldValue) {
        return new Field(fieldId, reserved, Field.AUDIO_MESSAGE_ARRAY, fieldValue);
    }

    /**
     * Create a field which is TtsItem[]
     *
     * @param fieldId    the field ID
     * @param reserved   Nothing
     * @param fieldValue the field value
     */
    public static Field createTtsItemArrayField(short fieldId, short reserved, Object fieldValue) {
        return new Field(fieldId, reserved, Field.TTS_ITEM_ARRAY, fieldValue);
    }

    /**
     * The constructor
     *
     * @param fieldId    the field ID
     * @param reserved   Nothing
     * @param indicator  the field type
     * @param fieldValue the field value
     */
    protected Field(short fieldId, short reserved, byte indicator, Object fieldValue) {
        this.fieldId = fieldId;
        this.indicator = indicator;
        this.fieldValue = fieldValue;
    }

    /**
     * Get the field ID
     *
     * @return field ID
     */
    public short getFieldId() {
        return fieldId;
    }

    /**
     * Set the field ID
     *
     * @param fieldId the field ID
     */
    public void setFieldId(short fieldId) {
        this.fieldId = fieldId;
    }

    /**
     * Get the field value
     *
     * @return the field value
     */
    public Object getFieldValue() {
        return fieldValue;
    }

    /**
     * Set the field value
     *
     * @param fieldValue the field value
     */
    public void setFieldValue(Object fieldValue) {
        this.fieldValue = fieldValue;
    }

    /**
     * Pack the field as a byte array
     *
     * @return the result byte array
     */
    public byte[] pack() {
        int length = 16;
        ByteArray ba = new ByteArray(length);

        ba.writeShort(fieldId);
        ba.writeByte(indicator);

        switch (indicator) {
        case INTEGER:
            ba.writeInt(((Integer) fieldValue).intValue());
            break;
        case LONG:
            ba.writeLong(((Long) fieldValue).longValue());
            break;
        case BYTE:
            ba.writeByte(((Byte) fieldValue).byteValue());
            break;
        case SHORT:
            ba.writeShort(((Short) fieldValue).shortValue());
            break;
        case FLOAT:
            ba.writeFloat(((Float) fieldValue).floatValue());
            break;
        case DOUBLE:
            ba.writeDouble(((Double) fieldValue).doubleValue());
            break;
        case CHARACTER:
            ba.writeChar(((Character) fieldValue).charValue());
            break;
        case BOOLEAN:
            ba.writeBoolean(((Boolean) fieldValue).booleanValue());
            break;
        case BINARY:
            ba.writeBytes((byte[]) fieldValue);
            break;
        case STRING:
            ba.writeString((String) fieldValue);
            break;
        case UTF8:
            ba.writeUTF8((String) fieldValue);
            break;
        case RESOURCE_INFO_ARRAY:
            ResourceInfo[] ris = (ResourceInfo[]) fieldValue;
            writeResourceInfos(ris, ba);
            break;
        case INVENTORY_INFO_ARRAY:
            InventoryInfo[] ris2 = (InventoryInfo[]) fieldValue;
            writeInventoryInfoArray(ris2, ba);
            break;
        case SEGMENT_AUDIO_ARRAY: {
            SegmentAudio[] sas = (SegmentAudio[]) fieldValue;
            if (sas != null) {
                ba.writeInt(sas.length);
                for (SegmentAudio sa : sas) {
                    if (sa == null) {
                        sa = new SegmentAudio();
                    }
                    ba.writeInt(sa.getEdgeId());
                    ResourceInfo[] ris3 = sa.getData();
                    writeResourceInfos(ris3, ba);
                }
            } else {
                ba.writeInt(0);
            }
            break;
        }
        case PROMPT_ITEM_ARRAY: {
            PromptItem[] pis = (PromptItem[]) fieldValue;
            if (pis != null) {
                ba.writeInt(pis.length);
                for (PromptItem pi : pis) {
                    if (pi == null) {
                        pi = new PromptItem();
                    }
                    AudioElement[] aes = pi.getAudioElements();
                    writeAudioElementArray(aes, ba);
                }
            } else {
                ba.writeInt(0);
            }
            break;
        }
        case AUDIO_MESSAGE_ARRAY: {
            AudioMessage[] messages = (AudioMessage[]) fieldValue;

            if (messages != null) {
                writeAudioElementArray(messages, ba);
            } else {
                ba.writeInt(0);
            }
            break;
        }
        case TTS_ITEM_ARRAY: {
            TtsItem[] ttsItems = (TtsItem[]) fieldValue;
            if (ttsItems != null) {
                writeTtsItems(ttsItems, ba);
            } else {
                ba.writeInt(0);
            }
            break;
        }
        default:
            break;
        }

        return ba.trim();
    }

    /**
     * Write a ResourceInfo into a ByteArray
     *
     * @param ri the ResourceInfo
     * @param ba the ByteArray
     */
    private void writeResourceInfo(ResourceInfo ri, ByteArray ba) {
        if (ri == null) {
            ri = new ResourceInfo();
        }

        ba.writeInt(ri.getType());
        ba.writeInt(ri.getId());
        ba.writeInt(ri.getVersion());
        ba.writeBytes(ri.getData());
        ba.writeBoolean(ri.isClean());
    }

    /**
     * Write an InventoryInfo array into a ByteArray
     *
     * @param ris the InventoryInfo array
     * @param ba  the ByteArray
     */
    private void writeInventoryInfoArray(InventoryInfo[] ris, ByteArray ba) {
        if (ris != null) {
            ba.writeInt(ris.length);
            for (InventoryInfo info : ris) {
                ba.writeInt(info.getType());
                ba.writeString(info.getVersion());
                ba.writeBoolean(info.isClean());
                writeResourceInfos(info.getResources(), ba);
            }
        } else {
            ba.writeInt(0);
        }
    }

    /**
     * Write a ResourceInfo array into a ByteArray
     *
     * @param resources the ResourceInfo array
     * @param ba        the ByteArray
     */
    private void writeResourceInfos(ResourceInfo[] resources, ByteArray ba) {
        if (resources != null) {
            ba.writeInt(resources.length);
            for (ResourceInfo res : resources) {
                writeResourceInfo(res, ba);
            }
        } else {
            ba.writeInt(0);
        }
    }

    /**
     * Write a TtsItem array into a ByteArray
     */
    private void writeTtsItems(TtsItem[] ttsItems, ByteArray ba) {
        if (ttsItems != null) {
            ba.writeInt(ttsItems.length);
            for (TtsItem item : ttsItems) {
                ba.writeBytes(item.pack());
            }
        } else {
            ba.writeInt(0);
        }
    }

    /**
     * Write a AudioElement array into a ByteArray
     *
     * @param aes the AudioElement array
     * @param ba  the ByteArray
     */
    private void writeAudioElementArray(AudioElement[] aes, ByteArray ba) {
        if (aes != null) {
            ba.writeInt(aes.length);
            for (AudioElement ae : aes) {
                if (ae == null) {
                    ba.writeInt(0);
                } else {
                    ba.writeInt(ae.getType());

                    if (ResourceConstants.TYPE_AUDIO_PROMPT == ae.getType()) {
                        AudioRule rule = (AudioRule) ae;
                        ba.writeInt(rule.getRuleId());

                        int[] intArgs = rule.getIntArgs();
                        if (intArgs != null) {
                            ba.writeInt(intArgs.length);
                            for (int value : intArgs) {
                                ba.writeInt(value);
                            }
                        } else {
                            ba.writeInt(0);
                        }

                        AudioElement[] nodeArgs = rule.getNodeArgs();
                        writeAudioElementArray(nodeArgs, ba);
                    } else if (ResourceConstants.TYPE_MSG_AUDIO == ae.getType()) {
                        AudioMessage msg = (AudioMessage) ae;
                        writeResourceInfo(msg.getResourceInfo(), ba);

                        AudioElement[] children = msg.getChildren();
                        writeAudioElementArray(children, ba);
                    }
                }
            }
        } else {
            ba.writeInt(0);
        }
    }

    /**
     * Unpack the byte array into the field
     *
     * @param buffer the byte array
     * @return the remains of the byte array
     */
    public byte[] unpack(byte[] buffer) {
        ByteArray ba = new ByteArray(buffer);
        fieldId = ba.readShort();
        indicator = ba.readByte();

        switch (indicator) {
        case INTEGER:
            fieldValue = new Integer(ba.readInt());
            break;
        case LONG:
            fieldValue = new Long(ba.readLong());
            break;
        case BYTE:
            fieldValue = new Byte(ba.readByte());
            break;
        case SHORT:
            fieldValue = new Short(ba.readShort());
            break;
        case FLOAT:
            fieldValue = new Float(ba.readFloat());
            break;
        case DOUBLE:
            fieldValue = new Double(ba.readDouble());
            break;
        case CHARACTER:
            fieldValue = new Character(ba.readChar());
            break;
        case BOOLEAN:
            fieldValue = ba.readBoolean();
            break;
        case BINARY:
            fieldValue = ba.readBytes();
            break;
        case STRING:
            fieldValue = ba.readString();
            break;
        case UTF8:
            fieldValue = ba.readUTF8();
            break;
        case RESOURCE_INFO_ARRAY:
            fieldValue = readResourceInfoArray(ba);
            break;
        case INVENTORY_INFO_ARRAY:
            fieldValue = readInventoryInfoArray(ba);
            break;
        case SEGMENT_AUDIO_ARRAY: {
            int size = ba.readInt();

            if (size > 0) {
                checkArraySize(size, ba);
                SegmentAudio[] sas = new SegmentAudio[size];
                for (int i = 0; i < size; i++) {
                    sas[i] = new SegmentAudio();
                    sas[i].setEdgeId(ba.readInt());
                    sas[i].setData(readResourceInfoArray(ba));
                }
                fieldValue = sas;
            } else {
                fieldValue = new SegmentAudio[0];
            }
        }
        break;
        case PROMPT_ITEM_ARRAY: {
            int size = ba.readInt();

            if (size > 0) {
                checkArraySize(size, ba);
                PromptItem[] pis = new PromptItem[size];
                for (int i = 0; i < size; i++) {
                    pis[i] = new PromptItem();
                    pis[i].setAudioElements(readAudioElementArray(ba));
                }
                fieldValue = pis;
            } else {
                fieldValue = new PromptItem[0];
            }
        }
        break;
        case AUDIO_MESSAGE_ARRAY: {
            AudioElement[] elements = readAudioElementArray(ba);
            AudioMessage[] messages = new AudioMessage[elements.length];
            for (int i = 0; i < elements.length; i++) {
                messages[i] = (AudioMessage) elements[i];
            }
            fieldValue = messages;
            break;
        }
        case TTS_ITEM_ARRAY: {
            fieldValue = readTtsItems(ba);
            break;
        }
        default:
            break;
        }

        isFullyUnpacked = !ba.hasRemaining();
        return ba.remains();
    }

    /**
     * Read a ResourceInfo from the ByteArray
     *
     * @param ba the ByteArray
     * @return the ResourceInfo
     */
    private ResourceInfo readResourceInfo(ByteArray ba) {
        ResourceInfo ri = new ResourceInfo();
        ri.setType(ba.readInt());
        ri.setId(ba.readInt());
        ri.setVersion(ba.readInt());
        ri.setData(ba.readBytes());
        ri.setClean(ba.readBoolean());

        return ri;
    }

    /**
     * Read a ResourceInfo array from the ByteArray
     *
     * @param ba the ByteArray
     * @return the ResourceInfo array
     */
    private ResourceInfo[] readResourceInfoArray(ByteArray ba) {
        int size = ba.readInt();

        if (size > 0) {
            checkArraySize(size, ba);
            ResourceInfo[] ris = new ResourceInfo[size];

            for (int i = 0; i < size; i++) {
                ris[i] = readResourceInfo(ba);
            }

            return ris;
        } else {
            return new ResourceInfo[0];
        }
    }

    /**
     * Read a InventoryInfo array from the ByteArray
     *
     * @param ba the ByteArray
     * @return the InventoryInfo array
     */
    private InventoryInfo[] readInventoryInfoArray(ByteArray ba) {
        int size = ba.readInt();

        if (size > 0) {
            checkArraySize(size, ba);
            InventoryInfo[] ris = new InventoryInfo[size];

            for (int i = 0; i < size; i++) {
                ris[i] = readInventoryInfo(ba);
            }

            return ris;
        } else {
            return new InventoryInfo[0];
        }
    }

    /**
     * Read a InventoryInfo from the ByteArray
     *
     * @param ba the ByteArray
     * @return the InventoryInfo
     */
    private InventoryInfo readInventoryInfo(ByteArray ba) {
        InventoryInfo ri = new InventoryInfo();
        ri.setType(ba.readInt());
        ri.setVersion(ba.readString());
        ri.setClean(ba.readBoolean());
        ri.setResources(readResourceInfoArray(ba));
        return ri;
    }

    /**
     * Read a TtsItem array from the ByteArray
     *
     * @param ba the ByteArray
     * @return the TtsItem array
     */
    private TtsItem[] readTtsItems(ByteArray ba) {
        int size = ba.readInt();
        checkArraySize(size, ba);
        TtsItem[] ttsItems = new TtsItem[size];
        for (int i = 0; i < size; i++) {
            TtsItem ttsItem = new TtsItem();
            ttsItem.unpack(ba.readBytes(), 0);
            ttsItems[i] = ttsItem;
        }
        return ttsItems;
    }

    /**
     * Read a AudioElement array from ByteArray
     *
     * @param ba the ByteArray
     * @return the read AudioElement array
     */
    private AudioElement[] readAudioElementArray(ByteArray ba) {
        int size = ba.readInt();

        if (size > 0) {
            checkArraySize(size, ba);
            AudioElement[] aes = new AudioElement[size];

            for (int i = 0; i < size; i++) {
                int type = ba.readInt();
                if (0 != type) {
                    if (ResourceConstants.TYPE_AUDIO_PROMPT == type) {
                        AudioRule rule = new AudioRule();
                        aes[i] = rule;

                        rule.setRuleId(ba.readInt());

                        int intArgsSize = ba.readInt();

                        if (intArgsSize > 0) {
                            checkArraySize(intArgsSize, ba);
                            int[] intArgs = new int[intArgsSize];
                            for (int ai = 0; ai < intArgsSize; ai++) {
                                intArgs[ai] = ba.readInt();
                            }

                            rule.setIntArgs(intArgs);
                        }

                        AudioElement[] nodeArgs = readAudioElementArray(ba);
                        rule.setNodeArgs(nodeArgs);
                    } else if (ResourceConstants.TYPE_MSG_AUDIO == type) {
                        AudioMessage msg = new AudioMessage();
                        aes[i] = msg;

                        msg.setResourceInfo(readResourceInfo(ba));
                        msg.setChildren(readAudioElementArray(ba));
                    }
                }
            }

            return aes;
        } else {
            return new AudioElement[0];
        }
    }

    /**
     * Check that an array size read from the ByteArray is not negative and does not exceed the number of bytes left,
     * since every element takes at least one byte
     *
     * @param size the array size
     * @param ba   the ByteArray
     */
    private static void checkArraySize(int size, ByteArray ba) {
        byte[] remaining = ba.remains();
        int available = (remaining == null) ? 0 : remaining.length;
        if (size < 0 || size > available) {
            throw new IllegalArgumentException("Invalid array size: " + size);
        }
    }

    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + fieldId;
        int hashcode = (fieldValue == null) ? 0 : fieldValue.hashCode();
        if (indicator == Field.RESOURCE_INFO_ARRAY) {
            ResourceInfo[] ris = (ResourceInfo[]) fieldValue;
            hashcode = Arrays.hashCode(ris);
        } else if (indicator == Field.INVENTORY_INFO_ARRAY) {
            InventoryInfo[] ris = (InventoryInfo[]) fieldValue;
            hashcode = Arrays.hashCode(ris);
        } else if (indicator == Field.SEGMENT_AUDIO_ARRAY) {
            SegmentAudio[] ris = (SegmentAudio[]) fieldValue;
            hashcode = Arrays.hashCode(ris);
        } else if (indicator == Field.PROMPT_ITEM_ARRAY) {
            PromptItem[] pis = (PromptItem[]) fieldValue;
            hashcode = Arrays.hashCode(pis);
        } else if (indicator == Field.BINARY) {
            hashcode = Arrays.hashCode((byte[]) fieldValue);
        } else if (indicator == Field.AUDIO_MESSAGE_ARRAY || indicator == Field.TTS_ITEM_ARRAY) {
            hashcode = Arrays.hashCode((Object[]) fieldValue);
        }
        result = PRIME * result + hashcode;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Field other = (Field) obj;
        if (fieldId != other.fieldId) {
            return false;
        }
        if (indicator != other.indicator) {
            return false;
        }
        if (fieldValue == null) {
            if (other.fieldValue != null) {
                return false;
            }
        } else if (!fieldValue.equals(other.fieldValue)) {
            if (indicator == Field.BINARY) {
                byte[] bs = (byte[]) fieldValue;
                byte[] bs2 = (byte[]) other.fieldValue;

                if (bs2 == null || bs.length != bs2.length) {
                    return false;
                }

                for (int i = 0; i < bs.length; i++) {
                    if (bs[i] != bs2[i]) {
                        return false;
                    }
                }
            } else if (indicator == Field.RESOURCE_INFO_ARRAY) {
                ResourceInfo[] ris = (ResourceInfo[]) fieldValue;
                ResourceInfo[] ris2 = (ResourceInfo[]) other.fieldValue;

                return Arrays.equals(ris, ris2);
            } else if (indicator == Field.INVENTORY_INFO_ARRAY) {
                InventoryInfo[] ris = (InventoryInfo[]) fieldValue;
                InventoryInfo[] ris2 = (InventoryInfo[]) other.fieldValue;

                return Arrays.equals(ris, ris2);
            } else if (indicator == Field.SEGMENT_AUDIO_ARRAY) {
                SegmentAudio[] sas = (SegmentAudio[]) fieldValue;
                SegmentAudio[] sas2 = (SegmentAudio[]) other.fieldValue;

                return Arrays.equals(sas, sas2);
            } else if (indicator == Field.PROMPT_ITEM_ARRAY) {
                PromptItem[] pis = (PromptItem[]) fieldValue;
                PromptItem[] pis2 = (PromptItem[]) other.fieldValue;

                return Arrays.equals(pis, pis2);
            } else if (indicator == Field.AUDIO_MESSAGE_ARRAY || indicator == Field.TTS_ITEM_ARRAY) {
                return Arrays.equals((Object[]) fieldValue, (Object[]) other.fieldValue);
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public String toString() {
        return "Field[fieldId=" + getFieldId() + ";indicator=" + indicator + ";fieldValue=" + getFieldValue() + "]";
    }

    public boolean isFullyUnpacked() {
        return isFullyUnpacked;
    }
}
