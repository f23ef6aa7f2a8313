package com.fenvovel.resource.protocol;

import com.fenvovel.resource.ResourceConstants;

/**
 * Response class to indicate an error from server side.
 */
public class ErrorResourceResponse extends ResourceResponse {
    /**
     * Construct the response with error code and error message.
     * 
     * @param errorCode
     *            the code of error.
     * @param errorMsg
     *            the message of error.
     */
    public ErrorResourceResponse(int errorCode, String errorMsg) {
        // Success is always false here; only the code and message vary between instances.
        super(ResourceConstants.ERROR_RESPONSE, ResourceConstants.DATA_PACKET_TYPE, false,
            errorCode, errorMsg, null);
    }
}
