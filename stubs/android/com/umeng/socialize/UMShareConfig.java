/* Stand-in for the Umeng social SDK's UMShareConfig (not served by any registry): holds the
   sign-in option the app sets; no platform is reachable, so it changes nothing. */
package com.umeng.socialize;

public class UMShareConfig {
    public boolean isNeedAuthOnGetUserInfo;

    public void isNeedAuthOnGetUserInfo(boolean need) {
        isNeedAuthOnGetUserInfo = need;
    }

    public void setOpenWXAnalytics(boolean open) {
        // There is no WeChat SDK here to collect analytics.
    }
}
