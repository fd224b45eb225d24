/*
 * Holds typed references to the views of the fragment_add_shared_image_material layout: its
 * ConstraintLayout root and eleven views beneath it. The set matches
 * FragmentAddSharedPltMaterialBinding without buttonPlt, editTextPlt and textViewPlt. Both inflate
 * overloads inflate the layout and pass the tree to bind. bind finds each child by id in a fixed
 * order and builds the binding only when every one exists. Otherwise it throws a
 * NullPointerException naming the first missing id, so no binding exists with a null field.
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

public final class FragmentAddSharedImageMaterialBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which returns it as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton buttonGallery;

    @NonNull
    public final AppCompatImageButton buttonTakePicture;

    @NonNull
    public final CateSpinnerView cate;

    @NonNull
    public final ConstraintLayout constraintLayoutImage;

    @NonNull
    public final EditText editTextKeyword;

    @NonNull
    public final EditText editTextTitle;

    @NonNull
    public final ImageView imageViewImage;

    /**
     * Plain android.widget.Button, not an AppCompat class like the two image buttons above; bind
     * casts the found view to this type.
     */
    @NonNull
    public final Button submit;

    @NonNull
    public final TextView textViewCate;

    @NonNull
    public final TextView textViewKeyword;

    @NonNull
    public final TextView textViewTitle;

    /**
     * Private, so only bind creates instances. The arguments are stored unchecked because bind has
     * already returned early for any null lookup.
     */
    private FragmentAddSharedImageMaterialBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton buttonGallery,
            @NonNull AppCompatImageButton buttonTakePicture, @NonNull CateSpinnerView cate,
            @NonNull ConstraintLayout constraintLayoutImage, @NonNull EditText editTextKeyword,
            @NonNull EditText editTextTitle, @NonNull ImageView imageViewImage,
            @NonNull Button submit, @NonNull TextView textViewCate,
            @NonNull TextView textViewKeyword, @NonNull TextView textViewTitle) {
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

    /**
     * Passes a null parent, so the root gets no parent-derived layout parameters and is returned
     * unattached.
     */
    @NonNull
    public static FragmentAddSharedImageMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddSharedImageMaterialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because attaching there would return parent
        // rather than the layout root; attaching happens below through addView, and bind always
        // receives the layout's own root.
        View root = inflater.inflate(R.layout.fragment_add_shared_image_material, parent, false);
        // Requires a non-null parent whenever attachToParent is true; with a null parent, the
        // addView call throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddSharedImageMaterialBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // A break from any lookup below skips the constructor call and falls through to the throw,
        // where id still holds the id that failed; lookups stop at the first miss, so only that
        // one is reported.
        missingId: {
            id = R.id.buttonGallery;
            // If the view with this id has a different class, this typed assignment throws
            // ClassCastException rather than the missing-view NullPointerException.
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

            // Runs only once all eleven views are found. Casting the root throws
            // ClassCastException if the layout's top view is not a ConstraintLayout.
            return new FragmentAddSharedImageMaterialBinding((ConstraintLayout) rootView,
                    buttonGallery, buttonTakePicture, cate, constraintLayoutImage, editTextKeyword,
                    editTextTitle, imageViewImage, submit, textViewCate, textViewKeyword,
                    textViewTitle);
        }
        // The numeric id is mapped back to its package:type/name resource name, so the exception
        // message identifies the layout view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
