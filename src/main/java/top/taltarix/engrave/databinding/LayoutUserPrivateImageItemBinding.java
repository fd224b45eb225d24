/*
 * Binds the layout_user_private_image_item layout to typed fields: a thumbnail ImageView and three
 * TextViews under a ConstraintLayout root. inflate creates the tree and passes it to bind. bind
 * finds the four views by id in a fixed order and builds the binding only when none is missing, so
 * every final field of an instance is non-null.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

public final class LayoutUserPrivateImageItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageViewThumb;

    @NonNull
    public final TextView textViewCreateTime;

    @NonNull
    public final TextView textViewResolution;

    @NonNull
    public final TextView textViewSize;

    /**
     * Private; bind calls it only after all four lookups returned non-null.
     */
    private LayoutUserPrivateImageItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageViewThumb, @NonNull TextView textViewCreateTime,
            @NonNull TextView textViewResolution, @NonNull TextView textViewSize) {
        this.rootView = rootView;
        this.imageViewThumb = imageViewThumb;
        this.textViewCreateTime = textViewCreateTime;
        this.textViewResolution = textViewResolution;
        this.textViewSize = textViewSize;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUserPrivateImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutUserPrivateImageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; parent only lends layout params. The addView below
        // attaches instead and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_user_private_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutUserPrivateImageItemBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // A break skips the return and lands on the throw with id holding the failed lookup. For
        // example, if textViewCreateTime and textViewSize are both missing, only
        // textViewCreateTime is reported.
        missingId: {
            id = R.id.imageViewThumb;
            ImageView imageViewThumb = ViewBindings.findChildViewById(rootView, id);
            if (imageViewThumb == null) {
                break missingId;
            }

            id = R.id.textViewCreateTime;
            TextView textViewCreateTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewCreateTime == null) {
                break missingId;
            }

            id = R.id.textViewResolution;
            TextView textViewResolution = ViewBindings.findChildViewById(rootView, id);
            if (textViewResolution == null) {
                break missingId;
            }

            id = R.id.textViewSize;
            TextView textViewSize = ViewBindings.findChildViewById(rootView, id);
            if (textViewSize == null) {
                break missingId;
            }

            // The cast requires the root itself to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new LayoutUserPrivateImageItemBinding((ConstraintLayout) rootView, imageViewThumb,
                    textViewCreateTime, textViewResolution, textViewSize);
        }
        // The int id becomes its full package:type/name string, and only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
