/*
 * Binds the fragment_mobile_login_reg layout to a binding with nine typed children: a Button, an
 * AppCompatButton, a CheckBox, a nested ConstraintLayout, two EditTexts, an ImageView and two
 * TextViews. The inflate overloads create the tree and delegate to bind, which finds each child in
 * turn and builds the binding only after all nine lookups succeed. If any lookup fails, bind
 * throws instead of returning, so a binding never has a null field.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

public final class FragmentMobileLoginRegBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonReg;

  @NonNull
  public final AppCompatButton buttonSendCode;

  @NonNull
  public final CheckBox checkboxAgreement;

  @NonNull
  public final ConstraintLayout constraintMobileCode;

  @NonNull
  public final EditText editTextMobile;

  @NonNull
  public final EditText editTextVerificationCode;

  @NonNull
  public final ImageView imageViewHeader;

  @NonNull
  public final TextView textRegTitle;

  @NonNull
  public final TextView textViewCheckbox;

  /**
   * Private so that bind, which has already checked each argument against null, is the only way to
   * create an instance.
   */
  private FragmentMobileLoginRegBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonReg, @NonNull AppCompatButton buttonSendCode,
      @NonNull CheckBox checkboxAgreement, @NonNull ConstraintLayout constraintMobileCode,
      @NonNull EditText editTextMobile, @NonNull EditText editTextVerificationCode,
      @NonNull ImageView imageViewHeader, @NonNull TextView textRegTitle,
      @NonNull TextView textViewCheckbox) {
    this.rootView = rootView;
    this.buttonReg = buttonReg;
    this.buttonSendCode = buttonSendCode;
    this.checkboxAgreement = checkboxAgreement;
    this.constraintMobileCode = constraintMobileCode;
    this.editTextMobile = editTextMobile;
    this.editTextVerificationCode = editTextVerificationCode;
    this.imageViewHeader = imageViewHeader;
    this.textRegTitle = textRegTitle;
    this.textViewCheckbox = textViewCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the same root each time, for a caller to display or attach.
    return rootView;
  }

  @NonNull
  public static FragmentMobileLoginRegBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and its layout attributes are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileLoginRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so attaching happens once, through the explicit addView;
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mobile_login_reg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileLoginRegBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each search, a break leaves it naming the first view not found. For
    // example, if editTextMobile is missing, the first four lookups succeed, the block exits at
    // the fifth, and the remaining four views are never searched for.
    missingId: {
      id = R.id.buttonReg;
      Button buttonReg = ViewBindings.findChildViewById(rootView, id);
      if (buttonReg == null) {
        break missingId;
      }

      id = R.id.buttonSendCode;
      // The result is assigned as an AppCompatButton, so a view with this ID of a plainer class
      // fails with ClassCastException rather than being reported as missing.
      AppCompatButton buttonSendCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendCode == null) {
        break missingId;
      }

      id = R.id.checkboxAgreement;
      CheckBox checkboxAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgreement == null) {
        break missingId;
      }

      id = R.id.constraintMobileCode;
      ConstraintLayout constraintMobileCode = ViewBindings.findChildViewById(rootView, id);
      if (constraintMobileCode == null) {
        break missingId;
      }

      id = R.id.editTextMobile;
      EditText editTextMobile = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobile == null) {
        break missingId;
      }

      id = R.id.editTextVerificationCode;
      EditText editTextVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextVerificationCode == null) {
        break missingId;
      }

      id = R.id.imageViewHeader;
      ImageView imageViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeader == null) {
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

      // Reached only when all nine views were found; the root must still be a ConstraintLayout for
      // the cast to succeed.
      return new FragmentMobileLoginRegBinding((ConstraintLayout) rootView, buttonReg,
          buttonSendCode, checkboxAgreement, constraintMobileCode, editTextMobile,
          editTextVerificationCode, imageViewHeader, textRegTitle, textViewCheckbox);
    }
    // Turns the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
