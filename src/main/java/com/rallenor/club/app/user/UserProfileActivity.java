/*
 * Shows and edits the signed-in user's profile. initData loads the stored UserInfo into six
 * RecyclerView rows and the avatar image, and keeps the loaded avatar, birthday and sex as
 * confirmed "old" values. Tapping a row opens one of four things: a nickname or signature screen
 * whose result rewrites that row, a date picker, a sex dialog, or the address screen; onClick
 * opens the avatar picker. A birthday, sex or avatar choice that differs from its confirmed value
 * is sent over the socket as an UpdateUserBean. When a matching UserInfoEvent reports success, the
 * pending value becomes the confirmed one and is saved locally; a failure shows the server's error
 * text instead.
 */
package com.rallenor.club.app.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.user.adapter.ProfileAdapter;
import com.rallenor.club.app.user.bean.ProfileItem;
import com.rallenor.club.app.user.dialog.SexSelectorDialog;
import com.rallenor.club.app.user.frags.ToggleAvatarFragment;
import com.rallenor.club.common.persistence.SyUserInfo;
import com.rallenor.club.common.persistence.entity.UserSex;
import com.rallenor.club.common.socket.SocketManager;
import com.rallenor.club.common.socket.bean.user.UpdateUserBean;
import com.rallenor.club.common.socket.event.UserInfoEvent;
import com.rallenor.club.constant.Avatar;
import com.rallenor.club.constant.ResultCode;
import com.rallenor.club.tool.SyToast;
import com.rallenor.club.utils.ScreenUtils;

import io.tpf.game.client.msg.proto.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserProfileActivity extends BaseActivity {

    /**
     * Rows in a fixed order: nickname, ID, birthday, sex, signature, address. The result callback,
     * the item listener and every notifyItemChanged call address rows by these indexes.
     */
    private final List<ProfileItem> list = new ArrayList<>();

    private ProfileAdapter adapter;
    private ActivityResultLauncher<Intent> launcher;

    /**
     * The last avatar, birthday and sex chosen and sent. They stay pending until onUserInfoEvent
     * confirms them.
     */
    private String avatar;
    private String birth;
    private UserSex sex;

    private ImageView ivAvatar;

    /**
     * The last confirmed values. A choice equal to one of these is not sent, and they change only
     * in onUserInfoEvent after a successful reply.
     */
    private String oldAvatar;
    private String oldBirth;
    private UserSex oldSex;

    @Override
    protected void initArgs(@Nullable Bundle arguments) {
        // The launcher is registered here because registerForActivityResult must run before the
        // activity is started. The nickname updates row 0 and the signature row 4. Both indices
        // must match the row order built in initData.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A result without a data Intent changes nothing, whatever its result code.
            if (result.getData() != null) {
                if (result.getResultCode() == ResultCode.MODIFY_NAME) {
                    String userName = result.getData().getStringExtra("userName");
                    list.get(0).setContent(userName);
                    adapter.notifyItemChanged(0, 2);
                } else if (result.getResultCode() == ResultCode.MODIFY_SIGN) {
                    String signature = result.getData().getStringExtra("signature");
                    list.get(4).setContent(signature);
                    adapter.notifyItemChanged(4, 2);
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_profile;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_center)).setText("账号资料");

        ivAvatar = findViewById(R.id.iv_avatar);

        initRecyclerView();

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.iv_avatar).setOnClickListener(this);
        findViewById(R.id.tv_avatar).setOnClickListener(this);
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ProfileAdapter(list);
        adapter.setItemListener(pos -> {
            // Taps that arrive before initData has filled the rows are ignored. Position 1 (the ID
            // row) has no case, so tapping it does nothing.
            if (list.size() > pos) {
                switch (pos) {
                    case 0:
                        Intent intent = new Intent(this, NickNameActivity.class);
                        String userName = list.get(0).getContent();
                        intent.putExtra("userName", userName);
                        launcher.launch(intent);
                        break;
                    case 2: {
                        Calendar start = Calendar.getInstance();
                        // Calendar months are zero-based, so the selectable range runs from 1
                        // January 1900 to the current moment. setType shows only the year, month
                        // and day wheels.
                        start.set(1900, 0, 1);
                        TimePickerView view = new TimePickerBuilder(UserProfileActivity.this, (date, v) -> {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                            // The picked date is formatted as yyyy-MM-dd, for example
                            // "1995-03-07". birth is overwritten even when the date equals
                            // oldBirth, but in that case the row is left as it is and nothing is
                            // sent.
                            birth = simpleDateFormat.format(date);
                            if (!Objects.equals(birth, oldBirth)) {
                                list.get(2).setContent(birth);
                                adapter.notifyItemChanged(2, 2);

                                UpdateUserBean bean = new UpdateUserBean();
                                bean.setBirth(birth);
                                SocketManager.getInstance().send(bean);
                            }
                        }).setType(new boolean[]{true, true, true, false, false, false})
                                .setSubmitColor(ResourcesCompat.getColor(getResources(), R.color.blue_f9_main, null))
                                .setCancelColor(ResourcesCompat.getColor(getResources(), R.color.blue_f9_main, null))
                                .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                                .setRangDate(start, Calendar.getInstance())
                                .setDate(Calendar.getInstance(Locale.CHINA))
                                .build();
                        view.show();
                        }
                        break;
                    case 3: {
                        // The row's current description is mapped back to its code so the dialog
                        // can preselect the user's present choice.
                        String sexStr = list.get(3).getContent();

                        SexSelectorDialog dialog = new SexSelectorDialog();
                        Bundle bundle = new Bundle();
                        bundle.putInt("checkIndex", UserSex.getCode(sexStr));
                        dialog.setArguments(bundle);

                        dialog.setDialogListener(index -> {
                            // sex is replaced on every pick. Only a value different from oldSex
                            // updates the row and sends the picked index as the new sex.
                            sex = UserSex.getUserSex(index);
                            if (sex != oldSex) {
                                list.get(3).setContent(sex.getDesc());
                                adapter.notifyItemChanged(3, 2);

                                UpdateUserBean bean = new UpdateUserBean();
                                bean.setSex(index);
                                SocketManager.getInstance().send(bean);
                            }
                        });
                        dialog.show(getSupportFragmentManager(), SexSelectorDialog.class.getSimpleName());
                        }
                        break;
                    case 4:
                        Intent intent1 = new Intent(this, SignatureActivity.class);
                        String sigStr = list.get(4).getContent();
                        intent1.putExtra("signature", sigStr);
                        launcher.launch(intent1);
                        break;
                    case 5:
                        startActivity(new Intent(this, AddressActivity.class));
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // Rows get 20dp of padding and no extra space between them.
        int padding = ScreenUtils.dp2px(UserProfileActivity.this, 20);
        int space = ScreenUtils.dp2px(UserProfileActivity.this, 0);
        recyclerView.addItemDecoration(new SpaceLinearDecoration(space, padding));
    }

    @Override
    protected void initData() {
        UserInfo userInfo = SyUserInfo.load();

        oldBirth = userInfo.getBirthday();
        oldAvatar = userInfo.getAvatar();
        oldSex = UserSex.getUserSex(userInfo.getSex());

        list.add(new ProfileItem("昵称", userInfo.getNickName()));
        list.add(new ProfileItem(22, "通行证ID", userInfo.getUserId()));
        list.add(new ProfileItem("生日", oldBirth));
        list.add(new ProfileItem("性别", oldSex.getDesc()));
        list.add(new ProfileItem("个性签名", userInfo.getSign()));
        list.add(new ProfileItem("收货地址", null));
        // The adapter is created in initRecyclerView, so this notification needs initView to have
        // run before initData.
        adapter.notifyItemRangeInserted(0, 6);

        // If no avatar is stored, the default from Avatar.get() is shown.
        ivAvatar.setImageResource(oldAvatar == null ? Avatar.get() : Avatar.get(oldAvatar));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_avatar || v.getId() == R.id.tv_avatar) {
            ToggleAvatarFragment fragment = new ToggleAvatarFragment();
            fragment.setDialogListener(index -> {
                if (index >= 0) {
                    // The picker index is zero-based while the avatar value is one-based, so index
                    // 2 becomes "3". A negative index, meaning no choice, is ignored.
                    avatar = String.valueOf(index + 1);
                    if (!Objects.equals(avatar, oldAvatar)) {
                        ivAvatar.setImageResource(Avatar.get(avatar));

                        UpdateUserBean bean = new UpdateUserBean();
                        bean.setAvatar(avatar);
                        SocketManager.getInstance().send(bean);
                    }
                }
            });
            fragment.show(getSupportFragmentManager(), ToggleAvatarFragment.class.getSimpleName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(UserInfoEvent event) {
        int msgId = event.getClientId();
        // Only client ids 11 to 19 are handled. Any failure in that range shows a toast, but only
        // ids 13, 16 and 17 commit the avatar, the birthday and the sex on success.
        if (msgId >= 11 && msgId < 20) {
            if (event.isSuccessful()) {
                UserInfo.Builder builder = UserInfo.newBuilder();
                switch (msgId) {
                    case 13: {
                        // The pending avatar becomes the confirmed one, so choosing the same
                        // avatar again later sends nothing. The local store is then updated from a
                        // UserInfo that has only the avatar set.
                        oldAvatar = avatar;
                        builder.setAvatar(oldAvatar);
                        SyUserInfo.update(builder.build());
                        }
                        break;
                    case 16: {
                        oldBirth = birth;
                        builder.setBirthday(oldBirth);
                        SyUserInfo.update(builder.build());
                        }
                        break;
                    case 17: {
                        oldSex = sex;
                        // Sex is saved through updateSex with its code rather than through the
                        // UserInfo builder.
                        SyUserInfo.updateSex(oldSex.getCode());
                        }
                        break;
                }
            } else {
                SyToast.show(event.getErrorDesc(), false);
            }
        }
    }
}
