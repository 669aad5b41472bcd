package com.talriro.androidainfinity;

/**
 * Represents HTTP response.
 */
public class HTTPResponse {
    
    /**
     * Either an HTTP status or RESPONSE_CODE_ERROR (-1), which no server reply can produce.
     */
    private int responseCode;
    private TorneDorByteArray data;

    /**
     * If connecting or HTTP request is not ok.
     */
    public static final int RESPONSE_CODE_ERROR = -1;
    /**
     * If HTTP is ok.
     */
    public static final int RESPONSE_CODE_OK = 200;
    
    /**
     * Initialize response with some data.
     */
    public HTTPResponse( int responseCode, TorneDorByteArray data ) {
        this.responseCode = responseCode;
        this.data = data;
    }
    /**
     * Returns response code.
     */
    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Returns data (body) from HTTP response.
     */
    public TorneDorByteArray getData() {
        return data;
    }     
}
