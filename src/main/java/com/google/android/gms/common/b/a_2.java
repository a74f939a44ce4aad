package com.google.android.gms.common.b;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.util.PlatformVersion;

/**
 * Wraps PackageManager and AppOpsManager calls for a stored context.
 */
public class a_2 {
    private final Context a;

    public a_2(Context context) {
        this.a = context;
    }

    public ApplicationInfo a(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.a.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public PackageInfo b(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.a.getPackageManager().getPackageInfo(packageName, flags);
    }

    // Checks through AppOpsManager where available, otherwise against the packages of the uid
    @TargetApi(19)
    public final boolean a(int uid, String packageName) {
        // AppOpsManager.checkPackage signals a mismatch between uid and package by throwing
        // SecurityException, so the exception becomes false.
        if (PlatformVersion.isAtLeastKitKat()) {
            try {
                ((AppOpsManager) this.a.getSystemService("appops")).checkPackage(uid, packageName);
                return true;
            } catch (SecurityException unused) {
                return false;
            }
        } else {
            String[] packagesForUid = this.a.getPackageManager().getPackagesForUid(uid);
            // A null package name, or a uid with no packages, always yields false.
            if (!(packageName == null || packagesForUid == null)) {
                for (String candidate : packagesForUid) {
                    if (packageName.equals(candidate)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public int a(String permission, String packageName) {
        return this.a.getPackageManager().checkPermission(permission, packageName);
    }

    public CharSequence a(String packageName) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException if the package is not installed.
        return this.a.getPackageManager().getApplicationLabel(this.a.getPackageManager().getApplicationInfo(packageName, 0));
    }
}
