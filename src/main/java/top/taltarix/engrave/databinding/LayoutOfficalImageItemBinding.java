/*
 * Binds an image item that, beyond a thumbnail with creation time, resolution and size, also has a
 * buy image and a fee LinearLayout with fee and unit texts. inflate creates the view and bind
 * resolves all eight children in a fixed order, stopping at the first absent one. Callers thus
 * either receive a binding where every field refers to a found view or get an exception naming the
 * view the layout lacks.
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

public final class LayoutOfficalImageItemBinding implements ViewBinding {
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

  private LayoutOfficalImageItemBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutOfficalImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOfficalImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as this item's root for bind; when attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.layout_offical_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOfficalImageItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // The eight lookups run buy, thumbnail, fee layout, creation time, fee, resolution, size,
    // unit, which is the order used to pick the reported ID when several are missing.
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

      // textViewUnit is the last check, so reaching the constructor means all eight children were
      // found.
      id = R.id.textViewUnit;
      TextView textViewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnit == null) {
        break missingId;
      }

      // The constructor only stores references, so later changes through these fields act on the
      // same view objects found here.
      return new LayoutOfficalImageItemBinding((ConstraintLayout) rootView, imageViewBuy,
          imageViewThumb, linearLayoutFee, textViewCreateTime, textViewFee, textViewResolution,
          textViewSize, textViewUnit);
    }
    // For example, a layout without the fee layout but with both images breaks at the third check,
    // leaving id as R.id.linearLayoutFee for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
