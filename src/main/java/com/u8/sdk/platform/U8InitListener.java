package com.u8.sdk.platform;

import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8Order;
import com.u8.sdk.verify.URealNameInfo;
import com.u8.sdk.verify.UToken;

import java.util.List;
import java.util.Map;

/**
 * Receives the channel's results. Codes: init 1 success; login 4 success, 5 failure; pay 10
 * success (a JSON message with the order's mallId), 11 failure; onResult 60 phone bound, 61
 * binding failed.
 */
public interface U8InitListener {
	void onInitResult(int code, String msg);

	void onPayResult(int code, String msg);

	void onDestroy();

	void onLoginResult(int code, UToken token);

	void onResult(int code, String msg);

	void onRealnameResult(URealNameInfo info);

	void onProductQueryResult(List<ProductQueryResult> result);

	void onQueryProducts(Map<String, String> products);

	void onLogout();

	void onSinglePayResult(int code, U8Order order);

	void onSwitchAccount(UToken token);
}
