/*
 * Binds the layout_user_image_detail layout to typed fields. Under a ConstraintLayout root these
 * are a print button, a title TextView, six DetailView fields, the origin ImageView and a circular
 * progress indicator. inflate creates the tree from the resource and hands it to bind. bind looks
 * up the ten views by id in a fixed order and calls the private constructor only when every lookup
 * succeeds. Each field is final and set once in that constructor, so any existing binding holds
 * non-null references for all ten views.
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

public final class LayoutUserImageDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonPrint;

    @NonNull
    public final DetailView detailViewFee;

    @NonNull
    public final DetailView detailViewKeyword;

    @NonNull
    public final DetailView detailViewMaterialSource;

    @NonNull
    public final DetailView detailViewResolution;

    @NonNull
    public final DetailView detailViewSize;

    /**
     * Unlike the detailView fields around it, this one is declared as a plain TextView, so only
     * TextView methods are available on it.
     */
    @NonNull
    public final TextView detailViewTitle;

    @NonNull
    public final DetailView detailViewUploadTime;

    @NonNull
    public final ImageView imageViewOrigin;

    @NonNull
    public final CircularProgressIndicator progressCheckPay;

    /**
     * Private; bind is the only caller, and it passes views that have each passed a null check.
     */
    private LayoutUserImageDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonPrint, @NonNull DetailView detailViewFee,
            @NonNull DetailView detailViewKeyword, @NonNull DetailView detailViewMaterialSource,
            @NonNull DetailView detailViewResolution, @NonNull DetailView detailViewSize,
            @NonNull TextView detailViewTitle, @NonNull DetailView detailViewUploadTime,
            @NonNull ImageView imageViewOrigin, @NonNull CircularProgressIndicator progressCheckPay) {
        this.rootView = rootView;
        this.buttonPrint = buttonPrint;
        this.detailViewFee = detailViewFee;
        this.detailViewKeyword = detailViewKeyword;
        this.detailViewMaterialSource = detailViewMaterialSource;
        this.detailViewResolution = detailViewResolution;
        this.detailViewSize = detailViewSize;
        this.detailViewTitle = detailViewTitle;
        this.detailViewUploadTime = detailViewUploadTime;
        this.imageViewOrigin = imageViewOrigin;
        this.progressCheckPay = progressCheckPay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUserImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attaching; the root is left without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutUserImageDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater. parent only provides layout params,
        // and addView below does the attaching, which requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_user_image_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutUserImageDetailBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // Each break skips the return and falls through to the throw, with id still holding the
        // failed lookup. For example, if detailViewFee and imageViewOrigin are both absent, only
        // detailViewFee is reported, because it is checked second, right after buttonPrint.
        missingId: {
            id = R.id.buttonPrint;
            Button buttonPrint = ViewBindings.findChildViewById(rootView, id);
            if (buttonPrint == null) {
                break missingId;
            }

            id = R.id.detailViewFee;
            DetailView detailViewFee = ViewBindings.findChildViewById(rootView, id);
            if (detailViewFee == null) {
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
            // The lookup is typed to match the field, so a view found under this id must be a
            // TextView for the assignment to succeed.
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

            id = R.id.progressCheckPay;
            CircularProgressIndicator progressCheckPay = ViewBindings.findChildViewById(rootView, id);
            if (progressCheckPay == null) {
                break missingId;
            }

            // All ten views were found; the cast requires the root itself to be a
            // ConstraintLayout, or it throws ClassCastException.
            return new LayoutUserImageDetailBinding((ConstraintLayout) rootView, buttonPrint,
                    detailViewFee, detailViewKeyword, detailViewMaterialSource,
                    detailViewResolution, detailViewSize, detailViewTitle, detailViewUploadTime,
                    imageViewOrigin, progressCheckPay);
        }
        // Reached only on the failure path; getResourceName turns the int id into its full
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
