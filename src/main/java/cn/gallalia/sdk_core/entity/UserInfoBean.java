/*
 * An account/password pair for one saved login entry. PreSharedManager writes and reads back only
 * the account, so pwd stays null on beans it loads.
 */
package cn.gallalia.sdk_core.entity;

/**
 * One saved account of the login drop-down.
 */
public class UserInfoBean {
    private String account;
    private String pwd;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
