// Stand-in for the AnyLayer dialog library (per-go.anylayer), which Maven Central does not serve:
// the dialog is a full-size overlay on the activity's decor view holding the inflated content.
package layer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A dialog shown over an activity. Set it up with the builder calls, then {@link #show()}.
 */
public class DialogLayer {

    public interface DataBinder {
        void bindData(DialogLayer layer);
    }

    public interface OnClickListener {
        void onClick(DialogLayer layer, View v);
    }

    public interface OnVisibleChangeListener {
        void onShow(DialogLayer layer);

        void onDismiss(DialogLayer layer);
    }

    public interface AnimatorCreator {
        Animator inAnim(View target);

        Animator outAnim(View target);
    }

    public Activity activity;
    public int layoutId;
    public boolean cancelableOnTouchOutside = true;
    public boolean cancelableOnClickKeyBack = true;
    public int backgroundColor = Color.TRANSPARENT;
    public int gravity = Gravity.CENTER;
    public AnimatorCreator animatorCreator;
    public DataBinder dataBinder;
    public Map<Integer, View.OnClickListener> clicks = new LinkedHashMap<>();
    public OnVisibleChangeListener visibleChangeListener;

    /** The overlay on the decor view and the content in it, while shown. */
    public FrameLayout overlay;
    public View content;
    public boolean showing;
    public Animator inAnimator;

    public DialogLayer(Activity activity) {
        this.activity = activity;
    }

    public static DialogLayer with(Context context) {
        return new DialogLayer((Activity) context);
    }

    public DialogLayer contentView(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean b) {
        cancelableOnTouchOutside = b;
        return this;
    }

    public DialogLayer cancelableOnClickKeyBack(boolean b) {
        cancelableOnClickKeyBack = b;
        return this;
    }

    /**
     * Kept for the callers; no blur is drawn.
     */
    public DialogLayer backgroundBlurPercent(float percent) {
        return this;
    }

    public DialogLayer backgroundColorInt(@ColorInt int color) {
        backgroundColor = color;
        return this;
    }

    public DialogLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogLayer contentAnimator(AnimatorCreator creator) {
        animatorCreator = creator;
        return this;
    }

    public DialogLayer bindData(DataBinder binder) {
        dataBinder = binder;
        return this;
    }

    public DialogLayer onClick(@IdRes int viewId, OnClickListener listener) {
        clicks.put(viewId, v -> listener.onClick(this, v));
        return this;
    }

    public DialogLayer onClickToDismiss(@IdRes int viewId, OnClickListener listener) {
        clicks.put(viewId, v -> {
            listener.onClick(this, v);
            dismiss();
        });
        return this;
    }

    public DialogLayer onClickToDismiss(@IdRes int viewId) {
        clicks.put(viewId, v -> dismiss());
        return this;
    }

    public DialogLayer onVisibleChangeListener(OnVisibleChangeListener listener) {
        visibleChangeListener = listener;
        return this;
    }

    /**
     * Inflates the content, binds it, wires the clicks and puts it over the activity.
     */
    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(backgroundColor);
        // The overlay takes every touch; one outside the (clickable) content may dismiss.
        overlay.setClickable(true);
        overlay.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });
        // The back key reaches the overlay while it holds the focus; it is used up either way.
        overlay.setFocusableInTouchMode(true);
        overlay.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && cancelableOnClickKeyBack) {
                dismiss();
            }
            return true;
        });

        content = LayoutInflater.from(activity).inflate(layoutId, overlay, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        params.gravity = gravity;
        content.setClickable(true);
        overlay.addView(content, params);

        if (dataBinder != null) {
            dataBinder.bindData(this);
        }
        for (Map.Entry<Integer, View.OnClickListener> click : clicks.entrySet()) {
            View view = content.findViewById(click.getKey());
            if (view != null) {
                view.setOnClickListener(click.getValue());
            }
        }

        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.requestFocus();
        if (animatorCreator != null) {
            inAnimator = animatorCreator.inAnim(content);
            if (inAnimator != null) {
                inAnimator.start();
            }
        }
        if (visibleChangeListener != null) {
            visibleChangeListener.onShow(this);
        }
    }

    public boolean isShow() {
        return showing;
    }

    /**
     * Takes the overlay away, after the out animator if there is one.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (inAnimator != null) {
            inAnimator.cancel();
            inAnimator = null;
        }
        Animator outAnimator = animatorCreator != null ? animatorCreator.outAnim(content) : null;
        if (outAnimator == null) {
            removeOverlay();
            return;
        }
        outAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeOverlay();
            }
        });
        outAnimator.start();
    }

    public void removeOverlay() {
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) {
            parent.removeView(overlay);
        }
        if (visibleChangeListener != null) {
            visibleChangeListener.onDismiss(this);
        }
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int viewId) {
        return content == null ? null : (V) content.findViewById(viewId);
    }

    /**
     * Slides the target up from below its own height. The height is read on every frame, so a
     * target that is not laid out yet starts in place rather than off-screen.
     */
    public static Animator createBottomInAnim(View target) {
        return slideY(target, 1f, 0f);
    }

    /**
     * Slides the target down by its own height.
     */
    public static Animator createBottomOutAnim(View target) {
        return slideY(target, 0f, 1f);
    }

    static Animator slideY(View target, float fromHeights, float toHeights) {
        ValueAnimator animator = ValueAnimator.ofFloat(fromHeights, toHeights);
        animator.addUpdateListener(a -> target.setTranslationY((float) a.getAnimatedValue() * target.getHeight()));
        return animator;
    }
}
