/* Stand-in for the maker's base library (not served): the backend's answer, {"code","msg","datas"}. */
package com.example.tomasyb.baselib.net.entity;

import java.util.List;

public class BaseResponse<T> {
    private int code;
    private String msg;
    private List<T> datas;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getDatas() {
        return datas;
    }
}
