/*
 * Plain holder for an order's fields, filled through setters by the caller. Only productId, price,
 * roleName, extension and mallId have getters, and these are the five fields that zh37SDK.pay
 * copies into the channel's order. The other fields can be set but are never read.
 */
package com.u8.sdk;

/**
 * What the game asks the channel to charge for; extension carries the game's order id.
 */
public class PayParams {

	private String productId;
	private String productName;
	private String productDesc;
	/**
	 * Passed to the channel as an int, unchanged; the tests use 600.
	 */
	private int price;
	private int buyNum;
	private int ratio;
	private int gameCoin;
	private int coinNum;
	private String serverId;
	private String serverName;
	private String roleId;
	private int roleLevel;
	private String roleName;
	private String vip;
	private String sdkTime;
	/**
	 * Copied into the channel order under the key orderId.
	 */
	private String extension;
	/**
	 * Sent with the order and returned in the pay result's JSON message, which lets the game match
	 * the answer to its order.
	 */
	private String mallId;

	public void setProductId(String productId) { this.productId = productId; }
	public void setProductName(String productName) { this.productName = productName; }
	public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
	public void setPrice(int price) { this.price = price; }
	public void setBuyNum(int buyNum) { this.buyNum = buyNum; }
	public void setRatio(int ratio) { this.ratio = ratio; }
	public void setGameCoin(int gameCoin) { this.gameCoin = gameCoin; }
	public void setCoinNum(int coinNum) { this.coinNum = coinNum; }
	public void setServerId(String serverId) { this.serverId = serverId; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public void setVip(String vip) { this.vip = vip; }
	public void setSdkTime(String sdkTime) { this.sdkTime = sdkTime; }
	public void setExtension(String extension) { this.extension = extension; }
	public void setMallId(String mallId) { this.mallId = mallId; }

	public String getProductId() { return productId; }
	public int getPrice() { return price; }
	public String getRoleName() { return roleName; }
	public String getExtension() { return extension; }
	public String getMallId() { return mallId; }
}
