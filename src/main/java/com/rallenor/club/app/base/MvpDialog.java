package com.rallenor.club.app.base;

/**
 * Detaches the presenter's view in onDestroyView; mPresenter must be assigned before then.
 */
public abstract class MvpDialog<Presenter extends BasePresenter<?>> extends BaseDialog {
    protected Presenter mPresenter;

    @Override
    public void onDestroyView() {
        if (mPresenter.isViewAttached()) mPresenter.detachView();
        super.onDestroyView();
    }
}
