/*
 * Binds the layout_user_plt_item layout to typed fields: two ImageViews, a LinearLayout and five
 * TextViews under a ConstraintLayout root. inflate builds the tree from the resource and hands it
 * to bind. bind resolves the eight views by id in a fixed order and creates the binding only when
 * all are found. Each field is final and set once in the private constructor, so an existing
 * binding never holds a null view.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

public final class LayoutUserPltItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageViewBuy;

    @NonNull
    public final ImageView imageViewThumb;

    /**
     * Held as a LinearLayout; bind looks it up by its own id, separately from textViewFee.
     */
    @NonNull
    public final LinearLayout linearLayoutFee;

    @NonNull
    public final TextView textViewFee;

    @NonNull
    public final TextView textViewSize;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final TextView textViewUnit;

    @NonNull
    public final TextView textViewUseCount;

    /**
     * Private, so bind is the only path to an instance, and it passes only views that passed their
     * null checks.
     */
    private LayoutUserPltItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageViewBuy, @NonNull ImageView imageViewThumb,
            @NonNull LinearLayout linearLayoutFee, @NonNull TextView textViewFee,
            @NonNull TextView textViewSize, @NonNull TextView textViewTitle,
            @NonNull TextView textViewUnit, @NonNull TextView textViewUseCount) {
        this.rootView = rootView;
        this.imageViewBuy = imageViewBuy;
        this.imageViewThumb = imageViewThumb;
        this.linearLayoutFee = linearLayoutFee;
        this.textViewFee = textViewFee;
        this.textViewSize = textViewSize;
        this.textViewTitle = textViewTitle;
        this.textViewUnit = textViewUnit;
        this.textViewUseCount = textViewUseCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUserPltItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the root is created without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutUserPltItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; parent only supplies layout params. The
        // addView below does the attaching and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.layout_user_plt_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutUserPltItemBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // A break falls through to the throw with id still naming the failed lookup. For example,
        // if only textViewUnit is absent, the first six lookups succeed and the message reports
        // textViewUnit.
        missingId: {
            id = R.id.imageViewBuy;
            ImageView imageViewBuy = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBuy == null) {
                break missingId;
            }

            id = R.id.imageViewThumb;
            ImageView imageViewThumb = ViewBindings.findChildViewById(rootView, id);
            if (imageViewThumb == null) {
                break missingId;
            }

            id = R.id.linearLayoutFee;
            // Every lookup searches under rootView on its own, so this check does not require
            // textViewFee to be inside linearLayoutFee.
            LinearLayout linearLayoutFee = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutFee == null) {
                break missingId;
            }

            id = R.id.textViewFee;
            TextView textViewFee = ViewBindings.findChildViewById(rootView, id);
            if (textViewFee == null) {
                break missingId;
            }

            id = R.id.textViewSize;
            TextView textViewSize = ViewBindings.findChildViewById(rootView, id);
            if (textViewSize == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.textViewUnit;
            TextView textViewUnit = ViewBindings.findChildViewById(rootView, id);
            if (textViewUnit == null) {
                break missingId;
            }

            id = R.id.textViewUseCount;
            TextView textViewUseCount = ViewBindings.findChildViewById(rootView, id);
            if (textViewUseCount == null) {
                break missingId;
            }

            // All eight views were found; the root must itself be a ConstraintLayout for this cast
            // to succeed, or it throws ClassCastException.
            return new LayoutUserPltItemBinding((ConstraintLayout) rootView, imageViewBuy,
                    imageViewThumb, linearLayoutFee, textViewFee, textViewSize, textViewTitle,
                    textViewUnit, textViewUseCount);
        }
        // Only on failure is the id resolved to its full package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
