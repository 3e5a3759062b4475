package com.u8.sdk.zh;

import com.u8.sdk.ELNETEC;

/**
 * The SDK core of this build, the one ELNETEC.getInstance() gives: it also tells its callback when
 * the channel's init succeeds.
 */
public class U8ZHSDK extends ELNETEC {

	private ICallBack callBack;

	public void setCallBack(ICallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public void onInitResult(int code, String msg) {
		super.onInitResult(code, msg);
		if (code == 1 && callBack != null) {
			callBack.onInitSuccess();
		}
	}
}
