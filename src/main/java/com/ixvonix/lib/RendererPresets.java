/*
 * Abstract renderer base: subclasses supply strings for classifier names, functions, properties,
 * types and type names, and the class also holds option presets built once when it loads. Each
 * preset comes from OptionsFactory.withOptions, which creates a fresh RendererOptionsImpl, lets
 * one callback singleton configure it, marks it locked and wraps it in RendererOptions. Of the ten
 * presets built in the static block, SHORT_NAMES_OPTIONS and TYPE_NAMES_OPTIONS are kept in
 * fields. ParameterListRenderer breaks a parameter list into before, per-parameter, separator and
 * after hooks that all write to one StringBuilder.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public abstract class RendererPresets {
    public static final RendererOptions SHORT_NAMES_OPTIONS;
    public static final RendererOptions TYPE_NAMES_OPTIONS;

    public abstract String renderClassifierName(ClassifierRef classifierRef);

    public abstract String renderFunction(ContentSource func);

    public abstract String renderProperty(Name name, boolean z);

    public abstract String renderType(KotlinType kotlinType);

    public abstract String renderTypeName(String str, String str2, ContainingDeclaration containingDeclaration);

    public interface ParameterListRenderer {

        /**
         * Writes the list as parenthesized, comma-separated text; its per-parameter hook appends
         * nothing, so only brackets and separators come from this class.
         */
        final class ParenthesizedParameterRenderer implements ParameterListRenderer {
            public static final ParenthesizedParameterRenderer INSTANCE = new ParenthesizedParameterRenderer();

            @Override
            public final void renderBeforeParameters(StringBuilder sb) {
                Intrinsics.checkNotNullParameter(sb, "builder");
                sb.append("(");
            }

            @Override
            public final void renderParameterSeparator(IndexedNode indexedNode, int i, int i2, StringBuilder sb) {
                Intrinsics.checkNotNullParameter(sb, "builder");
                // no separator after the last parameter
                if (i != i2 - 1) {
                    sb.append(", ");
                }
            }

            @Override
            public final void renderAfterParameters(StringBuilder sb) {
                Intrinsics.checkNotNullParameter(sb, "builder");
                sb.append(")");
            }

            @Override
            public final void renderParameter(IndexedNode indexedNode, StringBuilder sb) {
                Intrinsics.checkNotNullParameter(indexedNode, "parameter");
                Intrinsics.checkNotNullParameter(sb, "builder");
            }
        }

        void renderBeforeParameters(StringBuilder sb);

        void renderParameterSeparator(IndexedNode indexedNode, int i, int i2, StringBuilder sb);

        void renderAfterParameters(StringBuilder sb);

        void renderParameter(IndexedNode indexedNode, StringBuilder sb);
    }

    public static final class OptionsFactory {
        /**
         * Each options callback here casts its argument to RendererOptionsDsl, so the builder
         * passed in must serve as one.
         */
        public static RendererOptions withOptions(UnaryFunction changeOptions) {
            Intrinsics.checkNotNullParameter(changeOptions, "changeOptions");
            RendererOptionsImpl rendererOptionsImpl = new RendererOptionsImpl();
            changeOptions.invoke(rendererOptionsImpl);
            // locked is set only after the callback returns, so each setter call the callback
            // makes lands before the builder is marked locked.
            rendererOptionsImpl.locked = true;
            return new RendererOptions(rendererOptionsImpl);
        }
    }

    static {
        OptionsFactory.withOptions(BareNamesOptions.INSTANCE);
        OptionsFactory.withOptions(ModifiersOffOptions.INSTANCE);
        OptionsFactory.withOptions(ModifiersOffNoConstantsOptions.INSTANCE);
        OptionsFactory.withOptions(NonSynthesizedOnlyOptions.INSTANCE);
        OptionsFactory.withOptions(FullOptions.INSTANCE);
        SHORT_NAMES_OPTIONS = OptionsFactory.withOptions(ShortNamesOptions.INSTANCE);
        OptionsFactory.withOptions(QualifiedTypesOptions.INSTANCE);
        OptionsFactory.withOptions(NonSynthesizedAnnotationsOptions.INSTANCE);
        TYPE_NAMES_OPTIONS = OptionsFactory.withOptions(TypeNamesOptions.INSTANCE);
        OptionsFactory.withOptions(NoDefaultsOptions.INSTANCE);
    }
}
