/*
 * Gives typed, non-null access to the child views of the layout_offical_plt_detail resource, whose
 * root must be a ConstraintLayout. Callers can inflate the resource through either inflate method,
 * or pass an already inflated view to bind. Both routes end in bind, which looks up the ten child
 * views by id and passes them to the private constructor. The resulting object holds fixed
 * references and never queries the view tree again, so it stays tied to that one inflated
 * hierarchy.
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

/** A ViewBinding for layout/layout_offical_plt_detail. */
public final class LayoutOfficalPltDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind fixes its type, so a layout whose root is not a
   * ConstraintLayout fails there with a ClassCastException.
   */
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
  public final DetailView detailViewSize;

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
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   * Each field is assigned once and never changes.
   */
  private LayoutOfficalPltDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonPrint, @NonNull DetailView detailViewFee,
      @NonNull DetailView detailViewKeyword, @NonNull DetailView detailViewMaterialSource,
      @NonNull DetailView detailViewSize, @NonNull TextView detailViewTitle,
      @NonNull DetailView detailViewUploadTime, @NonNull DetailView detailViewUseCount,
      @NonNull ImageView imageViewOrigin, @NonNull CircularProgressIndicator progressCheckPay) {
    this.rootView = rootView;
    this.buttonPrint = buttonPrint;
    this.detailViewFee = detailViewFee;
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

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to build layout
   * params from, and the root is not attached anywhere.
   */
  @NonNull
  public static LayoutOfficalPltDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOfficalPltDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater uses parent only to build layout params. An attaching
    // inflate would return parent instead of the new root, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.layout_offical_plt_detail, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOfficalPltDetailBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its id.
    int id;
    // A break leaves this block with id still set to the view that was not found, and the return
    // inside runs only when all ten lookups succeed. For example, if buttonPrint is found but
    // detailViewFee is not, the break happens with id equal to R.id.detailViewFee, and that name
    // is thrown.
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

      id = R.id.detailViewSize;
      DetailView detailViewSize = ViewBindings.findChildViewById(rootView, id);
      if (detailViewSize == null) {
        break missingId;
      }

      id = R.id.detailViewTitle;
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

      // The cast is not checked until here, so a root of any other type fails even when all
      // children were found.
      return new LayoutOfficalPltDetailBinding((ConstraintLayout) rootView, buttonPrint,
          detailViewFee, detailViewKeyword, detailViewMaterialSource, detailViewSize,
          detailViewTitle, detailViewUploadTime, detailViewUseCount, imageViewOrigin,
          progressCheckPay);
    }
    // Reached only through a break, so id holds the first absent child's id at this point.
    String missingId = rootView.getResources().getResourceName(id);
    // The name is the full resource name, e.g. top.taltarix.engrave:id/progressCheckPay, thrown
    // as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
