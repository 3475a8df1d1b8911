/*
 * Holds one bar chart series in final fields: a label, styling values with defaults for missing
 * colors and text size, fixed dimensions and a visibility flag. Its data points are copied into
 * two parallel lists, so they can be read both as DataPoint values and as the base type's DataItem
 * entries.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class BarChartDataSet extends DataSetBase {
    public static final int DEFAULT_BLUE = Color.rgb(12, 174, 206);
    public static final int DEFAULT_GRAY = Color.rgb(204, 204, 204);

    public static final int DEFAULT_BACKGROUND_COLOR = DEFAULT_GRAY;
    public static final int DEFAULT_FOREGROUND_COLOR = DEFAULT_BLUE;

    public final String label;
    public final int color;
    public final int labelColor;
    public final int textSize;
    public final int width;
    public final int height;
    public final boolean visible;
    public final List<DataPoint> dataPoints;
    public final List<DataItem> items;

    public final int getColor() {
        return this.color;
    }

    public final int getLabelColor() {
        return this.labelColor;
    }

    public final int getTextSize() {
        return this.textSize;
    }

    public final List<DataPoint> getDataPoints() {
        return this.dataPoints;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public BarChartDataSet(String label, List<DataPoint> dataPoints, Integer color, Integer labelColor, Integer textSize, int width, int height, boolean visible) {
        // Both lists are always created, so a null dataPoints argument leaves them empty rather
        // than null.
        this.dataPoints = new ArrayList<>();
        this.items = new ArrayList<>();
        this.label = label;
        if (dataPoints != null) {
            int index = 0;
            // Copies by index into fresh lists, so later changes to the caller's list do not reach
            // this set; the same objects go into both lists in the same order.
            for (int i = dataPoints.size(); index < i; ++index) {
                DataPoint dataPoint = dataPoints.get(index);
                this.dataPoints.add(dataPoint);
                this.items.add(dataPoint);
            }
        }

        // Missing values fall back: color takes the gray default, labelColor the blue one, and
        // textSize 12, while width and height have no default.
        this.color = color != null ? color : DEFAULT_BACKGROUND_COLOR;
        this.labelColor = labelColor != null ? labelColor : DEFAULT_FOREGROUND_COLOR;
        this.textSize = textSize != null ? textSize : 12;
        this.width = width;
        this.height = height;
        this.visible = visible;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    @Override
    public final List<DataItem> getItems() {
        return this.items;
    }
}
