/*
 * Stand-in for the BackgroundLibrary (com.noober.background), written for this Maven build from
 * the way the app calls it. Not the library's code.
 */
package com.noober.background.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.noober.background.drawable.DrawableCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads the bl_* attributes a BL view was inflated with and gives the view the background (and,
 * for text views, the text colours) they describe. Understood:
 * bl_shape (rectangle|oval|line|ring), bl_solid_color, bl_corners_radius,
 * bl_corners_topLeftRadius / topRightRadius / bottomLeftRadius / bottomRightRadius,
 * bl_stroke_width, bl_stroke_color, bl_stroke_dashWidth, bl_stroke_dashGap,
 * bl_gradient_startColor / centerColor / endColor, bl_gradient_angle,
 * bl_gradient_type (linear|radial|sweep), bl_gradient_gradientRadius, bl_gradient_centerX / centerY,
 * and per state (pressed, checked, selected, enabled, focused, each also as unPressed ...):
 * bl_&lt;state&gt;_solid_color, bl_&lt;state&gt;_drawable, bl_&lt;state&gt;_textColor.
 * Other bl_* attributes are ignored.
 */
final class BLStyler {

    private BLStyler() {
    }

    static void apply(View view, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        Context context = view.getContext();
        DrawableCreator.Builder builder = new DrawableCreator.Builder();
        boolean background = false;
        float[] corners = null;
        Integer startColor = null;
        Integer centerColor = null;
        Integer endColor = null;
        float centerX = 0.5f;
        float centerY = 0.5f;
        List<int[]> textStates = new ArrayList<>();
        List<Integer> textColors = new ArrayList<>();

        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if (name == null) {
                continue;
            }
            int colon = name.indexOf(':');
            if (colon >= 0) {
                name = name.substring(colon + 1);
            }
            if (!name.startsWith("bl_")) {
                continue;
            }
            Value value = new Value(context, attrs, i);
            try {
                String key = name.substring(3);
                switch (key) {
                    case "shape":
                        builder.setShape(DrawableCreator.Shape.values()[clamp(value.choice("rectangle", "oval", "line", "ring"), 4)]);
                        background = true;
                        break;
                    case "solid_color":
                        builder.setSolidColor(value.color());
                        background = true;
                        break;
                    case "corners_radius":
                        builder.setCornersRadius(value.dimension());
                        background = true;
                        break;
                    case "corners_topLeftRadius":
                    case "corners_topRightRadius":
                    case "corners_bottomLeftRadius":
                    case "corners_bottomRightRadius":
                        if (corners == null) {
                            corners = new float[4];
                        }
                        corners[cornerIndex(key)] = value.dimension();
                        background = true;
                        break;
                    case "stroke_width":
                        builder.setStrokeWidth(value.dimension());
                        background = true;
                        break;
                    case "stroke_color":
                        builder.setStrokeColor(value.color());
                        background = true;
                        break;
                    case "stroke_dashWidth":
                        builder.setStrokeDashWidth(value.dimension());
                        break;
                    case "stroke_dashGap":
                        builder.setStrokeDashGap(value.dimension());
                        break;
                    case "gradient_startColor":
                        startColor = value.color();
                        break;
                    case "gradient_centerColor":
                        centerColor = value.color();
                        break;
                    case "gradient_endColor":
                        endColor = value.color();
                        break;
                    case "gradient_angle":
                        builder.setGradientAngle(value.choice());
                        break;
                    case "gradient_type":
                        builder.setGradient(DrawableCreator.Gradient.values()[clamp(value.choice("linear", "radial", "sweep"), 3)]);
                        break;
                    case "gradient_gradientRadius":
                        builder.setGradientRadius(value.dimension());
                        break;
                    case "gradient_centerX":
                        centerX = value.number();
                        break;
                    case "gradient_centerY":
                        centerY = value.number();
                        break;
                    default:
                        background |= stateAttribute(key, value, builder, textStates, textColors);
                        break;
                }
            } finally {
                value.recycle();
            }
        }
        if (corners != null) {
            builder.setCornersRadius(corners[0], corners[1], corners[2], corners[3]);
        }
        if (startColor != null && endColor != null) {
            if (centerColor != null) {
                builder.setGradientColor(startColor, centerColor, endColor);
            } else {
                builder.setGradientColor(startColor, endColor);
            }
            builder.setGradientCenterXY(centerX, centerY);
            background = true;
        }
        if (background) {
            view.setBackground(builder.build());
        }
        if (!textColors.isEmpty() && view instanceof TextView) {
            TextView textView = (TextView) view;
            textStates.add(new int[0]);
            textColors.add(textView.getTextColors().getDefaultColor());
            int[] colors = new int[textColors.size()];
            for (int i = 0; i < colors.length; i++) {
                colors[i] = textColors.get(i);
            }
            textView.setTextColor(new ColorStateList(textStates.toArray(new int[0][]), colors));
        }
    }

    /** bl_[un]<state>_(solid_color|drawable|textColor); true when it touched the background. */
    private static boolean stateAttribute(String key, Value value, DrawableCreator.Builder builder,
                                          List<int[]> textStates, List<Integer> textColors) {
        int underscore = key.indexOf('_');
        if (underscore < 0) {
            return false;
        }
        String stateName = key.substring(0, underscore);
        String kind = key.substring(underscore + 1);
        boolean negative = false;
        if (stateName.startsWith("un")) {
            negative = true;
            stateName = stateName.substring(2);
        }
        int state;
        switch (stateName.toLowerCase(Locale.ROOT)) {
            case "pressed":
                state = android.R.attr.state_pressed;
                break;
            case "checked":
                state = android.R.attr.state_checked;
                break;
            case "selected":
                state = android.R.attr.state_selected;
                break;
            case "enabled":
                state = android.R.attr.state_enabled;
                break;
            case "focused":
                state = android.R.attr.state_focused;
                break;
            default:
                return false;
        }
        if (negative) {
            state = -state;
        }
        switch (kind) {
            case "solid_color":
                builder.setStateSolidColor(state, value.color());
                return true;
            case "drawable":
                builder.setStateDrawable(state, value.drawable());
                return true;
            case "textColor":
                textStates.add(new int[]{state});
                textColors.add(value.color());
                return false;
            default:
                return false;
        }
    }

    private static int cornerIndex(String key) {
        switch (key) {
            case "corners_topLeftRadius":
                return 0;
            case "corners_topRightRadius":
                return 1;
            case "corners_bottomLeftRadius":
                return 2;
            default:
                return 3;
        }
    }

    private static int clamp(int index, int size) {
        return index < 0 || index >= size ? 0 : index;
    }

    /**
     * One attribute's value: through the resource system when the attribute is declared (always
     * the case for layouts compiled by aapt), else parsed from its text.
     */
    private static final class Value {
        private final Context context;
        private final TypedArray array;
        private final String raw;

        Value(Context context, AttributeSet attrs, int index) {
            this.context = context;
            int attrId = attrs.getAttributeNameResource(index);
            this.array = attrId != 0 ? context.obtainStyledAttributes(attrs, new int[]{attrId}) : null;
            this.raw = attrs.getAttributeValue(index);
        }

        private boolean typed() {
            return array != null && array.hasValue(0);
        }

        private String text() {
            if (array != null) {
                TypedValue value = array.peekValue(0);
                if (value != null && value.type == TypedValue.TYPE_STRING && value.string != null) {
                    return value.string.toString();
                }
                if (value != null) {
                    return null;
                }
            }
            return raw;
        }

        int color() {
            String text = text();
            if (text == null && typed()) {
                return array.getColor(0, Color.TRANSPARENT);
            }
            return text == null ? Color.TRANSPARENT : Color.parseColor(text.trim());
        }

        float dimension() {
            String text = text();
            if (text == null && typed()) {
                return array.getDimension(0, 0f);
            }
            return text == null ? 0f : parseDimension(text.trim());
        }

        float number() {
            String text = text();
            if (text == null && typed()) {
                return array.getFloat(0, 0f);
            }
            return text == null ? 0f : Float.parseFloat(text.trim());
        }

        Drawable drawable() {
            String text = text();
            if (text == null && typed()) {
                return array.getDrawable(0);
            }
            return text != null && text.trim().startsWith("#") ? new ColorDrawable(color()) : null;
        }

        /** An integer, or the position of a name among names. */
        int choice(String... names) {
            String text = text();
            if (text == null && typed()) {
                return array.getInt(0, 0);
            }
            if (text == null) {
                return 0;
            }
            String trimmed = text.trim();
            for (int i = 0; i < names.length; i++) {
                if (names[i].equalsIgnoreCase(trimmed)) {
                    return i;
                }
            }
            return Integer.parseInt(trimmed);
        }

        private float parseDimension(String text) {
            String[][] units = {
                    {"dip", String.valueOf(TypedValue.COMPLEX_UNIT_DIP)},
                    {"dp", String.valueOf(TypedValue.COMPLEX_UNIT_DIP)},
                    {"sp", String.valueOf(TypedValue.COMPLEX_UNIT_SP)},
                    {"px", String.valueOf(TypedValue.COMPLEX_UNIT_PX)},
                    {"pt", String.valueOf(TypedValue.COMPLEX_UNIT_PT)},
                    {"mm", String.valueOf(TypedValue.COMPLEX_UNIT_MM)},
                    {"in", String.valueOf(TypedValue.COMPLEX_UNIT_IN)},
            };
            for (String[] unit : units) {
                if (text.endsWith(unit[0])) {
                    float number = Float.parseFloat(text.substring(0, text.length() - unit[0].length()));
                    return TypedValue.applyDimension(Integer.parseInt(unit[1]), number,
                            context.getResources().getDisplayMetrics());
                }
            }
            return Float.parseFloat(text);
        }

        void recycle() {
            if (array != null) {
                array.recycle();
            }
        }
    }
}
