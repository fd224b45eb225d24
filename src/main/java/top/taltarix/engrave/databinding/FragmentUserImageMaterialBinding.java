/*
 * Binds the fragment_user_image_material layout to a FloatingActionButton, a ViewPager2 and a
 * TabLayout under a ConstraintLayout root. bind looks these up by id in that order and builds the
 * binding only if all three are found. Otherwise it throws a NullPointerException with the missing
 * id's resource name. Any link between the tabs and the pager is left to the code that uses the
 * binding.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import top.taltarix.engrave.R;

public final class FragmentUserImageMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Material FloatingActionButton; the view with id addMaterial must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final FloatingActionButton addMaterial;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentUserImageMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addMaterial, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.addMaterial = addMaterial;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserImageMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserImageMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_user_image_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserImageMaterialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If addMaterial exists but pager does not, the block exits with id equal to R.id.pager and
    // tabLayout is never looked up.
    missingId: {
      id = R.id.addMaterial;
      FloatingActionButton addMaterial = ViewBindings.findChildViewById(rootView, id);
      if (addMaterial == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast still needs a ConstraintLayout
      // root.
      return new FragmentUserImageMaterialBinding((ConstraintLayout) rootView, addMaterial, pager,
          tabLayout);
    }
    // getResourceName turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
