package com.talriro.androidainfinity;

/**
 * An image in the maker's own format, as a mouse cursor holds it (MouseCursor).
 */
public class TorneDorImage
{
}
