/*
 * Creates or edits a shipping address. When the launching intent carries an existing address, the
 * screen prefills from it and the confirm button sends an update; otherwise it submits a new
 * address. The cascading province, city and district picker is filled by chained requests, where
 * each level's success requests the next level. The m-prefixed ids mark which row to preselect at
 * each level. One-key fill sends pasted text to the server and writes the parsed fields and region
 * ids back into the form. Both submit paths check the same required fields before calling the
 * server, then finish with a result for the caller.
 */
package com.leo.auction.activity.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.huantansheng.easyphotos.utils.TextOptionUtils;
import com.leo.auction.R;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.bean.base.BaseModel;
import com.leo.auction.bean.mine.address.AddressModel;
import com.leo.auction.bean.mine.address.DistrictListModel;
import com.leo.auction.bean.mine.address.OneKeyFillingModel;
import com.leo.auction.http.ApiHttp;
import com.leo.auction.http.Constants;
import com.leo.auction.http.JsonCallback;
import com.leo.auction.utils.CityWheelUtils;
import com.leo.auction.utils.EmptyUtils;
import com.leo.auction.view.swichbutton.SwitchButton;
import com.lzy.okgo.model.Response;
import com.ruffian.library.widget.RTextView;

public class AddressChangeActivity extends BaseActivity {

    /**
     * Intent extra key for the address being edited, not a log tag.
     */
    public static final String TAG = "siri";
    /**
     * Intent extra key for the int type, which is forwarded unchanged to both the update and the
     * add request.
     */
    public static final String TYPE = "type";
    private AddressModel.DataBean dataBean;
    /**
     * True only when an address extra was passed; onViewClicked uses it to choose between update
     * and add.
     */
    private boolean tag = false; //区分新增和修改地址标识符
    @BindView(R.id.tv_consignee_name)
    TextView tvConsigneeName;
    @BindView(R.id.et_consignee_name)
    EditText etConsigneeName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_address_1)
    TextView tvAddress1;
    @BindView(R.id.tv_address_2)
    TextView tvAddress2;
    @BindView(R.id.tv_address_3)
    TextView tvAddress3;
    @BindView(R.id.add_address_change)
    LinearLayout addAddressChange;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.tv_postal_code)
    TextView tvPostalCode;
    @BindView(R.id.et_postal_code)
    EditText etPostalCode;
    @BindView(R.id.sb_default)
    SwitchButton sbDefault;
    @BindView(R.id.et_one_key_filling)
    EditText etOneKeyFilling;
    @BindView(R.id.stb_one_key_filling)
    RTextView stbOneKeyFilling;
    @BindView(R.id.stb_sure)
    RTextView stbSure;


    /**
     * Region ids sent with the submit requests. They are set from the existing address, from a
     * confirmed picker choice, or from a one-key fill result.
     */
    private String provinceId;
    private String cityId;
    private String areaId;
    private CityWheelUtils cityWheelUtils;
    /**
     * Ids the picker preselects as it loads each level. They change only from the existing address
     * or a confirmed picker choice, so a one-key fill does not move the wheel's starting rows.
     */
    private String mProvinceId;
    private String mCityId;
    private String mAreaId;
    private int mType;
    /**
     * Region names, starting as empty strings, used only to build the address handed back in
     * order-selection mode.
     */
    private String provinceName = "";
    private String cityName = "";
    private String areaName = "";
    /**
     * Read from the boolean extra "order", which start() does not set. When true and a new address
     * is added, the result carries an address built from the form.
     */
    private boolean isSelecterOrder;

    /**
     * Opens the screen for a result with request code Constants.Var.ON_RESULT. Pass a null
     * dataBean to add a new address. The type must be non-negative, or initViews shows a toast and
     * finishes.
     */
    public static void start(BaseActivity mActivity, AddressModel.DataBean dataBean, int type) {
        Intent intent = new Intent(mActivity, AddressChangeActivity.class);
        intent.putExtra(TAG, dataBean);
        intent.putExtra(TYPE, type);
        mActivity.startActivityForResult(intent, Constants.Var.ON_RESULT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_changer;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initImmersionBar(R.color.white);
        dataBean = (AddressModel.DataBean) getIntent().getSerializableExtra(TAG);
        mType = getIntent().getIntExtra(TYPE, -1);
        isSelecterOrder = getIntent().getBooleanExtra("order", false);  //是否为订单选择地址
        if (dataBean != null) {
            tag = true;
            initTitle(getString(R.string.set_address_change));
            stbSure.setText("确认修改");
        } else {
            tag = false;
            initTitle(getString(R.string.set_address_add));
            stbSure.setText("确认添加");
        }

        // A missing extra yields the default -1, so any negative type closes the screen with a
        // toast.
        if (mType < 0) {
            showToast(getString(R.string.toast_data));
            finish();
        }

        if (tag) {
            etConsigneeName.setText(EmptyUtils.strEmpty(dataBean.getLinkman()));
            /*** 区县名可能为空或字符串 "null" */
            if (dataBean.getAddr3Name() != null && dataBean.getAddr3Name().length() > 0 && !dataBean.getAddr3Name().equals("null")) {
                tvAddress3.setText(dataBean.getAddr3Name());
            }

            tvAddress1.setText(dataBean.getAddr1Name());
            tvAddress2.setText(dataBean.getAddr2Name());
            etPhone.setText(EmptyUtils.strEmpty(dataBean.getPhone()));
            etDetailAddress.setText(EmptyUtils.strEmpty(dataBean.getAddress()));
            etPostalCode.setText(EmptyUtils.strEmpty(dataBean.getCode()));

            // Ids and names are copied so that an update submitted without opening the picker
            // resends the stored region.
            provinceId = dataBean.getAddr1();
            provinceName = dataBean.getAddr1Name();
            cityId = dataBean.getAddr2();
            cityName = dataBean.getAddr2Name();
            areaId = dataBean.getAddr3();
            areaName = dataBean.getAddr3Name();

            // Only the status "00B" turns the default switch on.
            if ("00B".equals(dataBean.getStatus())) {
                sbDefault.setCheckedImmediatelyNoEvent(true);
            } else {
                sbDefault.setCheckedImmediatelyNoEvent(false);
            }
            // Seeds the picker so it opens on the saved province, city and district.
            mProvinceId = dataBean.getAddr1();
            mCityId = dataBean.getAddr2();
            mAreaId = dataBean.getAddr3();

        }
        cityWheelUtils = new CityWheelUtils();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Clicks arrive through the generated binding class, which attaches a listener to each of
     * these three ids.
     */
    @OnClick({R.id.add_address_change, R.id.stb_one_key_filling, R.id.stb_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_address_change:
                showAddressDialog();
                break;
            case R.id.stb_one_key_filling:
                oneKeyFilling();
                break;
            case R.id.stb_sure:
                if (tag) {// 确认修改
                    sureUpdate();
                } else {   //确认添加
                    subtmitAddAddres();
                }
                break;
        }
    }


    /**
     * Shows the wheel and then starts the level-1 load. onCity and onArea load the children of a
     * scrolled parent; onchooseCity commits the final choice to both id sets and the labels.
     */
    private void showAddressDialog() {
        cityWheelUtils.showCityWheel(mActivity, new CityWheelUtils.CityWheelClickListener() {
            @Override
            public void onCity(String cityId) {
                getAddressData("2", cityId);
            }

            @Override
            public void onArea(String areaId) {
                getAddressData("3", areaId);
            }

            @Override
            public void onchooseCity(int provincePos, DistrictListModel.DataBean provinceItemData
                    , int cityPos, DistrictListModel.DataBean cityItemData, int areaPos, DistrictListModel.DataBean areaItemData) {
                if (provinceItemData != null) {
                    provinceId = provinceItemData.getId();
                    provinceName = provinceItemData.getName();
                }
                if (cityItemData != null) {
                    cityId = cityItemData.getId();
                    cityName = cityItemData.getName();
                }
                // A missing district clears its id and name to "", so a district chosen earlier
                // under another city is not sent. A null province or city keeps its previous
                // value.
                if (areaItemData != null) {
                    areaId = areaItemData.getId();
                    areaName = areaItemData.getName();
                } else {
                    areaId = "";
                    areaName = "";
                }
                // Copying into the m-ids makes the next opening of the picker preselect this
                // choice.
                mProvinceId = provinceId;
                mCityId = cityId;
                mAreaId = areaId;

                tvAddress1.setText(provinceItemData == null ? "" : provinceItemData.getName());
                tvAddress2.setText(cityItemData == null ? "" : cityItemData.getName());
                tvAddress3.setText(areaItemData == null ? "" : areaItemData.getName());
            }
        });

        getAddressData("1", "");

    }

    /**
     * level is "1", "2" or "3" for province, city or district, and parentId is the parent row's
     * id, which is empty for provinces. A null body or an unsuccessful result is ignored, leaving
     * the wheel unchanged.
     */
    private void getAddressData(final String level, String parentId) {
        ApiHttp.getAddressData(parentId, level, new JsonCallback<DistrictListModel>() {
            @Override
            public void onSuccess(Response<DistrictListModel> response) {

                DistrictListModel returnData = response.body();
                if (returnData != null && returnData.getResult().isSuccess()) {
                    if ("1".equals(level)) {
                        cityWheelUtils.setProvinceData(returnData.getData());
                        if (!returnData.getData().isEmpty()) {
                            // selected stays 0 when mProvinceId matches no row, for example a new
                            // address whose mProvinceId is null, so the first province's cities
                            // load. If mProvinceId matches the fourth row, selected becomes 3 and
                            // that province's cities are requested.
                            int selected = 0;
                            for (int i = 0; i < returnData.getData().size(); i++) {
                                if (returnData.getData().get(i).getId().equals(mProvinceId)) {
                                    cityWheelUtils.setProvinceSelectItem(i);
                                    selected = i;
                                    break;
                                }
                            }
                            // Cities are requested for the selected province, and each success at
                            // levels 1 and 2 triggers the next level.
                            getAddressData("2", returnData.getData().get(selected).getId());
                        }
                    } else if ("2".equals(level)) {
                        // Unlike level 1, the list is set and scanned before the empty check; an
                        // empty city list simply ends the chain.
                        cityWheelUtils.setCityData(returnData.getData());
                        int selected = 0;
                        for (int i = 0; i < returnData.getData().size(); i++) {
                            if (returnData.getData().get(i).getId().equals(mCityId)) {
                                cityWheelUtils.setCitySelectItem(i);
                                selected = i;
                                break;
                            }
                        }
                        if (!returnData.getData().isEmpty()) {
                            getAddressData("3", returnData.getData().get(selected).getId());
                        }
                    } else if ("3".equals(level)) {
                        // This is the last level, so no further request follows. If mAreaId
                        // matches no row, no select call is made.
                        cityWheelUtils.setAreaData(returnData.getData());
                        for (int i = 0; i < returnData.getData().size(); i++) {
                            if (returnData.getData().get(i).getId().equals(mAreaId)) {
                                cityWheelUtils.setAreaSelectItem(i);
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 一键填单
     **/
    private void oneKeyFilling() {
        // Sends the pasted text trimmed and with newlines removed. The wait dialog is hidden on
        // both error and success.
        showWaitDialog();
        ApiHttp.oneKeyAddress(etOneKeyFilling.getText().toString().trim().replaceAll("\n", ""), new JsonCallback<OneKeyFillingModel>() {
            @Override
            public void onError(Response<OneKeyFillingModel> response) {
                super.onError(response);
                hideWaitDialog();
            }

            @Override
            public void onSuccess(Response<OneKeyFillingModel> response) {
                hideWaitDialog();
                OneKeyFillingModel model = response.body();
                if (model != null) {
                    if (model.getResult().isSuccess()) {
                        // Only the first parsed entry is used. The postal code and the default
                        // switch keep their current values.
                        OneKeyFillingModel.DataBean oneKeyFillingInfo = model.getData().get(0);
                        provinceId = oneKeyFillingInfo.getProvinceId();
                        provinceName = oneKeyFillingInfo.getProvinceName();
                        cityId = oneKeyFillingInfo.getCityId();
                        cityName = oneKeyFillingInfo.getCityName();
                        areaId = oneKeyFillingInfo.getCountyId();
                        areaName = oneKeyFillingInfo.getCountyName();

                        // The name goes through subLength with 8, the same limit the add request
                        // applies to the name.
                        etConsigneeName.setText(TextOptionUtils.getInstance().subLength(EmptyUtils.strEmpty(oneKeyFillingInfo.getName()), 8));
                        etPhone.setText(EmptyUtils.strEmpty(oneKeyFillingInfo.getMobile()));
                        tvAddress1.setText(EmptyUtils.strEmpty(oneKeyFillingInfo.getProvinceName()));
                        tvAddress2.setText(EmptyUtils.strEmpty(oneKeyFillingInfo.getCityName()));
                        tvAddress3.setText(EmptyUtils.strEmpty(oneKeyFillingInfo.getCountyName()));
                        etDetailAddress.setText(EmptyUtils.strEmpty(oneKeyFillingInfo.getDetail()));

                    } else {
                        showToast(model.getResult().getMessage());
                    }
                }
            }
        });
    }

    /**
     * 修改地址
     */
    private void sureUpdate() {

        // Fields are trimmed before the checks, so input made only of whitespace counts as empty.
        String etConsigneeStr = etConsigneeName.getText().toString().trim();
        String etPhoneStr = etPhone.getText().toString().trim();
        String etdetailsStr = etDetailAddress.getText().toString().trim();
        String etPostCodeStr = etPostalCode.getText().toString().trim();
        String tvAddress1Str = tvAddress1.getText().toString().trim();
        String tvAddress2Str = tvAddress2.getText().toString().trim();
        tvAddress3.getText().toString().trim();
        if (EmptyUtils.isEmpty(etConsigneeStr)) {
            showToast("请输入收货人姓名");
            return;
        }
        if (EmptyUtils.isEmpty(etPhoneStr)) {
            showToast("请输入手机号码");
            return;
        }
        // Only the province and city labels are required; the district may stay blank.
        if (EmptyUtils.isEmpty(tvAddress1Str) || EmptyUtils.isEmpty(tvAddress2Str)) {
            showToast("请选择地址");
            return;
        }
        if (EmptyUtils.isEmpty(etdetailsStr)) {
            showToast("请输入详细地址");
            return;
        }
        if (EmptyUtils.isEmpty(etPostCodeStr)) {
            showToast("请输入邮政编码");
            return;
        }


        // The default switch maps to "1" or "0" on the request.
        String isDefault;
        if (sbDefault.isChecked()) {
            isDefault = "1";
        } else {
            isDefault = "0";
        }
        showWaitDialog();
        // Sends dataBean's id together with the held region ids. These come from the prefilled
        // address unless the picker or a one-key fill replaced them.
        ApiHttp.putAddressSubmit(Constants.Api.ADDRESS_URL, isDefault, etConsigneeStr
                , dataBean.getId(), provinceId, cityId, areaId, etPhoneStr, etdetailsStr, etPostCodeStr, mType, new JsonCallback<BaseModel>() {
            @Override
            public void onError(Response<BaseModel> response) {
                super.onError(response);
                hideWaitDialog();
            }

            @Override
            public void onSuccess(Response<BaseModel> response) {
                hideWaitDialog();
                BaseModel baseModel = response.body();
                if (baseModel.getResult().isSuccess()) {
                    showToast("更新地址成功");
                    // Returns result code Constants.Var.ON_RESULT without data, then closes.
                    setResult(Constants.Var.ON_RESULT);
                    finish();
                } else {
                    showToast(baseModel.getResult().getMessage());
                }
            }
        });

    }

    /**
     * 添加新地址
     */
    private void subtmitAddAddres() {
        // Same checks in the same order as sureUpdate, reading each field fresh from its view.
        if (EmptyUtils.isEmpty(etConsigneeName.getText().toString().trim())) {
            showToast("请输入收货人姓名");
            return;
        }
        if (EmptyUtils.isEmpty(etPhone.getText().toString().trim())) {
            showToast("请输入手机号码");
            return;
        }
        if (EmptyUtils.isEmpty(tvAddress1.getText().toString().trim()) || EmptyUtils.isEmpty(tvAddress2.getText().toString().trim())) {
            showToast("请选择地址");
            return;
        }
        if (EmptyUtils.isEmpty(etDetailAddress.getText().toString().trim())) {
            showToast("请输入详细地址");
            return;
        }
        if (EmptyUtils.isEmpty(etPostalCode.getText().toString().trim())) {
            showToast("请输入邮政编码");
            return;
        }
        showWaitDialog();
        // The name is passed through subLength with 8, and the type is sent as a string.
        ApiHttp.addAddressRequest(TextOptionUtils.getInstance().subLength(etConsigneeName.getText().toString().trim(), 8), provinceId, cityId, areaId, etPhone.getText().toString().trim(), etDetailAddress.getText().toString().trim(), etPostalCode.getText().toString().trim(), sbDefault.isChecked() ? "1" : "0", mType + "", new JsonCallback<BaseModel>() {
            @Override
            public void onError(Response<BaseModel> response) {
                super.onError(response);
                hideWaitDialog();
            }

            @Override
            public void onSuccess(Response<BaseModel> response) {
                hideWaitDialog();
                BaseModel baseModel = response.body();
                if (baseModel.getResult().isSuccess()) {
                    showToast("添加地址成功");
                    // In add mode dataBean starts null. Only order-selection mode builds an
                    // address from the form, so in any other case the result extra is null.
                    if (isSelecterOrder && dataBean == null) {
                        dataBean = new AddressModel.DataBean();
                        dataBean.setAddr1(provinceId);
                        dataBean.setAddr1Name(provinceName);
                        dataBean.setAddr2(cityId);
                        dataBean.setAddr2Name(cityName);
                        dataBean.setAddr3(areaId);
                        dataBean.setAddr3Name(areaName);
                        dataBean.setAddress(etDetailAddress.getText().toString().trim());
                        dataBean.setCode(etPostalCode.getText().toString().trim());
                        dataBean.setLinkman(etConsigneeName.getText().toString().trim());
                        dataBean.setPhone(etPhone.getText().toString().trim());
                        dataBean.setStatus(sbDefault.isChecked() ? "1" : "0");
                        dataBean.setUserAccountId("");
                    }
                    Intent intent = new Intent();
                    intent.putExtra("taype", dataBean);
                    // Result code 30 with the address under the key "taype".
                    setResult(30, intent);
                    finish();
                } else {
                    showToast(baseModel.getResult().getMessage());
                }
            }
        });
    }

}
