/*
 * Stand-in for the CalendarView library (com.haibin.calendarview), written for this build.
 * Drawing shared by the default month and week views.
 */
package com.haibin.calendarview;

import android.graphics.Canvas;
import android.graphics.Paint;

final class DayDrawing {

    private DayDrawing() {
    }

    static void drawSelected(Canvas canvas, int x, int y, int w, int h, boolean pre, boolean next,
                             Paint band, Paint cap) {
        float cx = x + w / 2f;
        float cy = y + h / 2f;
        float radius = Math.min(w, h) * 0.42f;
        if (pre && next) {
            canvas.drawRect(x, cy - radius, x + w, cy + radius, band);
            return;
        }
        if (pre) {
            canvas.drawRect(x, cy - radius, cx, cy + radius, band);
        }
        if (next) {
            canvas.drawRect(cx, cy - radius, x + w, cy + radius, band);
        }
        canvas.drawCircle(cx, cy, radius, cap);
    }

    static void drawScheme(Canvas canvas, int x, int y, int w, int h, Paint paint) {
        float r = Math.max(2f, Math.min(w, h) * 0.06f);
        canvas.drawCircle(x + w / 2f, y + h - r * 3, r, paint);
    }

    static Paint textPaint(Calendar calendar, boolean selected, boolean edge, boolean selectable,
                           Paint selectText, Paint curDay, Paint curMonth, Paint otherMonth) {
        if (selected && edge) {
            return selectText;
        }
        if (calendar.isCurrentDay()) {
            return curDay;
        }
        return calendar.isCurrentMonth() && selectable ? curMonth : otherMonth;
    }
}
