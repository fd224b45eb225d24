/*
 * Binds the form in the fragment_add_private_image_material layout. The form has gallery and
 * camera buttons, an image preview inside its own container, title and keyword fields with labels,
 * a category spinner with its label, and a submit button. The inflate overloads create the tree
 * and pass it to bind. bind looks up eleven children one after another and builds the binding only
 * if all of them are found. Because of that, each public field can be used without a null check.
 * Any missing child ends bind at that step with an exception naming it.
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

public final class FragmentAddPrivateImageMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both image buttons are typed as AppCompatImageButton, so the layout views with these ids must
   * be that class or a subclass of it.
   */
  @NonNull
  public final AppCompatImageButton buttonGallery;

  @NonNull
  public final AppCompatImageButton buttonTakePicture;

  /**
   * CateSpinnerView comes from the hxlib package and is resolved by id like the platform views; a
   * view of another class with this id fails with ClassCastException in bind.
   */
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
   * Private, so bind is the only caller; arguments follow field order and are passed by position,
   * so swapping the two EditTexts or the three TextViews would compile but bind the wrong views.
   */
  private FragmentAddPrivateImageMaterialBinding(@NonNull ConstraintLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static FragmentAddPrivateImageMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root has no layout parameters from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPrivateImageMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout root; a true attachToParent
    // relies on parent being non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_add_private_image_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPrivateImageMaterialBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The eleven ids are checked in alphabetical order of their names; if both submit and
    // textViewTitle were missing, submit would be the one reported.
    missingId: {
      id = R.id.buttonGallery;
      AppCompatImageButton buttonGallery = ViewBindings.findChildViewById(rootView, id);
      if (buttonGallery == null) {
        break missingId;
      }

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

      // The preview container and the ImageView inside it are separate lookups; findChildViewById
      // searches the whole subtree, so nesting does not matter.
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

      // Typed as Button, so the view with id submit must be a Button or a subclass of it.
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

      // The root cast happens only after all eleven lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FragmentAddPrivateImageMaterialBinding((ConstraintLayout) rootView, buttonGallery,
          buttonTakePicture, cate, constraintLayoutImage, editTextKeyword, editTextTitle,
          imageViewImage, submit, textViewCate, textViewKeyword, textViewTitle);
    }
    // id was overwritten before each search, so it names the lookup that returned null, and
    // getResourceName makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
