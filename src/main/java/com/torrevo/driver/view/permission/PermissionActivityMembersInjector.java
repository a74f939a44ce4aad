/*
 * One static setter places a PermissionHandler into a PermissionActivity's package-visible field
 * without any check.
 */
package com.torrevo.driver.view.permission;

import com.torrevo.driver.events.permission.PermissionHandler;


public final class PermissionActivityMembersInjector {

    public static void injectPermissionHandler(PermissionActivity instance, PermissionHandler permissionHandler) {
        instance.permissionHandler = permissionHandler;
    }
}
