package com.talriro.androidainfinity;

/**
 * A byte buffer in the maker's own format, as HTTP requests and responses carry it.
 */
public class TorneDorByteArray
{
}
