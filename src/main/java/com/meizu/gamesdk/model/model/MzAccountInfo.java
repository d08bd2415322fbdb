/*
 * Never changes after construction: three private strings set once and read through getters, with
 * nulls passed through unchecked.
 */
package com.meizu.gamesdk.model.model;

/**
 * The signed-in account: nickname, user id and session token.
 */
public class MzAccountInfo {
    private String name;
    private String uid;
    private String session;

    public MzAccountInfo(String name, String uid, String session) {
        this.name = name;
        this.uid = uid;
        this.session = session;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public String getSession() {
        return session;
    }
}
