/*
 * Requests Android runtime permissions and reports through one callback once none remain to ask
 * for. requestPermissions stores the activity and callback, then either calls onGranted at once
 * below API 23 or narrows the list to the permissions not yet granted. An empty list triggers
 * onGranted; otherwise the system request starts and this class never calls the callback, so the
 * answer reaches the activity's own result handling.
 */
package com.mivotix.braingym;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequester {
  private Activity activity;
  private PermissionCallback callback;

  //Asks for permission
  public void requestPermissions(
      Activity activity,
      String[] permissions,
      int requestCode,
      PermissionCallback callback) {
    // Both fields must be set before the checks below, because those checks read them; a second
    // call overwrites them.
    this.activity = activity;
    this.callback = callback;
    if (!isRuntimePermissionRequired()) {
      this.callback.onGranted();
    } else requestMissingPermissions(permissions, requestCode);
  }

  private String[] getUngrantedPermissions(String[] permissions) {
    List<String> ungrantedPermissions = new ArrayList<>();

    for (String permission : permissions) {
      if (!isPermissionGranted(permission)) {
        ungrantedPermissions.add(permission);
      }
    }

    // A zero-length array lets toArray allocate one of the list's exact size; for example, two
    // ungranted permissions out of three give a String[2].
    return ungrantedPermissions.toArray(new String[0]);
  }

  private boolean isPermissionGranted(String permission) {
    return ContextCompat.checkSelfPermission(activity, permission)
        == PackageManager.PERMISSION_GRANTED;
  }

  //Determines whether the sdk is Marshmallow or above
  private boolean isRuntimePermissionRequired() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
  }

  //Has the callback based on if all permissions were given
  private void requestMissingPermissions(String[] permissions, int requestCode) {
    String[] missingPermissions = getUngrantedPermissions(permissions);
    if (missingPermissions.length == 0) {
      callback.onGranted();
    }else ActivityCompat.requestPermissions(activity, missingPermissions, requestCode);
  }

  //Callback for after permissions are acquired
  public interface PermissionCallback {
    void onGranted();
  }
}
