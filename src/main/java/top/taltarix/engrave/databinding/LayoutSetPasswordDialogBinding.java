/*
 * Binds the set-password dialog layout: two password fields with their containers and visibility
 * icons, a close button and a submit button, a header image, title and tip texts, and an included
 * loading layout. The views are resolved once, in bind, and kept in final fields; the included
 * layout is found as a plain view and then wrapped in its own LayoutDialogLoadingBinding. Both
 * inflate overloads produce the root and pass it to bind, so every path to an instance goes
 * through the same twelve lookups.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;
import top.taltarix.hxlib.databinding.LayoutDialogLoadingBinding;

/** A view binding for layout/layout_set_password_dialog XML file. */
public final class LayoutSetPasswordDialogBinding implements ViewBinding {
  /**
   * The top ConstraintLayout of the dialog layout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final Button buttonReg;

  @NonNull
  public final ConstraintLayout constraintPassword;

  @NonNull
  public final ConstraintLayout constraintRepetPassword;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final EditText editTextRepetPassword;

  @NonNull
  public final ImageView imageViewHeader;

  @NonNull
  public final ImageView imageViewRepetVisiblePassword;

  @NonNull
  public final ImageView imageViewVisiblePassword;

  /**
   * A nested binding instead of a raw view, so the loading layout's own children are reached
   * through this field.
   */
  @NonNull
  public final LayoutDialogLoadingBinding loading;

  @NonNull
  public final TextView textRegTitle;

  @NonNull
  public final TextView textViewTipsContent;

  @NonNull
  public final TextView textViewTipsTitle;

  /**
   * Private: bind passes arguments only after each of the twelve lookups has returned a non-null
   * view.
   */
  private LayoutSetPasswordDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonClose, @NonNull Button buttonReg,
      @NonNull ConstraintLayout constraintPassword,
      @NonNull ConstraintLayout constraintRepetPassword, @NonNull EditText editTextPassword,
      @NonNull EditText editTextRepetPassword, @NonNull ImageView imageViewHeader,
      @NonNull ImageView imageViewRepetVisiblePassword,
      @NonNull ImageView imageViewVisiblePassword, @NonNull LayoutDialogLoadingBinding loading,
      @NonNull TextView textRegTitle, @NonNull TextView textViewTipsContent,
      @NonNull TextView textViewTipsTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonReg = buttonReg;
    this.constraintPassword = constraintPassword;
    this.constraintRepetPassword = constraintRepetPassword;
    this.editTextPassword = editTextPassword;
    this.editTextRepetPassword = editTextRepetPassword;
    this.imageViewHeader = imageViewHeader;
    this.imageViewRepetVisiblePassword = imageViewRepetVisiblePassword;
    this.imageViewVisiblePassword = imageViewVisiblePassword;
    this.loading = loading;
    this.textRegTitle = textRegTitle;
    this.textViewTipsContent = textViewTipsContent;
    this.textViewTipsTitle = textViewTipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSetPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller is expected to place the root itself, for example as
    // dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that root is this layout's top view; with attachToParent true
    // it is then added by hand, and a null parent there throws at addView.
    View root = inflater.inflate(R.layout.layout_set_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetPasswordDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as an early exit: any failed lookup jumps past the return to the
    // error lines at the end, with id holding the id that was being searched for.
    missingId: {
      id = R.id.buttonClose;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonReg;
      Button buttonReg = ViewBindings.findChildViewById(rootView, id);
      if (buttonReg == null) {
        break missingId;
      }

      id = R.id.constraintPassword;
      ConstraintLayout constraintPassword = ViewBindings.findChildViewById(rootView, id);
      if (constraintPassword == null) {
        break missingId;
      }

      id = R.id.constraintRepetPassword;
      ConstraintLayout constraintRepetPassword = ViewBindings.findChildViewById(rootView, id);
      if (constraintRepetPassword == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.editTextRepetPassword;
      EditText editTextRepetPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextRepetPassword == null) {
        break missingId;
      }

      id = R.id.imageViewHeader;
      ImageView imageViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeader == null) {
        break missingId;
      }

      id = R.id.imageViewRepetVisiblePassword;
      ImageView imageViewRepetVisiblePassword = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRepetVisiblePassword == null) {
        break missingId;
      }

      id = R.id.imageViewVisiblePassword;
      ImageView imageViewVisiblePassword = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVisiblePassword == null) {
        break missingId;
      }

      id = R.id.loading;
      // Looked up as a plain View, since its type comes from the included layout; only its
      // presence is checked here.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // If the loading view is missing, id stays R.id.loading and this nested bind is never
      // reached.
      LayoutDialogLoadingBinding binding_loading = LayoutDialogLoadingBinding.bind(loading);

      id = R.id.textRegTitle;
      TextView textRegTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRegTitle == null) {
        break missingId;
      }

      id = R.id.textViewTipsContent;
      TextView textViewTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewTipsContent == null) {
        break missingId;
      }

      id = R.id.textViewTipsTitle;
      TextView textViewTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTipsTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown here.
      return new LayoutSetPasswordDialogBinding((ConstraintLayout) rootView, buttonClose, buttonReg,
          constraintPassword, constraintRepetPassword, editTextPassword, editTextRepetPassword,
          imageViewHeader, imageViewRepetVisiblePassword, imageViewVisiblePassword,
          binding_loading, textRegTitle, textViewTipsContent, textViewTipsTitle);
    }
    // The exception message names the first missing id, for example one ending in
    // ":id/editTextRepetPassword" when only that field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
