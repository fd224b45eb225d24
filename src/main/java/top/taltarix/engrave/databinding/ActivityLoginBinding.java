/*
 * Gives typed access to the eleven views of the login layout, plus its ConstraintLayout root. Both
 * inflate overloads inflate the login layout and hand the result to bind, which callers may also
 * use directly on a view they inflated themselves. bind looks the views up one at a time in a
 * fixed order. On the first miss it throws a NullPointerException naming that id; when none is
 * missing, it builds the single immutable holder. Nothing is cached or shared between instances;
 * each bind call performs its own lookups.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

/**
 * Built only by bind through the private constructor, so a caller holding an instance can use
 * every field without null checks.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final CheckBox checkboxAgreement;

  @NonNull
  public final ConstraintLayout constraintPassword;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final EditText editTextUsername;

  @NonNull
  public final ImageView imageViewHeader;

  @NonNull
  public final ImageView imageViewVisiblePassword;

  @NonNull
  public final TextView textRegTitle;

  @NonNull
  public final TextView textViewCheckbox;

  @NonNull
  public final TextView textViewResetPassword;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns references only; bind guarantees that each argument is non-null before calling.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonLogin,
      @NonNull CheckBox checkboxAgreement, @NonNull ConstraintLayout constraintPassword,
      @NonNull EditText editTextPassword, @NonNull EditText editTextUsername,
      @NonNull ImageView imageViewHeader, @NonNull ImageView imageViewVisiblePassword,
      @NonNull TextView textRegTitle, @NonNull TextView textViewCheckbox,
      @NonNull TextView textViewResetPassword, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.checkboxAgreement = checkboxAgreement;
    this.constraintPassword = constraintPassword;
    this.editTextPassword = editTextPassword;
    this.editTextUsername = editTextUsername;
    this.imageViewHeader = imageViewHeader;
    this.imageViewVisiblePassword = imageViewVisiblePassword;
    this.textRegTitle = textRegTitle;
    this.textViewCheckbox = textViewCheckbox;
    this.textViewResetPassword = textViewResetPassword;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, leaving the caller to
    // place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps attaching under this method's
    // control while still letting a non-null parent provide layout params; attachToParent true
    // with a null parent reaches addView on null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block exits early with id still holding the id that was not found, so the code
    // after the block knows which lookup failed.
    missingId: {
      id = R.id.buttonLogin;
      // The result is cast to the declared type on assignment, so a view of another class under
      // this id throws ClassCastException instead of breaking out.
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.checkboxAgreement;
      CheckBox checkboxAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgreement == null) {
        break missingId;
      }

      id = R.id.constraintPassword;
      ConstraintLayout constraintPassword = ViewBindings.findChildViewById(rootView, id);
      if (constraintPassword == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.editTextUsername;
      EditText editTextUsername = ViewBindings.findChildViewById(rootView, id);
      if (editTextUsername == null) {
        break missingId;
      }

      id = R.id.imageViewHeader;
      ImageView imageViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeader == null) {
        break missingId;
      }

      id = R.id.imageViewVisiblePassword;
      ImageView imageViewVisiblePassword = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVisiblePassword == null) {
        break missingId;
      }

      id = R.id.textRegTitle;
      TextView textRegTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRegTitle == null) {
        break missingId;
      }

      id = R.id.textViewCheckbox;
      TextView textViewCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (textViewCheckbox == null) {
        break missingId;
      }

      id = R.id.textViewResetPassword;
      TextView textViewResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewResetPassword == null) {
        break missingId;
      }

      // Example: with every earlier view present and no toolbar, id ends as R.id.toolbar and the
      // exception names that resource.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout; bind on a root of another type fails at
      // this cast after all eleven lookups succeed.
      return new ActivityLoginBinding((ConstraintLayout) rootView, buttonLogin, checkboxAgreement,
          constraintPassword, editTextPassword, editTextUsername, imageViewHeader,
          imageViewVisiblePassword, textRegTitle, textViewCheckbox, textViewResetPassword, toolbar);
    }
    // Runs only after a break, converting the id to its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
