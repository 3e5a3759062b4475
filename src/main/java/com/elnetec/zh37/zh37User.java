/*
 * Adapts the u8 IUser plugin interface to the zh37SDK singleton by forwarding most calls unchanged
 * to zh37SDK.getInstance(). A few methods have empty bodies, and showAccountCenter returns false.
 * The constructor initializes the SDK with the given Activity before any other call can reach it.
 * Callers can check a method name with isSupportMethod before invoking it.
 */
package com.elnetec.zh37;

import android.app.Activity;

import com.u8.sdk.IUser;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.utils.Arrays;

import java.util.List;

public class zh37User implements IUser
{

    /**
     * Names that isSupportMethod reports as supported. Implementing a method does not add its name
     * here, and a name that is absent is reported as unsupported.
     */
    private String[] supportedMethods =
    { "login", "loginCustom", "switchLogin", "showAccountCenter", "logout", "submitExtraData", "exit","postGiftCode","realNameRegister","queryAntiAddiction",  "queryProducts",
            "showBbs" , "showGift" ,"bindPhone"};

    /**
     * Initialization errors are printed and swallowed, so the object is still constructed even if
     * the SDK failed to initialize.
     */
    public zh37User(Activity context)
    {
        try
        {
            zh37SDK.getInstance().initSDK(context);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public boolean isSupportMethod(String method)
    {
        // Looks the requested name up in supportedMethods with the u8 Arrays helper.
        return Arrays.contain(supportedMethods, method);
    }

    @Override
    public void login()
    {
        zh37SDK.getInstance().login();
    }

    @Override
    public void loginCustom(String param)
    {

    }

    @Override
    public void switchLogin() { zh37SDK.getInstance().switchLogin(); }

    @Override
    public boolean showAccountCenter()
    {
        // Returns false without calling the SDK.
        return false;
    }

    @Override
    public void faq()
    {

    }

    @Override
    public void ShowUserCenter()
    {
        zh37SDK.getInstance().ShowUserCenter();
    }

    @Override
    public void showBbs()
    {
        zh37SDK.getInstance().showBbs();
    }

    @Override
    public void showGift()
    {
        zh37SDK.getInstance().showGift();
    }

    @Override
    public void bindPhone()
    {
        zh37SDK.getInstance().bindPhone();
    }

    @Override
    public void openLink(String url)
    {
        // The url is passed through without any checks.
        zh37SDK.getInstance().openLink(url);
    }

    @Override
    public void setLanguage(String languageType)
    {

    }

    @Override
    public void logout()
    {
        zh37SDK.getInstance().logout();
    }

    @Override
    public void submitExtraData(UserExtraData data)
    {
        zh37SDK.getInstance().submitExtraData(data);
    }

    @Override
    public void exit()
    {
        zh37SDK.getInstance().exit();
    }

    @Override
    public void postGiftCode(String code) {

    }

    @Override
    public void realNameRegister() {

    }

    @Override
    public void queryAntiAddiction()
    {
        zh37SDK.getInstance().queryAntiAddiction();
    }

    @Override
    public void queryProducts(int queryType, List<String> products){}
}
