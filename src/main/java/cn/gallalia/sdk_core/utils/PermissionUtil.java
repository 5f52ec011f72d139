/*
 * Checks and requests Android runtime permissions for an Activity. Below API 23 (M), every check
 * reports granted and no request is made. From M on, requestPermissions first filters the list
 * through findDeniedPermissions and asks only for the permissions still missing. Exceptions during
 * checks are logged rather than thrown.
 */
package cn.gallalia.sdk_core.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionUtil {

    /**
     * 是否有权限
     * @param activity
     * @param permissionId
     * @return
     */
    public static boolean isPermissionValid(Activity activity,String permissionId){

        // A call with a single permission string binds to this overload rather than the varargs
        // one, because Java prefers the fixed-arity match. Any exception from the check yields
        // false.
        boolean isGrant = false;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                isGrant = ContextCompat.checkSelfPermission(activity,permissionId) == PackageManager.PERMISSION_GRANTED;
            }else {
                isGrant = true;
            }
        }catch (Exception e){
            isGrant = false;
            e.printStackTrace();
            LogUtil.e("isPermissionValid",e.getLocalizedMessage());
        }

        return isGrant;

    }

    /**
     * 是否有权限
     * @param activity
     * @param permissions
     * @return
     */
    public static boolean isPermissionValid(Activity activity, String... permissions){

        // Returns false at the first permission that is not granted. An empty array returns true;
        // on API 23 and above, a null array throws inside the try and returns false.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (int i = 0; i < permissions.length; i++) {
                    if (ContextCompat.checkSelfPermission(activity,permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                        continue;
                    }else {
                        return false;
                    }
                }
                return true;
            }else {
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtil.e("isPermissionValid",e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * 批量请求权限
     *
     * @param requestCode
     * @param permissionIds {String}
     */
    public static void requestPermissions(Activity activity, int requestCode, String... permissionIds) {
        // Nothing is requested for a null or empty list, or when every permission is already
        // granted.
        if ( permissionIds == null || permissionIds.length == 0) {
            return;
        }
        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> denyPermissions = findDeniedPermissions(activity,Arrays.asList(permissionIds));
            if (denyPermissions != null && denyPermissions.size() > 0){
                // The result arrives in the Activity's onRequestPermissionsResult with the same
                // requestCode.
                String[] params = denyPermissions.toArray(new String[denyPermissions.size()]);
                activity.requestPermissions(params, requestCode);
            }
        }
    }


    /**
     * 找出所请求权限中尚未被授予的权限
     *
     * @param permissions
     * @return
     */
    public static List<String> findDeniedPermissions(Activity activity,List<String> permissions) {
        // Returns null, not an empty list, for null or empty input, which is why
        // requestPermissions checks for null.
        if (permissions == null || permissions.size() == 0) {
            return null;
        }

        List<String> deniedPermissions = new ArrayList<>();
        for (String value : permissions) {
            try {
                // Activity.checkSelfPermission exists only from API 23, so callers must check the
                // SDK level first, as requestPermissions does. A permission whose check throws is
                // left out of the result.
                if (activity.checkSelfPermission(value) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(value);
                }
            }catch (Exception e){
                e.printStackTrace();
                LogUtil.e("findDeniedPermissions",e.getLocalizedMessage());
            }
        }
        return deniedPermissions;
    }

}
