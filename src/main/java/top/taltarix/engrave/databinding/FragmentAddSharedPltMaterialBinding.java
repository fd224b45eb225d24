/*
 * Holds typed references to the views of the fragment_add_shared_plt_material layout: a
 * ConstraintLayout root and fourteen views under it, with the same fields and types as
 * FragmentAddPrivatePltMaterialBinding but bound to a different layout resource. Either inflate
 * overload inflates that resource and delegates to bind. bind checks each child id in declaration
 * order and constructs the binding only when all are present. Otherwise it throws a
 * NullPointerException with the resource name of the first id it could not find.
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

public final class FragmentAddSharedPltMaterialBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; the public fields cover the child views, not the root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton buttonGallery;

    /**
     * An AppCompatButton, whereas buttonGallery and buttonTakePicture are AppCompatImageButton;
     * bind assigns the found view to this type, so the layout must use a compatible class.
     */
    @NonNull
    public final AppCompatButton buttonPlt;

    @NonNull
    public final AppCompatImageButton buttonTakePicture;

    /**
     * Typed with CateSpinnerView from top.taltarix.hxlib; bind gives it no handling beyond the
     * shared lookup.
     */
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
     * Private, so instances exist only through bind, which passes only non-null views; no checks
     * are repeated here.
     */
    private FragmentAddSharedPltMaterialBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton buttonGallery, @NonNull AppCompatButton buttonPlt,
            @NonNull AppCompatImageButton buttonTakePicture, @NonNull CateSpinnerView cate,
            @NonNull ConstraintLayout constraintLayoutImage, @NonNull EditText editTextKeyword,
            @NonNull EditText editTextPlt, @NonNull EditText editTextTitle,
            @NonNull ImageView imageViewImage, @NonNull Button submit,
            @NonNull TextView textViewCate, @NonNull TextView textViewKeyword,
            @NonNull TextView textViewPlt, @NonNull TextView textViewTitle) {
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
        return rootView;
    }

    /**
     * Uses no parent, so the root's layout parameters are not resolved against a container and the
     * caller must attach it.
     */
    @NonNull
    public static FragmentAddSharedPltMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddSharedPltMaterialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, since attaching would make it return
        // parent; the explicit addView below keeps the returned view as the layout root that bind
        // expects.
        View root = inflater.inflate(R.layout.fragment_add_shared_plt_material, parent, false);
        // A true attachToParent with a null parent makes the addView call throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddSharedPltMaterialBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Breaking out of this block on the first null lookup skips the return and reaches the
        // throw with id set to the failing view. Because the lookups run in declaration order, if
        // buttonPlt and textViewTitle were both absent, only buttonPlt would be named.
        missingId: {
            id = R.id.buttonGallery;
            AppCompatImageButton buttonGallery = ViewBindings.findChildViewById(rootView, id);
            if (buttonGallery == null) {
                break missingId;
            }

            id = R.id.buttonPlt;
            // A view with this id that is not an AppCompatButton makes this assignment throw
            // ClassCastException, not the NullPointerException below.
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

            // Reached only when all fourteen children were found. The root cast to
            // ConstraintLayout is checked last, so a wrong root class shows up only after the
            // child lookups pass.
            return new FragmentAddSharedPltMaterialBinding((ConstraintLayout) rootView,
                    buttonGallery, buttonPlt, buttonTakePicture, cate, constraintLayoutImage,
                    editTextKeyword, editTextPlt, editTextTitle, imageViewImage, submit,
                    textViewCate, textViewKeyword, textViewPlt, textViewTitle);
        }
        // The failing id is converted to its package:type/name resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
