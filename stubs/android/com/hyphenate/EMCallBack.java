/* Stand-in for the Hyphenate chat SDK's EMCallBack (not served by any registry): result callback of login, logout and message sends. */
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
