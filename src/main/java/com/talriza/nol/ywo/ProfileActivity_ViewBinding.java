/*
 * Connects ProfileActivity's four value labels and its five tappable views: the sex, age, weight
 * and height cards plus the back button. Each tappable view gets a debounced listener that
 * forwards to onClick(View). The clickable views are kept so unbind can detach their listeners,
 * and unbind also nulls the label fields on the activity.
 */
package com.talriza.nol.ywo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileActivity_ViewBinding implements Unbinder {
  public ProfileActivity target;

  public View sexCard;

  public View ageCard;

  public View weightCard;

  public View heightCard;

  public View pageBackView;

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    // One local is reused for each card lookup; each card field keeps its own reference before the
    // next lookup overwrites the variable.
    View view;
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'tvHeight'", TextView.class);
    // The "method 'onClick'" text only describes the binding in the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.cardSex, "method 'onClick'");
    sexCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardAge, "method 'onClick'");
    ageCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardWeight, "method 'onClick'");
    weightCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardHeight, "method 'onClick'");
    heightCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    pageBackView = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    pageBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // Clearing is allowed once; after this.target is nulled, any second call throws instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSex = null;
    target.tvAge = null;
    target.tvWeight = null;
    target.tvHeight = null;

    // Listeners are removed before the references are dropped, so the cards stop calling onClick
    // on this activity.
    sexCard.setOnClickListener(null);
    sexCard = null;
    ageCard.setOnClickListener(null);
    ageCard = null;
    weightCard.setOnClickListener(null);
    weightCard = null;
    heightCard.setOnClickListener(null);
    heightCard = null;
    pageBackView.setOnClickListener(null);
    pageBackView = null;
  }
}
