/*
 * Connects a SettingActivity to its inflated layout. The constructor looks up each required view
 * under source and stores the typed ones in the activity's fields. It routes clicks on ten views
 * to the activity's single onClick(View), which tells them apart by the view passed in. The
 * untyped View fields keep those clicked views so that unbind() can detach their listeners later.
 * unbind() may run once, and a second call throws.
 */
package com.talriza.nol.ywo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;

/** View binding for {@link SettingActivity}. */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(), so null marks a binding that is already
   * released.
   */
  public SettingActivity target;

  /**
   * Holds the card view that was given a click listener; each View field below does the same for
   * its own view, and each is nulled in unbind() after its listener is removed.
   */
  public View cardMoreAppView;

  public View cardPersonDataView;

  public View clOpenProView;

  public View cardNoticeView;

  public View cardFeedbackView;

  public View cardAboutView;

  public View cardShareView;

  public View cardScoreView;

  public View ivPageBackView;

  public View ivCloseView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener. findRequiredView throws when
    // the id is absent from source, so a layout missing any of these ids fails here rather than
    // later in onClick.
    View view;
    view = Utils.findRequiredView(source, R.id.cardMoreApp, "field 'cardMoreApp' and method 'onClick'");
    // castView checks the found view against ConstraintLayout and throws if the layout declares
    // another type.
    target.cardMoreApp = Utils.castView(view, R.id.cardMoreApp, "field 'cardMoreApp'", ConstraintLayout.class);
    cardMoreAppView = view;
    // The debouncing listener drops a second click that arrives before the main thread resets it,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardPersonData, "field 'cardPersonData' and method 'onClick'");
    target.cardPersonData = Utils.castView(view, R.id.cardPersonData, "field 'cardPersonData'", FrameLayout.class);
    cardPersonDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvPro, bannerMore, tvNoticeTime, viewTag and groupMore are bound as fields only and get no
    // click listener.
    target.tvPro = Utils.findRequiredViewAsType(source, R.id.tvPro, "field 'tvPro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clOpenPro, "field 'clOpenPro' and method 'onClick'");
    target.clOpenPro = Utils.castView(view, R.id.clOpenPro, "field 'clOpenPro'", ConstraintLayout.class);
    clOpenProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bannerMore = Utils.findRequiredViewAsType(source, R.id.bannerMore, "field 'bannerMore'", Banner.class);
    target.tvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tvNoticeTime, "field 'tvNoticeTime'", TextView.class);
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    target.groupMore = Utils.findRequiredViewAsType(source, R.id.groupMore, "field 'groupMore'", Group.class);
    // From here on the views are bound for clicks only. The activity has no field for them, so the
    // View field kept here is the only reference used to unhook them.
    view = Utils.findRequiredView(source, R.id.cardNotice, "method 'onClick'");
    cardNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardFeedback, "method 'onClick'");
    cardFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardAbout, "method 'onClick'");
    cardAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardShare, "method 'onClick'");
    cardShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardScore, "method 'onClick'");
    cardScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    ivPageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the field be nulled before the rest runs, so a repeat call
    // hits the exception instead of clearing twice.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views of the released layout; these
    // are exactly the eight fields the constructor assigned.
    target.cardMoreApp = null;
    target.cardPersonData = null;
    target.tvPro = null;
    target.clOpenPro = null;
    target.bannerMore = null;
    target.tvNoticeTime = null;
    target.viewTag = null;
    target.groupMore = null;

    // Removing each listener cuts the link from the view back to the activity through the
    // anonymous listener.
    cardMoreAppView.setOnClickListener(null);
    cardMoreAppView = null;
    cardPersonDataView.setOnClickListener(null);
    cardPersonDataView = null;
    clOpenProView.setOnClickListener(null);
    clOpenProView = null;
    cardNoticeView.setOnClickListener(null);
    cardNoticeView = null;
    cardFeedbackView.setOnClickListener(null);
    cardFeedbackView = null;
    cardAboutView.setOnClickListener(null);
    cardAboutView = null;
    cardShareView.setOnClickListener(null);
    cardShareView = null;
    cardScoreView.setOnClickListener(null);
    cardScoreView = null;
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
