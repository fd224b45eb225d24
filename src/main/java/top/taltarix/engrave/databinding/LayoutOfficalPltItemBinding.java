/*
 * Gives typed, non-null access to the eight child views of the layout_offical_plt_item resource
 * under a ConstraintLayout root. Both inflate overloads lead to bind, which resolves each child by
 * id in a fixed order and stops at the first one that is absent. Only a complete set reaches the
 * private constructor, and the references are captured once.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

/** A ViewBinding for layout/layout_offical_plt_item. */
public final class LayoutOfficalPltItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBuy;

  @NonNull
  public final ImageView imageViewThumb;

  @NonNull
  public final LinearLayout linearLayoutFee;

  @NonNull
  public final TextView textViewCreateTime;

  @NonNull
  public final TextView textViewFee;

  @NonNull
  public final TextView textViewResolution;

  @NonNull
  public final TextView textViewSize;

  @NonNull
  public final TextView textViewUnit;

  private LayoutOfficalPltItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBuy, @NonNull ImageView imageViewThumb,
      @NonNull LinearLayout linearLayoutFee, @NonNull TextView textViewCreateTime,
      @NonNull TextView textViewFee, @NonNull TextView textViewResolution,
      @NonNull TextView textViewSize, @NonNull TextView textViewUnit) {
    this.rootView = rootView;
    this.imageViewBuy = imageViewBuy;
    this.imageViewThumb = imageViewThumb;
    this.linearLayoutFee = linearLayoutFee;
    this.textViewCreateTime = textViewCreateTime;
    this.textViewFee = textViewFee;
    this.textViewResolution = textViewResolution;
    this.textViewSize = textViewSize;
    this.textViewUnit = textViewUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOfficalPltItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOfficalPltItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so the returned view is always this layout's root, which
    // bind needs. A parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.layout_offical_plt_item, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOfficalPltItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its id.
    int id;
    // A break skips the return and falls to the throw below with id naming the child that was not
    // found. For example, a missing textViewFee leaves id equal to R.id.textViewFee even though
    // four earlier lookups succeeded.
    missingId: {
      id = R.id.imageViewBuy;
      ImageView imageViewBuy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBuy == null) {
        break missingId;
      }

      id = R.id.imageViewThumb;
      ImageView imageViewThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThumb == null) {
        break missingId;
      }

      id = R.id.linearLayoutFee;
      LinearLayout linearLayoutFee = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFee == null) {
        break missingId;
      }

      id = R.id.textViewCreateTime;
      TextView textViewCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreateTime == null) {
        break missingId;
      }

      id = R.id.textViewFee;
      TextView textViewFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewFee == null) {
        break missingId;
      }

      id = R.id.textViewResolution;
      TextView textViewResolution = ViewBindings.findChildViewById(rootView, id);
      if (textViewResolution == null) {
        break missingId;
      }

      id = R.id.textViewSize;
      TextView textViewSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewSize == null) {
        break missingId;
      }

      id = R.id.textViewUnit;
      TextView textViewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnit == null) {
        break missingId;
      }

      return new LayoutOfficalPltItemBinding((ConstraintLayout) rootView, imageViewBuy,
          imageViewThumb, linearLayoutFee, textViewCreateTime, textViewFee, textViewResolution,
          textViewSize, textViewUnit);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
