package com.rallenor.club.app.base;

/**
 * Detaches the presenter's view in onDestroyView; mPresenter must be assigned before then.
 */
public abstract class MvpFragment<Presenter extends BasePresenter<?>> extends BaseFragment {
    protected Presenter mPresenter;

    @Override
    public void onDestroyView() {
        if (mPresenter.isViewAttached()) mPresenter.detachView();
        super.onDestroyView();
    }
}
