/*
 * A pull-to-refresh header for SmartRefreshLayout that shows a Lottie animation, a status title
 * and a last-update time. The layout drives it through the RefreshHeader callbacks. State changes
 * set the title, the release and start callbacks make sure the animation is running, and onFinish
 * stops it and records the time of a successful refresh. The last-update time is kept in the
 * "ClassicsHeader" shared preferences under a key made for each context class, so it survives
 * restarts and is read back when the header is built.
 */
package com.rallenor.club.view.refresh;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.rallenor.club.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SyRefreshHeader2 extends FrameLayout implements RefreshHeader
{
    /**
     * The constructor appends the context's class name, so each activity class keeps its own
     * last-update time.
     */
    protected String KEY_LAST_UPDATE_TIME = "LAST_UPDATE_TIME";
    /**
     * Milliseconds returned from onFinish to the refresh layout.
     */
    protected int mFinishDuration = 200;
    private final LottieAnimationView mAnimationView;
    /**
     * Set by the constructor through setLastUpdateTime, so it is non-null from then on.
     */
    private Date mLastTime;
    private final TextView mLastUpdateText;
    private final DateFormat mLastUpdateFormat;
    private final SharedPreferences mShared;
    private final TextView mTitleText;

    public SyRefreshHeader2(Context context)
    {
        this(context, null);
    }

    public SyRefreshHeader2(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SyRefreshHeader2(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        View childView = View.inflate(context, R.layout.lottie_refresh2, this);

        mAnimationView = childView.findViewById(R.id.lottie_view);

        mLastUpdateText = childView.findViewById(R.id.srl_classics_update);
        mTitleText = childView.findViewById(R.id.srl_classics_title);
        mLastUpdateFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.getDefault());
        // Runs once per instance, and the field starts from the same literal each time, so the
        // suffix is never doubled.
        KEY_LAST_UPDATE_TIME += context.getClass().getName();
        mShared = context.getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
        // With no stored value the current time is used, and setLastUpdateTime then stores it, so
        // the first display shows the creation time.
        setLastUpdateTime(new Date(mShared.getLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())));
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle()
    {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight)
    {
        // Starts the animation as soon as the layout sets up the header.
        mAnimationView.playAnimation();
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight)
    {
        onStartAnimator(refreshLayout, height, maxDragHeight);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight)
    {

    }


    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight)
    {
        // The guard keeps a release during a running animation from starting it again.
        if (!mAnimationView.isAnimating())
        {
            mAnimationView.playAnimation();
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success)
    {
        if (success)
        {
            mTitleText.setText("刷新完成");
            // Because the constructor always sets mLastTime, this branch runs on every successful
            // refresh; a failed refresh keeps the previous time.
            if (mLastTime != null)
            {
                setLastUpdateTime(new Date());
            }
        } else
        {
            mTitleText.setText("刷新失败");
        }
        // Stops the animation for both outcomes; onStartAnimator starts it again on the next
        // refresh.
        mAnimationView.cancelAnimation();
        return mFinishDuration;
    }


    @Override
    public boolean isSupportHorizontalDrag()
    {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax)
    {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState)
    {
        switch (newState)
        {
            case PullDownToRefresh:
                mTitleText.setText("下拉可以刷新");
                break;
            case ReleaseToRefresh:
                mTitleText.setText("释放立即刷新");
                break;
            case Refreshing:
            // Released and Refreshing share one title, so the text does not change between letting
            // go and the refresh running.
            case RefreshReleased:
                mTitleText.setText("正在刷新...");
                break;
            case Loading:
                mTitleText.setText("正在加载...");
                break;
            default:
                break;
        }
    }


    public void setLastUpdateTime(Date time)
    {
        mLastTime = time;
        mLastUpdateText.setText(mLastUpdateFormat.format(time));
        // isInEditMode is true in the layout editor preview, where the preferences write is
        // skipped but the text is still updated.
        if (mShared != null && !isInEditMode())
        {
            // apply writes asynchronously, so the UI thread is not blocked.
            mShared.edit().putLong(KEY_LAST_UPDATE_TIME, time.getTime()).apply();
        }
    }

    @NonNull
    @Override
    public View getView()
    {
        return this;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors)
    {

    }
}
