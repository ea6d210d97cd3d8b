/*
 * Each call returns a new one-element extractor array holding a fresh StreamExtractor.
 */
package com.ixvonix.lib;

public final class ExtractorsFactory2 implements ExtractorsFactory {
  @Override
  public final MediaExtractor[] createExtractors() {
    return new MediaExtractor[] {new StreamExtractor()};
  }
}
