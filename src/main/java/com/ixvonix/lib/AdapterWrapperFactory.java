package com.ixvonix.lib;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import kotlin.jvm.internal.Intrinsics;

/**
 * 适配器的Wrapper工厂方法类
 *
 */
public interface AdapterWrapperFactory extends LoadMoreModule {
  /**
   * Each call returns a new load-more module around the given adapter.
   */
  static BaseLoadMoreModule wrapAdapter(BaseQuickAdapter baseQuickAdapter) {
    Intrinsics.checkNotNullParameter(baseQuickAdapter, "baseQuickAdapter");
    return new BaseLoadMoreModule(baseQuickAdapter);
  }
}
