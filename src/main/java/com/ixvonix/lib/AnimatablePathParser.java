/*
 * Turns a JSON position property into a Lottie animatable value: either one path value, or
 * separate x and y float animations. parseSplitPath walks the object's fields and hands the "k"
 * field to parsePath, which reads either an array of keyframes or a single static value.
 * Expression strings given for x or y are skipped and reported to the composition. The caller
 * still gets a value back.
 */
package com.ixvonix.lib;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.model.animatable.AnimatableSplitDimensionPathValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;

import java.io.IOException;
import java.util.ArrayList;

public final class AnimatablePathParser {

    /**
     * Its order lines up with the switch cases in parseSplitPath: case 0 is "k", 1 is "x" and 2 is
     * "y".
     */
    public static p12.a jsonNames = p12.a.a("k", "x", "y");

    public static AnimatablePathValue parsePath(k22 reader, vf2 composition) throws IOException {
        ArrayList points = new ArrayList<>();

        // 1: array of keyframes, 3: keyframe object
        if (reader.t() == 1) {
            reader.b();
            while (reader.f()) {
                // Each array element is checked for type 3 before parsing, and that flag goes to
                // o62.a, so object entries and other entries are parsed differently.
                boolean isPointAnimation = reader.t() == 3;
                m62 keyframe =
                        o62.a(reader, composition, w35.c(), gf2.b_3, isPointAnimation);
                points.add(new sd3(composition, keyframe));
            }

            reader.d();
            p62.b(points);
        } else {
            // A value that is not an array becomes the one and only entry, built from l22.b.
            points.add(new m62(l22.b(reader, w35.c())));
        }
        return new AnimatablePathValue(points);
    }

    public static AnimatableValue parseSplitPath(
            k22 reader, vf2 composition) throws IOException {
        AnimatablePathValue pathAnimation = null;
        AnimatableFloatValue xAnimation = null;
        AnimatableFloatValue yAnimation = null;

        boolean hasExpression = false;

        reader.c();
        // 4: end of object, 6: string (an expression)
        while (reader.t() != 4) {
            switch (reader.C(jsonNames)) {
                case 0:
                    pathAnimation = parsePath(reader, composition);
                    break;
                case 1:
                    if (reader.t() == 6) {
                        reader.L();
                        hasExpression = true;
                    } else {
                        xAnimation = xq.n(reader, composition, true);
                    }
                    break;
                case 2:
                    if (reader.t() == 6) {
                        reader.L();
                        hasExpression = true;
                    } else {
                        yAnimation = xq.n(reader, composition, true);
                    }
                    break;
                default:
                    // Fields that match none of the names are passed over with reader.I and
                    // reader.L, so the loop can go on to the next field.
                    reader.I();
                    reader.L();
                    break;
            }
        }
        reader.e();

        if (hasExpression) {
            // This is called once per parse, however many expression fields there were.
            composition.a("Lottie doesn't support expressions.");
        }

        // If "k" and x/y both appear, the path is returned and x/y are dropped; if neither
        // appears, both components passed on are null.
        if (pathAnimation != null) {
            return pathAnimation;
        } else {
            return new AnimatableSplitDimensionPathValue(xAnimation, yAnimation);
        }
    }
}
