/*
 * Collects the eleven views of the fragment_edit_private_image_material layout into final fields.
 * These are two image buttons, a CateSpinnerView from top.taltarix.hxlib, a ConstraintLayout, two
 * EditText fields, an ImageView, a Button and three TextViews. Callers build it with inflate,
 * which inflates the layout and delegates to bind, or with bind on an existing root. bind looks up
 * the eleven IDs in order and throws a NullPointerException naming the first one that is absent,
 * so a returned binding always holds every view.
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

/**
 * Holds view references only; this class sets no listeners and no content such as the text of
 * editTextTitle.
 */
public final class FragmentEditPrivateImageMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonGallery;

  @NonNull
  public final AppCompatImageButton buttonTakePicture;

  @NonNull
  public final CateSpinnerView cate;

  /**
   * constraintLayoutImage is a nested ConstraintLayout, separate from the root returned by
   * getRoot.
   */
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

  private FragmentEditPrivateImageMaterialBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentEditPrivateImageMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are ignored and the caller places
    // getRoot into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPrivateImageMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. With attachToRoot true it would return the parent,
    // and bind would then look up the IDs under the parent instead of the new layout.
    View root = inflater.inflate(R.layout.fragment_edit_private_image_material, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPrivateImageMaterialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup shares one exit: a null result breaks out of this block, skipping the remaining
    // lookups and the constructor.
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
      // The lookup's result type follows this variable, so a view with R.id.cate that is not a
      // CateSpinnerView fails with ClassCastException rather than returning null.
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

      // Eleven non-null views have been found at this point. The remaining check is the cast of
      // rootView, which throws if the layout's root is not a ConstraintLayout.
      return new FragmentEditPrivateImageMaterialBinding((ConstraintLayout) rootView, buttonGallery,
          buttonTakePicture, cate, constraintLayoutImage, editTextKeyword, editTextTitle,
          imageViewImage, submit, textViewCate, textViewKeyword, textViewTitle);
    }
    // For example, if the first seven views exist but submit does not, id is R.id.submit. The
    // message then becomes the fixed prefix followed by that ID's full resource name, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
