/*
 * Checks PermissionRequester against a SplashActivity whose granted permissions are set through
 * its Robolectric shadow. The callback counts calls to onGranted.
 */
package com.mivotix.braingym;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {

    /**
     * Counts onGranted calls; it stays 0 while any requested permission is still missing.
     */
    private int granted;

    private final PermissionRequester.PermissionCallback callback = new PermissionRequester.PermissionCallback() {
        @Override
        public void onGranted() {
            granted++;
        }
    };

    @Test
    public void asksOnlyForWhatIsMissingAndCallsBackWhenAllAreGranted() {
        Activity activity = Robolectric.setupActivity(SplashActivity.class);
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // Camera is already granted, so the first request should ask only for RECORD_AUDIO, under
        // request code 7, and should not call back.
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);

        new PermissionRequester().requestPermissions(activity, permissions, 7, callback);
        assertEquals(0, granted);
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Once both permissions are granted, a repeat request calls onGranted at once, which
        // raises granted to 1.
        shadowOf(activity).grantPermissions(Manifest.permission.RECORD_AUDIO);
        new PermissionRequester().requestPermissions(activity, permissions, 7, callback);
        assertEquals(1, granted);
    }
}
