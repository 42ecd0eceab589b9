/* Stand-in for the Umeng social SDK's UMWeb (not served by any registry): a link card to share.
   Nothing here can share it, so its parts are not kept. */
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
