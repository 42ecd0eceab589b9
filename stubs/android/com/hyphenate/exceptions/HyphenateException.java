/* Stand-in for the Hyphenate chat SDK's HyphenateException (not served by any registry): checked error of the in-memory chat client. */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String description) {
        super(description);
    }
}
