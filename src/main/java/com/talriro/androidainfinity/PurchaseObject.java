package com.talriro.androidainfinity;

public class PurchaseObject{
	
	public String orderId ;
	public String itemId ;
	public String itemName;
	public double itemPrice;
	public long quantity ;
	public double totalCost ;

	//des - collect purchase info and store it in a single object reference
	//return - n/a
	//param - (String) orderIdP, (String) itemIdP, (int) quantityP
	public void collectPurchaseInfo(String orderIdP,String itemIdP, int quantityP){
		setOrderId(orderIdP);
		setItemId(itemIdP);
		setQuantity(quantityP);
		// Price and name come from the item id. An unknown id gives price 0 and an empty name, so
		// totalCost is 0. A null id throws NullPointerException from equals.
		itemPrice = getItemPriceByItemId(itemIdP);	
		itemName = getItemNameByItemId(itemIdP);
		// Example: purchase2 with quantity 3 gives 11.99 * 3, about 35.97, as a double that may
		// carry binary rounding.
		totalCost = itemPrice * quantityP;
	}
	//des - clears all purchase obj field to its initial form
	//return - n/a
	//param - n/a
	public void clearPurchaseInfo(){
		// Strings become empty rather than null, so the getters return non-null values after a
		// clear.
		orderId = "";
		itemId = "" ;
		quantity = 0;
		itemPrice = 0 ;
		itemName = "" ;
		totalCost = 0 ;
	}
	
	public void setOrderId(String oId){
		orderId = oId;
	}
	
	public void setItemId(String iId){
		itemId = iId;
	}
	
	public void setQuantity(int count){
		quantity = count;
	}
	
	public String getOrderId(){
		return orderId;
	}
	
	public double getTotalCost(){
		return totalCost;
	}
	
	public String getItemId(){
		return itemId;
	}
	
	public double getItemPrice(){
		return itemPrice;
	}
	
	public long getQuantity(){
		return quantity;
	}
	
	public String getItemName(){
		return itemName;
	}
	
	//des - return item price according to itemId
	//return - double item price
	//param - String purchasedItemId
	private double getItemPriceByItemId(String purchasedItemId){
		double tempPrice = 0;
		// Ids must match exactly; any other id keeps the price at 0.
		if(purchasedItemId.equals("com.talriro.androidainfinity.purchase1"))
			tempPrice = 4.99;
		else if(purchasedItemId.equals("com.talriro.androidainfinity.purchase2"))
			tempPrice = 11.99;
		else if(purchasedItemId.equals("com.talriro.androidainfinity.purchase3"))
			tempPrice = 29.99;
		else if(purchasedItemId.equals("com.talriro.androidainfinity.purchase4"))
			tempPrice = 59.99;
		else if(purchasedItemId.equals("com.talriro.androidainfinity.purchase5"))
			tempPrice = 99.99;
		return tempPrice;
	}
	
	private String getItemNameByItemId(String purchasedItemId){
		String tempName = "";
		if(purchasedItemId.equals("com.talriro.androidainfinity.purchase1"))
			tempName = "purchase1";
		else if(purchasedItemId.equals("com.talriro.androidainfinity.purchase2"))
			tempName = "purchase2";
		else if(purchasedItemId.equals("com.talriro.androidainfinity.purchase3"))
			tempName = "purchase3";
		else if(purchasedItemId.equals("com.talriro.androidainfinity.purchase4"))
			tempName = "purchase4";
		else if(purchasedItemId.equals("com.talriro.androidainfinity.purchase5"))
			tempName = "purchase5";
		return tempName;
	}
	
}
