/*
 * Returns context unchanged when feature.b() holds and context.c().method is outside om1.a;
 * otherwise returns nm1.a.c's result.
 */
package com.ixvonix.lib

internal suspend fun HttpRedirectContinuation(
    scope: h34,
    context: yk1,
    response: rm1,
    feature: nm1
): Any {

    return when {
        feature.b() && context.c().method !in om1.a -> context
        else -> nm1.a.c(scope, response, context, feature.a())
    }
}
