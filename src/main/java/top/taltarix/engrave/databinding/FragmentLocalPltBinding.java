/*
 * Binds the fragment_local_plt layout to a binding exposing a FloatingActionButton and a
 * RecyclerView alongside the root. inflate creates the tree, and bind looks both children up in a
 * fixed order, returning a binding only when both are found.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import top.taltarix.engrave.R;

public final class FragmentLocalPltBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns this same instance on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final RecyclerView pltRecyclerView;

  private FragmentLocalPltBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton floatingActionButton,
      @NonNull RecyclerView pltRecyclerView) {
    this.rootView = rootView;
    this.floatingActionButton = floatingActionButton;
    this.pltRecyclerView = pltRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalPltBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalPltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here; attachment is the separate addView step, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_local_plt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalPltBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // floatingActionButton is checked first, so when it is missing pltRecyclerView is never
    // searched for and the message names floatingActionButton.
    missingId: {
      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.pltRecyclerView;
      RecyclerView pltRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pltRecyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentLocalPltBinding((ConstraintLayout) rootView, floatingActionButton,
          pltRecyclerView);
    }
    // id still holds the ID of the lookup that returned null, and this converts it to a resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
