/*
 * Wraps the fragment_ai_task view tree so callers reach its seven child views through typed final
 * fields instead of repeated id lookups. Callers either inflate the layout, which hands the new
 * root to bind, or pass an already inflated root straight to bind. bind looks up each child id in
 * a fixed order and builds the instance only when every one is found. The first absent id stops
 * the search and ends in a NullPointerException that names it.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import top.taltarix.engrave.R;

public final class FragmentAiTaskBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the passed root to ConstraintLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView content;

  @NonNull
  public final ComposeView filterView;

  @NonNull
  public final LinearLayout filterViewWrap;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private FragmentAiTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView content,
      @NonNull ComposeView filterView, @NonNull LinearLayout filterViewWrap,
      @NonNull FloatingActionButton floatingActionButton, @NonNull LoadingLayout loading,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.content = content;
    this.filterView = filterView;
    this.filterViewWrap = filterViewWrap;
    this.floatingActionButton = floatingActionButton;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  /**
   * Narrows ViewBinding's View return type, so callers get the ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater cannot build layout params, so the root's own layout_
   * attributes are dropped until something adds it to a container.
   */
  @NonNull
  public static FragmentAiTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentAiTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater returns the parent instead of the
    // new root, and bind would search the wrong tree. parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_ai_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiTaskBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name below.
    int id;
    missingId: {
      id = R.id.content;
      // findChildViewById is generic, so a view of another type under this id throws
      // ClassCastException at this assignment instead of reaching the null check.
      ComposeView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.filterView;
      ComposeView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.filterViewWrap;
      LinearLayout filterViewWrap = ViewBindings.findChildViewById(rootView, id);
      if (filterViewWrap == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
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

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentAiTaskBinding((ConstraintLayout) rootView, content, filterView,
          filterViewWrap, floatingActionButton, loading, recyclerView, smartRefreshLayout);
    }
    // getResourceName yields "package:id/name", e.g. "top.taltarix.engrave:id/content".
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the lookup that failed, so only the first missing view in lookup order is
    // reported, even if later ones are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
