/*
 * Abstract data binding for a layout whose one bound view is a RoundedImageView, stored as image
 * after ViewDataBinding's own setup.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.rounded.RoundedImageView;

public abstract class RoundedImageBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView image;

  public RoundedImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
