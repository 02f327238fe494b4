/*
 * Stand-in for the BackgroundLibrary (com.noober.background), written for this Maven build from
 * the way the app calls it. Not the library's code.
 */
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds shape backgrounds (GradientDrawable) and state backgrounds (StateListDrawable) in code. */
public final class DrawableCreator {

    public enum Shape {
        Rectangle(GradientDrawable.RECTANGLE),
        Oval(GradientDrawable.OVAL),
        Line(GradientDrawable.LINE),
        Ring(GradientDrawable.RING);

        final int value;

        Shape(int value) {
            this.value = value;
        }
    }

    public enum Gradient {
        Linear(GradientDrawable.LINEAR_GRADIENT),
        Radial(GradientDrawable.RADIAL_GRADIENT),
        Sweep(GradientDrawable.SWEEP_GRADIENT);

        final int value;

        Gradient(int value) {
            this.value = value;
        }
    }

    /** The states a background can follow, in the order their entries are matched. */
    private static final int[] STATE_ORDER = {
            -android.R.attr.state_enabled,
            android.R.attr.state_pressed,
            android.R.attr.state_checked,
            android.R.attr.state_selected,
            android.R.attr.state_focused,
            -android.R.attr.state_pressed,
            -android.R.attr.state_checked,
            -android.R.attr.state_selected,
            -android.R.attr.state_focused,
            android.R.attr.state_enabled,
    };

    private DrawableCreator() {
    }

    public static class Builder {
        private Shape shape = Shape.Rectangle;
        private Integer solidColor;
        private float cornersRadius;
        private float[] cornerRadii;
        private int strokeColor;
        private float strokeWidth;
        private float strokeDashWidth;
        private float strokeDashGap;
        private int[] gradientColors;
        private int gradientAngle;
        private Gradient gradient = Gradient.Linear;
        private float gradientRadius;
        private float gradientCenterX = 0.5f;
        private float gradientCenterY = 0.5f;
        private boolean hasBase;
        /** Keyed by a state attribute, negative for "not in that state" (as in StateListDrawable). */
        private final Map<Integer, Integer> stateSolidColors = new LinkedHashMap<>();
        private final Map<Integer, Drawable> stateDrawables = new LinkedHashMap<>();

        public Builder() {
        }

        public Builder setShape(Shape shape) {
            this.shape = shape == null ? Shape.Rectangle : shape;
            return this;
        }

        public Builder setSolidColor(int color) {
            solidColor = color;
            hasBase = true;
            return this;
        }

        public Builder setCornersRadius(float radius) {
            cornersRadius = radius;
            cornerRadii = null;
            return this;
        }

        public Builder setCornersRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
            cornerRadii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            hasBase = true;
            return this;
        }

        public Builder setStrokeDashWidth(float width) {
            strokeDashWidth = width;
            return this;
        }

        public Builder setStrokeDashGap(float gap) {
            strokeDashGap = gap;
            return this;
        }

        public Builder setGradientColor(int startColor, int endColor) {
            gradientColors = new int[]{startColor, endColor};
            hasBase = true;
            return this;
        }

        public Builder setGradientColor(int startColor, int centerColor, int endColor) {
            gradientColors = new int[]{startColor, centerColor, endColor};
            hasBase = true;
            return this;
        }

        /** Multiple of 45: 0 runs left to right, 90 bottom to top, 270 top to bottom. */
        public Builder setGradientAngle(int angle) {
            gradientAngle = angle;
            return this;
        }

        public Builder setGradient(Gradient gradient) {
            this.gradient = gradient == null ? Gradient.Linear : gradient;
            return this;
        }

        public Builder setGradientRadius(float radius) {
            gradientRadius = radius;
            return this;
        }

        public Builder setGradientCenterXY(float centerX, float centerY) {
            gradientCenterX = centerX;
            gradientCenterY = centerY;
            return this;
        }

        /** The shape filled with color while the state holds (state negative: while it does not). */
        public Builder setStateSolidColor(int state, int color) {
            stateSolidColors.put(state, color);
            return this;
        }

        /** drawable while the state holds (state negative: while it does not). */
        public Builder setStateDrawable(int state, Drawable drawable) {
            if (drawable != null) {
                stateDrawables.put(state, drawable);
            }
            return this;
        }

        public Builder setPressedSolidColor(int pressedColor, int unPressedColor) {
            return setStateSolidColor(android.R.attr.state_pressed, pressedColor)
                    .setStateSolidColor(-android.R.attr.state_pressed, unPressedColor);
        }

        public Builder setCheckedSolidColor(int checkedColor, int unCheckedColor) {
            return setStateSolidColor(android.R.attr.state_checked, checkedColor)
                    .setStateSolidColor(-android.R.attr.state_checked, unCheckedColor);
        }

        public Builder setSelectedSolidColor(int selectedColor, int unSelectedColor) {
            return setStateSolidColor(android.R.attr.state_selected, selectedColor)
                    .setStateSolidColor(-android.R.attr.state_selected, unSelectedColor);
        }

        public Builder setEnabledSolidColor(int enabledColor, int unEnabledColor) {
            return setStateSolidColor(android.R.attr.state_enabled, enabledColor)
                    .setStateSolidColor(-android.R.attr.state_enabled, unEnabledColor);
        }

        public Builder setPressedDrawable(Drawable drawable) {
            return setStateDrawable(android.R.attr.state_pressed, drawable);
        }

        public Builder setUnPressedDrawable(Drawable drawable) {
            return setStateDrawable(-android.R.attr.state_pressed, drawable);
        }

        public Builder setCheckedDrawable(Drawable drawable) {
            return setStateDrawable(android.R.attr.state_checked, drawable);
        }

        public Builder setUnCheckedDrawable(Drawable drawable) {
            return setStateDrawable(-android.R.attr.state_checked, drawable);
        }

        public Builder setSelectedDrawable(Drawable drawable) {
            return setStateDrawable(android.R.attr.state_selected, drawable);
        }

        public Builder setUnSelectedDrawable(Drawable drawable) {
            return setStateDrawable(-android.R.attr.state_selected, drawable);
        }

        public Builder setEnabledDrawable(Drawable drawable) {
            return setStateDrawable(android.R.attr.state_enabled, drawable);
        }

        public Builder setUnEnabledDrawable(Drawable drawable) {
            return setStateDrawable(-android.R.attr.state_enabled, drawable);
        }

        public Builder setFocusedDrawable(Drawable drawable) {
            return setStateDrawable(android.R.attr.state_focused, drawable);
        }

        public Builder setUnFocusedDrawable(Drawable drawable) {
            return setStateDrawable(-android.R.attr.state_focused, drawable);
        }

        /**
         * With no state set: the shape. Otherwise a StateListDrawable with one entry per state set
         * (a drawable wins over a colour for the same state) and, last, a default entry: the shape
         * when one was described, else the first "not in state" drawable, so a background given
         * only as, say, the unfocused one is shown in every state.
         */
        public Drawable build() {
            if (stateSolidColors.isEmpty() && stateDrawables.isEmpty()) {
                return shape(null);
            }
            StateListDrawable list = new StateListDrawable();
            Drawable fallback = null;
            for (int state : STATE_ORDER) {
                Drawable entry = stateDrawables.get(state);
                if (entry == null && stateSolidColors.containsKey(state)) {
                    entry = shape(stateSolidColors.get(state));
                }
                if (entry == null) {
                    continue;
                }
                list.addState(new int[]{state}, entry);
                if (fallback == null && state < 0 && state != -android.R.attr.state_enabled) {
                    fallback = entry;
                }
            }
            Drawable last = hasBase ? shape(null) : fallback;
            if (last != null) {
                list.addState(new int[0], last);
            }
            return list;
        }

        private GradientDrawable shape(Integer fillColor) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(shape.value);
            if (cornerRadii != null) {
                drawable.setCornerRadii(cornerRadii.clone());
            } else if (cornersRadius > 0f) {
                drawable.setCornerRadius(cornersRadius);
            }
            if (strokeWidth > 0f) {
                drawable.setStroke(Math.round(strokeWidth), strokeColor, strokeDashWidth, strokeDashGap);
            }
            if (fillColor != null) {
                drawable.setColor(fillColor);
            } else if (gradientColors != null) {
                drawable.setColors(gradientColors.clone());
                drawable.setGradientType(gradient.value);
                drawable.setOrientation(orientation(gradientAngle));
                if (gradient == Gradient.Radial) {
                    drawable.setGradientRadius(gradientRadius);
                }
                drawable.setGradientCenter(gradientCenterX, gradientCenterY);
            } else if (solidColor != null) {
                drawable.setColor(solidColor);
            }
            return drawable;
        }

        private static GradientDrawable.Orientation orientation(int angle) {
            int normalized = ((angle % 360) + 360) % 360;
            switch (normalized / 45) {
                case 1:
                    return GradientDrawable.Orientation.BL_TR;
                case 2:
                    return GradientDrawable.Orientation.BOTTOM_TOP;
                case 3:
                    return GradientDrawable.Orientation.BR_TL;
                case 4:
                    return GradientDrawable.Orientation.RIGHT_LEFT;
                case 5:
                    return GradientDrawable.Orientation.TR_BL;
                case 6:
                    return GradientDrawable.Orientation.TOP_BOTTOM;
                case 7:
                    return GradientDrawable.Orientation.TL_BR;
                default:
                    return GradientDrawable.Orientation.LEFT_RIGHT;
            }
        }
    }
}
