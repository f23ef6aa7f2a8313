/*
 * Holds one head and a set of fields keyed by field id, and turns them to and from bytes. pack
 * writes the head's bytes and then every field's bytes. unpack reads a head and then fields one
 * after another until a field reports it is the last. getFields, pack and toString all read the
 * map's values, so their field order follows the hash map, not insertion order.
 */
package com.fenvovel.resource.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * A tuple format to store/transport/manage key-value pair.
 */
public class DataPacket implements IDataPacket {

    private static final long serialVersionUID = 374445535564182737L;

    private Head             head;

    /**
     * Maps a Short made from each field's id to that Field, so at most one field is kept per id.
     */
    private HashMap          fieldsMap = new HashMap();

    /**
     * Get the fields.
     * 
     * @return the fields
     */
    public List getFields() {
        return new ArrayList(fieldsMap.values());
    }

    /**
     * Set the fields.
     * 
     * @param fields
     *            The fields to set.
     */
    public void setFields(List fields) {
        // Replaces the whole map, so fields set earlier are dropped; a null list leaves the packet
        // empty, and a later field with a duplicate id replaces the earlier one.
        fieldsMap = new HashMap();
        if (fields == null) {
            return;
        }
        Iterator iter = fields.iterator();
        while (iter.hasNext()) {
            Field f = (Field) iter.next();
            short id = f.getFieldId();
            fieldsMap.put(new Short(id), f);
        }
    }

    /**
     * Set field.
     * 
     * @param field
     *            The field to set.
     */
    public void setField(Field field) {
        // Null is ignored; a field whose id is already present overwrites the old one.
        if (field == null) {
            return;
        }
        fieldsMap.put(new Short(field.getFieldId()), field);
    }

    /**
     * Get the field.
     * 
     * @param fieldId
     * 
     * @return The field which has the specified fieldId, return null if there
     *         is no such field.
     */
    public Field getField(short fieldId) {
        return (Field) fieldsMap.get(new Short(fieldId));
    }

    /**
     * Get the head.
     * 
     * @return the head
     */
    public Head getHead() {
        return head;
    }

    /**
     * Set the head.
     * 
     * @param head
     *            The head to set.
     */
    public void setHead(Head head) {
        // Checked only when assertions are enabled; otherwise a null head is stored and pack later
        // replaces it with a new Head.
        assert head != null;
        this.head = head;
    }

    public byte[] pack() {
        // A packet without a head still packs, using a default Head.
        if (head == null) {
            head = new Head();
        }
        byte[] hs = head.pack();

        byte[] body = null;
        List fields = getFields();
        int size = fields.size();
        byte[] bs;
        // Starting guess of 16 bytes per field; the loop below grows it when needed.
        body = new byte[16 * size];

        int index = 0;
        int length = body.length;
        bs = null;

        if (size > 1) {
            Iterator it = fields.iterator();
            while (it.hasNext()) {
                Field f = (Field) it.next();
                byte[] fs = f.pack();
                int len = fs.length;

                // grow the body buffer when the next field does not fit
                if (length - index < len) {
                    // Doubling keeps growth cheap, and len + index covers a field larger than the
                    // doubled buffer: with 32 bytes, index 30 and a 40-byte field, l = max(64, 70)
                    // = 70.
                    int l = Math.max(length * 2, len + index);
                    byte[] nBody = new byte[l];
                    System.arraycopy(body, 0, nBody, 0, index);
                    length = l;
                    body = nBody;
                }
                System.arraycopy(fs, 0, body, index, len);
                index = index + len;
            }

            bs = new byte[index];
            System.arraycopy(body, 0, bs, 0, index);

        } else if (size == 1) {
            Field f = (Field) fields.get(0);

            bs = f.pack();
        } else {
            bs = new byte[0];
        }

        int headLength = hs.length;
        int bodyLength = bs.length;

        byte[] request = new byte[headLength + bodyLength];
        System.arraycopy(hs, 0, request, 0, headLength);

        System.arraycopy(bs, 0, request, headLength, bodyLength);

        return request;

    }

    public byte[] unpack(byte[] buffer) {
        // Fields already in the map are not cleared; only those read here replace ones with the
        // same id.
        head = new Head();
        byte[] afterHead = head.unpack(buffer);
        boolean isFullyUnpacked = head.isFullyUnpacked();

        // If the head reports it is fully unpacked, no field is read; otherwise each Field.unpack
        // consumes its bytes and returns the rest, and the bytes left after the last field go back
        // to the caller.
        while (!isFullyUnpacked) {
            Field field = new Field();
            afterHead = field.unpack(afterHead);
            isFullyUnpacked = field.isFullyUnpacked();
            setField(field);
        }
        return afterHead;
    }



    public boolean isFullyUnpacked() {
        return true;
    }

    public String toString() {
        StringBuffer b = new StringBuffer("Request[\n");
        Iterator it = getFields().iterator();
        int i = 0;
        while (it.hasNext()) {
            Field f = (Field) it.next();
            b.append(i + ": " + f.toString() + "\n");
            i++;
        }
        return b.toString();
    }
}
