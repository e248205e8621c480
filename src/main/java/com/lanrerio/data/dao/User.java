/*
 * Holds one row of the USER table: UserDao builds it from a cursor with the four-argument
 * constructor and reads its getters when binding statements.
 */
package com.lanrerio.data.dao;

/**
 * 登录用户bean
 */
public class User {
    /**
     * Key of the _id column; null until UserDao.updateKeyAfterInsert sets it after the first
     * insert.
     */
    private Long id;
    private String user_id;
    private String token;
    private String mobile;

    public User() {
    }

    public User(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the column order UserDao reads.
     */
    public User(Long id, String user_id, String token, String mobile) {
        this.id = id;
        this.user_id = user_id;
        this.token = token;
        this.mobile = mobile;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
