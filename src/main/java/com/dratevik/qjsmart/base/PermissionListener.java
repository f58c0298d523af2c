/*
 * Single-method callback that receives a BaseActivity.PermissionCode result.
 */
package com.dratevik.qjsmart.base;

/**
 * describe:权限回调监听
 */

public interface PermissionListener {
    void permissionResult(BaseActivity.PermissionCode permissionCode);
}
