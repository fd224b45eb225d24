/*
 * Holds typed references to the eleven views of the fragment_edit_shared_image_material layout and
 * to its ConstraintLayout root. The two inflate overloads create the view tree and funnel it
 * through bind, which can also wrap a root inflated by other code. The constructor is reached only
 * after bind has found every view, so each public field is guaranteed non-null. If the layout
 * lacks a view, bind throws naming the first one it could not find.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;
import top.taltarix.hxlib.CateSpinnerView;

public final class FragmentEditSharedImageMaterialBinding implements ViewBinding {
  /**
   * Kept private; callers get it through getRoot, and bind's cast is what makes the
   * ConstraintLayout type hold.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonGallery;

  @NonNull
  public final AppCompatImageButton buttonTakePicture;

  @NonNull
  public final CateSpinnerView cate;

  @NonNull
  public final ConstraintLayout constraintLayoutImage;

  @NonNull
  public final EditText editTextKeyword;

  @NonNull
  public final EditText editTextTitle;

  @NonNull
  public final ImageView imageViewImage;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView textViewCate;

  @NonNull
  public final TextView textViewKeyword;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Only bind calls this, after every lookup succeeded, so the fields need no null checks of their
   * own.
   */
  private FragmentEditSharedImageMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonGallery,
      @NonNull AppCompatImageButton buttonTakePicture, @NonNull CateSpinnerView cate,
      @NonNull ConstraintLayout constraintLayoutImage, @NonNull EditText editTextKeyword,
      @NonNull EditText editTextTitle, @NonNull ImageView imageViewImage, @NonNull Button submit,
      @NonNull TextView textViewCate, @NonNull TextView textViewKeyword,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonGallery = buttonGallery;
    this.buttonTakePicture = buttonTakePicture;
    this.cate = cate;
    this.constraintLayoutImage = constraintLayoutImage;
    this.editTextKeyword = editTextKeyword;
    this.editTextTitle = editTextTitle;
    this.imageViewImage = imageViewImage;
    this.submit = submit;
    this.textViewCate = textViewCate;
    this.textViewKeyword = textViewKeyword;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the exact view handed to bind, which for an inflate call is the newly inflated
    // layout root.
    return rootView;
  }

  @NonNull
  public static FragmentEditSharedImageMaterialBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root carries no container layout parameters until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditSharedImageMaterialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent serves only to build layout parameters, and
    // the explicit addView below keeps the returned root the layout's own view.
    View root = inflater.inflate(R.layout.fragment_edit_shared_image_material, parent, false);
    // A true attachToParent needs a non-null parent because addView is called on it. Since the
    // view is added before bind, a failing bind leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout; lookups search the views under rootView, and
   * rootView itself must be a ConstraintLayout for the cast in the constructor call to succeed.
   */
  @NonNull
  public static FragmentEditSharedImageMaterialBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this labeled block skips construction, leaving id set to the lookup that
    // failed for the message below.
    missingId: {
      id = R.id.buttonGallery;
      AppCompatImageButton buttonGallery = ViewBindings.findChildViewById(rootView, id);
      if (buttonGallery == null) {
        break missingId;
      }

      // Checks run in a fixed order, so with several views absent the earliest one wins; for
      // example, if buttonTakePicture and textViewTitle are both missing, buttonTakePicture is the
      // one reported.
      id = R.id.buttonTakePicture;
      AppCompatImageButton buttonTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (buttonTakePicture == null) {
        break missingId;
      }

      id = R.id.cate;
      CateSpinnerView cate = ViewBindings.findChildViewById(rootView, id);
      if (cate == null) {
        break missingId;
      }

      id = R.id.constraintLayoutImage;
      ConstraintLayout constraintLayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutImage == null) {
        break missingId;
      }

      id = R.id.editTextKeyword;
      EditText editTextKeyword = ViewBindings.findChildViewById(rootView, id);
      if (editTextKeyword == null) {
        break missingId;
      }

      id = R.id.editTextTitle;
      EditText editTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextTitle == null) {
        break missingId;
      }

      id = R.id.imageViewImage;
      ImageView imageViewImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewImage == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.textViewCate;
      TextView textViewCate = ViewBindings.findChildViewById(rootView, id);
      if (textViewCate == null) {
        break missingId;
      }

      id = R.id.textViewKeyword;
      TextView textViewKeyword = ViewBindings.findChildViewById(rootView, id);
      if (textViewKeyword == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Only reached once all eleven lookups returned a view, so every argument is non-null.
      return new FragmentEditSharedImageMaterialBinding((ConstraintLayout) rootView, buttonGallery,
          buttonTakePicture, cate, constraintLayoutImage, editTextKeyword, editTextTitle,
          imageViewImage, submit, textViewCate, textViewKeyword, textViewTitle);
    }
    // getResourceName yields package:id/entry, so a missing submit produces a message ending in
    // ":id/submit".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null upholds the @NonNull annotation on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
