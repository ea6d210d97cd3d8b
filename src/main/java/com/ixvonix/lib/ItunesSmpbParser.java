/*
 * Finds an iTunSMPB entry in metadata and parses its hex text into two int fields. The entry is
 * either a CommentFrame with that description or an InternalFrame under com.apple.iTunes.
 * readFromMetadata stops at the first entry that parses. parseComment writes the fields only on
 * success, so both stay -1 when nothing matches.
 */
package com.ixvonix.lib;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.CommentFrame;
import com.google.android.exoplayer2.metadata.id3.InternalFrame;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ItunesSmpbParser {
	/**
	 * Requires a leading space and one 8-digit hex group, then captures the next two 8-digit
	 * groups; ^ ties the match to the start of the text.
	 */
	public static final Pattern PATTERN = Pattern.compile("^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");
	public int firstValue = -1;
	public int secondValue = -1;

	public final void readFromMetadata(Metadata metadata) {
		int i = 0;
		while (true) {
			Metadata.Entry[] entryArr = metadata.b;
			// The scan ends at the last entry without any change when no entry parses.
			if (i >= entryArr.length) {
				return;
			}
			Metadata.Entry entry = entryArr[i];
			if (entry instanceof CommentFrame) {
				CommentFrame commentFrame = (CommentFrame) entry;
				if ("iTunSMPB".equals(commentFrame.d) && parseComment(commentFrame.e)) {
					return;
				}
			} else if (entry instanceof InternalFrame) {
				InternalFrame internalFrame = (InternalFrame) entry;
				if ("com.apple.iTunes".equals(internalFrame.c) && "iTunSMPB".equals(internalFrame.d) && parseComment(internalFrame.e)) {
					return;
				}
			}
			i++;
		}
	}

	public final boolean parseComment(String str) {
		Matcher matcher = PATTERN.matcher(str);
		if (!matcher.find()) {
			return false;
		}
		try {
			String group1 = matcher.group(1);
			int i = AndroidUtil.a;
			// An 8-digit hex group can exceed int range: FFFFFFFF makes parseInt throw
			// NumberFormatException, and the method then returns false.
			int parseInt = Integer.parseInt(group1, 16);
			int parseInt2 = Integer.parseInt(matcher.group(2), 16);
			// The text is rejected only when both values are zero or negative. Groups 00000000 and
			// 00000010 still succeed, giving 0 and 16.
			if (parseInt <= 0) {
				if (parseInt2 <= 0) {
					return false;
				}
			}
			this.firstValue = parseInt;
			this.secondValue = parseInt2;
			return true;
		} catch (NumberFormatException unused) {
			return false;
		}
	}
}
