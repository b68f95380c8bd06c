package com.rallenor.club.app.base;

public abstract class MvpActivity<Presenter extends BasePresenter<?>> extends BaseActivity {
    protected Presenter mPresenter;

    @Override
    protected void onDestroy() {
        // Same as MvpFragment: the subclass assigns mPresenter in initView, and it is detached
        // before super.
        if (mPresenter.isViewAttached()) mPresenter.detachView();
        super.onDestroy();
    }
}
