/*
 * Binds the layout_user_private_image_material_detail layout to typed fields. Under a
 * ConstraintLayout root these are a print button, a title TextView, three DetailView fields and
 * the origin ImageView. The inflate overloads build the tree from the resource and forward it to
 * bind. bind looks up the six views by id in a fixed order and constructs the binding only when
 * all are present. Every field is final and assigned once in the private constructor, so an
 * existing instance always holds non-null references to all six views.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;
import top.taltarix.engrave.ui.user.view.DetailView;

public final class LayoutUserPrivateImageMaterialDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonPrint;

    @NonNull
    public final DetailView detailViewResolution;

    @NonNull
    public final DetailView detailViewSize;

    /**
     * A plain TextView, not a DetailView like the neighbouring fields, so only TextView methods
     * are available on it.
     */
    @NonNull
    public final TextView detailViewTitle;

    @NonNull
    public final DetailView detailViewUploadTime;

    @NonNull
    public final ImageView imageViewOrigin;

    /**
     * Private; instances come only from bind, after each argument has passed its null check.
     */
    private LayoutUserPrivateImageMaterialDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonPrint, @NonNull DetailView detailViewResolution,
            @NonNull DetailView detailViewSize, @NonNull TextView detailViewTitle,
            @NonNull DetailView detailViewUploadTime, @NonNull ImageView imageViewOrigin) {
        this.rootView = rootView;
        this.buttonPrint = buttonPrint;
        this.detailViewResolution = detailViewResolution;
        this.detailViewSize = detailViewSize;
        this.detailViewTitle = detailViewTitle;
        this.detailViewUploadTime = detailViewUploadTime;
        this.imageViewOrigin = imageViewOrigin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUserPrivateImageMaterialDetailBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching: the root is returned detached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutUserPrivateImageMaterialDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; parent supplies only layout params. The
        // addView below attaches instead, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.layout_user_private_image_material_detail, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutUserPrivateImageMaterialDetailBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // Breaking out jumps to the throw with id still set to the failed lookup. For example, if
        // detailViewSize and imageViewOrigin are both absent, the message names detailViewSize,
        // since it is checked earlier.
        missingId: {
            id = R.id.buttonPrint;
            Button buttonPrint = ViewBindings.findChildViewById(rootView, id);
            if (buttonPrint == null) {
                break missingId;
            }

            id = R.id.detailViewResolution;
            DetailView detailViewResolution = ViewBindings.findChildViewById(rootView, id);
            if (detailViewResolution == null) {
                break missingId;
            }

            id = R.id.detailViewSize;
            DetailView detailViewSize = ViewBindings.findChildViewById(rootView, id);
            if (detailViewSize == null) {
                break missingId;
            }

            id = R.id.detailViewTitle;
            // A view found under this id must be a TextView to match the declared field type.
            TextView detailViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (detailViewTitle == null) {
                break missingId;
            }

            id = R.id.detailViewUploadTime;
            DetailView detailViewUploadTime = ViewBindings.findChildViewById(rootView, id);
            if (detailViewUploadTime == null) {
                break missingId;
            }

            id = R.id.imageViewOrigin;
            ImageView imageViewOrigin = ViewBindings.findChildViewById(rootView, id);
            if (imageViewOrigin == null) {
                break missingId;
            }

            // Reached only when all six views were found; the cast needs a ConstraintLayout root,
            // or it throws ClassCastException.
            return new LayoutUserPrivateImageMaterialDetailBinding((ConstraintLayout) rootView,
                    buttonPrint, detailViewResolution, detailViewSize, detailViewTitle,
                    detailViewUploadTime, imageViewOrigin);
        }
        // Only on failure is the int id resolved to its full package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
