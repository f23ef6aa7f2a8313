package com.fenvovel.resource.protocol;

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
        super((byte) -1, (byte) 0, false,
            errorCode, errorMsg, null);
    }
}
