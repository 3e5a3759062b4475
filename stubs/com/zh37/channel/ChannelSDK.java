package com.zh37.channel;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the zh37 channel's own SDK, its account, payment and reporting service, which is not
 * part of this build. It issues its own accounts: login gives the current one, switching gives
 * another, logout ends it. It refuses every call before init. As a billing stand-in it answers every
 * payment unpaid unless a test's own call to setPaid sets it paid. Pages it would show and the data
 * it would report are logged. Each answer reaches the caller's callback later, on the main thread.
 */
public class ChannelSDK {

    public interface Callback {
        void onResult(String request, boolean ok, Bundle data);
    }

    private static final String TAG = "ChannelSDK";
    private static ChannelSDK instance;
    private static boolean paid;
    private boolean inited;
    private int accounts;
    private Bundle account;

    public static ChannelSDK getInstance() {
        if (instance == null) {
            instance = new ChannelSDK();
        }
        return instance;
    }

    public static void setPaid(boolean paid) {
        ChannelSDK.paid = paid;
    }

    public void init(Context context, Callback callback) {
        inited = true;
        answer(callback, "init", true, null);
    }

    public void login(Callback callback) {
        if (inited && account == null) {
            newAccount();
        }
        answer(callback, "login", account != null, account);
    }

    public void switchAccount(Callback callback) {
        if (inited) {
            newAccount();
        }
        answer(callback, "switchAccount", inited, account);
    }

    public void logout(Callback callback) {
        boolean ok = account != null;
        account = null;
        answer(callback, "logout", ok, null);
    }

    public void pay(Bundle order, Callback callback) {
        answer(callback, "pay", account != null && paid, order);
    }

    public void bindPhone(Callback callback) {
        answer(callback, "bindPhone", account != null, account);
    }

    public void queryRealName(Callback callback) {
        answer(callback, "queryRealName", account != null, account);
    }

    public void exit(Callback callback) {
        answer(callback, "exit", inited, null);
    }

    public void report(String data) {
        Log.d(TAG, inited ? "report " + data : "report refused: not initialised");
    }

    public void showPage(String page) {
        Log.d(TAG, inited ? "show " + page + " for " + account : "show refused: not initialised");
    }

    public void onLifecycle(String event) {
        Log.d(TAG, "lifecycle " + event);
    }

    private void newAccount() {
        account = new Bundle();
        account.putString("uid", String.valueOf(370000 + ++accounts));
        account.putString("name", "zh37_player" + accounts);
        account.putString("token", UUID.randomUUID().toString());
        account.putBoolean("realname", false);
        account.putInt("age", 0);
    }

    private void answer(final Callback callback, final String request, final boolean ok, final Bundle data) {
        Log.d(TAG, request + (ok ? " ok " : " refused ") + data);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(request, ok, data);
            }
        });
    }
}
