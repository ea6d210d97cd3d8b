package com.ixvonix.lib;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

/**
 * 适配器的Wrapper工厂方法类
 *
 */
public interface AdapterWrapperFactory extends LoadMoreModule {
  /**
   * Each call returns a new load-more module around the given adapter.
   */
  static BaseLoadMoreModule wrapAdapter(BaseQuickAdapter baseQuickAdapter) {
    Intrinsics.f(baseQuickAdapter, "baseQuickAdapter");
    return new BaseLoadMoreModule(baseQuickAdapter);
  }
}
