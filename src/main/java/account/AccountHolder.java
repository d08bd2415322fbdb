/*
 * Keeps one process-wide MzAccountInfo: getInstance lazily creates the single holder under the
 * class lock, and callers then read or replace its account.
 */
package account;

import com.meizu.gamesdk.model.model.MzAccountInfo;

public final class AccountHolder {
    public MzAccountInfo account;

    public static AccountHolder instance;

    public static synchronized AccountHolder getInstance(){
        if(instance == null){
            instance = new AccountHolder();
        }
        return instance;
    }

    public final MzAccountInfo getAccount(){
        return account;
    }

    public final void setAccount(MzAccountInfo account){
        this.account = account;
    }
}
