/* Stand-in for the Hyphenate chat SDK's EMGroup (not served by any registry): a chat group; callers only test for its presence. */
package com.hyphenate.chat;

public class EMGroup {
}
