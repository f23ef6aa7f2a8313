package com.fenvovel.resource.data;

import com.fenvovel.resource.ResourceConstants;

/**
 * Factory class to create IDataPacket.
 */
public class DataPacketFactory {

    private static DataPacketFactory instance;

    private DataPacketFactory() {
        // Nothing.
    }

    /**
     * Get the instance of the factory.
     * 
     * @return DataPacketFactory
     */
    public static DataPacketFactory getInstance() {
        if (instance == null) {
            instance = new DataPacketFactory();
        }
        return instance;
    }

    /**
     * Get the instance of the IDataPacket.
     * 
     * @param type
     *            the type of the IDataPacket we need
     * @return IDataPacket
     */
    public IDataPacket getDataPacket(byte type) {
        switch (type) {
        case ResourceConstants.DATA_PACKET_TYPE:
            return new DataPacket();
        }
        return null;
    }
}
