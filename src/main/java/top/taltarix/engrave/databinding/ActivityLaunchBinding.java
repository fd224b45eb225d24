/*
 * Holds typed references to the views of the launch layout so callers reach them without repeated
 * lookups. A caller either inflates the layout through one of the inflate methods, both of which
 * end in bind, or passes an already inflated view straight to bind. bind resolves nine child views
 * by id and stops with an exception at the first one it cannot find. Otherwise it wraps them,
 * together with the root, in one instance whose final fields are set once in the constructor.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

/**
 * Instances come only from bind, since the constructor is private, so every public field of a
 * built instance is non-null.
 */
public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAgree;

  @NonNull
  public final Button buttonDisagree;

  @NonNull
  public final ConstraintLayout constraintLayoutPrivacy;

  @NonNull
  public final ImageView imageViewLaunch;

  @NonNull
  public final LinearLayoutCompat linearLayoutControl;

  @NonNull
  public final LinearLayoutCompat linearLayoutText;

  @NonNull
  public final RecyclerView recyclerViewPermission;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textViewLaunchTitle;

  /**
   * Stores the references only; every null check has already happened in bind before this runs.
   */
  private ActivityLaunchBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonAgree,
      @NonNull Button buttonDisagree, @NonNull ConstraintLayout constraintLayoutPrivacy,
      @NonNull ImageView imageViewLaunch, @NonNull LinearLayoutCompat linearLayoutControl,
      @NonNull LinearLayoutCompat linearLayoutText, @NonNull RecyclerView recyclerViewPermission,
      @NonNull TextView textContent, @NonNull TextView textViewLaunchTitle) {
    this.rootView = rootView;
    this.buttonAgree = buttonAgree;
    this.buttonDisagree = buttonDisagree;
    this.constraintLayoutPrivacy = constraintLayoutPrivacy;
    this.imageViewLaunch = imageViewLaunch;
    this.linearLayoutControl = linearLayoutControl;
    this.linearLayoutText = linearLayoutText;
    this.recyclerViewPermission = recyclerViewPermission;
    this.textContent = textContent;
    this.textViewLaunchTitle = textViewLaunchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is attached nowhere and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced off and adds the root afterwards, so parent can still supply
    // layout params while the attach step stays explicit; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if buttonAgree and buttonDisagree are found but constraintLayoutPrivacy is not, the
    // third break leaves id equal to R.id.constraintLayoutPrivacy, and none of the later six
    // lookups run.
    missingId: {
      id = R.id.buttonAgree;
      // findChildViewById searches below rootView, so the root itself never matches one of these
      // ids.
      Button buttonAgree = ViewBindings.findChildViewById(rootView, id);
      if (buttonAgree == null) {
        break missingId;
      }

      id = R.id.buttonDisagree;
      Button buttonDisagree = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisagree == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPrivacy;
      ConstraintLayout constraintLayoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPrivacy == null) {
        break missingId;
      }

      id = R.id.imageViewLaunch;
      ImageView imageViewLaunch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLaunch == null) {
        break missingId;
      }

      id = R.id.linearLayoutControl;
      LinearLayoutCompat linearLayoutControl = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutControl == null) {
        break missingId;
      }

      id = R.id.linearLayoutText;
      LinearLayoutCompat linearLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutText == null) {
        break missingId;
      }

      id = R.id.recyclerViewPermission;
      RecyclerView recyclerViewPermission = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPermission == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textViewLaunchTitle;
      TextView textViewLaunchTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewLaunchTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when all nine views were found.
      return new ActivityLaunchBinding((ConstraintLayout) rootView, buttonAgree, buttonDisagree,
          constraintLayoutPrivacy, imageViewLaunch, linearLayoutControl, linearLayoutText,
          recyclerViewPermission, textContent, textViewLaunchTitle);
    }
    // Reached only through a break; the numeric id is turned into its full resource name so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
