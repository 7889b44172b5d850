/*
 * Computes an overlap area between two Rect values. coincide classifies the overlap by which
 * corners of the second rect the first one contains, then calcCoincideSquare picks a
 * width-times-height formula for that class. When neither order of the pair yields a class, the
 * result is 0, because calcCoincideSquare falls through to 0 on a null type.
 */
package com.calnelor.pdf.extraction.util;

import com.calnelor.pdf.extraction.model.Rect;

public class SquareUtil {

    /**
     * The a-to-b class takes precedence. Only when no corner of b lies in a and the cross test
     * also fails is the pair swapped, so the formula then treats b as the rect holding the
     * corners.
     */
    public static float coincide(final Rect a, final Rect b) {
        // calc a->b coincide type
        CoincideType abCoincideType = calcCoincideType(a, b);

        if (abCoincideType == null) {
            CoincideType baCoincideType = calcCoincideType(b, a);
            return calcCoincideSquare(b, a, baCoincideType);
        } else {
            return calcCoincideSquare(a, b, abCoincideType);
        }
    }

    /**
     * Checks run from most to fewest contained corners, so two contained corners never fall
     * through to a single-corner class. For example, top-left and top-right both inside gives
     * TOP_EDGE, not TOP_LEFT_ANGLE. FULL_INSIDE needs only the opposite corners top-left and
     * bottom-right.
     */
    private static CoincideType calcCoincideType(final Rect a, final Rect b) {
        boolean topLeftInside = a.contains(b.getTopLeft());
        boolean topRightInside = a.contains(b.getTopRight());
        boolean bottomRightInside = a.contains(b.getBottomRight());
        boolean bottomLeftInside = a.contains(b.getBottomLeft());

        if (topLeftInside && bottomRightInside) {
            return CoincideType.FULL_INSIDE;
        }
        if (topLeftInside && topRightInside) {
            return CoincideType.TOP_EDGE;
        }
        if (bottomLeftInside && bottomRightInside) {
            return CoincideType.BOTTOM_EDGE;
        }
        if (topLeftInside && bottomLeftInside) {
            return CoincideType.LEFT_EDGE;
        }
        if (topRightInside && bottomRightInside) {
            return CoincideType.RIGHT_EDGE;
        }
        // With exactly one corner inside, the order is bottom-left, top-left, top-right, then
        // bottom-right.
        if (bottomLeftInside) {
            return CoincideType.BOTTOM_LEFT_ANGLE;
        }
        if (topLeftInside) {
            return CoincideType.TOP_LEFT_ANGLE;
        }
        if (topRightInside) {
            return CoincideType.TOP_RIGHT_ANGLE;
        }
        if (bottomRightInside) {
            return CoincideType.BOTTOM_RIGHT_ANGLE;
        }
        if (isCross(a, b)) {
            return CoincideType.CROSS;
        }
        return null;
    }

    /**
     * All four comparisons are strict, so rects that share an edge coordinate do not count as a
     * cross.
     */
    private static boolean isCross(final Rect a, final Rect b) {
        return a.getTopLeft().getX() < b.getTopLeft().getX() &&
                a.getTopRight().getX() > b.getTopRight().getX() &&
                a.getTopLeft().getY() < b.getTopLeft().getY() &&
                a.getBottomLeft().getY() > b.getBottomRight().getY();
    }

    /**
     * Each branch multiplies an overlap width by an overlap height, with a as the rect that holds
     * b's corners. For FULL_INSIDE, with b 4 wide and 3 high, the result is 12.
     */
    private static float calcCoincideSquare(final Rect a, final Rect b, final CoincideType coincideType) {
        if (coincideType == CoincideType.FULL_INSIDE) {
            return b.getWidth() * b.getHeight();
        }
        if (coincideType == CoincideType.TOP_EDGE) {
            return b.getWidth() * (b.getTopLeft().getY() - a.getBottomLeft().getY());
        }
        if (coincideType == CoincideType.TOP_RIGHT_ANGLE) {
            return (b.getTopRight().getX() - a.getBottomLeft().getX()) * (b.getTopRight().getY() - a.getBottomLeft().getY());
        }
        if (coincideType == CoincideType.RIGHT_EDGE) {
            return (b.getTopRight().getX() - a.getTopLeft().getX()) * b.getHeight();
        }
        if (coincideType == CoincideType.BOTTOM_RIGHT_ANGLE) {
            return (b.getBottomRight().getX() - a.getTopLeft().getX()) * (a.getTopLeft().getY() - b.getBottomRight().getY());
        }
        if (coincideType == CoincideType.BOTTOM_EDGE) {
            return b.getWidth() * (a.getTopLeft().getY() - b.getBottomLeft().getY());
        }
        if (coincideType == CoincideType.BOTTOM_LEFT_ANGLE) {
            return (a.getTopRight().getX() - b.getBottomLeft().getX()) * (a.getTopRight().getY() - b.getBottomLeft().getY());
        }
        if (coincideType == CoincideType.LEFT_EDGE) {
            return (a.getTopRight().getX() - b.getBottomLeft().getX()) * b.getHeight();
        }
        if (coincideType == CoincideType.TOP_LEFT_ANGLE) {
            return (a.getBottomRight().getX() - b.getTopLeft().getX()) * (b.getTopLeft().getY() - a.getBottomRight().getY());
        }
        if (coincideType == CoincideType.CROSS) {
            return b.getWidth() * a.getHeight();
        }
        return 0;
    }

    enum CoincideType {
        TOP_EDGE, TOP_RIGHT_ANGLE, RIGHT_EDGE, BOTTOM_RIGHT_ANGLE,
        BOTTOM_EDGE, BOTTOM_LEFT_ANGLE, LEFT_EDGE, TOP_LEFT_ANGLE, FULL_INSIDE, CROSS
    }
}
