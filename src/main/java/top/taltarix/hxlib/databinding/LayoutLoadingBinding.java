/*
 * Binds the views of the layout_loading layout to typed fields: a cancel text, a circular progress
 * indicator, a centre guideline, a progress text and a title text, all under a ConstraintLayout
 * root. Both inflate overloads funnel into bind, which looks up each child by id in turn and
 * builds the binding only when every one is found; otherwise it throws, naming the first id that
 * was missing. Fields are final and set once, so a binding describes one inflated view tree for
 * its whole life.
 */
package top.taltarix.hxlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import top.taltarix.hxlib.R;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final CircularProgressIndicator circularProgressIndicator;

  @NonNull
  public final Guideline guidelineCenter;

  /**
   * Same object as rootView; bind casts the root instead of looking it up, so both fields refer to
   * one view.
   */
  @NonNull
  public final ConstraintLayout loadingView;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView textViewTitle;

  private LayoutLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonCancel,
      @NonNull CircularProgressIndicator circularProgressIndicator,
      @NonNull Guideline guidelineCenter, @NonNull ConstraintLayout loadingView,
      @NonNull TextView textProgress, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.circularProgressIndicator = circularProgressIndicator;
    this.guidelineCenter = guidelineCenter;
    this.loadingView = loadingView;
    this.textProgress = textProgress;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than parent, while a non-null parent still supplies layout params; addView then
    // attaches it, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the throw below with id still holding the
    // lookup that failed; if buttonCancel is found but circularProgressIndicator is not, the
    // message names circularProgressIndicator's resource.
    missingId: {
      id = R.id.buttonCancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.circularProgressIndicator;
      CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressIndicator == null) {
        break missingId;
      }

      id = R.id.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      ConstraintLayout loadingView = (ConstraintLayout) rootView;

      id = R.id.textProgress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new LayoutLoadingBinding((ConstraintLayout) rootView, buttonCancel,
          circularProgressIndicator, guidelineCenter, loadingView, textProgress, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
