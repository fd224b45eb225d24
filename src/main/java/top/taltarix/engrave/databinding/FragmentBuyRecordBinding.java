/*
 * Binds the fragment_buy_record layout to four typed fields: a loading wrapper, a list, a refresh
 * container and a search spinner. Both inflate overloads end in bind, which resolves the ids in a
 * fixed order and builds the binding only when all four are present. A missing view ends in a
 * NullPointerException that names its resource.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import top.taltarix.engrave.R;
import top.taltarix.hxlib.view.SearchSpinnerView;

/**
 * Immutable once built. Every field is final and set only by the private constructor that bind
 * calls.
 */
public final class FragmentBuyRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchSpinnerView searchSpinner;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentBuyRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingLayout loading, @NonNull RecyclerView recyclerView,
      @NonNull SearchSpinnerView searchSpinner, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.searchSpinner = searchSpinner;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params while inflating. The root is added by hand afterwards, so
   * the value returned is always the inflated root, never the parent.
   */
  @NonNull
  public static FragmentBuyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true with a null parent, the addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_buy_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name below.
    int id;
    missingId: {
      id = R.id.loading;
      // A root that is not a ViewGroup has no children to search, so this first lookup already
      // returns null and the error names the loading id.
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchSpinner;
      SearchSpinnerView searchSpinner = ViewBindings.findChildViewById(rootView, id);
      if (searchSpinner == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The order of arguments must match the constructor's parameters. The cast fails if the
      // layout's top element is not a ConstraintLayout.
      return new FragmentBuyRecordBinding((ConstraintLayout) rootView, loading, recyclerView,
          searchSpinner, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the id that failed first is reported, because the block is left at that point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
