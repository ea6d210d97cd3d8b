package com.ixvonix.lib;

/**
 * 适配器的Wrapper工厂方法类
 *
 */
public interface AdapterWrapperFactory {
  /**
   * Each call returns a new AdapterWrapper around the given adapter.
   */
  static AdapterWrapper wrapAdapter(TaskListAdapter baseQuickAdapter) {
    Intrinsics.f(baseQuickAdapter, "baseQuickAdapter");
    return new AdapterWrapper(baseQuickAdapter);
  }
}
