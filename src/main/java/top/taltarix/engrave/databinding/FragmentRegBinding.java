/*
 * Gives typed, final references to the views of layout R.layout.fragment_reg. Both inflate
 * overloads inflate that layout and pass its root to bind. bind finds eleven child views by id in
 * a fixed order and hands them to the private constructor, and it can also be called on a view
 * inflated elsewhere. A binding is built only when every view is found, so its fields are never
 * null; a missing id ends in a NullPointerException that names it.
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

public final class FragmentRegBinding implements ViewBinding {
    /**
     * The layout root as bind received it, cast to ConstraintLayout there; getRoot returns this
     * same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public view field is set once by the constructor and cannot be reassigned, and bind
     * ensures none of them is null.
     */
    @NonNull
    /**
     * 注册的按钮。
     */
    public final Button buttonReg;

    @NonNull
    /**
     * 同意隐私声明的选择框
     */
    public final CheckBox checkboxAgreement;

    @NonNull
    /**
     * 密码框组件
     */
    public final ConstraintLayout constraintPassword;

    @NonNull
    /**
     * 隐私和条款的同意框组件
     */
    public final ConstraintLayout constraintPrivace;

    @NonNull
    /**
     * 输入邮箱的框。
     */
    public final EditText editTextEmail;

    @NonNull
    /**
     * 输入密码的框。
     */
    public final EditText editTextPassword;

    @NonNull
    /**
     * 输入用户名的框。
     */
    public final EditText editTextUsername;

    @NonNull
    /**
     * 注册页面顶上放置图片的地方。
     */
    public final ImageView imageViewHeader;

    @NonNull
    /**
     * 便捷查看密码的小眼睛。
     */
    public final ImageView imageViewVisiblePassword;

    @NonNull
    /**
     * 注册的标题
     */
    public final TextView textRegTitle;

    @NonNull
    /**
     * 隐私与条款的文字
     */
    public final TextView textViewCheckbox;

    /**
     * Private so that instances come only from bind, which passes views it has already checked for
     * null.
     */
    private FragmentRegBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonReg,
            @NonNull CheckBox checkboxAgreement, @NonNull ConstraintLayout constraintPassword,
            @NonNull ConstraintLayout constraintPrivace, @NonNull EditText editTextEmail,
            @NonNull EditText editTextPassword, @NonNull EditText editTextUsername,
            @NonNull ImageView imageViewHeader, @NonNull ImageView imageViewVisiblePassword,
            @NonNull TextView textRegTitle, @NonNull TextView textViewCheckbox) {
        this.rootView = rootView;
        this.buttonReg = buttonReg;
        this.checkboxAgreement = checkboxAgreement;
        this.constraintPassword = constraintPassword;
        this.constraintPrivace = constraintPrivace;
        this.editTextEmail = editTextEmail;
        this.editTextPassword = editTextPassword;
        this.editTextUsername = editTextUsername;
        this.imageViewHeader = imageViewHeader;
        this.imageViewVisiblePassword = imageViewVisiblePassword;
        this.textRegTitle = textRegTitle;
        this.textViewCheckbox = textViewCheckbox;
    }

    /**
     * Narrows the View type that ViewBinding declares to ConstraintLayout, so callers can use
     * layout methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to build LayoutParams from, so the root gets
     * them only when it is later added to one.
     */
    @NonNull
    public static FragmentRegBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because it is dereferenced to add the
     * view.
     */
    @NonNull
    public static FragmentRegBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater derive LayoutParams from parent but still
        // return the inflated root rather than parent, so bind always receives the layout's own
        // root.
        View root = inflater.inflate(R.layout.fragment_reg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout that contains all eleven ids; any other root type makes
     * the cast at construction throw ClassCastException.
     */
    @NonNull
    public static FragmentRegBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is assigned before every lookup, so after a break out of this block it still holds
        // the id that was not found.
        missingId: {
            id = R.id.buttonReg;
            // findChildViewById searches beneath rootView and yields null when no view has the id;
            // a null skips every later lookup.
            Button buttonReg = ViewBindings.findChildViewById(rootView, id);
            if (buttonReg == null) {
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

            id = R.id.constraintPrivace;
            ConstraintLayout constraintPrivace = ViewBindings.findChildViewById(rootView, id);
            if (constraintPrivace == null) {
                break missingId;
            }

            // Lookups stop at the first miss, so if editTextEmail and textViewCheckbox are both
            // absent, only editTextEmail is reported.
            id = R.id.editTextEmail;
            EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
            if (editTextEmail == null) {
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

            // Reached only when all eleven lookups succeeded.
            return new FragmentRegBinding((ConstraintLayout) rootView, buttonReg, checkboxAgreement,
                    constraintPassword, constraintPrivace, editTextEmail, editTextPassword,
                    editTextUsername, imageViewHeader, imageViewVisiblePassword, textRegTitle,
                    textViewCheckbox);
        }
        // getResourceName renders id as package:type/entry, so a failed first lookup gives
        // top.taltarix.engrave:id/buttonReg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
