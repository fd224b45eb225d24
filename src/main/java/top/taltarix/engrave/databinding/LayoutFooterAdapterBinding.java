/*
 * Wraps the layout_footer_adapter layout: a ConstraintLayout root holding a retry Button, a
 * Material CircularProgressIndicator, a TextView and a Guideline. inflate builds the tree from the
 * resource and hands its root to bind. bind looks up all four children by ID and stores them in
 * final fields through the private constructor. If any one is absent, it throws instead of
 * returning a binding.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import top.taltarix.engrave.R;

public final class LayoutFooterAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView textViewFooter;

  /**
   * A Guideline is a View inside the ConstraintLayout, so it is found and required like the
   * visible widgets. bind fails if it is absent.
   */
  @NonNull
  public final Guideline verticalCenter;

  private LayoutFooterAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonRetry, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull TextView textViewFooter, @NonNull Guideline verticalCenter) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.progressIndicator = progressIndicator;
    this.textViewFooter = textViewFooter;
    this.verticalCenter = verticalCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept from the inflater. parent only gives the root suitable layout params,
    // and addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_footer_adapter, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterAdapterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // Lookups go retry button, progress indicator, footer text, guideline. If the indicator and
      // the guideline are both missing, id ends at R.id.progressIndicator and that is the one
      // named.
      id = R.id.buttonRetry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      // A view of another type under this ID throws a ClassCastException at this assignment, since
      // the lookup returns the type the variable asks for.
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.textViewFooter;
      TextView textViewFooter = ViewBindings.findChildViewById(rootView, id);
      if (textViewFooter == null) {
        break missingId;
      }

      id = R.id.verticalCenter;
      Guideline verticalCenter = ViewBindings.findChildViewById(rootView, id);
      if (verticalCenter == null) {
        break missingId;
      }

      // All four lookups succeeded. The cast fails with a ClassCastException if the root is not a
      // ConstraintLayout.
      return new LayoutFooterAdapterBinding((ConstraintLayout) rootView, buttonRetry,
          progressIndicator, textViewFooter, verticalCenter);
    }
    // Only a break reaches this line, so id is the first ID not found. getResourceName turns it
    // into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
