package com.talriro.androidainfinity;

/**
 * A product offered for purchase (ProductResponse).
 */
public class Product
{
}
