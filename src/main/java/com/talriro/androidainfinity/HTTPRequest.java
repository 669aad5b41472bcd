package com.talriro.androidainfinity;

import java.util.Hashtable;

/**
 * This class represents HTTP request.
 */
public class HTTPRequest {
    private String url;
    private TorneDorByteArray data;
    private Hashtable headers;
    
    /**
     * Specifies the URL to use.
     */
    public HTTPRequest( String url ) {
        this.url = url;
        // Headers always exist. Hashtable replaces the value for an existing key and throws
        // NullPointerException on a null key or value.
        headers = new Hashtable();
    }
    /**
     * Returns the URL.
     */
    public String getURL() {
        return url;
    }
    /**
     * Specifies data that will be used for post-ing.
     */
    public void setData( TorneDorByteArray data ) {
        // Stays null when never set.
        this.data = data;
    }
    /**
     * Returns data that will be used for post-ing.
     */
    public TorneDorByteArray getData() {
        return data;
    }
    /**
     * Set header for the request
     */
    public void setHeaderField( String key, String value ) {
        headers.put( key, value );
    }
    /**
     * Get headers for the request.
     */
    public Hashtable getHeaders() {
        return headers;
    }
}
