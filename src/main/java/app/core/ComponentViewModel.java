package app.core;

import androidx.lifecycle.ViewModel;

/**
 * 组件viewmodel继承它
 */
public abstract class ComponentViewModel extends ViewModel {
}
