package com.selviza.lanrerio.network;

/**
 * Reply envelope: result 1 = success, 3 = no records, 0 = failure (errorCode 1001 = token invalid).
 */
public class BaseResponse {
    public int result;
    public int errorCode;
    public String msg;
}
