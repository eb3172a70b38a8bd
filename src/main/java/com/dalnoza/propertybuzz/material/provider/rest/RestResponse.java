package com.dalnoza.propertybuzz.material.provider.rest;

/**
 * Envelope of every reply except sendOtp and the playlists. The Api callers read flag, the news
 * callers read result, so the server sets both.
 */
public class RestResponse<T> {

    private boolean flag;
    private boolean result;
    private String code;
    private String message;
    private T data;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
