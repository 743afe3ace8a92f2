/*
 * Plain holder for an account name, its password and a remember-password flag. Fields start null
 * and false, and the setters store values unchecked.
 */
package app.model;

/**
 * 记录登录信息
 */

public class LoginInfo {

    private String account;
    private String password;
    private boolean rememberPassword;

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public boolean isRememberPassword() {
        return rememberPassword;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRememberPassword(boolean rememberPassword) {
        this.rememberPassword = rememberPassword;
    }
}
