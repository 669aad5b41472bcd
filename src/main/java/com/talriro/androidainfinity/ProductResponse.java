/*
 * Holds a product array and a success flag, set once in the constructor and read through getters.
 */
package com.talriro.androidainfinity;

public class ProductResponse {

    private Product[] products;
    private boolean success;

    public ProductResponse(Product[] products, boolean success) {
	this.products = products;
	this.success = success;
    }

    public Product[] getProducts() {
	return products;
    }

    public boolean isSuccess() {
	return success;
    }

}
