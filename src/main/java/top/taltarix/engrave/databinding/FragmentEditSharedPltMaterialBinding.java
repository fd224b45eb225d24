/*
 * Holds typed references to the fourteen views of the fragment_edit_shared_plt_material layout and
 * to its ConstraintLayout root, with the same set of views as the private plt binding above.
 * inflate creates the layout and hands it to bind; bind can also be called on a root inflated
 * elsewhere. The private constructor runs only after bind has located all fourteen views, so each
 * public field is non-null in every instance. A missing view makes bind throw with that view's
 * resource name instead of producing a partial binding.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;
import top.taltarix.hxlib.CateSpinnerView;

public final class FragmentEditSharedPltMaterialBinding implements ViewBinding {
  /**
   * Private and reachable only via getRoot; its ConstraintLayout type comes from the cast done in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonGallery;

  @NonNull
  public final AppCompatButton buttonPlt;

  @NonNull
  public final AppCompatImageButton buttonTakePicture;

  @NonNull
  public final CateSpinnerView cate;

  @NonNull
  public final ConstraintLayout constraintLayoutImage;

  @NonNull
  public final EditText editTextKeyword;

  @NonNull
  public final EditText editTextPlt;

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
  public final TextView textViewPlt;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Callable only from bind, which has already confirmed each reference is non-null, so the
   * assignments need no checks.
   */
  private FragmentEditSharedPltMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonGallery, @NonNull AppCompatButton buttonPlt,
      @NonNull AppCompatImageButton buttonTakePicture, @NonNull CateSpinnerView cate,
      @NonNull ConstraintLayout constraintLayoutImage, @NonNull EditText editTextKeyword,
      @NonNull EditText editTextPlt, @NonNull EditText editTextTitle,
      @NonNull ImageView imageViewImage, @NonNull Button submit, @NonNull TextView textViewCate,
      @NonNull TextView textViewKeyword, @NonNull TextView textViewPlt,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonGallery = buttonGallery;
    this.buttonPlt = buttonPlt;
    this.buttonTakePicture = buttonTakePicture;
    this.cate = cate;
    this.constraintLayoutImage = constraintLayoutImage;
    this.editTextKeyword = editTextKeyword;
    this.editTextPlt = editTextPlt;
    this.editTextTitle = editTextTitle;
    this.imageViewImage = imageViewImage;
    this.submit = submit;
    this.textViewCate = textViewCate;
    this.textViewKeyword = textViewKeyword;
    this.textViewPlt = textViewPlt;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the object originally passed to bind, which after inflate is the layout's own top
    // view.
    return rootView;
  }

  @NonNull
  public static FragmentEditSharedPltMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without layout parameters from a container and
    // must get them when the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditSharedPltMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is fixed to false; parent only provides layout
    // parameters, and attaching is done below so the layout root, not the parent, is what gets
    // bound and returned.
    View root = inflater.inflate(R.layout.fragment_edit_shared_plt_material, parent, false);
    // Passing true requires a non-null parent, as addView is called on it directly. The addView
    // call precedes bind, so a bind failure still leaves the root inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView should come from this layout; lookups look at the views beneath it, and it must be a
   * ConstraintLayout or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static FragmentEditSharedPltMaterialBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this block straight to the error path, with id left at the id
    // that was not found.
    missingId: {
      id = R.id.buttonGallery;
      AppCompatImageButton buttonGallery = ViewBindings.findChildViewById(rootView, id);
      if (buttonGallery == null) {
        break missingId;
      }

      // Because checks run top to bottom, the earliest missing view is reported; with both
      // editTextPlt and textViewPlt absent, the message names editTextPlt.
      id = R.id.buttonPlt;
      AppCompatButton buttonPlt = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlt == null) {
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

      id = R.id.editTextPlt;
      EditText editTextPlt = ViewBindings.findChildViewById(rootView, id);
      if (editTextPlt == null) {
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

      id = R.id.textViewPlt;
      TextView textViewPlt = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlt == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when every one of the fourteen lookups found its view.
      return new FragmentEditSharedPltMaterialBinding((ConstraintLayout) rootView, buttonGallery,
          buttonPlt, buttonTakePicture, cate, constraintLayoutImage, editTextKeyword, editTextPlt,
          editTextTitle, imageViewImage, submit, textViewCate, textViewKeyword, textViewPlt,
          textViewTitle);
    }
    // The resource name has the form package:id/entry, so a missing buttonPlt gives a message
    // ending in ":id/buttonPlt".
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, keeping bind's result @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
