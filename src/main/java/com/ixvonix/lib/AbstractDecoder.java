/*
 * Serves as a shared abstract base for several roles: a kotlinx.serialization Decoder and element
 * decoder, a one-dimensional barcode writer, a media metadata decoder, a provider-based lookup, a
 * load-more footer controller and a completable source. On the decoding side, the typed element
 * reads (int, long, short, byte, char, float, double, boolean, string) check the descriptor for
 * null, ignore the index and forward to a per-type read method. The float, char, double, string,
 * boolean and enum reads throw UntypedValueException unless a subclass overrides them. Structure
 * and inline decoding hand back this same instance, so all reads share one decoder state. The
 * barcode path scales the bits from encodeBits into a BitGrid, and the metadata path checks the
 * buffer before handing it to decodeMetadata.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.exoplayer2.metadata.Metadata;

import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import io.reactivex.CompletableObserver;

public abstract class AbstractDecoder
  implements BarcodeWriter, MetadataParser, ServiceLocator, Decoder, ElementDecoder
{
  public AbstractDecoder() {
  }

  public AbstractDecoder(int unused) {
  }

  public abstract void attachMember(CallableMember member);
  
  
  /**
   * Rejects a null member, then hands result to the member as its overridden descriptors; result
   * itself is not null-checked here.
   */
  public void addAllTo(CallableMember member, Collection result) {
    Intrinsics.checkNotNullParameter(member, "member");
    member.setOverriddenDescriptors(result);
  }
  
  @Override
  public Object w(ValueDeserializer deserializer) {
    Intrinsics.checkNotNullParameter(deserializer, "deserializer");
    return deserializer.deserialize(this);
  }

  @Override
  public boolean K() {
    return true;
  }
  @Override

  public void close() {
  }

  @Override
  public Decoder decodeInlineElement(ArrayTypeDescriptor descriptor, int index) {
    Intrinsics.checkNotNullParameter(descriptor, "descriptor");

    return F(descriptor.getElementDescriptor(index));
  }

  @Override
  public float G() {
    throwUntypedUnsupported();
    throw null;
  }

  @Override
  public ElementDecoder a(SerialDescriptor descriptor) {
    Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    return this;
  }

  public abstract int readBytes(byte[] target, int pos, int n);

  @Override
  public int decodeIntElement(SerialDescriptor descriptor, int index) {
    Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    return B();
  }

  /**
   * Shows exactly one of the four footer views: status 1 loading, 2 complete, 3 end, 4 fail; a
   * non-zero status outside 1 to 4 leaves every view as it was.
   */
  public void updateLoadMoreView(BaseViewHolder holder, int loadMoreStatus) {
    Intrinsics.checkNotNullParameter(holder, "holder");

    AchievementSubscriber.checkNotZero(loadMoreStatus, "loadMoreStatus");

    // 0 is not a valid status value
    if (loadMoreStatus == 0) {
      throw null;
    }

    switch (loadMoreStatus) {
      case 1:
        setViewVisible(getCompleteView(holder), false);
        setViewVisible(getLoadingView(holder), true);
        setViewVisible(getEndView(holder), false);
        setViewVisible(getFailView(holder), false);
        break;
      case 2:
        setViewVisible(getCompleteView(holder), true);
        setViewVisible(getLoadingView(holder), false);
        setViewVisible(getEndView(holder), false);
        setViewVisible(getFailView(holder), false);
        break;
      case 3:
        setViewVisible(getCompleteView(holder), false);
        setViewVisible(getLoadingView(holder), false);
        setViewVisible(getEndView(holder), true);
        setViewVisible(getFailView(holder), false);
        break;
      case 4:
        setViewVisible(getCompleteView(holder), false);
        setViewVisible(getLoadingView(holder), false);
        setViewVisible(getEndView(holder), false);
        setViewVisible(getFailView(holder), true);
    }
  }

  @Override
  public double decodeDoubleElement(ArrayTypeDescriptor descriptor, int index) {
    Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    return q();
  }
  @Override
  public String decodeStringElement(SerialDescriptor descriptor, int index) {
    Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    return u();
  }
  public abstract KSerializer findSerializer(SerialType type, List arguments);


  @Override
  public char s() {
    throwUntypedUnsupported();
    throw null;
  }

  @Override
  public abstract byte M();

  public abstract int readCount();

  public abstract boolean readFlag();

  /**
   * Maps true to View.VISIBLE (0) and false to View.GONE (8), so a hidden footer view also gives
   * up its layout space.
   */
  public static void setViewVisible(View view, boolean visible) {
    view.setVisibility(visible ? 0 : 8);
  }

  public abstract void subscribeActual(CompletableObserver completableObserver);

  @Override
  public abstract long l();

  /**
   * Always throws, naming the runtime class in the message, which is why each caller follows it
   * with an unreachable throw null.
   */
  public void throwUntypedUnsupported() {
    throw new UntypedValueException(ClassReflection.classOf(getClass()) + " can't retrieve untyped values");
  }

  @Override
  public double q() {
    throwUntypedUnsupported();
    throw null;
  }

  @Override
  public Object resolveValue(Class type) {
    ValueSupplier supplier = getProvider(type);
    return supplier == null ? null : supplier.get();
  }

  public abstract void configure(DecoderConfig config);

  /**
   * Covers a type with no type arguments by passing the empty list as the argument list.
   */
  public static KSerializer serializerOf(AbstractDecoder decoder, SerialType type) {
    return decoder.findSerializer(type, EmptyBannerTypes.EMPTY_LIST);
  }

  public abstract ValueDeserializer getSerializerByName(String name, SerialType type);

  @Override
  public short decodeShortElement(ArrayTypeDescriptor descriptor, int index) {
    Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    return p();
  }

  @Override
  public Set resolveSet(Class type) {
    return (Set) getSetProvider(type).get();
  }

  @Override
  public char decodeCharElement(ArrayTypeDescriptor descriptor, int index) {
    Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    return s();
  }

  public abstract int readRawInt();

  public BannerObservable observeOn(TaskScheduler formatter) {
    // A null scheduler fails at once with NullPointerException, before any wrapper is built.
    if (formatter == null) throw new NullPointerException("scheduler is null");
    return new BannerObservable(this, formatter);
  }

  @Override
  public byte decodeByteElement(ArrayTypeDescriptor descriptor, int index) {
    Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    return M();
  }

  @Override
  public String u() {
    throwUntypedUnsupported();
    throw null;
  }
  @Override
  public abstract short p();
  @Override
  public long decodeLongElement(SerialDescriptor descriptor, int index) {
    Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    return l();
  }

  public void subscribeObserver(CompletableObserver completableObserver) {
    // A NullPointerException from subscribeActual passes through unchanged; any other throwable
    // goes to ErrorUtils.reportUnhandled and ExceptionUtils.throwIfFatal and, if both return,
    // becomes the cause of a new NullPointerException, so callers only ever see that exception
    // type from here apart from what those two helpers throw.
    if (completableObserver == null)
      throw new NullPointerException("observer is null");
    try {
      subscribeActual(completableObserver);
    } catch (NullPointerException lastNpe) {
      throw lastNpe;
    } catch (Throwable lastError) {
      ErrorUtils.reportUnhandled(lastError);
      ExceptionUtils.throwIfFatal(lastError);
      NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
      npe.initCause(lastError);
      throw npe;
    }
  }

  @Override
  public float decodeFloatElement(SerialDescriptor descriptor, int index) {
    Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    return G();
  }

  @Override
  public boolean decodeBooleanElement(SerialDescriptor descriptor, int index) {
    Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    return I();
  }

  @Override
  public void j() {
  }

  @Override
  public boolean I() {
    throwUntypedUnsupported();
    throw null;
  }

  /**
   * Margin used by encode when the hints carry no MARGIN entry; subclasses can override it.
   */
  public int getDefaultMargin() {
    return 10;
  }

  @Override
  public void endStructure(SerialDescriptor descriptor) {
    Intrinsics.checkNotNullParameter(descriptor, "descriptor");
  }

  public abstract View getEndView(BaseViewHolder holder);
  public abstract View getLoadingView(BaseViewHolder holder);
  public abstract View getCompleteView(BaseViewHolder holder);
  public abstract View getFailView(BaseViewHolder holder);

  @Override
  public Object decodeSerializableElement(SerialDescriptor descriptor, int index, ValueDeserializer deserializer, Object previousValue) {
    Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    Intrinsics.checkNotNullParameter(deserializer, "deserializer");
    return w(deserializer);
  }

  @Override
  public Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer deserializer, Object previousValue) {
    Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    Intrinsics.checkNotNullParameter(deserializer, "deserializer");
    Object result;
    // a non-nullable descriptor is decoded directly; otherwise the not-null mark decides
    if (!deserializer.getDescriptor().b() && !K()) {
      // j() runs before the element yields null; this branch needs a nullable descriptor and K()
      // returning false.
      j();
      result = null;
    } else {
      result = w(deserializer);
    }
    return result;
  }

  @Override
  public BitGrid encode(String str, CodeFormat format, EnumMap hints) throws TextEncodingException {
    // Empty text is rejected before any bits are produced.
    if (str.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    } else {
      int margin = getDefaultMargin();
      // A MARGIN hint replaces the default; its toString form must parse as an int, or parseInt
      // throws NumberFormatException.
      if (hints.containsKey(EncodeHint.MARGIN)) {
        margin = Integer.parseInt(hints.get(EncodeHint.MARGIN).toString());
      }

      boolean[] output = encodeBits(str);
      int codeWidth = output.length;
      // Width is at least 200 and height always 200; each bit becomes a column scaled by the
      // integer multiple, and the leftover width is split as left padding. Example: 67 bits with
      // margin 10 give width max(200, 77) = 200, multiple 200 / 77 = 2 and padding (200 - 134) / 2
      // = 33.
      int inputWidth = Math.max(200, codeWidth + margin);
      int inputHeight = Math.max(1, 200);
      int multiple = inputWidth / (codeWidth + margin);
      int leftPadding = (inputWidth - codeWidth * multiple) / 2;
      BitGrid finalM = new BitGrid(inputWidth, inputHeight);
      int x = 0;

      // x walks the bits while outputX steps by multiple, so each set bit fills one full-height
      // column multiple pixels wide.
      for(int outputX = leftPadding; x < codeWidth; outputX += multiple) {
        if (output[x]) {
          finalM.setRegion(outputX, 0, multiple, inputHeight);
        }

        ++x;
      }

      return finalM;
    }
  }

  public abstract boolean[] encodeBits(String contents);

  @Override
  @Nullable
  public Metadata decode(MetadataBuffer buffer) {
    // The buffer's data must start at position 0 and be backed by an array with offset 0, as
    // checked by AssertUtils.checkArgument; a buffer that reports shouldSkip gives null instead of
    // being decoded.
    ByteBuffer data = buffer.data;
    AssertUtils.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0);
    return buffer.shouldSkip() ? null : decodeMetadata(buffer, data);
  }

  @Nullable
  public abstract Metadata decodeMetadata(MetadataBuffer buffer, ByteBuffer data);

  // Writes alternating runs of the given value into target and returns the total length written.
  public static int fillRuns(boolean[] target, int position, int[] runs, boolean startVal) {
    int countAll = 0;
    int[] runList = runs;
    int runCount = runs.length;
    int runIndex = 0;

    // Runs alternate values, starting with startVal. Example: runs {2, 1, 3} at position 0 with
    // true write T T F T T T and return 6. target needs room for position plus the sum of runs, or
    // an ArrayIndexOutOfBoundsException is thrown. position only advances locally, so the caller
    // uses the returned count to move on.
    for (boolean pixelVal = startVal; runIndex < runCount; ++runIndex) {
      int run = runList[runIndex];

      for (int j = 0; j < run; ++position) {
        target[position] = pixelVal;
        ++j;
      }

      countAll += run;
      pixelVal = !pixelVal;
    }

    return countAll;
  }

  @Override
  public int z(SerialDescriptor enumDescriptor) {
    Intrinsics.checkNotNullParameter(enumDescriptor, "enumDescriptor");
    throwUntypedUnsupported();
    throw null;
  }

  @Override
  public abstract int B();

  @Override
  public Decoder F(SerialDescriptor descriptor) {
    Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    return this;
  }

  public abstract ValueSerializer findValueSerializer(Object value, SerialType type);

  public abstract void linkMembers(CallableMember first, CallableMember second);
}
