// Stand-in for photo_manager's PermissionResult (Flutter plugin, not served): a permission state and the int sent to Dart.
package com.fluttercandies.photo_manager.core.entity;

public enum PermissionResult {
    NotDetermined(0), Denied(1), Authorized(2), Limited(3);

    public final int value;

    PermissionResult(int value) {
        this.value = value;
    }
}
