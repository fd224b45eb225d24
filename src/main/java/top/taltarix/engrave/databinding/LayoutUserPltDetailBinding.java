/*
 * Binds the layout_user_plt_detail layout to typed fields. Under a ConstraintLayout root these are
 * a print button, a title TextView, six DetailView fields, the origin ImageView and a circular
 * progress indicator. The inflate overloads build the tree from the resource and forward it to
 * bind. bind looks up all ten views by id in a fixed order and constructs the binding only when
 * none is missing. Every field is final and assigned once in the private constructor, so any
 * existing instance holds non-null references for the whole set.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;

import top.taltarix.engrave.R;
import top.taltarix.engrave.ui.user.view.DetailView;

public final class LayoutUserPltDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonPrint;

    @NonNull
    public final DetailView detailViewEmpty1;

    @NonNull
    public final DetailView detailViewKeyword;

    @NonNull
    public final DetailView detailViewMaterialSource;

    @NonNull
    public final DetailView detailViewSize;

    /**
     * Declared as a plain TextView, not a DetailView like the neighbouring fields, so only
     * TextView methods apply to it.
     */
    @NonNull
    public final TextView detailViewTitle;

    @NonNull
    public final DetailView detailViewUploadTime;

    @NonNull
    public final DetailView detailViewUseCount;

    @NonNull
    public final ImageView imageViewOrigin;

    @NonNull
    public final CircularProgressIndicator progressCheckPay;

    /**
     * Private; instances come only from bind, after each argument has passed its null check.
     */
    private LayoutUserPltDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonPrint, @NonNull DetailView detailViewEmpty1,
            @NonNull DetailView detailViewKeyword, @NonNull DetailView detailViewMaterialSource,
            @NonNull DetailView detailViewSize, @NonNull TextView detailViewTitle,
            @NonNull DetailView detailViewUploadTime, @NonNull DetailView detailViewUseCount,
            @NonNull ImageView imageViewOrigin, @NonNull CircularProgressIndicator progressCheckPay) {
        this.rootView = rootView;
        this.buttonPrint = buttonPrint;
        this.detailViewEmpty1 = detailViewEmpty1;
        this.detailViewKeyword = detailViewKeyword;
        this.detailViewMaterialSource = detailViewMaterialSource;
        this.detailViewSize = detailViewSize;
        this.detailViewTitle = detailViewTitle;
        this.detailViewUploadTime = detailViewUploadTime;
        this.detailViewUseCount = detailViewUseCount;
        this.imageViewOrigin = imageViewOrigin;
        this.progressCheckPay = progressCheckPay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUserPltDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent and no attaching, so the root gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutUserPltDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. parent serves only for layout params, and the
        // addView below attaches instead, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_user_plt_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutUserPltDetailBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // Breaking out jumps straight to the throw, with id left at the lookup that failed. For
        // example, if detailViewUseCount and progressCheckPay are both missing, the message names
        // detailViewUseCount, since it is checked first.
        missingId: {
            id = R.id.buttonPrint;
            Button buttonPrint = ViewBindings.findChildViewById(rootView, id);
            if (buttonPrint == null) {
                break missingId;
            }

            id = R.id.detailViewEmpty1;
            DetailView detailViewEmpty1 = ViewBindings.findChildViewById(rootView, id);
            if (detailViewEmpty1 == null) {
                break missingId;
            }

            id = R.id.detailViewKeyword;
            DetailView detailViewKeyword = ViewBindings.findChildViewById(rootView, id);
            if (detailViewKeyword == null) {
                break missingId;
            }

            id = R.id.detailViewMaterialSource;
            DetailView detailViewMaterialSource = ViewBindings.findChildViewById(rootView, id);
            if (detailViewMaterialSource == null) {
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

            id = R.id.detailViewUseCount;
            DetailView detailViewUseCount = ViewBindings.findChildViewById(rootView, id);
            if (detailViewUseCount == null) {
                break missingId;
            }

            id = R.id.imageViewOrigin;
            ImageView imageViewOrigin = ViewBindings.findChildViewById(rootView, id);
            if (imageViewOrigin == null) {
                break missingId;
            }

            id = R.id.progressCheckPay;
            CircularProgressIndicator progressCheckPay = ViewBindings.findChildViewById(rootView, id);
            if (progressCheckPay == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null; the cast needs the root to be a
            // ConstraintLayout or it throws ClassCastException.
            return new LayoutUserPltDetailBinding((ConstraintLayout) rootView, buttonPrint,
                    detailViewEmpty1, detailViewKeyword, detailViewMaterialSource, detailViewSize,
                    detailViewTitle, detailViewUploadTime, detailViewUseCount, imageViewOrigin,
                    progressCheckPay);
        }
        // Only on the failure path is the int id turned into its full package:type/name string for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
