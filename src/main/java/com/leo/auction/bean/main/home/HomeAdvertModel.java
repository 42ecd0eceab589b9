/* Home page advert groups, each drawn in one of several styles. */
package com.leo.auction.bean.main.home;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

public class HomeAdvertModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * One style number for the whole group, shared by every advert in its list.
         */
        private int styleType;
        private List<AdvertBean> advert;

        public int getStyleType() {
            return styleType;
        }

        /**
         * Groups and adverts have setters, so they can be built or changed in code as well as
         * read.
         */
        public void setStyleType(int styleType) {
            this.styleType = styleType;
        }

        public List<AdvertBean> getAdvert() {
            return advert;
        }

        public void setAdvert(List<AdvertBean> advert) {
            this.advert = advert;
        }

        public static class AdvertBean {
            private int advertId;
            private String title;
            private String firstPic;
            private int height;
            /**
             * skipType, skipScene and skipParams have no setters and keep whatever they were
             * filled with; skipParams is null when absent, so check it before calling getValue or
             * getUrl.
             */
            private int skipType;
            private int skipScene;
            private SkipParamsBean skipParams;
            /**
             * Starts false and is changed only through setCheck; nothing in this class clears the
             * flag on the other adverts when one is set.
             */
            private boolean check;

            public int getAdvertId() {
                return advertId;
            }

            public void setAdvertId(int advertId) {
                this.advertId = advertId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getFirstPic() {
                return firstPic;
            }

            public void setFirstPic(String firstPic) {
                this.firstPic = firstPic;
            }

            public int getHeight() {
                return height;
            }

            public int getSkipType() {
                return skipType;
            }

            public int getSkipScene() {
                return skipScene;
            }

            public SkipParamsBean getSkipParams() {
                return skipParams;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            /**
             * Both value and url are plain strings, and either may be null on its own.
             */
            public static class SkipParamsBean {
                private String value;
                private String url;

                public String getValue() {
                    return value;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
