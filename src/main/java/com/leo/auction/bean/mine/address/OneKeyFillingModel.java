/* An address the server read out of pasted text: name, mobile, regions and the detail line. */
package com.leo.auction.bean.mine.address;

import com.leo.auction.bean.base.BaseModel;

import java.util.List;

public class OneKeyFillingModel extends BaseModel {
    /**
     * data is a list even though a single address is read, so callers take an element and must
     * handle a null or empty list first.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * Named mobile here but phone in AddressModel, and detail here but address there, so
         * copying a result into an address means mapping the names by hand.
         */
        private String mobile;
        /**
         * Each region comes as an id and a name, both strings, in the same way as the addrN and
         * addrNName pairs in AddressModel.
         */
        private String provinceId;
        private String provinceName;
        private String cityId;
        private String cityName;
        private String countyId;
        private String countyName;
        private String detail;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCountyId() {
            return countyId;
        }

        public String getCountyName() {
            return countyName;
        }

        public String getDetail() {
            return detail;
        }
    }
}
