/*
 * Holds typed references to the nine child views of the layout_user_shared_image_material_detail
 * layout: a Button, an ImageView, two TextViews and five DetailViews under a ConstraintLayout
 * root. inflate builds the tree from the layout resource and then calls bind on its root. bind
 * works the same way on a tree built by other means. bind requires every one of the nine children.
 * It throws a NullPointerException naming the first one it fails to find, so a returned instance
 * has no null field.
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

public final class LayoutUserSharedImageMaterialDetailBinding implements ViewBinding {
  /**
   * The inflated tree's top view, which bind casts to ConstraintLayout; getRoot is the only way
   * callers reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonPrint;

  @NonNull
  public final DetailView detailViewMaterialType;

  @NonNull
  public final DetailView detailViewResolution;

  @NonNull
  public final DetailView detailViewSize;

  /**
   * Typed as TextView even though its name follows the DetailView fields; the lookup in bind uses
   * the same type.
   */
  @NonNull
  public final TextView detailViewTitle;

  @NonNull
  public final DetailView detailViewUploadTime;

  @NonNull
  public final DetailView detailViewUseCount;

  @NonNull
  public final ImageView imageViewOrigin;

  /**
   * Unlike the shared image list item, which calls its status text view just status, this layout
   * uses the id textViewStatus.
   */
  @NonNull
  public final TextView textViewStatus;

  private LayoutUserSharedImageMaterialDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonPrint, @NonNull DetailView detailViewMaterialType,
      @NonNull DetailView detailViewResolution, @NonNull DetailView detailViewSize,
      @NonNull TextView detailViewTitle, @NonNull DetailView detailViewUploadTime,
      @NonNull DetailView detailViewUseCount, @NonNull ImageView imageViewOrigin,
      @NonNull TextView textViewStatus) {
    this.rootView = rootView;
    this.buttonPrint = buttonPrint;
    this.detailViewMaterialType = detailViewMaterialType;
    this.detailViewResolution = detailViewResolution;
    this.detailViewSize = detailViewSize;
    this.detailViewTitle = detailViewTitle;
    this.detailViewUploadTime = detailViewUploadTime;
    this.detailViewUseCount = detailViewUseCount;
    this.imageViewOrigin = imageViewOrigin;
    this.textViewStatus = textViewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserSharedImageMaterialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no layout params from a container are applied and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserSharedImageMaterialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params for parent
    // while attaching happens separately; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_user_shared_image_material_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserSharedImageMaterialDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The nine lookups run in field order and each stores its id first; a break therefore leaves
    // id set to the first absent view, and the views after it are not searched.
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

      id = R.id.detailViewResolution;
      // Because findChildViewById is generic, the cast to DetailView is applied at this
      // assignment; a view of a different class under this id throws ClassCastException, not the
      // missing-view error.
      DetailView detailViewResolution = ViewBindings.findChildViewById(rootView, id);
      if (detailViewResolution == null) {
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

      id = R.id.textViewStatus;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the cast needs the root passed in to be a
      // ConstraintLayout.
      return new LayoutUserSharedImageMaterialDetailBinding((ConstraintLayout) rootView, buttonPrint,
          detailViewMaterialType, detailViewResolution, detailViewSize, detailViewTitle,
          detailViewUploadTime, detailViewUseCount, imageViewOrigin, textViewStatus);
    }
    // Only a break reaches here; if, say, detailViewUseCount is absent, id is
    // R.id.detailViewUseCount and getResourceName puts its package:type/entry name into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
