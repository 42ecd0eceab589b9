package com.leo.auction.chat.runtimepermissions;

/*
 * The Permissions enum shows the possible permission states
 * for a given permission name.
 */
enum Permissions {
    /*
     * Applicable permission has been granted to the app.
     */
    GRANTED,
    /*
     * Applicable permission has been denied to the app.
     */
    DENIED,
    /*
     * Pre-requisite permission has not been added to the manifest.
     */
    NOT_FOUND
}
