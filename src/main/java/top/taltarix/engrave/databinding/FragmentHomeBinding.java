/*
 * Binds the views of the fragment_home layout to typed fields. Both inflate overloads build the
 * view tree from that layout and pass its root to bind, which looks up six child views by ID and
 * hands them, with the root, to the private constructor. An instance exists only once every
 * required child has been found, so callers can read the public final fields without null checks
 * and use getRoot as the view to display.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.youth.banner.Banner;

import top.taltarix.engrave.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout constraintBanner;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FloatingActionButton floatingTest;

  @NonNull
  public final FloatingActionButton floatingTest1;

  @NonNull
  public final GridView gridView;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout constraintBanner, @NonNull ConstraintLayout constraintLayout,
      @NonNull FloatingActionButton floatingTest, @NonNull FloatingActionButton floatingTest1,
      @NonNull GridView gridView) {
    this.rootView = rootView;
    this.banner = banner;
    this.constraintBanner = constraintBanner;
    this.constraintLayout = constraintLayout;
    this.floatingTest = floatingTest;
    this.floatingTest1 = floatingTest1;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root has no parent to resolve its layout attributes against, and it
    // is never attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent only supplies layout parameters and attaching
    // happens once, explicitly, below. Because of that, parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // holding the first missing ID. For example, if banner and constraintBanner are found but
    // constraintLayout is not, the message names constraintLayout and the last three lookups never
    // run.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.constraintBanner;
      ConstraintLayout constraintBanner = ViewBindings.findChildViewById(rootView, id);
      if (constraintBanner == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.floatingTest;
      FloatingActionButton floatingTest = ViewBindings.findChildViewById(rootView, id);
      if (floatingTest == null) {
        break missingId;
      }

      id = R.id.floatingTest1;
      FloatingActionButton floatingTest1 = ViewBindings.findChildViewById(rootView, id);
      if (floatingTest1 == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentHomeBinding((ConstraintLayout) rootView, banner, constraintBanner,
          constraintLayout, floatingTest, floatingTest1, gridView);
    }
    // Turns the numeric ID that failed into its resource name, so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
