/*
 * Gives typed, null-checked access to the five views of the fragment_offical_image layout. Both
 * inflate overloads create the layout unattached, optionally add it to a parent, and pass the root
 * to bind. bind looks up each child by id in a fixed order and either returns a binding holding
 * all five views or throws, naming the first id it could not find. The root must be a
 * ConstraintLayout, since bind casts it before calling the private constructor.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import top.taltarix.engrave.R;
import top.taltarix.hxlib.CateSpinnerView;

public final class FragmentOfficalImageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CateSpinnerView cateView;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field of a built binding is
   * null.
   */
  private FragmentOfficalImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CateSpinnerView cateView, @NonNull LoadingLayout loading,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.cateView = cateView;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfficalImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfficalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than the parent; a non-null
    // parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.fragment_offical_image, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfficalImageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the failing view: if cateView
    // and loading exist but recyclerView does not, id ends as R.id.recyclerView and searchView is
    // never searched.
    missingId: {
      id = R.id.cateView;
      CateSpinnerView cateView = ViewBindings.findChildViewById(rootView, id);
      if (cateView == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentOfficalImageBinding((ConstraintLayout) rootView, cateView, loading,
          recyclerView, searchView, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
