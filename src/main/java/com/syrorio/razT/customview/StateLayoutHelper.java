/*
 * Switches a parent ViewGroup between a content view and lazily inflated error, loading and empty
 * views. Each show method acts only when the state changes. applyState then detaches every state
 * view, gets the needed one through getStateView, fills it in, appends it to the parent and hides
 * or shows the content. Setters only record options: some are applied on every show, others only
 * when a view is first inflated. State starts at 0, which matches none of 1 error, 2 loading, 3
 * empty or 4 content.
 */
package com.syrorio.razT.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrorio.razT.R;

public class StateLayoutHelper {

    private ViewGroup parent;
    private View contentView;

    /**
     * Nulled when the loading animation is stopped, so the next loading state looks it up again.
     */
    ImageView loadingImage;

    /**
     * Reassigned from the error view each time the error state is applied.
     */
    public TextView errorTextView;
    public TextView retryButton;

    public TextView emptyDescView;

    private ViewGroup errorView;
    private ViewGroup emptyView;
    private ViewGroup loadingView;

    private TextView emptyTitleView;

    private AnimationDrawable loadingAnimation;

    private Drawable errorDrawable;
    private Drawable buttonBackground;

    private int state;
    /**
     * Painted on each state view when it is inflated, and again on the error view each time it is
     * shown.
     */
    private int backgroundColor = 0;
    private int textColor = Color.GRAY;
    private String errorMessage;
    /**
     * If left empty, the retry button keeps the text from its layout.
     */
    private String retryText = "";

    public void showErrorMessage(String message) {
        // Already in the error state, the call is ignored and the new message is not shown.
        if (state != 1) {
            state = 1;
            errorMessage = message;
            applyState();
        }
    }

    private Context context;
    private LayoutInflater inflater;
    private View.OnClickListener errorClickListener;
    private View.OnClickListener emptyClickListener;
    private View.OnClickListener retryClickListener;

    public void showEmpty() {
        if (state != 3) {
            state = 3;
            applyState();
        }
    }

    public void showLoading() {
        if (state != 2) {
            state = 2;
            applyState();
        }
    }

    public void showContent() {
        if (state != 4) {
            state = 4;
            applyState();
        }
    }

    public void showError() {
        if (state != 1) {
            state = 1;
            applyState();
        }
    }

    private void applyState() {
        // Removing a view that is not its child does nothing in a ViewGroup, so each existing
        // state view is detached here and at most one is attached afterwards.
        if (errorView != null && parent != null) {
            parent.removeView(errorView);
        }
        if (emptyView != null && parent != null) {
            parent.removeView(emptyView);
        }
        if (loadingView != null && parent != null) {
            parent.removeView(loadingView);
        }
        // Called only to inflate or restart the needed view; its return value is unused.
        getStateView();
        if (parent != null) {
            switch (state) {
                case 1:
                    if (errorView != null) {
                        if (TextUtils.isEmpty(errorMessage))
                            this.errorMessage = context.getResources().getString(R.string.s4_str_text_request_error);
                        errorView.setBackgroundColor(backgroundColor);

                        // Looked up on each show because setErrorLayout may have swapped the view;
                        // the layout needs a text view with id text, or the calls below fail on
                        // null.
                        errorTextView = errorView.findViewById(R.id.text);
                        retryButton = errorView.findViewById(R.id.btn_retry);
                        if (retryButton != null) {
                            if (!TextUtils.isEmpty(retryText))
                                retryButton.setText(retryText);
                            if (buttonBackground != null)
                                retryButton.setBackground(buttonBackground);
                            // Reads retryClickListener at click time, so a listener set after
                            // showing still takes effect.
                            retryButton.setOnClickListener(v -> {
                                if (retryClickListener != null)
                                    retryClickListener.onClick(v);
                            });
                        }
                        errorTextView.setTextColor(textColor);
                        errorTextView.setText(errorMessage);
                        if (errorDrawable != null) {
                            errorTextView.setCompoundDrawablesWithIntrinsicBounds(null, errorDrawable, null, null);
                        }
                        parent.addView(errorView);
                    }
                    // Stops and drops the animation so that getStateView restarts it on the next
                    // loading state.
                    if (loadingView != null) {
                        if (loadingImage != null) {
                            loadingImage.clearAnimation();
                            loadingImage = null;
                        }
                        if (loadingAnimation != null) {
                            loadingAnimation.stop();
                            loadingAnimation = null;
                        }
                    }
                    setContentVisible(false);
                    break;
                case 2:
                    if (loadingView != null) {
                        parent.addView(loadingView);
                    }
                    setContentVisible(false);
                    break;
                case 3:
                    if (emptyView != null) {
                        parent.addView(emptyView);
                    }
                    if (loadingView != null) {
                        if (loadingImage != null) {
                            loadingImage.clearAnimation();
                            loadingImage = null;
                        }
                        if (loadingAnimation != null) {
                            loadingAnimation.stop();
                            loadingAnimation = null;
                        }
                    }
                    setContentVisible(false);
                    break;
                case 4:
                    // The state views were already removed above, leaving only the content.
                    setContentVisible(true);
                    break;
            }
        }
    }


    /**
     * Returns the view for the current state, inflating it on first use without attaching it;
     * returns null for content or an unknown state.
     */
    private ViewGroup getStateView() {
        switch (state) {
            case 1:
                if (errorView == null) {
                    errorView = (ViewGroup) inflater.inflate(R.layout.layout_state_error, parent, false);
                    // The click listener is attached only here, so one set after inflation does
                    // not reach this view.
                    errorView.setBackgroundColor(backgroundColor);

                    if (errorClickListener != null) {
                        errorView.findViewById(R.id.text).setOnClickListener(errorClickListener);
                    }

                }
                return errorView;
            case 3:
                if (emptyView == null) {
                    emptyView = (ViewGroup) inflater.inflate(R.layout.layout_state_empty, parent, false);
                    emptyTitleView = emptyView.findViewById(R.id.tvNetError);
                    emptyDescView = emptyView.findViewById(R.id.tvRefreshData);
                    // Text colors and the click listener are applied only at inflation.
                    emptyTitleView.setTextColor(textColor);
                    emptyDescView.setTextColor(textColor);
                    if (emptyClickListener != null)
                        emptyView.setOnClickListener(emptyClickListener);
                    emptyView.setBackgroundColor(backgroundColor);
                }
                return emptyView;
            case 2:
                if (loadingView == null) {
                    loadingView = (ViewGroup) inflater.inflate(R.layout.layout_state_loading, parent, false);
                    loadingView.setBackgroundColor(backgroundColor);
                    loadingImage = loadingView.findViewById(R.id.loading_img);
                    // The loading image's background must be an AnimationDrawable, or this cast
                    // fails.
                    loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
                    // The loading animation starts here, on inflation or when the view is reused
                    // after the animation was stopped.
                    loadingAnimation.start();
                } else if (loadingAnimation == null) {
                    // After the error or empty state has stopped it, the animation is fetched
                    // again and restarted.
                    loadingImage = loadingView.findViewById(R.id.loading_img);
                    loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
                    loadingAnimation.start();
                }
                return loadingView;
            case 4:
                return null;
        }
        return null;
    }

    public void setErrorLayout(int layoutId) {
        // With the view replaced, getStateView never inflates the default one, so
        // errorClickListener is not attached to this one.
        this.errorView = (ViewGroup) inflater.inflate(layoutId, parent, false);
    }

    public void setTextColorRes(int color) {
        // Takes a color resource id. The error text picks it up on its next show; the empty texts
        // pick it up only if they are not inflated yet.
        this.textColor = context.getResources().getColor(color);
    }

    public StateLayoutHelper(Context context, ViewGroup parent, View contentView) {
        // Delegates with a background color value of 1.
        this(context, parent, contentView, 1);
    }

    public StateLayoutHelper(Context context, ViewGroup parent, View contentView, int
            backgroundColor) {
        this.context = context;
        // The inflater must exist before any state view, or the view given to setErrorLayout, can
        // be inflated.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.parent = parent;
        this.contentView = contentView;
        this.backgroundColor = backgroundColor;
    }

    public void setErrorClickListener(View.OnClickListener listener) {
        this.errorClickListener = listener;
    }

    public void setErrorDrawable(Drawable drawable) {
        this.errorDrawable = drawable;
    }

    public void setEmptyClickListener(View.OnClickListener listener) {
        this.emptyClickListener = listener;
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden content takes no space beside a state view.
     */
    public void setContentVisible(boolean visible) {
        if (visible) {
            if (contentView != null)
                contentView.setVisibility(View.VISIBLE);
        } else {
            if (contentView != null)
                contentView.setVisibility(View.GONE);
        }
    }

    public void setErrorMessage(String msg) {
        // Takes effect the next time the error state is applied.
        this.errorMessage = msg;
    }

    public void setRetryText(String text) {
        this.retryText = text;
    }

    /**
     * Background of the error view's retry button, applied each time the error view shows.
     */
    public void setButtonBackground(Drawable drawable) {
        this.buttonBackground = drawable;
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        this.retryClickListener = listener;
    }

    public void clearErrorDrawable() {
        // Clears only the text view shown now; errorDrawable is kept and set again the next time
        // the error view is shown.
        if (errorTextView != null) {
            errorTextView.setCompoundDrawables(null, null, null, null);
        }
    }
}
