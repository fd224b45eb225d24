/*
 * Gives typed, final references to the views of layout R.layout.fragment_reset_password. Both
 * inflate overloads inflate the layout and pass its root to bind, which also accepts a root
 * inflated elsewhere. bind looks up fifteen child views by id in a fixed order and builds the
 * instance only if all of them exist. Otherwise it throws a NullPointerException naming the first
 * id it could not find. Every field is final and non-null once the constructor has run, so callers
 * can read the views without null checks.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

public final class FragmentResetPasswordBinding implements ViewBinding {
    /**
     * The root handed to bind and cast to ConstraintLayout there; getRoot returns it unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as a plain Button, so only the Button API is reachable through this field, whatever
     * subclass the layout supplies.
     */
    @NonNull
    /**
     * 提交的按钮。
     */
    public final Button buttonReg;

    /**
     * Typed AppCompatButton, so bind's assignment casts the found view to that class and throws
     * ClassCastException if the layout holds a different view under this id.
     */
    @NonNull
    /**
     * 点击发送验证码
     */
    public final AppCompatButton buttonSendCode;

    /**
     * Container found under R.id.constraintLayoutContact; bind refuses to build the binding if it
     * is absent.
     */
    @NonNull
    public final ConstraintLayout constraintLayoutContact;

    /**
     * Container found under R.id.constraintMobileCode; it is non-null for the same reason as every
     * other field.
     */
    @NonNull
    public final ConstraintLayout constraintMobileCode;

    @NonNull
    /**
     * 密码框组件
     */
    public final ConstraintLayout constraintPassword;

    /**
     * Container found under R.id.constraintRepetPassword, looked up separately from
     * constraintPassword.
     */
    @NonNull
    public final ConstraintLayout constraintRepetPassword;

    @NonNull
    /**
     * 输入手机号码
     */
    public final EditText editTextMobile;

    @NonNull
    /**
     * 输入密码的框。
     */
    public final EditText editTextPassword;

    @NonNull
    /**
     * 输入重复密码
     */
    public final EditText editTextRepetPassword;

    @NonNull
    /**
     * 输入验证码的框。
     */
    public final EditText editTextVerificationCode;

    @NonNull
    /**
     * 页面顶上放置图片的地方。
     */
    public final ImageView imageViewHeader;

    /**
     * Bound from its own id, distinct from imageViewVisiblePassword, so each icon can be given its
     * own behaviour.
     */
    @NonNull
    /**
     * 便捷查看密码的小眼睛。
     */
    public final ImageView imageViewRepetVisiblePassword;

    @NonNull
    /**
     * 便捷查看密码的小眼睛。
     */
    public final ImageView imageViewVisiblePassword;

    /**
     * As with buttonSendCode, the AppCompat type means bind's assignment casts to AppCompatSpinner
     * and fails with ClassCastException on any other view class.
     */
    @NonNull
    /**
     * 选择联系方式
     */
    public final AppCompatSpinner spinnerContact;

    @NonNull
    /**
     * 页面的标题
     */
    public final TextView textRegTitle;

    /**
     * Private so that only bind creates instances, always with views it has already checked for
     * null.
     */
    private FragmentResetPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonReg, @NonNull AppCompatButton buttonSendCode,
            @NonNull ConstraintLayout constraintLayoutContact,
            @NonNull ConstraintLayout constraintMobileCode,
            @NonNull ConstraintLayout constraintPassword,
            @NonNull ConstraintLayout constraintRepetPassword, @NonNull EditText editTextMobile,
            @NonNull EditText editTextPassword, @NonNull EditText editTextRepetPassword,
            @NonNull EditText editTextVerificationCode, @NonNull ImageView imageViewHeader,
            @NonNull ImageView imageViewRepetVisiblePassword,
            @NonNull ImageView imageViewVisiblePassword, @NonNull AppCompatSpinner spinnerContact,
            @NonNull TextView textRegTitle) {
        this.rootView = rootView;
        this.buttonReg = buttonReg;
        this.buttonSendCode = buttonSendCode;
        this.constraintLayoutContact = constraintLayoutContact;
        this.constraintMobileCode = constraintMobileCode;
        this.constraintPassword = constraintPassword;
        this.constraintRepetPassword = constraintRepetPassword;
        this.editTextMobile = editTextMobile;
        this.editTextPassword = editTextPassword;
        this.editTextRepetPassword = editTextRepetPassword;
        this.editTextVerificationCode = editTextVerificationCode;
        this.imageViewHeader = imageViewHeader;
        this.imageViewRepetVisiblePassword = imageViewRepetVisiblePassword;
        this.imageViewVisiblePassword = imageViewVisiblePassword;
        this.spinnerContact = spinnerContact;
        this.textRegTitle = textRegTitle;
    }

    /**
     * Returns the root typed as ConstraintLayout rather than the plain View that ViewBinding
     * declares.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attachment, so the root has no LayoutParams from a
     * container until it is added to one.
     */
    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since otherwise it is dereferenced to
     * add the view.
     */
    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build LayoutParams from parent but return
        // the inflated root itself, so bind always gets the layout's own root.
        View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout whose subtree holds all fifteen ids; the cast when
     * constructing throws ClassCastException for any other root type.
     */
    @NonNull
    public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is reassigned before each lookup, so after a break out of this block it names the
        // view that was missing.
        missingId: {
            id = R.id.buttonReg;
            // findChildViewById searches beneath rootView and returns null when nothing carries
            // the id, which skips the remaining lookups.
            Button buttonReg = ViewBindings.findChildViewById(rootView, id);
            if (buttonReg == null) {
                break missingId;
            }

            id = R.id.buttonSendCode;
            AppCompatButton buttonSendCode = ViewBindings.findChildViewById(rootView, id);
            if (buttonSendCode == null) {
                break missingId;
            }

            id = R.id.constraintLayoutContact;
            ConstraintLayout constraintLayoutContact = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutContact == null) {
                break missingId;
            }

            id = R.id.constraintMobileCode;
            ConstraintLayout constraintMobileCode = ViewBindings.findChildViewById(rootView, id);
            if (constraintMobileCode == null) {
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

            id = R.id.editTextMobile;
            EditText editTextMobile = ViewBindings.findChildViewById(rootView, id);
            if (editTextMobile == null) {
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

            // The order is fixed, so if both spinnerContact and textRegTitle are missing, only
            // spinnerContact appears in the message.
            id = R.id.spinnerContact;
            AppCompatSpinner spinnerContact = ViewBindings.findChildViewById(rootView, id);
            if (spinnerContact == null) {
                break missingId;
            }

            id = R.id.textRegTitle;
            TextView textRegTitle = ViewBindings.findChildViewById(rootView, id);
            if (textRegTitle == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups returned a view.
            return new FragmentResetPasswordBinding((ConstraintLayout) rootView, buttonReg,
                    buttonSendCode, constraintLayoutContact, constraintMobileCode,
                    constraintPassword, constraintRepetPassword, editTextMobile, editTextPassword,
                    editTextRepetPassword, editTextVerificationCode, imageViewHeader,
                    imageViewRepetVisiblePassword, imageViewVisiblePassword, spinnerContact,
                    textRegTitle);
        }
        // getResourceName formats id as package:type/entry; a missing send-code button, for
        // example, gives top.taltarix.engrave:id/buttonSendCode.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no caller ever holds a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
