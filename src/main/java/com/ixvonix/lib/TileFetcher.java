/*
 * Kotlin lambda of arity one that turns an int into a y10 through ud3.M on owner.a_4.b. It then
 * resolves that value with owner.a_4.a.b when its c flag is set, and through m81.b otherwise.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
public final class TileFetcher extends Lambda implements Function1 {
	public final vv4 owner;

	@Override
	public final Object invoke(Object p1) {
		int i = ((Number)p1).intValue();
		vv4 target = owner;
		y10 classId = ud3.M(target.a_4.b, i);
		return classId.c ?
				target.a_4.a.b(classId) :
				m81.b(target.a_4.a.b, classId);
	}

	public TileFetcher(vv4 function1) {
		super(1);
		owner = function1;
	}
}
