/* Server reply envelope {"result":{...}} without data; the data-carrying models extend it. */
package com.leo.auction.bean.base;

/**
 * Subclasses add their own data field beside this result, so each reply model in this package tree
 * reads its status through the same getResult.
 */
public class BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private boolean success;
        private String message;
        private String code;
        private long timestamp;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public String getCode() {
            return code;
        }

        public long getTimestamp() {
            return timestamp;
        }

        /**
         * timestamp is the only field here a caller can overwrite; success, message and code have
         * getters only and keep the values the object was built with.
         */
        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
