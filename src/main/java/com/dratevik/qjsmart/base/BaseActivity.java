/*
 * Gives each screen a fixed startup order and a callback wrapper around runtime permission
 * requests. A pending permission listener is held in one field. requestPermission stores it only
 * when a prompt is needed, and onRequestPermissionsResult reports once and then clears it. The
 * toolbar's home item finishes the screen.
 */
package com.dratevik.qjsmart.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout, binds the views, then runs initView and initData.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Identifies this class's own permission requests, so results that carry other request codes
     * are ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x51;

    public enum PermissionCode {
        SUCCESS, FAIL
    }

    protected Activity mActivity;
    private PermissionListener mPermissionListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(initLayoutId());
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // content just set. initView and initData can then use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int initLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Reports SUCCESS at once when every permission is already granted; otherwise asks the user
     * and reports the outcome from onRequestPermissionsResult.
     */
    public void requestPermission(String[] permissions, PermissionListener listener) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            listener.permissionResult(PermissionCode.SUCCESS);
        } else {
            // A second request made before the first one answers replaces this listener, so only
            // the latest caller hears the outcome.
            mPermissionListener = listener;
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE || mPermissionListener == null) return;
        // An empty result array, which the platform gives when the request is interrupted, counts
        // as FAIL. Otherwise a single denied permission makes the whole request FAIL.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) granted = false;
        }
        PermissionListener listener = mPermissionListener;
        // The field is cleared before the call, so the listener can start a new request from
        // inside permissionResult without that new listener being wiped.
        mPermissionListener = null;
        listener.permissionResult(granted ? PermissionCode.SUCCESS : PermissionCode.FAIL);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // the screens show ic_return as the toolbar's home icon: it leaves the screen
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
