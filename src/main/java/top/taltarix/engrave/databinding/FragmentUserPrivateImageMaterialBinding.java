/*
 * Binds the fragment_user_private_image_material layout to a holder for its ConstraintLayout root
 * and five child views: a CateSpinnerView, a LoadingLayout, a RecyclerView, a SearchView and a
 * SmartRefreshLayout. The one-argument inflate calls the three-argument inflate, which calls bind.
 * bind resolves all five children before it calls the private constructor, so callers never get a
 * holder with a null field.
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

public final class FragmentUserPrivateImageMaterialBinding implements ViewBinding {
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

  private FragmentUserPrivateImageMaterialBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentUserPrivateImageMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserPrivateImageMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and attaching is done by addView instead. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_user_private_image_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserPrivateImageMaterialBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches rootView's descendants, and the result is cast to the declared field
    // type. A view with the right ID but a different class throws ClassCastException rather than
    // breaking out.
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

      // The cast expects the layout's root element to be a ConstraintLayout; any other root type
      // throws here.
      return new FragmentUserPrivateImageMaterialBinding((ConstraintLayout) rootView, cateView,
          loading, recyclerView, searchView, smartRefreshLayout);
    }
    // For example, if cateView is found but loading is not, id is R.id.loading when the block
    // exits, and the exception names that ID's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
