package com.fenvovel.resource.data;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.fenvovel.resource.protocol.ProtocolFactoryTest;

public class DataPacketTest {

    @Test
    public void fieldsOfEveryIndicatorSurviveAPacketRoundTrip() {
        InventoryInfo inventory = new InventoryInfo();
        inventory.setType(33);
        inventory.setVersion("v1");
        inventory.setClean(true);
        inventory.setResources(new ResourceInfo[] { ProtocolFactoryTest.resource(1, "inv") });
        SegmentAudio segment = new SegmentAudio();
        segment.setEdgeId(12);
        segment.setData(new ResourceInfo[] { ProtocolFactoryTest.resource(2, "seg") });
        AudioRule rule = new AudioRule();
        rule.setRuleId(8);
        rule.setIntArgs(new int[] { 1, 2 });
        rule.setNodeArgs(new AudioElement[] { ProtocolFactoryTest.message(3, "node") });
        AudioMessage[] messages = { ProtocolFactoryTest.message(4, "m1"), ProtocolFactoryTest.message(5, "m2") };

        List<Field> fields = new ArrayList<Field>();
        fields.add(Field.createIntField((short) 1, (short) 0, -7));
        fields.add(Field.createLongField((short) 2, (short) 0, Long.MIN_VALUE));
        fields.add(Field.createByteField((short) 3, (short) 0, (byte) -1));
        fields.add(Field.createShortField((short) 4, (short) 0, (short) 300));
        fields.add(Field.createFloatField((short) 5, (short) 0, 1.5f));
        fields.add(Field.createDoubleField((short) 6, (short) 0, -2.25));
        fields.add(Field.createCharacterField((short) 7, (short) 0, '\u00e9'));
        fields.add(Field.createBooleanField((short) 8, (short) 0, true));
        fields.add(Field.createBinaryField((short) 9, (short) 0, new byte[] { 0, 1, -2 }));
        fields.add(Field.createStringField((short) 10, (short) 0, "plain"));
        fields.add(Field.createUTF8Field((short) 11, (short) 0, "Stra\u00dfe \u4e2d \u0000"));
        fields.add(Field.createUTF8Field((short) 21, (short) 0, null));
        fields.add(Field.createResourceInfoArrayField((short) 12, (short) 0,
                new ResourceInfo[] { ProtocolFactoryTest.resource(6, "r"), new ResourceInfo() }));
        fields.add(Field.createSegmentAudioArrayField((short) 13, (short) 0, new SegmentAudio[] { segment }));
        fields.add(Field.createPromptItemArrayField((short) 14, (short) 0,
                new PromptItem[] { ProtocolFactoryTest.prompt(rule) }));
        fields.add(Field.createInventoryInfoArrayField((short) 15, (short) 0, new InventoryInfo[] { inventory }));
        DataPacket packet = new DataPacket();
        packet.setFields(fields);
        packet.setField(Field.createAudioMessageArrayField((short) 16, (short) 0, messages));
        packet.setField(Field.createTtsItemArrayField((short) 17, (short) 0,
                new TtsItem[] { ProtocolFactoryTest.tts(2, "Main"), ProtocolFactoryTest.tts(4, "Cafe") }));

        DataPacket copy = new DataPacket();
        assertEquals(0, copy.unpack(packet.pack()).length);
        assertEquals(fields.size() + 2, copy.getFields().size());
        for (Field f : fields) {
            assertEquals(f, copy.getField(f.getFieldId()));
        }
        assertTrue(Arrays.equals(messages, (AudioMessage[]) copy.getField((short) 16).getFieldValue()));
        TtsItem[] items = (TtsItem[]) copy.getField((short) 17).getFieldValue();
        assertEquals(2, items.length);
        assertEquals(4, items[1].getType());
        assertTrue(items[1].includeAudio());
        assertEquals("Cafe", items[1].getValue(TtsItem.KEY_STREET_MAIN));
    }

    @Test
    public void recordsCompareByContent() {
        ClientInventoryInfo info = new ClientInventoryInfo(33, "a", "v1");
        assertFalse(info.equals(null));
        assertFalse(info.equals("a"));
        assertFalse(new ClientInventoryInfo().equals(info));

        Field binary = Field.createBinaryField((short) 9, (short) 0, new byte[] { 1, 2 });
        Field same = Field.createBinaryField((short) 9, (short) 0, new byte[] { 1, 2 });
        assertEquals(binary, same);
        assertEquals(binary.hashCode(), same.hashCode());
    }

    @Test(expected = IllegalArgumentException.class)
    public void arraySizeLargerThanTheBytesLeftIsRefused() {
        byte[] bs = Field.createResourceInfoArrayField((short) 1, (short) 0, new ResourceInfo[0]).pack();
        bs[bs.length - 1] = 100;
        Field.createField(bs);
    }
}
