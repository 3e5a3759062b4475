package com.gm99.dzg;

/**
 * The channel's settings, read by field name through ELNETECMgr.getPaoyouSdkConfigValue.
 */
public class PaoyouSDKConfig {

    public String APP_ID = "YOUR_PAOYOU_APP_ID";
}
