/* Stand-in for the Hyphenate chat SDK's EMImageMessageBody (not served by any registry): an image body; callers only declare it. */
package com.hyphenate.chat;

public class EMImageMessageBody extends EMMessageBody {
}
