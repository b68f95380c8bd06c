/*
 * Base for plain fragments. onCreate passes getArguments to initArgs, onCreateView inflates the
 * subclass layout and hands its need_offset_view to StatusBarUtils, and onViewCreated runs
 * initView then initData. jumpActivity mirrors the activity version, sending the user to
 * LoginActivity with the target class as the "class" extra when no account is logged in.
 */
package com.rallenor.club.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.rallenor.club.R;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.tool.SyToast;
import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.utils.StatusBarUtils;

public abstract class BaseFragment extends Fragment implements BaseView {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so no views exist yet when initArgs is called; getArguments is
        // null when the fragment was created without arguments.
        ScreenUtils.setDensityByWidth(requireContext());
        // 初始化参数
        initArgs(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 初始化根布局
        View root = inflater.inflate(getContentLayoutId(), container, false);

        // Looked up only in this fragment's own root, so a layout without that id passes null to
        // StatusBarUtils.
        View view = root.findViewById(R.id.need_offset_view);
        StatusBarUtils.setTransparentForImageView(getActivity(), view);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化控件
        initView(view);
        // 初始化数据
        initData();
    }

    @Override
    public void showToast(final String content, final boolean isCorrect) {
        SyToast.show(getContext(), content, isCorrect);
    }

    public void jumpActivity(Class<?> cls) {
        jumpActivity(cls, null);
    }

    public void jumpActivity(Class<?> cls, Bundle bundle) {
        Intent intent;
        if (SyAccount.hasLogin()) {
            intent = new Intent(getContext(), cls);
        } else {
            intent = new Intent(getContext(), LoginActivity.class);
            intent.putExtra("class", cls);
        }
        // Extras are added in both branches, so LoginActivity receives them alongside the target
        // class when the user must log in first.
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 初始化参数
     *
     * @param bundle b
     */
    protected void initArgs(Bundle bundle) {
    }

    /**
     * 获取内容布局
     *
     * @return 返回资源文件id
     */
    protected abstract @LayoutRes
    int getContentLayoutId();

    /**
     * 控件的初始化
     *
     * @param rootView rootView
     */
    protected abstract void initView(View rootView);

    /**
     * 数据初始化
     */
    protected void initData() {
    }
}
