/*
 * Holds typed references to the eight child views of the layout_user_shared_plt_material_detail
 * layout: a Button, an ImageView, a TextView and five DetailViews under a ConstraintLayout root.
 * inflate builds the tree from the layout resource and hands its root to bind. bind is also usable
 * directly on an existing tree. bind treats every child as required, detailViewEmpty1 included. It
 * throws a NullPointerException naming the first child it cannot find, so a returned instance has
 * every field set.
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

public final class LayoutUserSharedPltMaterialDetailBinding implements ViewBinding {
  /**
   * The tree's top view; bind casts it to ConstraintLayout, so the layout's root element has to be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonPrint;

  @NonNull
  public final DetailView detailViewEmpty1;

  @NonNull
  public final DetailView detailViewMaterialType;

  @NonNull
  public final DetailView detailViewSize;

  /**
   * A plain TextView despite its name matching the DetailView fields; bind looks it up with this
   * type.
   */
  @NonNull
  public final TextView detailViewTitle;

  @NonNull
  public final DetailView detailViewUploadTime;

  @NonNull
  public final DetailView detailViewUseCount;

  @NonNull
  public final ImageView imageViewOrigin;

  private LayoutUserSharedPltMaterialDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonPrint, @NonNull DetailView detailViewEmpty1,
      @NonNull DetailView detailViewMaterialType, @NonNull DetailView detailViewSize,
      @NonNull TextView detailViewTitle, @NonNull DetailView detailViewUploadTime,
      @NonNull DetailView detailViewUseCount, @NonNull ImageView imageViewOrigin) {
    this.rootView = rootView;
    this.buttonPrint = buttonPrint;
    this.detailViewEmpty1 = detailViewEmpty1;
    this.detailViewMaterialType = detailViewMaterialType;
    this.detailViewSize = detailViewSize;
    this.detailViewTitle = detailViewTitle;
    this.detailViewUploadTime = detailViewUploadTime;
    this.detailViewUseCount = detailViewUseCount;
    this.imageViewOrigin = imageViewOrigin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserSharedPltMaterialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserSharedPltMaterialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the root is added to parent afterwards only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_user_shared_plt_material_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserSharedPltMaterialDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and each writes id before searching, so a break leaves id at the
    // first absent view and skips the remaining lookups.
    missingId: {
      id = R.id.buttonPrint;
      Button buttonPrint = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrint == null) {
        break missingId;
      }

      id = R.id.detailViewEmpty1;
      // findChildViewById is generic, so the cast to DetailView happens at this assignment; a view
      // of another class with this id throws ClassCastException instead of the missing-view error.
      DetailView detailViewEmpty1 = ViewBindings.findChildViewById(rootView, id);
      if (detailViewEmpty1 == null) {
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
      TextView detailViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailViewTitle == null) {
        break missingId;
      }

      id = R.id.detailViewUploadTime;
      DetailView detailViewUploadTime = ViewBindings.findChildViewById(rootView, id);
      if (detailViewUploadTime == null) {
        break missingId;
      }

      id = R.id.detailViewUseCount;
      DetailView detailViewUseCount = ViewBindings.findChildViewById(rootView, id);
      if (detailViewUseCount == null) {
        break missingId;
      }

      id = R.id.imageViewOrigin;
      ImageView imageViewOrigin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOrigin == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeeded; the cast requires rootView to be a
      // ConstraintLayout.
      return new LayoutUserSharedPltMaterialDetailBinding((ConstraintLayout) rootView, buttonPrint,
          detailViewEmpty1, detailViewMaterialType, detailViewSize, detailViewTitle,
          detailViewUploadTime, detailViewUseCount, imageViewOrigin);
    }
    // Reached only through a break; if everything through detailViewSize exists but
    // detailViewTitle does not, id is R.id.detailViewTitle and its package:type/entry name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
