/*
 * Declares the account operations a user plugin provides, such as login, logout, account
 * switching, extra-data submission and link opening. PLUGIN_TYPE identifies such plugins with the
 * value 1.
 */
package com.u8.sdk;

import java.util.List;

public interface IUser extends IPlugin {
	int PLUGIN_TYPE = 1;

	void login();

	void loginCustom(String param);

	void switchLogin();

	boolean showAccountCenter();

	void faq();

	void ShowUserCenter();

	void showBbs();

	void showGift();

	void logout();

	void submitExtraData(UserExtraData data);

	void exit();

	void postGiftCode(String code);

	void bindPhone();

	void setLanguage(String languageType);

	void realNameRegister();

	void queryAntiAddiction();

	void queryProducts(int queryType, List<String> products);

	void openLink(String url);
}
