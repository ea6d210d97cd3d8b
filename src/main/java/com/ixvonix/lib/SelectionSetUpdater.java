/*
 * A callback that replaces the contents of the dialog's C selection set with the incoming set.
 */
package com.ixvonix.lib;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionSetUpdater extends v72 implements UnaryFunction {

	public final FuriousRacingEventDialog2 dialog;

	public SelectionSetUpdater(FuriousRacingEventDialog2 dialog) {
		super(1);
		this.dialog = dialog;
	}

	@Override // com.ixvonix.lib.UnaryFunction
	public final Object invoke(Object obj) {
		Set set = (Set) obj;
		// Clearing and then adding keeps the same set object, which ends up holding exactly the
		// new elements. A null argument fails the check after C has already been cleared, leaving
		// it empty.
		this.dialog.C.clear();
		Set selection = this.dialog.C;
		Intrinsics.checkNotNullExpressionValue(set, "set");
		selection.addAll(set);
		return r05.a;
	}
}
