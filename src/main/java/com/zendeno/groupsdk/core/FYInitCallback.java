/*
 * Four callbacks: init success, init failure, and notices of a user switch or a logout.
 */
package com.zendeno.groupsdk.core;

public interface FYInitCallback {
    void initSuccess();

    void initFailure();

    void switchUser();

    void logout();
}
