/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this Maven build from the
 * way the app calls it. It is a plain stand-in of a video engine: nothing is decoded or drawn;
 * playing, pausing and releasing only move the player through its states and fire the callbacks.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * A video player view: a surface area, a thumb (cover) layer, top bar (back, title), bottom bar,
 * start button, loading spinner, bottom progress and lock button, shown according to the state.
 *
 * A subclass may return its own layout from getLayoutId(); its parts are then found by these id
 * names: surface_container, thumb, layout_top, back, title, layout_bottom, start, loading,
 * bottom_progressbar, lock_screen. A part the layout lacks is replaced by a detached view, so the
 * fields are never null. With getLayoutId() == 0 the parts are built in code.
 *
 * States: 0 idle, 1 preparing, 2 playing, 5 paused, 6 complete, 7 error.
 */
public class StandardGSYVideoPlayer extends FrameLayout implements GSYVideoManager.PlayerView {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_COMPLETE = 6;
    public static final int STATE_ERROR = 7;

    protected int mCurrentState = STATE_NORMAL;

    protected ViewGroup mTextureViewContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected View mStartButton;
    protected View mLoadingProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected ImageView mLockScreen;

    protected boolean mIfCurrentIsFullscreen;
    protected boolean mNeedLockFull;
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    protected boolean mCache;

    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle;
    protected VideoAllCallBack mVideoAllCallBack;
    private boolean uiApplied;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** 0: the parts are built in code. Subclasses return their own layout. */
    public int getLayoutId() {
        return 0;
    }

    /** Builds or inflates the parts and shows the idle state. */
    protected void init(Context context) {
        Context ctx = context != null ? context : getContext();
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            inflate(ctx, layoutId, this);
            findParts(ctx, getResources().getResourcePackageName(layoutId));
        } else {
            buildParts(ctx);
        }
        mStartButton.setOnClickListener(v -> clickStartIcon());
        mTextureViewContainer.setOnClickListener(v -> clickBlank());
        mThumbImageViewLayout.setOnClickListener(v -> {
            if (mCurrentState == STATE_NORMAL || mCurrentState == STATE_COMPLETE || mCurrentState == STATE_ERROR) {
                clickStartIcon();
            } else {
                clickBlank();
            }
        });
        // The idle look is set here without the overridable changeUiTo* methods (a subclass's own
        // fields are not ready during construction); the first state change or attaching to a
        // window applies the full look through them.
        mBottomContainer.setVisibility(View.INVISIBLE);
        mLoadingProgressBar.setVisibility(View.INVISIBLE);
        mBottomProgressBar.setVisibility(View.INVISIBLE);
        mLockScreen.setVisibility(View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!uiApplied) {
            setStateAndUi(mCurrentState);
        }
    }

    // What the app calls ------------------------------------------------------------------------

    /** Sets the video; the view goes back to idle. Returns true. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        GSYVideoManager.instance().release(this);
        mOriginUrl = url;
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        mTitleTextView.setText(title == null ? "" : title);
        setStateAndUi(STATE_NORMAL);
        return true;
    }

    /** Starts preparing the video; it plays once the engine reports it prepared. */
    public void startPlayLogic() {
        if (mUrl == null || mUrl.isEmpty()) {
            setStateAndUi(STATE_ERROR);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
            }
            return;
        }
        setStateAndUi(STATE_PREPARING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        }
        GSYVideoManager.instance().prepare(this, getContext(), mUrl);
    }

    @Override
    public void onVideoPause() {
        if (mCurrentState == STATE_PLAYING || mCurrentState == STATE_PREPARING) {
            GSYVideoManager.instance().pause(this);
            setStateAndUi(STATE_PAUSE);
        }
    }

    @Override
    public void onVideoResume() {
        if (mCurrentState == STATE_PAUSE) {
            if (GSYVideoManager.instance().getCurrentView() == this) {
                GSYVideoManager.instance().resume(this);
                setStateAndUi(STATE_PLAYING);
            } else {
                // The video was let go while paused: start it again.
                startPlayLogic();
            }
        }
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    /** Shows view as the thumb (cover) while the video is not playing. */
    public void setThumbImageView(View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mThumbImageView = view;
    }

    /** Whether touch gestures (seek, volume, brightness) are on; the stand-in has none, it keeps the flag. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        mIsTouchWigetFull = isTouchWigetFull;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    // GSYVideoManager.PlayerView -----------------------------------------------------------------

    @Override
    public void onEnginePrepared() {
        if (mCurrentState != STATE_PREPARING) {
            if (mCurrentState == STATE_PAUSE) {
                // Paused while preparing: stay paused.
                GSYVideoManager.instance().pause(this);
            }
            return;
        }
        setStateAndUi(STATE_PLAYING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onEngineError(int what) {
        setStateAndUi(STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onEngineReleased() {
        setStateAndUi(STATE_NORMAL);
    }

    // State and look ------------------------------------------------------------------------------

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        uiApplied = true;
        switch (state) {
            case STATE_PREPARING:
                changeUiToPreparingShow();
                break;
            case STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case STATE_COMPLETE:
                changeUiToCompleteShow();
                break;
            case STATE_ERROR:
                changeUiToError();
                break;
            default:
                changeUiToNormal();
                break;
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private int lockVisibility() {
        return mIfCurrentIsFullscreen && mNeedLockFull ? View.VISIBLE : View.GONE;
    }

    protected void changeUiToNormal() {
        setViewShowState(mTopContainer, View.VISIBLE);
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mStartButton, View.VISIBLE);
        setViewShowState(mLoadingProgressBar, View.INVISIBLE);
        setViewShowState(mThumbImageViewLayout, View.VISIBLE);
        setViewShowState(mBottomProgressBar, View.INVISIBLE);
        setViewShowState(mLockScreen, lockVisibility());
        updateStartImage();
    }

    protected void changeUiToPreparingShow() {
        setViewShowState(mTopContainer, View.VISIBLE);
        setViewShowState(mBottomContainer, View.VISIBLE);
        setViewShowState(mStartButton, View.INVISIBLE);
        setViewShowState(mLoadingProgressBar, View.VISIBLE);
        setViewShowState(mThumbImageViewLayout, View.VISIBLE);
        setViewShowState(mBottomProgressBar, View.INVISIBLE);
        setViewShowState(mLockScreen, View.GONE);
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(mTopContainer, View.VISIBLE);
        setViewShowState(mBottomContainer, View.VISIBLE);
        setViewShowState(mStartButton, View.VISIBLE);
        setViewShowState(mLoadingProgressBar, View.INVISIBLE);
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE);
        setViewShowState(mBottomProgressBar, View.INVISIBLE);
        setViewShowState(mLockScreen, lockVisibility());
        updateStartImage();
    }

    protected void changeUiToPauseShow() {
        changeUiToPlayingShow();
        updatePauseCover();
    }

    protected void changeUiToCompleteShow() {
        setViewShowState(mTopContainer, View.VISIBLE);
        setViewShowState(mBottomContainer, View.VISIBLE);
        setViewShowState(mStartButton, View.VISIBLE);
        setViewShowState(mLoadingProgressBar, View.INVISIBLE);
        setViewShowState(mThumbImageViewLayout, View.VISIBLE);
        setViewShowState(mBottomProgressBar, View.INVISIBLE);
        setViewShowState(mLockScreen, lockVisibility());
        updateStartImage();
    }

    protected void changeUiToError() {
        setViewShowState(mTopContainer, View.INVISIBLE);
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mStartButton, View.VISIBLE);
        setViewShowState(mLoadingProgressBar, View.INVISIBLE);
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE);
        setViewShowState(mBottomProgressBar, View.INVISIBLE);
        setViewShowState(mLockScreen, lockVisibility());
        updateStartImage();
    }

    /** Play / pause / error image on the start button. */
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            int image;
            if (mCurrentState == STATE_PLAYING) {
                image = android.R.drawable.ic_media_pause;
            } else if (mCurrentState == STATE_ERROR) {
                image = android.R.drawable.ic_dialog_alert;
            } else {
                image = android.R.drawable.ic_media_play;
            }
            ((ImageView) mStartButton).setImageResource(image);
        }
    }

    /** The real player shows the paused frame here; with no decoded frame there is nothing to show. */
    protected void updatePauseCover() {
    }

    // Clicks ------------------------------------------------------------------------------------

    protected void clickStartIcon() {
        switch (mCurrentState) {
            case STATE_PLAYING:
            case STATE_PREPARING:
                onVideoPause();
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
                }
                break;
            case STATE_PAUSE:
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
                }
                onVideoResume();
                break;
            default:
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
                }
                startPlayLogic();
                break;
        }
    }

    protected void clickBlank() {
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onClickBlank(mOriginUrl, mTitle, this);
        }
        if (mCurrentState == STATE_PLAYING || mCurrentState == STATE_PAUSE) {
            boolean shown = mBottomContainer.getVisibility() == View.VISIBLE;
            setViewShowState(mBottomContainer, shown ? View.INVISIBLE : View.VISIBLE);
            setViewShowState(mStartButton, shown ? View.INVISIBLE : View.VISIBLE);
        }
    }

    // Parts -----------------------------------------------------------------------------------

    private void findParts(Context context, String resPackage) {
        mTextureViewContainer = part(resPackage, "surface_container", ViewGroup.class, new FrameLayout(context));
        mThumbImageViewLayout = part(resPackage, "thumb", ViewGroup.class, new FrameLayout(context));
        mTopContainer = part(resPackage, "layout_top", ViewGroup.class, new LinearLayout(context));
        mBackButton = part(resPackage, "back", ImageView.class, new ImageView(context));
        mTitleTextView = part(resPackage, "title", TextView.class, new TextView(context));
        mBottomContainer = part(resPackage, "layout_bottom", ViewGroup.class, new LinearLayout(context));
        mStartButton = part(resPackage, "start", View.class, new ImageView(context));
        mLoadingProgressBar = part(resPackage, "loading", View.class, new ProgressBar(context));
        mBottomProgressBar = part(resPackage, "bottom_progressbar", ProgressBar.class,
                new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal));
        mLockScreen = part(resPackage, "lock_screen", ImageView.class, new ImageView(context));
    }

    private <T extends View> T part(String resPackage, String idName, Class<T> type, T detachedFallback) {
        Resources resources = getResources();
        int id = resources.getIdentifier(idName, "id", resPackage);
        View view = id != 0 ? findViewById(id) : null;
        return type.isInstance(view) ? type.cast(view) : detachedFallback;
    }

    private void buildParts(Context context) {
        mTextureViewContainer = new FrameLayout(context);
        mTextureViewContainer.setBackgroundColor(Color.BLACK);
        addView(mTextureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(mBackButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setSingleLine(true);
        top.addView(mTitleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mTopContainer = top;
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setMinimumHeight(dp(40));
        mBottomContainer = bottom;
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        ImageView start = new ImageView(context);
        start.setImageResource(android.R.drawable.ic_media_play);
        mStartButton = start;
        addView(start, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        mLoadingProgressBar = new ProgressBar(context);
        addView(mLoadingProgressBar, new LayoutParams(dp(48), dp(48), Gravity.CENTER));

        mBottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mBottomProgressBar.setMax(100);
        addView(mBottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(2), Gravity.BOTTOM));

        mLockScreen = new ImageView(context);
        mLockScreen.setImageResource(android.R.drawable.ic_lock_lock);
        addView(mLockScreen, new LayoutParams(dp(40), dp(40), Gravity.START | Gravity.CENTER_VERTICAL));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
