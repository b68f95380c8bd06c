/*
 * Edits or adds one delivery address and saves the full address list through the socket
 * connection. Arguments from AddressActivity fill the form and set mPos. A province, city and
 * county picker is fed from an asset JSON file parsed on a background thread. Saving rebuilds the
 * stored list with the default address at index 0, sends it, and keeps it in userBean. When the
 * matching UserInfoEvent reports success, that list is written to local storage and
 * AddressActivity is brought back to reload.
 */
package com.rallenor.club.app.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.core.content.res.ResourcesCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;
import com.rallenor.club.app.user.bean.CityBean;
import com.rallenor.club.app.user.bean.JsonBean;
import com.rallenor.club.common.persistence.SyUserInfo;
import com.rallenor.club.common.socket.SocketManager;
import com.rallenor.club.common.socket.bean.user.UpdateUserBean;
import com.rallenor.club.common.socket.event.UserInfoEvent;
import com.rallenor.club.tool.SyExecutor;
import com.rallenor.club.tool.SyToast;
import com.rallenor.club.utils.StringUtils;

import io.tpf.game.client.msg.proto.Address;
import io.tpf.game.client.msg.proto.UserInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class AddressEditActivity extends BaseActivity {

    /**
     * Cities for which an empty province field still passes the completeness check on save.
     */
    private static final List<String> NO_PROVINCE_CITY = new ArrayList<>(Arrays.asList("北京市", "天津市", "上海市", "重庆市", "香港", "澳门"));

    /**
     * The list is cut back to this size only when it was already full before the save.
     */
    private static final int MAX_ADDRESS_COUNT = 3;

    /**
     * The three picker levels are kept in parallel. Index i of each list describes the same
     * province, and within it city c matches area list c.
     */
    private final List<String> options1Items = new ArrayList<>();
    private final List<List<String>> options2Items = new ArrayList<>();
    private final List<List<List<String>>> options3Items = new ArrayList<>();

    /**
     * Index of the address being edited. A value of -1, or any value outside the stored list,
     * makes a save add a new address. Index 0 is the default address.
     */
    private int mPos = -1;

    private Address mAddr;

    private EditText etUsername;
    private EditText etPhone;
    private EditText etProvince;
    private EditText etCity;
    private EditText etCounty;
    private EditText etDetail;
    private CheckBox cbDefault;

    /**
     * Holds the last list sent, so onUserInfoEvent can store exactly that list once the server
     * confirms it.
     */
    private UpdateUserBean userBean;

    @Override
    protected void initArgs(Bundle bundle) {
        if (bundle != null) {
            mPos = bundle.getInt("position");
            this.mAddr = Address.newBuilder()
                    .setUsername(bundle.getString("userName"))
                    .setPhone(bundle.getString("phone"))
                    .setProvince(bundle.getString("province"))
                    .setCity(bundle.getString("city"))
                    .setCounty(bundle.getString("county"))
                    .setDetail(bundle.getString("detail"))
                    .build();
        }
    }

    @Override
    protected void initView() {
        this.etUsername = findViewById(R.id.et_username);
        this.etPhone = findViewById(R.id.et_phone);
        this.etProvince = findViewById(R.id.et_province);
        this.etCity = findViewById(R.id.et_city);
        this.etCounty = findViewById(R.id.et_county);
        this.etDetail = findViewById(R.id.et_detail);
        this.cbDefault = findViewById(R.id.cb_default);
        if (this.mAddr != null) {
            this.etUsername.setText(this.mAddr.getUsername());
            this.etPhone.setText(this.mAddr.getPhone());
            this.etProvince.setText(this.mAddr.getProvince());
            this.etCity.setText(this.mAddr.getCity());
            this.etCounty.setText(this.mAddr.getCounty());
            this.etDetail.setText(this.mAddr.getDetail());
        }
        // The default box starts checked only when editing the entry at index 0. New addresses
        // start unchecked.
        this.cbDefault.setChecked(this.mPos == 0);

        this.etProvince.setOnClickListener(this);
        this.etCity.setOnClickListener(this);
        this.etCounty.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Province data is parsed on a background executor, once. Until it finishes, the picker
        // lists are empty.
        if (options1Items.isEmpty()) SyExecutor.getInstance().execute(5, this::initJsonData);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Saving requires every field except province. Province may be empty only when the city
        // text is in NO_PROVINCE_CITY. The picker leaves province empty when the first two levels
        // share a name.
        if (id == R.id.btn_confirm) {
            // 保存/更新地址信息
            if (StringUtils.isEmpty(this.etUsername.getText(), this.etPhone.getText(),
                    this.etCity.getText(), this.etCounty.getText(), this.etDetail.getText())
                    || (TextUtils.isEmpty(this.etProvince.getText()) && !NO_PROVINCE_CITY.contains(this.etCity.getText().toString()))) {
                SyToast.show("请填写完整的地址信息", false);
                return;
            }
            // 获取填写的地址参数信息
            boolean isDefault = this.cbDefault.isChecked();
            Address addr = Address.newBuilder()
                    .setProvince(this.etProvince.getText().toString())
                    .setCity(this.etCity.getText().toString())
                    .setCounty(this.etCounty.getText().toString())
                    .setDetail(this.etDetail.getText().toString())
                    .setUsername(this.etUsername.getText().toString())
                    .setPhone(this.etPhone.getText().toString())
                    .build();
            // 获取地址信息列表
            UserInfo userInfo = SyUserInfo.load();
            int addrCount = userInfo.getAddressesCount();
            List<Address> addrList = new ArrayList<>(userInfo.getAddressesList());

            this.userBean = new UpdateUserBean();
            // Adding with two stored addresses [A, B]: with default unchecked the result is [A, N,
            // B]; with it checked, [N, A, B]. With no stored addresses the new one goes first
            // either way.
            if (this.mPos < 0 || this.mPos >= addrCount) {
                // mPos 不在范围内，则视为新增
                if (!isDefault && addrCount != 0) {
                    // 当前没有地址信息或设置为默认，则新增在头部；否则新增在第二位
                    addrList.add(1, addr);
                } else {
                    addrList.add(0, addr);
                }
            } else {
                // mPos 在范围内，则为更新
                if (addr.equals(this.mAddr) && isDefault == (this.mPos == 0)) {
                    showToast("地址信息未变更", false);
                    return;
                }
                // Moving the default with [A, B, C]: unchecking it on A (mPos 0) removes A to get
                // [B, C] and inserts the edit at 1, giving [B, A', C]. Checking it on C (mPos 2)
                // gives [C', A, B].
                if (isDefault == (this.mPos == 0)) {
                    // 默认地址未改变，替换修改的地址信息
                    addrList.set(this.mPos, addr);
                } else {
                    // 默认地址改变，需移除相关地址信息
                    addrList.remove(this.mPos);
                    // 默认地址放在头部，否则放在第二位（列表不足时放在末尾）
                    addrList.add(isDefault ? 0 : Math.min(1, addrList.size()), addr);
                }
            }
            // 后续过滤下地址数量，只保留最大数量
            if (addrCount == MAX_ADDRESS_COUNT) {
                // 如果原本的数量是最大数量，后续若增加则会自动多一个
                List<Address> tempList = addrList.subList(0, MAX_ADDRESS_COUNT);  // [0, MAX)
                // With three stored addresses, an add yields four and the copy keeps the first
                // three, dropping the last. An update keeps three, and the copy changes nothing.
                // Copying also detaches the result from the subList view.
                addrList = new ArrayList<>(tempList);
            }
            // 调用接口请求
            this.userBean.setAddress(addrList);
            // The reply arrives as a UserInfoEvent handled in onUserInfoEvent. Nothing is written
            // locally until then.
            SocketManager.getInstance().send(this.userBean);
        } else if (id == R.id.et_province || id == R.id.et_city || id == R.id.et_county) {
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // The address fields open a picker instead of taking typed text, so the keyboard
                // is hidden first to keep it from covering the picker.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
            // 显示地址选择
            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, optionsView) -> {
                // Each level falls back to an empty string while its lists are still empty. That
                // happens if the picker opens before the background parse has filled them.
                String opt1tx = options1Items.size() > 0 ? options1Items.get(options1) : "";

                String opt2tx = options2Items.size() > 0 && options2Items.get(options1).size() > 0
                        ? options2Items.get(options1).get(options2) : "";

                String opt3tx = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0
                        ? options3Items.get(options1).get(options2).get(options3) : "";
                // When the province and city names are equal, the province field is cleared and
                // only the city is kept.
                if (Objects.equals(opt1tx, opt2tx)) {
                    this.etProvince.setText(null);
                } else {
                    this.etProvince.setText(opt1tx);
                }
                this.etCity.setText(opt2tx);
                this.etCounty.setText(opt3tx);
            }).setSubmitColor(ResourcesCompat.getColor(getResources(), R.color.blue_f9_main, null))
                    .setCancelColor(ResourcesCompat.getColor(getResources(), R.color.blue_f9_main, null))
                    .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                    .setTitleText("地址选择")
                    .build();
            pvOptions.setPicker(options1Items, options2Items, options3Items);
            pvOptions.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(UserInfoEvent event) {
        // Only events with client id 18 are handled here. Other user-info events are ignored.
        if (event.getClientId() == 18) {
            if (event.isSuccessful()) {
                SyToast.show("地址变更成功", true);
                // The list saved locally is the one kept in userBean at send time, not one read
                // back from the event.
                SyUserInfo.updateAddress(this.userBean.getAddressesList());

                Intent intent = new Intent(this, AddressActivity.class);
                // With these flags an AddressActivity already in the task is reused. Activities
                // above it, including this one, are finished, and it receives onNewIntent, which
                // reloads its list.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else {
                SyToast.show(event.getErrorDesc(), false);
            }
        }
    }

    /**
     * Fills the three picker lists from the assets file off the main thread. onStart runs it only
     * while options1Items is empty.
     */
    private void initJsonData() {//解析数据
        String JsonData = getJson("province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//转成实体

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<List<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            JsonBean provinceData = jsonBean.get(i);

            for (int c = 0; c < provinceData.getCity().size(); c++) {//遍历该省份的所有城市
                String cityName = provinceData.getCity().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //无地区数据时保留空列表，保证三级选项长度一致
                if (provinceData.getCity().get(c).getArea() != null) {
                    city_AreaList.addAll(provinceData.getCity().get(c).getArea());
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /*
             * 添加省、市、区数据
             */
            options1Items.add(provinceData.getName());
            options2Items.add(cityList);
            options3Items.add(province_AreaList);
        }
    }

    /**
     * Splits the JSON text into objects with org.json and maps each one to a JsonBean with
     * fastjson. Any exception stops the loop, shows a toast, and returns the beans mapped so far.
     * That is an empty list when the text is empty or not an array.
     */
    public ArrayList<JsonBean> parseData(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Type jsonArrayType = new TypeReference<JsonBean>() {
            }.getType();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = JSON.parseObject(data.optJSONObject(i).toString(), jsonArrayType);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            SyToast.show("Parse Failed", false);
        }
        return detail;
    }

    /**
     * Reads the asset line by line and joins the lines without separators, which is harmless for
     * JSON. A read failure is only logged, and the method returns whatever was read, possibly an
     * empty string that parseData then rejects.
     */
    public String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_address_edit;
    }
}
