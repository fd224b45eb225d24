/*
 * Holds typed references to the six child views of the layout_user_private_plt_material_detail
 * layout: a Button, an ImageView, a TextView and three DetailViews, all under a ConstraintLayout
 * root. inflate builds the view tree from that layout resource and hands its root to bind. bind
 * can also be called on its own for a tree built elsewhere. bind checks the children one at a
 * time, in field order, and stops at the first one it cannot find. Because of that, a returned
 * instance never holds a null field.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;
import top.taltarix.engrave.ui.user.view.DetailView;

public final class LayoutUserPrivatePltMaterialDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonPrint;

  @NonNull
  public final DetailView detailViewMaterialType;

  @NonNull
  public final DetailView detailViewSize;

  /**
   * Declared as a plain TextView although its name matches the DetailView fields; bind looks it up
   * with this type.
   */
  @NonNull
  public final TextView detailViewTitle;

  @NonNull
  public final DetailView detailViewUploadTime;

  @NonNull
  public final ImageView imageViewOrigin;

  private LayoutUserPrivatePltMaterialDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonPrint, @NonNull DetailView detailViewMaterialType,
      @NonNull DetailView detailViewSize, @NonNull TextView detailViewTitle,
      @NonNull DetailView detailViewUploadTime, @NonNull ImageView imageViewOrigin) {
    this.rootView = rootView;
    this.buttonPrint = buttonPrint;
    this.detailViewMaterialType = detailViewMaterialType;
    this.detailViewSize = detailViewSize;
    this.detailViewTitle = detailViewTitle;
    this.detailViewUploadTime = detailViewUploadTime;
    this.imageViewOrigin = imageViewOrigin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserPrivatePltMaterialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserPrivatePltMaterialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params here; the root is attached below
    // only when attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.layout_user_private_plt_material_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserPrivatePltMaterialDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id is set before each lookup, so on a break it holds the id
    // of the first absent view.
    missingId: {
      id = R.id.buttonPrint;
      Button buttonPrint = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrint == null) {
        break missingId;
      }

      id = R.id.detailViewMaterialType;
      DetailView detailViewMaterialType = ViewBindings.findChildViewById(rootView, id);
      if (detailViewMaterialType == null) {
        break missingId;
      }

      id = R.id.detailViewSize;
      DetailView detailViewSize = ViewBindings.findChildViewById(rootView, id);
      if (detailViewSize == null) {
        break missingId;
      }

      id = R.id.detailViewTitle;
      // findChildViewById is generic, so the cast to TextView happens at this assignment; a view
      // of another type under this id throws ClassCastException instead of breaking out.
      TextView detailViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailViewTitle == null) {
        break missingId;
      }

      id = R.id.detailViewUploadTime;
      DetailView detailViewUploadTime = ViewBindings.findChildViewById(rootView, id);
      if (detailViewUploadTime == null) {
        break missingId;
      }

      id = R.id.imageViewOrigin;
      ImageView imageViewOrigin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOrigin == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the root passed in to be a
      // ConstraintLayout.
      return new LayoutUserPrivatePltMaterialDetailBinding((ConstraintLayout) rootView, buttonPrint,
          detailViewMaterialType, detailViewSize, detailViewTitle, detailViewUploadTime,
          imageViewOrigin);
    }
    // Reached only by a break, so id is the view that was missing; getResourceName gives its
    // package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
