package com.fenvovel.resource.data;

/**
 * Provides utility for packing primary datatype like int, short, byte, etc, or an array of them into a byte array
 */
public class ByteArray 
{
    private byte[] data;
    private int offset;   // current offset to write data for write operation
    private int length;   // array length of data;
    private int pos;
	private static final byte TRUE = (byte)1;
	private static final byte FALSE = (byte)0;

    private ByteArray () 
    {          
    }

    /**
     * Constructor creating an empty buffer of the given size
     * @param size
     */
    public ByteArray (int size) 
    {  
        data = new byte[size];
        offset=0;
        length=size;
        pos=0;
    }

    /**
     * Constructor 
     * @param ba
     */
    public ByteArray(byte[] ba)
    {
        length = ba.length;      
        data = new byte[length];
        System.arraycopy(ba, 0, data, 0, length);   
        pos = 0;
        offset = 0;
    }

    /**
     * Constructor
     * @param ba
     * @param offset
     */
    public ByteArray(byte[] ba, int offset)
    {
        length = ba.length;
        data = new byte[length];
        System.arraycopy(ba, 0, data, 0, length);
        pos = offset;
        this.offset = offset;      
    }

    /**
     * Constructor
     * @param another
     */
    public ByteArray(ByteArray another)
    {
        length = another.length;
        offset = another.offset;
        pos = another.pos;
        data = new byte[length];
        System.arraycopy(another.data, 0, data, 0, length);
    }

    /**
     * return the data(byte array) wrapped by this ByteArray
     * This method is the same wrap()        
     * @return
     */
    public byte[] getData()
    {
		byte[]result = new byte[length];
		System.arraycopy(data, 0, result, 0, length);
		return result;
    }	

    /**
     * return the data(byte array) wrapped by this ByteArray
     * This method is the same getData()
     * @return
     */
    public byte[] wrap()
    {
		byte[]result = new byte[length];
		System.arraycopy(data, 0, result, 0, length);
		return result;
    }

   
    /**
     * return the data(byte array) wrapped by this ByteArray from the start to the current write offset
     * @return
     */
    public byte[] trim()
    {
		byte[]result = new byte[offset];
		System.arraycopy(data, 0, result, 0, offset);
		return result;
    }

    /**
     * return the unread data(byte array) wrapped by this ByteArray from current read position to end of this byte array
     * @return
     */
    public byte[] remains()
    {
		byte[] result = new byte[length - pos];
		System.arraycopy(data, pos, result, 0, length - pos);
		return result;
    }

    /**
     * return the max length(limit) of this byte array
     * @return
     */
    public int getLength()
    {
        return length;
    }


    /**
     * return the write offset
     * @return
     */
    public int getOffset()
    {
        return offset;
    }

    /**
     * return the read pos
     * @return
     */
    public int getPos()
    {
        return pos;
    }

    /**
     * set read position
     * @param pos
     */
    public void setPos(int pos)
    {
        if(pos >= 0 && pos < length) this.pos=pos;
    }

    /**
     * read a double value from byte array
     * @return
     */
	public double readDouble() 
	{
		long l = readLong();
		return Double.longBitsToDouble(l);
    }
	
    /**
     * read an long from byte array
     * @return
     */
    public long readLong () 
    {
		ensureRead(8);

		long ch1 = data[pos] & 0xFF;
		long ch2 = data[pos + 1] & 0xFF;
		long ch3 = data[pos + 2] & 0xFF;
		long ch4 = data[pos + 3] & 0xFF;
		long ch5 = data[pos + 4] & 0xFF;
		long ch6 = data[pos + 5] & 0xFF;
		long ch7 = data[pos + 6] & 0xFF;
		long ch8 = data[pos + 7] & 0xFF;
		
		pos += 8;
		return ((ch1 << 56) + (ch2 << 48) + (ch3 << 40) + (ch4 << 32)
				+ (ch5 << 24) + (ch6 << 16) + (ch7 << 8) + (ch8 << 0));
    }


	/**
	 * read a float number from byte array
	 * @return
	 */
	public float readFloat() 
	{
		int i = readInt();
		return Float.intBitsToFloat(i);
    }


    /**
     * read an int number from byte array
     * @return
     */
    public int readInt () 
    {
        ensureRead(4);

        int result = readInt(data, pos);
        pos += 4;
        return result;
    }

    private static int readInt (byte[] buffer, int pos) 
    {
        int ch1 = buffer[pos] & 0xFF;
        int ch2 = buffer[pos + 1] & 0xFF;
        int ch3 = buffer[pos + 2] & 0xFF;
        int ch4 = buffer[pos + 3] & 0xFF;
        return ((ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0));
    }

    /**
     * read a short number from byte array
     * @return
     */
	public short readShort () 
    {
		ensureRead(2);

		int ch1 = data[pos] & 0xFF;
		int ch2 = data[pos + 1] & 0xFF;
		pos += 2;
		return (short) ((ch1 << 8) + (ch2 << 0));
    }


    /**
     * read a char(two bytes) from the byte array. This char value is presented by two bytes in this byte array
     * @return
     */
    public char readChar () 
    {
        ensureRead(2);

        int ch1 = data[pos] & 0xFF;
        int ch2 = data[pos + 1] & 0xFF;
        pos += 2;
        return (char)((ch1 << 8) + (ch2 << 0));
    }

    /**
     * read a byte from the byte array.
     * @return
     */
    public byte readByte () 
    {
        ensureRead(1);
        return data[pos++];
    }

    /**
     * read a boolean from byte array
     * @return
     */
    public boolean readBoolean () 
    {
        ensureRead(1);
        byte b = data[pos++];
        return b == TRUE;
    }

    /**
     * read a String instance from the byte array
     * @return
     */
    public String readString() 
    {
        byte[] readBytes = readBytes ();
        if (readBytes == null) return null;
        return new String(readBytes);
    }

    /**
     * Read a byte array from current byte array
     * @return
     */
    public byte[] readBytes () 
    {
        int len = readInt();
        if (len == 0) return new byte[0];
        if (len == Integer.MIN_VALUE) return null;

        ensureRead(len);
        byte[] buffer = new byte[len];
        System.arraycopy(data, pos, buffer, 0, len);
        pos += len;
        return buffer;
    }

    /**
     * write a double value to the end of the byte array
     * @param value
     * @return
     */
	public ByteArray writeDouble(double value) 
	{
		long l = Double.doubleToLongBits(value);
		return writeLong(l);
    }

    /**
     * write a float value to the end of the byte array
     * @param value
     * @return
     */
	public ByteArray writeFloat(float value) 
	{
		int i = Float.floatToIntBits(value);
		return writeInt(i);
    }	

    /**
     * write a long to the end of the byte array
     * @param value
     * @return
     */
    public ByteArray writeLong(long value) 
    {
		ensureWrite(8);
		data[offset] = (byte) ((value >>> 56) & 0xFF);
		data[offset + 1] = (byte) ((value >>> 48) & 0xFF);
		data[offset + 2] = (byte) ((value >>> 40) & 0xFF);
		data[offset + 3] = (byte) ((value >>> 32) & 0xFF);
		data[offset + 4] = (byte) ((value >>> 24) & 0xFF);
		data[offset + 5] = (byte) ((value >>> 16) & 0xFF);
		data[offset + 6] = (byte) ((value >>> 8) & 0xFF);
		data[offset + 7] = (byte) ((value >>> 0) & 0xFF);
		offset += 8;
		return this;
    }
    /**
     * write an int to the end of the byte array
     * @param value
     * @return
     */
    public ByteArray writeInt (int value) 
    {
        ensureWrite(4);
        writeInt(data, offset, value);
        offset += 4;
        return this;
    }

    private static void writeInt (byte[] buffer, int os, int value) 
    {
        buffer[os] = (byte)((value >>> 24) & 0xFF);
        buffer[os + 1] = (byte)((value >>> 16) & 0xFF);
        buffer[os + 2] = (byte)((value >>> 8) & 0xFF);
        buffer[os + 3] = (byte)((value >>> 0) & 0xFF);
    }

    /**
     * write a short number to the end of the byte array
     * @param value
     * @return
     */
    public ByteArray writeShort (short value) 
    {
        ensureWrite(2);
        data[offset] = (byte)((value >>> 8) & 0xFF);
        data[offset + 1] = (byte)((value >>> 0) & 0xFF);
        offset += 2;
        return this;
    }

    /**
     * write a char to the end of the byte array
     * @param value
     * @return
     */
    public ByteArray writeChar (char value) 
    {
        ensureWrite(2);
        data[offset] = (byte)((value >>> 8) & 0xFF);
        data[offset + 1] = (byte)((value >>> 0) & 0xFF);
        offset += 2;
        return this;
    }

    /**
     * write a byte to the end of the byte array
     * @return
     */
    public ByteArray writeByte (byte value) 
    {
        ensureWrite(1);
        data[offset] = value;
        offset++;
        return this;
    }

    /**
     * write a boolean to the end of the byte array
     * @param value
     * @return
     */
    public ByteArray writeBoolean (boolean value) 
    {
        ensureWrite(1);
        if (value)
            data[offset] = TRUE;
        else
            data[offset] = FALSE;

        offset++;
        return this;
    }

    /**
     * read a UTF8 encoded string
     * instance from the byte
     * @return
     */
	public String readUTF8 ()
	{
		int count, char2, char3, c, chararr_count, strlen;
		char[] chararr;
		byte[] bytearr;

		strlen = readInt();
		chararr = new char[strlen];

		bytearr = readBytes();
        if( bytearr==null ) return null;

		chararr_count = 0;

		int utflen = bytearr.length;
		count = 0;
		while (count < utflen) {
			c = bytearr[count] & 0xff;
			if (c > 127) {
				break;
			}
			count++;
			chararr[chararr_count++]=(char)c;
		}

		while (count < utflen) 
		{
			c = bytearr[count] & 0xff;
			switch (c >> 4)
			{
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
					count++;
					chararr[chararr_count++]=(char)c;
					break;
				case 12:
				case 13:
					count += 2;
					if (count > utflen)
						throw new RuntimeException("UTF8: partial character at end");
					char2 = bytearr[count - 1];
					if ((char2 & 0xC0) != 0x80)
						throw new RuntimeException("UTF8: input around byte " + count);
					chararr[chararr_count++]=(char)  (((c & 0x1F) << 6) |  (char2 & 0x3F));
					break;
				case 14:
					count += 3;
					if (count > utflen)
				  		throw new RuntimeException("UTF8: partial character at end");
					char2 = bytearr[count - 2];
					char3 = bytearr[count - 1];
					if (((char2 & 0xC0) != 0x80) || ((char3 & 0xC0) != 0x80))
				  		throw new RuntimeException("UTF8:  around byte " + (count - 1));
					chararr[chararr_count++]=(char)  (((c & 0x0F) << 12) |
				                           ((char2 & 0x3F) << 6) |
				                           ((char3 & 0x3F) << 0));
					break;
				default:
					throw new RuntimeException("UTF8:  around byte " + count);
			}
		}
		return new String(chararr, 0, chararr_count);
	}

    /**
     * write a String value to the end of the byte array
     * @param value
     * @return
     */
	public ByteArray writeUTF8 (String value) 
	{
		// value may be a unicode string
		int i, count, c, strlen, utflen;
		if( value == null ) 
        {
			writeInt (0);
			writeBytes(null);
			return this;
		}

		byte[] bytearr = null;
		strlen = value.length();
		utflen = 0;
		count = 0;

  		/* use charAt instead of copying String to char array */
    
  		
  		for (i = 0; i < strlen; i++) 
		{
		  	c = value.charAt(i);
		  	if ((c >= 0x0001) && (c <= 0x007F)) 
		  		utflen++;
		  	else if (c > 0x07FF)
		  		utflen += 3;
		  	else 
		  		utflen += 2;
		}

  		if (utflen > 65535)
	  		throw new RuntimeException ("UTF8: encoded string too long "+ utflen + " bytes" );

  		bytearr = new byte[utflen];

  		for (i = 0; i < strlen; i++)
		{
			c = value.charAt(i);
			if ((c >= 0x0001) && (c <= 0x007F))
		  		bytearr[count++] = (byte) c;
			else if (c > 0x07FF) 
			{
		  		bytearr[count++] = (byte) (0xE0 | ((c >> 12) & 0x0F));
		 		bytearr[count++] = (byte) (0x80 | ((c >> 6) & 0x3F));
		  		bytearr[count++] = (byte) (0x80 | ((c >> 0) & 0x3F));
			} 
			else 
			{
		  		bytearr[count++] = (byte) (0xC0 | ((c >> 6) & 0x1F));
		  		bytearr[count++] = (byte) (0x80 | ((c >> 0) & 0x3F));
			}
		}
			
		writeInt (strlen);
		writeBytes(bytearr);
        return this;
	}

    /**
     * write a String value to the end of the byte array in the platform default encoding
     * @param value
     * @return
     */
	public ByteArray writeString (String value)
    {
		if( value == null ) 
        {
            writeBytes(null);
			return this;
        }
        
        writeBytes(value.getBytes());
        return this;
	}

    /**
     * write bytes to the end offset of the byte array
     * @param buffer
     * @param os int os  start offset for buffer
     * @param len number of bytes to copy from buffer
     * @return
     */
    public ByteArray writeBytes (byte[] buffer, int os, int len)
    {
		int length = (buffer == null) ? 0 : buffer.length;

		assert (len <= length);
		assert (os <= length);

		if (buffer == null) 
		{
			writeInt (Integer.MIN_VALUE);
			return this;
		}

		if (len == 0) 
		{
			writeInt (0);
			return this;
		}		

		writeInt (len);

		ensureWrite(len);
		System.arraycopy(buffer, os, data, offset, len);
		offset += len;
		return this;
	}

    /**
     * write bytes to the end of the byte array
     * @param buffer bytes
     * @return
     */
	public ByteArray writeBytes(byte[] buffer)
    {
		int length = (buffer == null) ? 0 : buffer.length;
		return writeBytes(buffer, 0, length);
    }


  
    private void ensureRead (int len) 
    {
        assert (len >= 0 && (len + pos <= length));
    }

    /**
     * return true if current read pos has not reach the end of the byte array, false, otherwise
     * @return
     */
    public boolean hasRemaining()
    {
       return (pos < length);
    }


  private void ensureWrite (int len) 
  {
	  assert (len >= 0);

	  if (offset + len >  length) 
	  {
		  int l = Math.max(2*length, offset+len);		  
		  byte[] newData = new byte[l];
		  System.arraycopy(data,0,newData,0,length);
          length = l;
		  data=null;
		  data=newData;
	  }
  }

    /**
     * return a string describing status of this byte array, this is used for debug purpose only
     * @return
     */
    public String toString() 
    {
        StringBuffer b = new StringBuffer(length);
        for(int i=0;i<length;i++) 
        {
            b.append(data[i]);
            b.append(' ');
        }
        return "ByteArray[pos=" + pos + ";offset=" + offset + ";length=" +length +";data='" + b.toString() + "]";
    }

}
