/*
 * Static helpers for hashing, string building, small maps, argument null checks and logging sit
 * next to instance methods for four library interfaces: a media extractor factory, a media codec
 * selector, a mapper and a component factory. The class has no fields, so every method works only
 * on its arguments and calls may come in any order. Two pairs of lookups turn integer codes into
 * names: ad types 1 to 13 and merchandise types 1 to 3. The key and name lookups throw on an
 * unknown code, while the toString variants return the text "null".
 */
package com.ixvonix.lib;

import com.bumptech.glide.RequestBuilder;
import com.explorestack.protobuf.CodedOutputStream;
import com.explorestack.protobuf.GeneratedMessageV3;
import com.explorestack.protobuf.LazyStringList;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;
import com.ironsource.mediationsdk.IronSource;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class AdUtils implements ExtractorsFactory, MediaCodecSelector, Mapper, ComponentFactory {
   /**
    * Long.hashCode folds the high 32 bits into the low ones, then offset and multiplier apply in
    * int arithmetic, which can overflow and wrap. Example: value 5, offset 3, multiplier 31 gives
    * (5 + 3) * 31 = 248.
    */
   public static int combineHash(long value, int offset, int multiplier) {
      int hash = Long.hashCode(value);
      return (hash + offset) * multiplier;
   }

   /**
    * Writes the element at index in its raw stored form, with no conversion to String first. The
    * return value is only size plus increment; nothing here measures the bytes written.
    */
   public static int writeStringAt(LazyStringList list, int index, CodedOutputStream output, int fieldNumber, int size, int increment) throws IOException {
      GeneratedMessageV3.writeString(output, fieldNumber, list.getRaw(index));
      return size + increment;
   }

   /**
    * Each call makes a new ImageTransformation and returns the builder that transform gives back.
    */
   public static <T> RequestBuilder<T> applyTransformation(RequestBuilder<T> builder) {
      return builder.transform(new ImageTransformation());
   }

   /**
    * Uses plain Java concatenation, so a null argument shows up as the text "null".
    */
   public static String concat(String first, String second, String third, String fourth) {
      return first + second + third + fourth;
   }

   /**
    * Mutates the given builder: earlier content stays in front, and the returned string holds all
    * of it.
    */
   public static String appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
      builder.append(first);
      builder.append(second);
      builder.append(third);
      builder.append(fourth);
      return builder.toString();
   }

   public static StringBuilder builderOf(char c) {
      StringBuilder builder = new StringBuilder();
      return builder.append(c);
   }

   /**
    * Returns a new raw HashMap, so callers may add values of any type.
    */
   public static HashMap mapOf(String key, String value) {
      HashMap map = new HashMap();
      map.put(key, value);
      return map;
   }

   /**
    * The int works as a flag: only 0 throws, and any nonzero value passes. Example: 0 with name
    * "url" throws "Argument 'url' cannot be null".
    */
   public static void checkNotNullArgument(int present, String name) {
      if (present == 0) {
         StringBuilder message = new StringBuilder();
         message.append("Argument '");
         message.append(name);
         message.append("' cannot be null");
         throw new NullPointerException(message.toString());
      }
   }

   /**
    * Values are boxed to Integer and put in argument order, so a repeated key keeps the later
    * value. Example: if firstKey equals fourthKey, fourthValue remains.
    */
   public static void putAll(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey, int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
      map.put(firstKey, firstValue);
      map.put(secondKey, secondValue);
      map.put(thirdKey, thirdValue);
      map.put(fourthKey, fourthValue);
   }

   /**
    * The elapsed wall-clock milliseconds go after whatever the builder already holds, then the
    * suffix. Example: start 1000 and now 1250 append "250".
    */
   public static void logElapsed(long startMillis, StringBuilder builder, String suffix, String tag) {
      long now = System.currentTimeMillis();
      builder.append(now - startMillis);
      builder.append(suffix);
      AppLog.log(tag, builder.toString());
   }

   /**
    * The value is checked first, so a null value throws before anything is logged. The source is
    * turned into text by string concatenation.
    */
   public static void logWithCheck(String value, String expression, com.inmobi.media.la source, String text, com.inmobi.media.c5 logger, String tag) {
      Intrinsics.checkNotNullExpressionValue(value, expression);
      logger.e(tag, source + text);
   }

   public static void logConcat(String first, String second, String tag) {
      DebugLogger.log(tag, first + second);
   }

   /**
    * Checks run in order, so the first null parameter throws and names that parameter, and later
    * ones are not checked.
    */
   public static void checkNotNullParameters(String first, String firstName, String second, String secondName, String third, String thirdName) {
      Intrinsics.checkNotNullParameter(first, firstName);
      Intrinsics.checkNotNullParameter(second, secondName);
      Intrinsics.checkNotNullParameter(third, thirdName);
   }

   public static void invokeTestSuiteAd(Object[] args, int size, com.ironsource.mediationsdk.testSuite.adBridge.a bridge, String method, IronSource.AD_UNIT adUnit) {
      // Arrays.copyOf keeps the first size elements: a larger size pads with nulls, a smaller one
      // truncates, and a negative one throws.
      com.ironsource.mediationsdk.testSuite.adBridge.a.a(bridge, method, adUnit, CoroutineLauncher.listOf(Arrays.copyOf(args, size)));
   }

   public static boolean readFlag(FlagStore.Accessor accessor, int key, String expression) {
      Boolean value = accessor.getFlag(key);
      // Guards against a null Boolean before unboxing; otherwise the unboxing itself would throw a
      // bare NullPointerException.
      Intrinsics.checkNotNullExpressionValue(value, expression);
      return value.booleanValue();
   }

   public static boolean isLanguage(String localeName, String language) {
      // Locale lowercases the language it is given, so "EN" matches "en". areEqual accepts a null
      // language, but a null localeName throws in the Locale constructor.
      return Intrinsics.areEqual(language, (new Locale(localeName)).getLanguage());
   }

   @Override
   public Extractor[] createExtractors() {
      // Returns a new one-element array with a new extractor on each call.
      return new Extractor[]{new MediaFormatExtractor()};
   }

   // the ad types are numbered 1 to 13
   public static int[] allValues() {
      return EnumOrdinals.create(13);
   }

   public static String adTypeKey(int adType) {
      // Code 1 maps to "invalid" and 2 to 13 to their keys. Any other value reaches throw null,
      // which throws a NullPointerException. Example: 7 gives "max_ins_ad".
      if (adType != 1) {
         if (adType != 2) {
            if (adType != 3) {
               if (adType != 4) {
                  if (adType != 5) {
                     if (adType != 6) {
                        if (adType != 7) {
                           if (adType != 8) {
                              if (adType != 9) {
                                 if (adType != 10) {
                                    if (adType != 11) {
                                       if (adType != 12) {
                                          if (adType != 13) {
                                             throw null;
                                          } else {
                                             return "pubmatic_banner_ad";
                                          }
                                       } else {
                                          return "inmobi_banner_ad";
                                       }
                                    } else {
                                       return "max_banner_ad";
                                    }
                                 } else {
                                    return "smaato_banner_ad";
                                 }
                              } else {
                                 return "fb_native_ad";
                              }
                           } else {
                              return "adx";
                           }
                        } else {
                           return "max_ins_ad";
                        }
                     } else {
                        return "admob_reward_ad";
                     }
                  } else {
                     return "admob_banner_ad";
                  }
               } else {
                  return "admob_ins_ad";
               }
            } else {
               return "admob_native_ad";
            }
         } else {
            return "admob_app_open_ad";
         }
      } else {
         return "invalid";
      }
   }

   public static String merchandiseTypeName(int type) {
      // Only 1, 2 and 3 are valid; any other value throws a NullPointerException through throw
      // null.
      if (type != 1) {
         if (type != 2) {
            if (type != 3) {
               throw null;
            } else {
               return "GRANT_ALL";
            }
         } else {
            return "PERIODICALLY";
         }
      } else {
         return "ONE_SHOT";
      }
   }

   public static String adTypeToString(int adType) {
      // Uses the same codes as adTypeKey but returns upper-case names. An unknown code returns the
      // literal string "null" instead of throwing.
      if (adType != 1) {
         if (adType != 2) {
            if (adType != 3) {
               if (adType != 4) {
                  if (adType != 5) {
                     if (adType != 6) {
                        if (adType != 7) {
                           if (adType != 8) {
                              if (adType != 9) {
                                 if (adType != 10) {
                                    if (adType != 11) {
                                       if (adType != 12) {
                                          return adType != 13 ? "null" : "AD_TYPE_PUBMATIC_BANNER_AD";
                                       } else {
                                          return "AD_TYPE_INMOBI_BANNER_AD";
                                       }
                                    } else {
                                       return "AD_TYPE_MAX_BANNER_AD";
                                    }
                                 } else {
                                    return "AD_TYPE_SMAATO_BANNER_AD";
                                 }
                              } else {
                                 return "AD_TYPE_FB_NATIVE";
                              }
                           } else {
                              return "AD_TYPE_ADX";
                           }
                        } else {
                           return "AD_TYPE_MAX_INS_AD";
                        }
                     } else {
                        return "AD_TYPE_ADMOB_REWARD_AD";
                     }
                  } else {
                     return "AD_TYPE_ADMOB_BANNER_AD";
                  }
               } else {
                  return "AD_TYPE_ADMOB_INS_AD";
               }
            } else {
               return "AD_TYPE_ADMOB_NATIVE_AD";
            }
         } else {
            return "AD_TYPE_ADMOB_APP_OPEN_AD";
         }
      } else {
         return "AD_TYPE_INVALID";
      }
   }

   public static String merchandiseTypeToString(int type) {
      // An unknown code returns the string "null", unlike merchandiseTypeName, which throws.
      if (type != 1) {
         if (type != 2) {
            return type != 3 ? "null" : "GRANT_ALL";
         } else {
            return "PERIODICALLY";
         }
      } else {
         return "ONE_SHOT";
      }
   }

   public static int merchandiseTypeValueOf(String name) {
      // Does the reverse of merchandiseTypeName with exact, case-sensitive matching. Example:
      // "PERIODICALLY" gives 2, while "periodically" throws IllegalArgumentException.
      if (name == null) {
         throw new NullPointerException("Name is null");
      } else if (name.equals("ONE_SHOT")) {
         return 1;
      } else if (name.equals("PERIODICALLY")) {
         return 2;
      } else if (name.equals("GRANT_ALL")) {
         return 3;
      } else {
         throw new IllegalArgumentException("No enum constant com.norsalix.art.activity.MerchandiseType.".concat(name));
      }
   }

   @Override
   public Object create(ComponentContainer container) {
      // Hands the container straight to the registrar and adds no logic of its own.
      return RemoteConfigRegistrar.a(container);
   }

   @Override
   public Object apply(Object value) {
      // Only a cast: null passes through, and any other type throws ClassCastException.
      return (MappedValue)value;
   }

   @Override
   public List getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
      // Passes all three flags through unchanged and adds no filtering or sorting of its own.
      return MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
   }
}
