/*
 * Immutable holder for left, top, right and bottom offsets that converts to
 * android.graphics.Insets. The factory reuses the shared EMPTY instance when all sides are zero,
 * and equality and hashing compare the four sides as values.
 */
package color;

import android.graphics.Insets;

public final class InsetsValue {
    public static final InsetsValue EMPTY = new InsetsValue(0, 0, 0, 0);
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsValue(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * All-zero input returns the EMPTY object itself; any non-zero side yields a new instance.
     */
    public static InsetsValue of(int left, int top, int right, int bottom) {
        return left == 0 && top == 0 && right == 0 && bottom == 0 ? EMPTY : new InsetsValue(left, top, right, bottom);
    }

    public android.graphics.Insets toInsets() {
        return android.graphics.Insets.of(left, top, right, bottom);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other != null) {
                Class<?> aClass = other.getClass();
                // Only another InsetsValue can be equal; null and other types fall through to
                // false.
                if (InsetsValue.class == aClass) {
                    InsetsValue insets = (InsetsValue) other;
                    if (this.bottom != insets.bottom) {
                        return false;
                    } else if (this.left != insets.left) {
                        return false;
                    } else if (this.right != insets.right) {
                        return false;
                    } else {
                        return this.top == insets.top;
                    }
                }
            }
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds the sides in the order left, top, right, bottom with multiplier 31, using the same
        // four fields as equals; e.g. (1,2,3,4) hashes to ((1*31+2)*31+3)*31+4 = 31810.
        int result = this.left;
        result = 31 * result + this.top;
        result = 31 * result + this.right;
        result = 31 * result + this.bottom;
        return result;
    }

    @Override
    public String toString() {
        return "Insets{" +
                "left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                '}';
    }
}
