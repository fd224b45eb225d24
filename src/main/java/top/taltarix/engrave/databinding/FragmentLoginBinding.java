/*
 * Binds the fragment_login layout to a binding with eleven typed child views: a button, a
 * checkbox, a nested ConstraintLayout, two EditTexts, two ImageViews and four TextViews. Both
 * inflate overloads create the view tree and delegate to bind, which searches for each child in
 * declaration order and stops at the first one it cannot find. A binding is constructed only after
 * all eleven lookups succeed, so every public field is non-null for the life of the object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

public final class FragmentLoginBinding implements ViewBinding {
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
  public final TextView linkMobileLogin;

  @NonNull
  public final TextView linkRetrievePassword;

  @NonNull
  public final TextView textRegTitle;

  @NonNull
  public final TextView textViewCheckbox;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonLogin,
      @NonNull CheckBox checkboxAgreement, @NonNull ConstraintLayout constraintPassword,
      @NonNull EditText editTextPassword, @NonNull EditText editTextUsername,
      @NonNull ImageView imageViewHeader, @NonNull ImageView imageViewVisiblePassword,
      @NonNull TextView linkMobileLogin, @NonNull TextView linkRetrievePassword,
      @NonNull TextView textRegTitle, @NonNull TextView textViewCheckbox) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.checkboxAgreement = checkboxAgreement;
    this.constraintPassword = constraintPassword;
    this.editTextPassword = editTextPassword;
    this.editTextUsername = editTextUsername;
    this.imageViewHeader = imageViewHeader;
    this.imageViewVisiblePassword = imageViewVisiblePassword;
    this.linkMobileLogin = linkMobileLogin;
    this.linkRetrievePassword = linkRetrievePassword;
    this.textRegTitle = textRegTitle;
    this.textViewCheckbox = textViewCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance each time; it is the view a caller shows or attaches.
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching root while parent still supplies layout
    // parameters; the explicit addView that follows needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the first ID whose view was
    // not found. For example, if only textViewCheckbox, the last of the eleven, is absent, ten
    // lookups succeed, the break happens at the end, and the message names textViewCheckbox.
    missingId: {
      id = R.id.buttonLogin;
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

      id = R.id.linkMobileLogin;
      TextView linkMobileLogin = ViewBindings.findChildViewById(rootView, id);
      if (linkMobileLogin == null) {
        break missingId;
      }

      id = R.id.linkRetrievePassword;
      TextView linkRetrievePassword = ViewBindings.findChildViewById(rootView, id);
      if (linkRetrievePassword == null) {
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

      // The argument order must match the private constructor's parameters exactly, since several
      // share a type and a swap would still compile.
      return new FragmentLoginBinding((ConstraintLayout) rootView, buttonLogin, checkboxAgreement,
          constraintPassword, editTextPassword, editTextUsername, imageViewHeader,
          imageViewVisiblePassword, linkMobileLogin, linkRetrievePassword, textRegTitle,
          textViewCheckbox);
    }
    // getResourceName turns the failed numeric ID into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
