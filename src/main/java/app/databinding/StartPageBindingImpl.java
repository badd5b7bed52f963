/*
 * Concrete start-page binding with no variables. It resolves the root ConstraintLayout and the
 * container FrameLayout, and its bind pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import renvoro.cn.xiafan.R;

/**
 * 启动页
 */
public class StartPageBindingImpl extends StartPageBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Puts fl_container at index 1 of the two-slot bindings array; index 0 holds the root.
    sViewsWithIds.put(R.id.fl_container, 1);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  // dirty flag
  public long dirtyFlags = -1;

  public StartPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public StartPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
      super(bindingComponent, root, 0
      ,(FrameLayout) bindings[1]
      );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag after the root has been taken from the bindings array; setRootTag
    // below then records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit is enough because no view depends on data. executeBindings only resets it to
      // 0, so hasPendingBindings then reports false.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

}
