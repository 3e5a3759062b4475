/*
 * Payment plugin for the zh37 channel: it reports support for "pay" alone and passes each order
 * unchanged to the shared zh37SDK, which builds the channel's order.
 */
package com.elnetec.zh37;

import android.app.Activity;

import com.u8.sdk.IPay;
import com.u8.sdk.PayParams;
import com.u8.sdk.utils.Arrays;

public class zh37Pay implements IPay
{

    private String[] supportedMethods = { "pay" };

    /**
     * The SDK itself is initialised by zh37User.
     */
    public zh37Pay(Activity context)
    {
    }

    @Override
    public boolean isSupportMethod(String method)
    {
        return Arrays.contain(supportedMethods, method);
    }

    @Override
    public void pay(PayParams data)
    {
        zh37SDK.getInstance().pay(data);
    }
}
