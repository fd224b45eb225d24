/*
 * Binds the views of the fragment_plt_setting layout to typed final fields, so callers reach each
 * child without their own id lookups. Both inflate methods end in bind, and a root that is already
 * inflated can go to bind directly. bind looks up all twenty-three child views by resource id and
 * stops with an exception naming the first id it cannot find. Only when every view is found does
 * it call the private constructor. The finished object holds nothing but these view references,
 * and getRoot returns the top ConstraintLayout.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;
import top.taltarix.engrave.view.ScalableImageView;

public final class FragmentPltSettingBinding implements ViewBinding {
  /**
   * The top view of the layout, reachable only through getRoot as ViewBinding requires; bind casts
   * the root it is given to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public child field is assigned once in the constructor, and bind never constructs without
   * all of them, so none is null. A field whose type no longer matches its view in the layout
   * makes bind throw a ClassCastException.
   */
  @NonNull
  public final View CView;

  @NonNull
  public final TextView angleTitle;

  @NonNull
  public final TextView angleTitle1;

  @NonNull
  public final Button apply;

  @NonNull
  public final Guideline centerGuide;

  @NonNull
  public final EditText fillAngle;

  @NonNull
  public final EditText fillAngle1;

  @NonNull
  public final Spinner fillDirection;

  @NonNull
  public final EditText fillMargin;

  @NonNull
  public final TextView fillTitle;

  @NonNull
  public final Switch firstWheel;

  @NonNull
  public final ScalableImageView imageView;

  @NonNull
  public final ImageView imageViewPlt;

  @NonNull
  public final Switch keepWheel;

  @NonNull
  public final LinearLayout layoutSetting;

  @NonNull
  public final Switch reverse;

  @NonNull
  public final TextView reverseTitle;

  @NonNull
  public final TextView reverseUnitTitle;

  @NonNull
  public final TextView spaceTitle;

  @NonNull
  public final TextView spaceUnitTitle;

  @NonNull
  public final EditText spacing;

  @NonNull
  public final Switch switchFill;

  @NonNull
  public final Switch switchFill1;

  /**
   * Only bind calls this, after every lookup has succeeded, so it does no checks of its own. Many
   * parameters share a type, so a swap in the argument order at the call in bind would still
   * compile.
   */
  private FragmentPltSettingBinding(@NonNull ConstraintLayout rootView, @NonNull View CView,
      @NonNull TextView angleTitle, @NonNull TextView angleTitle1, @NonNull Button apply,
      @NonNull Guideline centerGuide, @NonNull EditText fillAngle, @NonNull EditText fillAngle1,
      @NonNull Spinner fillDirection, @NonNull EditText fillMargin, @NonNull TextView fillTitle,
      @NonNull Switch firstWheel, @NonNull ScalableImageView imageView,
      @NonNull ImageView imageViewPlt, @NonNull Switch keepWheel,
      @NonNull LinearLayout layoutSetting, @NonNull Switch reverse, @NonNull TextView reverseTitle,
      @NonNull TextView reverseUnitTitle, @NonNull TextView spaceTitle,
      @NonNull TextView spaceUnitTitle, @NonNull EditText spacing, @NonNull Switch switchFill,
      @NonNull Switch switchFill1) {
    this.rootView = rootView;
    this.CView = CView;
    this.angleTitle = angleTitle;
    this.angleTitle1 = angleTitle1;
    this.apply = apply;
    this.centerGuide = centerGuide;
    this.fillAngle = fillAngle;
    this.fillAngle1 = fillAngle1;
    this.fillDirection = fillDirection;
    this.fillMargin = fillMargin;
    this.fillTitle = fillTitle;
    this.firstWheel = firstWheel;
    this.imageView = imageView;
    this.imageViewPlt = imageViewPlt;
    this.keepWheel = keepWheel;
    this.layoutSetting = layoutSetting;
    this.reverse = reverse;
    this.reverseTitle = reverseTitle;
    this.reverseUnitTitle = reverseUnitTitle;
    this.spaceTitle = spaceTitle;
    this.spaceUnitTitle = spaceUnitTitle;
    this.spacing = spacing;
    this.switchFill = switchFill;
    this.switchFill1 = switchFill1;
  }

  /**
   * Returns the same ConstraintLayout instance that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static FragmentPltSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPltSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes the inflater return the layout's own root instead of the parent. A non-null
    // parent still lets it build the root's layout params, and the root is then added by hand
    // below if asked.
    View root = inflater.inflate(R.layout.fragment_plt_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws only after the root has already
    // joined parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPltSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a failed lookup's break leaves id holding exactly
    // the missing id and jumps past the return to the throw. Lookups run in this fixed order, so
    // if both fillMargin and spacing are absent, only fillMargin is reported.
    missingId: {
      id = R.id.CView;
      View CView = ViewBindings.findChildViewById(rootView, id);
      if (CView == null) {
        break missingId;
      }

      id = R.id.angleTitle;
      TextView angleTitle = ViewBindings.findChildViewById(rootView, id);
      if (angleTitle == null) {
        break missingId;
      }

      id = R.id.angleTitle1;
      TextView angleTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (angleTitle1 == null) {
        break missingId;
      }

      id = R.id.apply;
      Button apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.centerGuide;
      Guideline centerGuide = ViewBindings.findChildViewById(rootView, id);
      if (centerGuide == null) {
        break missingId;
      }

      id = R.id.fillAngle;
      EditText fillAngle = ViewBindings.findChildViewById(rootView, id);
      if (fillAngle == null) {
        break missingId;
      }

      id = R.id.fillAngle1;
      EditText fillAngle1 = ViewBindings.findChildViewById(rootView, id);
      if (fillAngle1 == null) {
        break missingId;
      }

      id = R.id.fillDirection;
      Spinner fillDirection = ViewBindings.findChildViewById(rootView, id);
      if (fillDirection == null) {
        break missingId;
      }

      id = R.id.fillMargin;
      EditText fillMargin = ViewBindings.findChildViewById(rootView, id);
      if (fillMargin == null) {
        break missingId;
      }

      id = R.id.fillTitle;
      TextView fillTitle = ViewBindings.findChildViewById(rootView, id);
      if (fillTitle == null) {
        break missingId;
      }

      id = R.id.firstWheel;
      Switch firstWheel = ViewBindings.findChildViewById(rootView, id);
      if (firstWheel == null) {
        break missingId;
      }

      id = R.id.imageView;
      ScalableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewPlt;
      ImageView imageViewPlt = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlt == null) {
        break missingId;
      }

      id = R.id.keepWheel;
      Switch keepWheel = ViewBindings.findChildViewById(rootView, id);
      if (keepWheel == null) {
        break missingId;
      }

      id = R.id.layoutSetting;
      LinearLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.reverse;
      Switch reverse = ViewBindings.findChildViewById(rootView, id);
      if (reverse == null) {
        break missingId;
      }

      id = R.id.reverseTitle;
      TextView reverseTitle = ViewBindings.findChildViewById(rootView, id);
      if (reverseTitle == null) {
        break missingId;
      }

      id = R.id.reverseUnitTitle;
      TextView reverseUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (reverseUnitTitle == null) {
        break missingId;
      }

      id = R.id.spaceTitle;
      TextView spaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitle == null) {
        break missingId;
      }

      id = R.id.spaceUnitTitle;
      TextView spaceUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaceUnitTitle == null) {
        break missingId;
      }

      id = R.id.spacing;
      EditText spacing = ViewBindings.findChildViewById(rootView, id);
      if (spacing == null) {
        break missingId;
      }

      id = R.id.switchFill;
      Switch switchFill = ViewBindings.findChildViewById(rootView, id);
      if (switchFill == null) {
        break missingId;
      }

      id = R.id.switchFill1;
      Switch switchFill1 = ViewBindings.findChildViewById(rootView, id);
      if (switchFill1 == null) {
        break missingId;
      }

      // This is reached only when all twenty-three lookups are non-null. A root that is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-view message.
      return new FragmentPltSettingBinding((ConstraintLayout) rootView, CView, angleTitle,
          angleTitle1, apply, centerGuide, fillAngle, fillAngle1, fillDirection, fillMargin,
          fillTitle, firstWheel, imageView, imageViewPlt, keepWheel, layoutSetting, reverse,
          reverseTitle, reverseUnitTitle, spaceTitle, spaceUnitTitle, spacing, switchFill,
          switchFill1);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id ending in, say, id/fillMargin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
