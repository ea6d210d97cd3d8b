package com.ixvonix.lib;

import com.explorestack.protobuf.DescriptorProtos;
import com.explorestack.protobuf.adcom.AdcomProto;
import com.google.android.gms.measurement.internal.zzge;
import com.ironsource.sdk.utils.Logger;
import com.mbridge.msdk.foundation.controller.b;
import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.List;

/**
 * The SDK fragments that stood in MiscUtils (mbridge, explorestack, gms measurement, applovin
 * exoplayer, smaato, ironsource helpers and two exoplayer callbacks); nothing in the app calls them.
 */
public final class MiscSdkHelpers implements ExtractorsFactory, ConsumerHolder.ConsumerAction {
    public static com.mbridge.msdk.c.e resolveAdRequest(com.mbridge.msdk.c.f baseRequest) {
        return baseRequest.b(b.d().h());
    }

    /**
     * An index outside the enum list throws IndexOutOfBoundsException.
     */
    public static Object getAdcomEnumType(int index) {
        return AdcomProto.getDescriptor().getEnumTypes().get(index);
    }

    public static void logGmpMessage(zzge logger, String message) {
        logger.zzay().zzd().zza(message);
    }

    /**
     * The suffix is passed first and prefix+code second. For example, "err" and 5 give "err5".
     */
    public static void logFormattedMessage(String prefix, int code, String suffix) {
        com.applovin.exoplayer2.l.q.h(suffix, prefix + code);
    }

    /**
     * The original exception becomes the cause of a new exception that carries the message.
     */
    public static void addParseError(String message, Exception e, String source, List errors) {
        errors.add(ParseError.buildFrom(source, new Exception(message, e)));
    }

    /**
     * The category is passed first. The other three strings are joined with no separator.
     */
    public static void logInfo(String tag, String extra, String message, String category) {
        Logger.i(category, tag + extra + message);
    }

    public static void logDebugMessage(String tag, Throwable throwable, String level) {
        com.mbridge.msdk.foundation.tools.aa.d(level, tag + throwable);
    }

    public static Object getDescriptorMessageType(int index) {
        return DescriptorProtos.getDescriptor().getMessageTypes().get(index);
    }

    @Override
    public Extractor[] createExtractors() {
        return new Extractor[]{new FormatExtractor()};
    }

    /**
     * The cast fails with ClassCastException for anything that is not an EventDispatcher.
     */
    @Override
    public void invoke(Object dispatcher) {
        ((EventDispatcher)dispatcher).getClass();
    }

    public MiscSdkHelpers(EventDispatcher.EventTime eventTime, float value) {}
}
