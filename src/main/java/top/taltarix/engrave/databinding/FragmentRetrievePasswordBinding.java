/*
 * Gives typed, final references to the views of layout R.layout.fragment_retrieve_password. The
 * inflate overloads inflate that layout and pass its root to bind, which may also be called
 * directly on a root inflated elsewhere. bind finds thirteen child views by id, one after another,
 * and builds the instance only when all are present. If any is absent, it throws a
 * NullPointerException naming the first missing id. Once constructed, the binding never changes,
 * and none of its fields is null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

public final class FragmentRetrievePasswordBinding implements ViewBinding {
    /**
     * The root given to bind and cast to ConstraintLayout there; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    /**
     * 提交的按钮。
     */
    public final Button buttonReg;

    /**
     * Typed AppCompatButton, so the assignment in bind casts to that class and throws
     * ClassCastException if the layout uses another view class under this id.
     */
    @NonNull
    public final AppCompatButton buttonSendCode;

    /**
     * Container found under R.id.constraintMobileCode; the binding is never built without it.
     */
    @NonNull
    public final ConstraintLayout constraintMobileCode;

    @NonNull
    /**
     * 密码框组件
     */
    public final ConstraintLayout constraintPassword;

    /**
     * Container found under R.id.constraintRepetPassword, bound separately from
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
     * Has its own id, separate from imageViewVisiblePassword, so each icon is reachable on its
     * own.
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

    @NonNull
    /**
     * 页面的标题
     */
    public final TextView textRegTitle;

    /**
     * Private so that only bind constructs instances, always with views already checked for null.
     */
    private FragmentRetrievePasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonReg, @NonNull AppCompatButton buttonSendCode,
            @NonNull ConstraintLayout constraintMobileCode,
            @NonNull ConstraintLayout constraintPassword,
            @NonNull ConstraintLayout constraintRepetPassword, @NonNull EditText editTextMobile,
            @NonNull EditText editTextPassword, @NonNull EditText editTextRepetPassword,
            @NonNull EditText editTextVerificationCode, @NonNull ImageView imageViewHeader,
            @NonNull ImageView imageViewRepetVisiblePassword,
            @NonNull ImageView imageViewVisiblePassword, @NonNull TextView textRegTitle) {
        this.rootView = rootView;
        this.buttonReg = buttonReg;
        this.buttonSendCode = buttonSendCode;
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
        this.textRegTitle = textRegTitle;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater cannot derive LayoutParams, so the root receives them only
     * when later added to a container.
     */
    @NonNull
    public static FragmentRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true requires a non-null parent, since parent is then dereferenced.
     */
    @NonNull
    public static FragmentRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but with false yields LayoutParams from parent while still
        // returning the layout root itself, so bind always receives it.
        View root = inflater.inflate(R.layout.fragment_retrieve_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout whose subtree contains all thirteen ids, or the cast
     * when constructing throws ClassCastException.
     */
    @NonNull
    public static FragmentRetrievePasswordBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is assigned before each lookup, so after a break out of this block it still holds the
        // id that failed.
        missingId: {
            id = R.id.buttonReg;
            // findChildViewById searches beneath rootView and returns null when no view has the
            // id; that null skips every remaining lookup.
            Button buttonReg = ViewBindings.findChildViewById(rootView, id);
            if (buttonReg == null) {
                break missingId;
            }

            id = R.id.buttonSendCode;
            AppCompatButton buttonSendCode = ViewBindings.findChildViewById(rootView, id);
            if (buttonSendCode == null) {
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

            // Because lookups stop at the first miss, a layout lacking both
            // editTextVerificationCode and textRegTitle reports only editTextVerificationCode.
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

            id = R.id.textRegTitle;
            TextView textRegTitle = ViewBindings.findChildViewById(rootView, id);
            if (textRegTitle == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned a view.
            return new FragmentRetrievePasswordBinding((ConstraintLayout) rootView, buttonReg,
                    buttonSendCode, constraintMobileCode, constraintPassword,
                    constraintRepetPassword, editTextMobile, editTextPassword,
                    editTextRepetPassword, editTextVerificationCode, imageViewHeader,
                    imageViewRepetVisiblePassword, imageViewVisiblePassword, textRegTitle);
        }
        // getResourceName gives package:type/entry, so a missing first view produces
        // top.taltarix.engrave:id/buttonReg in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
