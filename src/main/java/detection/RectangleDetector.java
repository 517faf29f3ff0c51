/*
 * Finds the corners of a region of black pixels in a BitMatrix that is surrounded by white. The
 * constructor fixes a small starting box around a centre point; detect then pushes each side of a
 * working copy of that box outward, in the order right, bottom, left, top, until each lies on an
 * all-white line, and repeats the round while any side moved past black. It then cuts each corner
 * of the grown box with short diagonals through findBlackAlongLine to find a black pixel near that
 * corner, and adjustCorners shifts those four points by one pixel. A side reaching the image edge,
 * or a corner with no black, ends in NotFoundException.
 */
package detection;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

/**
 * <p>
 * Detects a candidate barcode-like rectangular region within an image. It
 * starts around the center of the image, increases the size of the candidate
 * region until it finds a white rectangular region.
 * </p>
 */
public final class RectangleDetector {

    /**
     * Sides of the starting box; detect copies them into locals, so every call to detect starts
     * from this same box.
     */
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final int width;
    private final int height;

    private final BitMatrix image;

    public RectangleDetector(BitMatrix image) throws NotFoundException {
        // Defaults to an initSize of 10 centred on the image; on a 100x80 image the box spans x 45
        // to 55 and y 35 to 45.
        this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
    }

    /**
     * @param image image to detect on
     * @param initSize initial size of search area around center
     * @param x center x to start search
     * @param y center y to start search
     * @throws NotFoundException if image is too small to accommodate {@code initSize}
     */
    public RectangleDetector(BitMatrix image, int initSize, int x, int y) throws NotFoundException {
        this.image = image;
        this.height = image.getHeight();
        this.width = image.getWidth();
        // Integer halving makes the box 2*halfsize+1 pixels per side: 11 for initSize 10, and 9
        // for initSize 9.
        int halfsize = initSize / 2;
        left = x - halfsize;
        right = x + halfsize;
        top = y - halfsize;
        bottom = y + halfsize;
        // The whole box must lie inside the image, because detect reads its sides directly; on an
        // 8-pixel-wide image with the default size the centre is 4, left becomes -1 and
        // construction fails.
        if (top < 0 || left < 0 || bottom >= height || right >= width) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * Returns the four points each moved by one pixel. With the call from detect, the output order
     * is the top-left result, bottom-left result, top-right result and bottom-right result, so the
     * first and last are diagonal, as are the middle two.
     */
    private ResultPoint[] adjustCorners(ResultPoint botLeftPoint, ResultPoint botRightPoint, ResultPoint topRightPoint, ResultPoint topLeftPoint) {
        float botLeftX = botLeftPoint.getX();
        float botLeftY = botLeftPoint.getY();
        float botRightX = botRightPoint.getX();
        float botRightY = botRightPoint.getY();
        float topRightX = topRightPoint.getX();
        float topRightY = topRightPoint.getY();
        float topLeftX = topLeftPoint.getX();
        float topLeftY = topLeftPoint.getY();

        // The shift direction depends on whether the first argument's x is below half the
        // image width.
        if (botLeftX < ((float) width) / 2.0f) {
            // When the first argument lies in the left half, the offsets in output order are
            // (-1,+1) for the fourth argument, (+1,+1) for the second, (-1,-1) for the third and
            // (+1,-1) for the first.
            return new ResultPoint[]{
                    new ResultPoint(topLeftX - 1, topLeftY + 1),
                    new ResultPoint(botRightX + 1, botRightY + 1),
                    new ResultPoint(topRightX - 1, topRightY - 1),
                    new ResultPoint(botLeftX + 1, botLeftY - 1), };
        } else {
            // Otherwise the offsets in the same output order are (+1,+1), (+1,-1), (-1,+1) and
            // (-1,-1).
            return new ResultPoint[]{
                    new ResultPoint(topLeftX + 1, topLeftY + 1),
                    new ResultPoint(botRightX + 1, botRightY - 1),
                    new ResultPoint(topRightX - 1, topRightY + 1),
                    new ResultPoint(botLeftX - 1, botLeftY - 1), };
        }
    }

    /**
     * Scans inclusively along a row (horizontal, fixed is y) or a column (fixed is x) and stops at
     * the first set bit; a range whose start exceeds its end reads nothing and returns false.
     * Callers must keep every index inside the image.
     */
    private boolean hasBlackInRange(int startInclusive, int endInclusive, int fixed, boolean horizontal) {
        if (horizontal) {
            for (int x = startInclusive; x <= endInclusive; x++) {
                if (image.get(x, fixed)) {
                    return true;
                }
            }
        } else {
            for (int y = startInclusive; y <= endInclusive; y++) {
                if (image.get(fixed, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Samples lineLength evenly spaced pixels starting at the from point, where lineLength is the
     * rounded distance, so the to point itself is never read. For the bottom-left search with i =
     * 1 the distance 1.414 rounds to 1, so only (left, bottom-1) is tested; with i = 3 it is 4.24,
     * rounded to 4, stepping 0.75 per sample. A zero length returns null without looping.
     */
    private ResultPoint findBlackAlongLine(float fromX, float fromY, float toX, float toY) {
        int lineLength = MathUtils.round(MathUtils.distance(fromX, fromY, toX, toY));
        float lineLengthAsFloat = (float) lineLength;
        float dX = (toX - fromX) / lineLengthAsFloat;
        float dY = (toY - fromY) / lineLengthAsFloat;

        for (int i = 0; i < lineLength; i++) {
            float i_float = (float) i;
            // Half values round away from zero, so a sample at 18.5 reads pixel 19.
            int x = MathUtils.round(fromX + i_float * dX);
            int y = MathUtils.round(fromY + i_float * dY);
            if (image.get(x, y)) {
                return new ResultPoint(x, y);
            }
        }

        return null;
    }

    /**
     * <p>
     * Detects a rectangular region of black and white -- mostly black -- with a region of mostly
     * white, in an image.
     * </p>
     *
     * @return {@link ResultPoint}[] describing the corners of the rectangular region. The first and
     *         last points are opposed on the diagonal, as are the second and third.
     * @throws NotFoundException if no such region can be found
     */
    public ResultPoint[] detect() throws NotFoundException {

        // Local copies let the box grow while the final fields keep the starting box.
        int left = this.left;
        int right = this.right;
        int top = this.top;
        int bottom = this.bottom;

        boolean sizeExceeded = false;
        // Starts true only so the outer loop runs at least once; each round clears it and any side
        // that steps past black sets it again.
        boolean aBlackPointFoundOnBorder = true;

        // These flags persist across rounds: until a side has met black it keeps moving outward
        // even over white lines, and afterwards it stops at the first all-white line.
        boolean atLeastOneBlackPointFoundOnRight = false;
        boolean atLeastOneBlackPointFoundOnBottom = false;
        boolean atLeastOneBlackPointFoundOnLeft = false;
        boolean atLeastOneBlackPointFoundOnTop = false;

        // Growing one side lengthens the lines the other sides scan, which can expose new black on
        // them, so rounds repeat until a full pass moves no side past black.
        while (aBlackPointFoundOnBorder) {

            aBlackPointFoundOnBorder = false;

            // .....
            // .   |
            // .....
            boolean rightBorderNotWhite = true;
            // Steps the right column outward while it holds black, or while no black has been seen
            // on the right yet; once black has been seen, the first white column stops it.
            while ((rightBorderNotWhite || !atLeastOneBlackPointFoundOnRight) && right < width) {
                rightBorderNotWhite = hasBlackInRange(top, bottom, right, false);
                if (rightBorderNotWhite) {
                    right++;
                    aBlackPointFoundOnBorder = true;
                    atLeastOneBlackPointFoundOnRight = true;
                } else if (!atLeastOneBlackPointFoundOnRight) {
                    right++;
                }
            }

            // The region is not enclosed by white inside the image, so detection gives up; the
            // other three sides use the same test.
            if (right >= width) {
                sizeExceeded = true;
                break;
            }

            // .....
            // .   .
            // .___.
            boolean bottomBorderNotWhite = true;
            // Same rule for the bottom row, scanned across the current left to right span.
            while ((bottomBorderNotWhite || !atLeastOneBlackPointFoundOnBottom) && bottom < height) {
                bottomBorderNotWhite = hasBlackInRange(left, right, bottom, true);
                if (bottomBorderNotWhite) {
                    bottom++;
                    aBlackPointFoundOnBorder = true;
                    atLeastOneBlackPointFoundOnBottom = true;
                } else if (!atLeastOneBlackPointFoundOnBottom) {
                    bottom++;
                }
            }

            if (bottom >= height) {
                sizeExceeded = true;
                break;
            }

            // .....
            // |   .
            // .....
            boolean leftBorderNotWhite = true;
            // This side moves toward smaller x, so its bound is 0 rather than width.
            while ((leftBorderNotWhite || !atLeastOneBlackPointFoundOnLeft) && left >= 0) {
                leftBorderNotWhite = hasBlackInRange(top, bottom, left, false);
                if (leftBorderNotWhite) {
                    left--;
                    aBlackPointFoundOnBorder = true;
                    atLeastOneBlackPointFoundOnLeft = true;
                } else if (!atLeastOneBlackPointFoundOnLeft) {
                    left--;
                }
            }

            if (left < 0) {
                sizeExceeded = true;
                break;
            }

            // .___.
            // .   .
            // .....
            boolean topBorderNotWhite = true;
            while ((topBorderNotWhite || !atLeastOneBlackPointFoundOnTop) && top >= 0) {
                topBorderNotWhite = hasBlackInRange(left, right, top, true);
                if (topBorderNotWhite) {
                    top--;
                    aBlackPointFoundOnBorder = true;
                    atLeastOneBlackPointFoundOnTop = true;
                } else if (!atLeastOneBlackPointFoundOnTop) {
                    top--;
                }
            }

            if (top < 0) {
                sizeExceeded = true;
                break;
            }
        }

        if (!sizeExceeded) {
            // The box width sets the diagonal limit for all four corner searches, including the
            // searches along the top and bottom.
            int maxSize = right - left;

            ResultPoint z = null;
            // search near the bottom-left corner
            for (int i = 1; i < maxSize; i++) {
                // Each line runs from a point i pixels up the left side to a point i pixels along
                // the bottom, cutting the corner; growing i moves the cut inward, so the first
                // black pixel hit is one close to that corner.
                z = findBlackAlongLine(left, bottom - i, left + i, bottom);
                if (z != null) {
                    break;
                }
            }

            if (z == null) {
                // No black pixel found within maxSize of this corner means no usable region.
                throw NotFoundException.getNotFoundInstance();
            }

            ResultPoint t = null;
            // search near the top-left corner
            for (int i = 1; i < maxSize; i++) {
                // Lines here run from i pixels below the top on the left side to i pixels right
                // along the top.
                t = findBlackAlongLine(left, top + i, left + i, top);
                if (t != null) {
                    break;
                }
            }

            if (t == null) {
                throw NotFoundException.getNotFoundInstance();
            }

            ResultPoint x = null;
            // search near the top-right corner
            for (int i = 1; i < maxSize; i++) {
                // For the right corners the lines start on the right side and reach i pixels to
                // the left.
                x = findBlackAlongLine(right, top + i, right - i, top);
                if (x != null) {
                    break;
                }
            }

            if (x == null) {
                throw NotFoundException.getNotFoundInstance();
            }

            ResultPoint y = null;
            // search near the bottom-right corner
            for (int i = 1; i < maxSize; i++) {
                y = findBlackAlongLine(right, bottom - i, right - i, bottom);
                if (y != null) {
                    break;
                }
            }

            if (y == null) {
                throw NotFoundException.getNotFoundInstance();
            }

            // Arguments go in as the bottom-right, bottom-left, top-right and top-left results,
            // which gives the diagonal pairing the method documents.
            return adjustCorners(y, z, x, t);

        } else {
            // Reached when any side ran into the image edge.
            throw NotFoundException.getNotFoundInstance();
        }
    }

}
