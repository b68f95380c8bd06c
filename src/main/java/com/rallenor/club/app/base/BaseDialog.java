/*
 * Base for bottom-sheet dialogs. onCreate hands getArguments to initArgs, onCreateView inflates
 * the subclass layout, and onViewCreated sizes the root via initWindow before calling initView and
 * initData. onStart then sets the window animation, clears the sheet container's background and,
 * once the sheet has been laid out, sets its peek height to the content's measured height.
 */
package com.rallenor.club.app.base;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.rallenor.club.R;
import com.rallenor.club.tool.SyToast;
import com.rallenor.club.utils.ScreenUtils;

public abstract class BaseDialog extends BottomSheetDialogFragment implements BaseView {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setDensityByWidth(requireContext());
        // 初始化参数
        initArgs(getArguments());
    }

    /**
     * Inflated with attachToRoot false, leaving the attachment to the dialog framework.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 初始化根布局
        return inflater.inflate(getContentLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 初始化窗口
        initWindow(view);

        // initWindow runs before super.onViewCreated and initView, so the reduced height is
        // already on the root's layout params when subclass setup runs.
        super.onViewCreated(view, savedInstanceState);
        // 初始化控件
        initView(view);
        // 初始化数据
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null) {
            Window window = dialog.getWindow();
            // design_bottom_sheet is the sheet container; making it transparent leaves only the
            // inflated layout's own background visible.
            if (window != null) {
                // 设置窗口背景动画
                window.setWindowAnimations(R.style.slide_vertical);
                // 去除窗口背景
                window.findViewById(R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);
            }
        }

        View view = getView();
        if (view != null) {
            // Posted so it runs after the view has been measured; before the first measure pass
            // getMeasuredHeight returns 0.
            view.post(() -> {
                // The root's parent is the bottom-sheet container inside a CoordinatorLayout,
                // whose layout params hold the BottomSheetBehavior.
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                BottomSheetBehavior<?> behavior = (BottomSheetBehavior<?>) params.getBehavior();
                if (behavior != null) {
                    behavior.setPeekHeight(view.getMeasuredHeight());
                }
            });
        }
    }

    protected void initWindow(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Example: a screen height of 2000 pixels gives a root height of 1800; the int cast drops
        // any fraction.
        params.height = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.9);
        view.setLayoutParams(params);
    }

    @Override
    public void showToast(final String content, final boolean isCorrect) {
        SyToast.show(getContext(), content, isCorrect);
    }

    /**
     * 获取内容布局
     *
     * @return 返回资源文件id
     */
    protected abstract @LayoutRes
    int getContentLayoutId();

    /**
     * 初始化参数
     *
     * @param bundle b
     */
    protected void initArgs(Bundle bundle) {
    }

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
