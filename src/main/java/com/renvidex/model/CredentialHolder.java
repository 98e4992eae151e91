/*
 * Mutable holder for one account's login data: five strings set one by one through setters, of
 * which only the password and the token can be read back.
 */
package com.renvidex.model;

public class CredentialHolder {

    /**
     * username, nickname and session can be set but have no getter here, so this class never hands
     * them back out.
     */
    private String username;

    private String nickname;

    private String password;

    private String session;

    private String token;

    public String getToken() {
        return token;
    }

    public String getPassword() {
        return password;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }


    public void setToken(String token) {
        this.token = token;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
