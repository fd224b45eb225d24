/*
 * Binds the fragment_user_plt_material layout to a holder for its ConstraintLayout root, a
 * floating action button, a ViewPager2 and a TabLayout. Both inflate overloads end in bind. bind
 * can also take a root that was inflated elsewhere. bind looks up every child before it calls the
 * private constructor, so a holder exists only when all three fields are non-null.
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

public final class FragmentUserPltMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addMaterial;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentUserPltMaterialBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentUserPltMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserPltMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and the root
    // is added by hand below. When attachToParent is true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.fragment_user_plt_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserPltMaterialBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first one that returns null breaks out of the block. id
    // then still holds the ID that was not found, so only that one is reported even if later views
    // are also missing.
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

      return new FragmentUserPltMaterialBinding((ConstraintLayout) rootView, addMaterial, pager,
          tabLayout);
    }
    // If pager is missing, id is R.id.pager and the message ends with that resource's full name,
    // such as <package>:id/pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
