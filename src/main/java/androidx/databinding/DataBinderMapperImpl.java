/*
 * Registers the app module's mapper at construction, so layout lookups through this mapper reach
 * the app's bindings.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads (normally generated): it hands out the app's bindings.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new renvoro.cn.xiafan.DataBinderMapperImpl());
  }
}
