package com.leo.auction.chat.widget;

/**
 * Signals that an address is not in a valid format.
 */
public class XXAdressMalformedException extends Exception {

    /**
     * Fixed version id for Serializable; change it only if the serialized form changes.
     */
    private static final long serialVersionUID = 1L;

    public XXAdressMalformedException(String msg) {
        super(msg) ;
    }
}
