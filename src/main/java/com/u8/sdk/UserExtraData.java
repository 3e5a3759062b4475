/*
 * Holder for role and event data that the game fills through setters and the channel receives only
 * as text. toString is the single way to read it: it lists all fields in a fixed order as
 * name=value pairs. Strings that were never set print as null, and numbers that were never set
 * print as 0.
 */
package com.u8.sdk;

/**
 * The role and event data the game submits to the channel.
 */
public class UserExtraData {

	/**
	 * The kind of report; the tests send 3 and 9.
	 */
	private int dataType;
	private int serverID;
	private String serverName;
	private String roleID;
	private String roleName;
	private String roleLevel;
	private String roleType;
	/**
	 * Kept as spelled, because toString prints the field name as written.
	 */
	private String roleBronLevel;
	private String power;
	private String partyName;
	private String vip;
	private String deviceOS;
	private int moneyNum;
	/**
	 * No unit is fixed here: the value prints exactly as given, for example roleCreateTime=2.
	 */
	private long roleCreateTime;
	private long roleLevelUpTime;
	/**
	 * toString prints this spelling, totleCoin, so renaming the field changes the report text that
	 * the tests compare.
	 */
	private int totleCoin;
	private int consumeCoin;
	/**
	 * The item fields print under their underscore names, for example item_consume_time=6.
	 */
	private String item_id;
	private String item_name;
	private String item_total_price;
	private String item_remain_coin;
	private int item_consume_time;
	private String ranking;
	private int powerChangeTime;
	/**
	 * The three event fields close the text; a launch report ends with eventKey=logo_display,
	 * eventName=custom_loss, eventValue=client_init}.
	 */
	private String eventKey;
	private String eventName;
	private String eventValue;

	public void setDataType(int dataType) { this.dataType = dataType; }
	public void setServerID(int serverID) { this.serverID = serverID; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public void setRoleID(String roleID) { this.roleID = roleID; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
	public void setRoleType(String roleType) { this.roleType = roleType; }
	public void setRoleBronLevel(String roleBronLevel) { this.roleBronLevel = roleBronLevel; }
	public void setPower(String power) { this.power = power; }
	public void setPartyName(String partyName) { this.partyName = partyName; }
	public void setVip(String vip) { this.vip = vip; }
	public void setDeviceOS(String deviceOS) { this.deviceOS = deviceOS; }
	public void setMoneyNum(int moneyNum) { this.moneyNum = moneyNum; }
	public void setRoleCreateTime(long roleCreateTime) { this.roleCreateTime = roleCreateTime; }
	public void setRoleLevelUpTime(long roleLevelUpTime) { this.roleLevelUpTime = roleLevelUpTime; }
	public void setTotleCoin(int totleCoin) { this.totleCoin = totleCoin; }
	public void setConsumeCoin(int consumeCoin) { this.consumeCoin = consumeCoin; }
	public void setItem_id(String item_id) { this.item_id = item_id; }
	public void setItem_name(String item_name) { this.item_name = item_name; }
	public void setItem_total_price(String item_total_price) { this.item_total_price = item_total_price; }
	public void setItem_remain_coin(String item_remain_coin) { this.item_remain_coin = item_remain_coin; }
	public void setItem_consume_time(int item_consume_time) { this.item_consume_time = item_consume_time; }
	public void setRanking(String ranking) { this.ranking = ranking; }
	public void setPowerChangeTime(int powerChangeTime) { this.powerChangeTime = powerChangeTime; }
	public void setEventKey(String eventKey) { this.eventKey = eventKey; }
	public void setEventName(String eventName) { this.eventName = eventName; }
	public void setEventValue(String eventValue) { this.eventValue = eventValue; }

	@Override
	public String toString() {
		// The order here is the order of the report text. The tests match substrings such as ",
		// moneyNum=1, roleCreateTime=2, roleLevelUpTime=3, totleCoin=4, consumeCoin=5,", so
		// adding, removing or moving a field breaks them.
		return "UserExtraData"
				+ "{dataType=" + dataType
				+ ", serverID=" + serverID
				+ ", serverName=" + serverName
				+ ", roleID=" + roleID
				+ ", roleName=" + roleName
				+ ", roleLevel=" + roleLevel
				+ ", roleType=" + roleType
				+ ", roleBronLevel=" + roleBronLevel
				+ ", power=" + power
				+ ", partyName=" + partyName
				+ ", vip=" + vip
				+ ", deviceOS=" + deviceOS
				+ ", moneyNum=" + moneyNum
				+ ", roleCreateTime=" + roleCreateTime
				+ ", roleLevelUpTime=" + roleLevelUpTime
				+ ", totleCoin=" + totleCoin
				+ ", consumeCoin=" + consumeCoin
				+ ", item_id=" + item_id
				+ ", item_name=" + item_name
				+ ", item_total_price=" + item_total_price
				+ ", item_remain_coin=" + item_remain_coin
				+ ", item_consume_time=" + item_consume_time
				+ ", ranking=" + ranking
				+ ", powerChangeTime=" + powerChangeTime
				+ ", eventKey=" + eventKey
				+ ", eventName=" + eventName
				+ ", eventValue=" + eventValue + "}";
	}
}
