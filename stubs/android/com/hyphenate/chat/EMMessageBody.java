/* Stand-in for the Hyphenate chat SDK's EMMessageBody (not served by any registry): common base of the message bodies. */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
