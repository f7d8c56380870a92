/*
 * Stores and reads string key/value pairs as user data on one Android account of a fixed type.
 * Writes go through getOrCreateAccount, which reuses an account of that type whose AM_VERSION user
 * data is "1", or else adds a new passwordless account carrying that marker. Reads go through
 * findAccount only, so they never create an account and return null when none exists. A write is
 * skipped when the stored value already equals the new one, and each real write bumps a shared
 * counter that is logged in debuggable builds. getAccountInfoKey builds keys that are prefixed by
 * a server mode.
 */
package com.torletro.beautycircle.utility;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvivel.ycn.R;
import com.pf.common.PfCommon;
import com.pf.common.utility.DrawableUtils;
import com.pf.common.utility.Log;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Account Manager Helper to provide APIs for reading and writing personal info to account manager
 */
public class AccountManagerHelper {
    /**
     * The account type and label are resolved once, when the class loads, and are shared by every
     * lookup and creation below.
     */
    private final static String accountType = DrawableUtils.getString(R.string.bc_account_manager_type);
    private final static String accountLabel = DrawableUtils.getString(R.string.bc_account_manager_label);
    /**
     * Counts real writes across all callers. It is atomic so that concurrent writes each get a
     * distinct number.
     */
    private static AtomicInteger writeCounter = new AtomicInteger();

    static {
        Log.message("Account Manager,  ACCOUNT_TYPE: (" + accountType + "), ACCOUNT_LABEL: (" + accountLabel + ")");
    }

    /**
     * Joins the server mode to a fixed suffix, e.g. "prod" gives "prod.AM_BC_ACCOUNT_INFO". A null
     * mode gives a null key rather than "null.AM_BC_ACCOUNT_INFO".
     */
    public static String getAccountInfoKey(String serverMode) {
        if (serverMode != null)
            return serverMode + ".AM_BC_ACCOUNT_INFO";
        else
            return null;
    }

    private static void logWrite(String key) {
        // The count grows on every write but is logged only when the build is debuggable.
        int times = writeCounter.incrementAndGet();
        if (PfCommon.isDebuggable())
            Log.log(10, new Object[]{"Write AccountManager (" + times + "), key(" + key + ")"});
    }

    /**
     * Save data to the account manager
     *
     * @param _key  key of the data
     * @param value value of the data to be saved
     */
    public static void saveAccountData(Context context, String _key, String value) {
        // If the account can be neither found nor added, the value is silently dropped.
        Account account = getOrCreateAccount(context);
        if (account != null) {
            writeUserData(context, account, _key, value);
        }
    }

    /**
     * Load data from the account manager
     *
     * @param _key key of the data
     * @return Text of the data saved previously
     */
    public static String loadAccountData(Context context, String _key) {
        // Reading never adds an account, so null here means nothing was saved yet or the account
        // is gone.
        Account account = findAccount(context);
        if (account != null) {
            return readUserData(context, account, _key);
        }
        return null;
    }

    private static Account getOrCreateAccount(Context _context) {
        Account account = findAccount(_context);

        if (account != null)
            return account;

        AccountManager am = AccountManager.get(_context);
        Bundle b = new Bundle();
        // findAccount matches on this marker. An account of this type without it is ignored, and
        // another account would be added.
        b.putString("AM_VERSION", "1");
        // Add the account with no password.
        // If successful, return the Account object, otherwise report an error.
        account = new Account(accountLabel, accountType);
        try {
            am.addAccountExplicitly(account, null, b);
            return account;
        } catch (SecurityException e) {
            // A SecurityException from adding the account is logged, and the method then returns
            // null.
            Log.error("getAccount", "name:" + accountLabel + ", type:" + accountType, e);
        }

        return null;
    }

    private static Account findAccount(Context _context) {
        try {
            AccountManager am = AccountManager.get(_context);
            Account[] amAccounts = am.getAccountsByType(accountType);
            for (Account amAccount : amAccounts) {
                // Returns the first account whose marker is exactly "1". Any exception during the
                // lookup is logged and treated as no account.
                String v = am.getUserData(amAccount, "AM_VERSION");
                if ("1".equals(v)) {
                    return amAccount;
                }
            }
        } catch (Exception e) {
            Log.error("findAccount", "name:" + accountLabel + ", type:" + accountType, e);
        }
        return null;
    }

    private static String readUserData(Context _context, Account _account, String _key) {
        if (_account == null)
            return null;

        AccountManager am = AccountManager.get(_context);
        return am.getUserData(_account, _key);
    }

    private static void writeUserData(Context _context, Account _account, String _key, String _value) {
        if (_account == null)
            return;

        AccountManager am = AccountManager.get(_context);
        // TextUtils.equals treats two nulls as equal, so an unchanged value costs neither a
        // setUserData call nor a counter bump.
        String oldValue = am.getUserData(_account, _key);
        if (!TextUtils.equals(oldValue, _value)) {
            logWrite(_key);
            am.setUserData(_account, _key, _value);
        }
    }
}
