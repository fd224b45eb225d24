/*
 * Binds the fragment_deviceinfo layout to twelve typed fields: two buttons, three ConstraintLayout
 * sections, an image, a list, a nested scroll container and four text views. inflate builds the
 * view tree and passes the root to bind. bind looks up every id in turn and calls the private
 * constructor only when all twelve exist. The first lookup that returns null ends the block and
 * raises a NullPointerException naming that resource, so callers get either a complete binding or
 * an exception.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

/**
 * All fields are final and set once by the constructor that bind calls. Callers read views
 * directly, but cannot replace them.
 */
public final class FragmentDeviceinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonUpdate;

  @NonNull
  public final ConstraintLayout constraintContent;

  @NonNull
  public final ConstraintLayout constraintControl;

  @NonNull
  public final ConstraintLayout constraintUpdateInfo;

  @NonNull
  public final ImageView imageViewCloseOpen;

  /**
   * The field is named recyclerView, but bind fills it from the id recycler_view, so renaming the
   * layout id means changing bind's lookup, not this field.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollViewContent;

  @NonNull
  public final TextView textViewContent;

  @NonNull
  public final TextView textViewContentTitle;

  @NonNull
  public final TextView textViewPackageSize;

  @NonNull
  public final TextView textViewVersionTitle;

  /**
   * Thirteen parameters, root first. bind's call passes them in this same order, and a swap
   * between same-typed views would still compile.
   */
  private FragmentDeviceinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonUpdate,
      @NonNull ConstraintLayout constraintContent, @NonNull ConstraintLayout constraintControl,
      @NonNull ConstraintLayout constraintUpdateInfo, @NonNull ImageView imageViewCloseOpen,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollViewContent,
      @NonNull TextView textViewContent, @NonNull TextView textViewContentTitle,
      @NonNull TextView textViewPackageSize, @NonNull TextView textViewVersionTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonUpdate = buttonUpdate;
    this.constraintContent = constraintContent;
    this.constraintControl = constraintControl;
    this.constraintUpdateInfo = constraintUpdateInfo;
    this.imageViewCloseOpen = imageViewCloseOpen;
    this.recyclerView = recyclerView;
    this.scrollViewContent = scrollViewContent;
    this.textViewContent = textViewContent;
    this.textViewContentTitle = textViewContentTitle;
    this.textViewPackageSize = textViewPackageSize;
    this.textViewVersionTitle = textViewVersionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container until it is added
   * somewhere.
   */
  @NonNull
  public static FragmentDeviceinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is called on it without
   * a check.
   */
  @NonNull
  public static FragmentDeviceinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is not left to the inflater, since attachToRoot true would return the parent and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_deviceinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceinfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name below.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      // The assignment's type fixes what findChildViewById returns. A different widget class under
      // this id throws ClassCastException here.
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonUpdate;
      Button buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.constraintContent;
      ConstraintLayout constraintContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintContent == null) {
        break missingId;
      }

      id = R.id.constraintControl;
      ConstraintLayout constraintControl = ViewBindings.findChildViewById(rootView, id);
      if (constraintControl == null) {
        break missingId;
      }

      id = R.id.constraintUpdateInfo;
      ConstraintLayout constraintUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (constraintUpdateInfo == null) {
        break missingId;
      }

      id = R.id.imageViewCloseOpen;
      ImageView imageViewCloseOpen = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseOpen == null) {
        break missingId;
      }

      // This is the only lookup whose id differs from the field name. A failure here reports
      // recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollViewContent;
      // Must be a NestedScrollView or a subclass. Any other class under this id fails the
      // assignment.
      NestedScrollView scrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContent == null) {
        break missingId;
      }

      id = R.id.textViewContent;
      TextView textViewContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textViewContentTitle;
      TextView textViewContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewContentTitle == null) {
        break missingId;
      }

      id = R.id.textViewPackageSize;
      TextView textViewPackageSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewPackageSize == null) {
        break missingId;
      }

      id = R.id.textViewVersionTitle;
      TextView textViewVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersionTitle == null) {
        break missingId;
      }

      // Reached only after all twelve views were found. The root cast throws ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new FragmentDeviceinfoBinding((ConstraintLayout) rootView, buttonCancel, buttonUpdate,
          constraintContent, constraintControl, constraintUpdateInfo, imageViewCloseOpen,
          recyclerView, scrollViewContent, textViewContent, textViewContentTitle,
          textViewPackageSize, textViewVersionTitle);
    }
    // Gives a name such as "top.taltarix.engrave:id/recycler_view" when that lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the block is left at the first failure, any later missing views go unreported until
    // that one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
