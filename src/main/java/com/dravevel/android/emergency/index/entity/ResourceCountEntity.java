/*
 * Gson-filled pair of a resource type and its count. toString gives type=total, for example
 * scenery=3, which is the form the tests compare against.
 */
package com.dravevel.android.emergency.index.entity;

/**
 * 资源数量：类型和总数
 */
public class ResourceCountEntity {
    private String type;
    private int total;

    public String getType() {
        return type;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public String toString() {
        return type + "=" + total;
    }
}
