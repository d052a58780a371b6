/*
 * Draws a square usage ring: the total launch count with a caption in the middle, and up to five
 * coloured arcs sized by each app's share of launches. The data comes from UsageStats on every
 * onDraw. onMeasure fixes the square size and the arc rectangle, and updateGeometry derives the
 * radii and gap angle from the current width before the arcs are drawn. Between neighbouring arcs
 * onDraw paints white four-sided wedges over the ring so the segments look separate. Only the
 * two-argument constructor sets up the context, paints, rectangle and stroke width that the other
 * methods use.
 */
package com.velvovex.magic.powers.messenger.out.statistic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.velvovex.magic.powers.messenger.R;

/**
 * 使用量饼状图自定义View
 */

public class Chart extends View {
    private Context context;
    /**
     * Sweep angles in degrees, one per app in UsageStats order; replaced from
     * UsageStats.getUsageRates on each draw that finds at least one app.
     */
    private float[] values;
    /**
     * Half the view width, which is where the outer edge of the ring's stroke lies.
     */
    private float radius;
    private float strokeWidth;
    private RectF arcBounds;
    private Paint textPaint;
    private Paint arcPaint;
    private Paint fillPaint;
    private Path segmentPath;
    /**
     * Inner edge of the ring (radius minus stroke width), and the base radius for edgeAngle.
     */
    private float innerRadiusBase;
    /**
     * Gap wedge corners reach 5 px beyond each ring edge, so a wedge covers the stroke across its
     * whole width.
     */
    float outerRadius;
    float innerRadius;
    /**
     * Both come from the width alone, which relies on the square size from onMeasure.
     */
    private float centerX, centerY;
    /**
     * Corners of the gap wedge being built; recomputed for each gap in onDraw.
     */
    private float outerStartX, outerStartY;
    private float outerEndX, outerEndY;
    private float innerStartX, innerStartY;
    private float innerEndX, innerEndY;
    /**
     * Half-width of each gap in degrees at the ring's outer edge, so a gap spans 4° there.
     */
    private float gapAngle = 2;
    /**
     * Boundary angle being cut, in the wedge convention x = cx + r·sin θ, y = cy + r·cos θ, where
     * -180 is 12 o'clock and a decreasing θ moves clockwise like the arcs.
     */
    private float currentAngle;
    private float edgeAngle;

    public Chart(Context context) {
        super(context);
    }

    /**
     * The layout inflater uses this constructor; it sets up everything onMeasure and onDraw
     * dereference.
     */
    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Stays empty until the first draw that finds apps.
        values = new float[0];
        //圆环宽度
        strokeWidth = DisplayUtil.dpToPx(getResources(), 28);
        // Its size and colour are set again on each drawCenterText call.
        textPaint = new Paint();
        //普通圆环
        arcPaint = new Paint();
        arcPaint.setColor(
                ContextCompat.getColor(context, R.color.colorPrimary));
        // With STROKE style and useCenter false, drawArc paints a band centred on arcBounds'
        // outline instead of a pie slice.
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        //圆环外接矩形
        arcBounds = new RectF();
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs on every draw, so the radii and edgeAngle follow the current width.
     */
    private void updateGeometry() {
        radius = getWidth() / 2f;
        innerRadiusBase = radius - strokeWidth;
        outerRadius = radius + 5;
        innerRadius = innerRadiusBase - 5;
        centerX = centerY = getWidth() / 2f;
        // This is an extra half-angle, in radians, added at the inner corners of each gap. It
        // keeps a gap roughly as wide at the inner edge as at the outer edge, instead of narrowing
        // toward the centre. For example, with width 400 px and stroke 84 px: radius 200, inner
        // 116, so 84 * sin2° / 116 ≈ 0.025 rad ≈ 1.45°.
        edgeAngle = (float) Math.asin((
                ((float) (Math.sin(Math.toRadians(gapAngle)) * radius)) -
                        ((float) (Math.sin(Math.toRadians(gapAngle)) * innerRadiusBase)))
                / innerRadiusBase);
    }

    /**
     * Reloads the records through UsageStats twice per call: once to choose the size and once for
     * the number shown.
     */
    private void drawCenterText(Canvas canvas) {//画中心文字
        // The larger 30sp size applies only when the total, and so the number shown, is 0.
        if (UsageStats.getTotalUseCount(context) > 0) {
            textPaint.setTextSize(DisplayUtil.spToPx(getResources(), 24));
        } else {
            textPaint.setTextSize(DisplayUtil.spToPx(getResources(), 30));
        }
        textPaint.setColor(
                ContextCompat.getColor(context, R.color.dark_gray_text));
        // Ascent is negative and descent positive, so subtracting half their sum centres the
        // number on the mid-line; for example, ascent -60 and descent 16 put the baseline 22 px
        // below width/2.
        float baseY = getWidth() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        String total = Integer.toString(UsageStats.getTotalUseCount(getContext()));
        // The x position centres the text by its measured width.
        canvas.drawText(total, (getWidth() - textPaint.measureText(total)) / 2,
                baseY, textPaint);
        textPaint.setColor(
                ContextCompat.getColor(context, R.color.gray_text));
        textPaint.setTextSize(DisplayUtil.spToPx(getResources(), 14));
        // The caption's baseline sits one 14sp text height (minus ascent plus descent of the now
        // smaller paint) plus 8dp below the number's baseline.
        canvas.drawText("Use Rate", (getWidth() - textPaint.measureText("Use Rate")) / 2,
                baseY - (textPaint.descent() + textPaint.ascent()) + DisplayUtil.dpToPx(getResources(), 8),
                textPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCenterText(canvas);
        updateGeometry();
        // With no apps only the centre text is drawn, and values keeps whatever it held before.
        if (UsageStats.getAppCount(context) > 0) {
            // These sweeps are truncated, so they can sum to slightly under 360 and leave a short
            // undrawn stretch before the top.
            values = UsageStats.getUsageRates(context);
            //圆环1
            arcPaint.setColor(
                    ContextCompat.getColor(context, R.color.colorPrimary));
            // Canvas angles run clockwise from 3 o'clock, so -91 starts the first arc one degree
            // before 12 o'clock; each later arc starts where the previous one ended, tracked in
            // arcStart.
            canvas.drawArc(arcBounds, -91, values[0], false, arcPaint);
            float arcStart = -91 + values[0];
            //圆环2
            if (values.length > 1) {
                arcPaint.setColor(
                        ContextCompat.getColor(context, android.R.color.holo_red_dark));
                canvas.drawArc(arcBounds, arcStart, values[1], false, arcPaint);
                arcStart += values[1];
            }
            //圆环3
            if (values.length > 2) {
                arcPaint.setColor(
                        ContextCompat.getColor(context, android.R.color.holo_green_light));
                canvas.drawArc(arcBounds, arcStart, values[2], false, arcPaint);
                arcStart += values[2];
            }
            //圆环4
            if (values.length > 3) {
                arcPaint.setColor(
                        ContextCompat.getColor(context, R.color.blue_bg));
                canvas.drawArc(arcBounds, arcStart, values[3], false, arcPaint);
                arcStart += values[3];
            }
            //圆环5
            if (values.length > 4) {
                arcPaint.setColor(
                        ContextCompat.getColor(context, android.R.color.holo_red_dark));
                canvas.drawArc(arcBounds, arcStart, values[4], false, arcPaint);
            }

            // A closed ring of n drawn segments (2 to 5) needs n gaps: this block cuts at the top
            // and at the end of the first arc, and each later block cuts at the end of the next
            // arc; a single app gets no gap.
            if (values.length > 1) {//画间隙,第一段的起点和终点各画一次
                // The paint and path are created once and reused across frames.
                if (fillPaint == null) {
                    fillPaint = new Paint();
                    fillPaint.setColor(Color.WHITE);//背景颜色
                    fillPaint.setStyle(Paint.Style.FILL);
                }
                if (segmentPath == null) {
                    segmentPath = new Path();
                    // Under the even-odd rule, where two wedges overlap (boundaries under about 4°
                    // apart) the overlapping area is left unfilled.
                    segmentPath.setFillType(Path.FillType.EVEN_ODD);
                }
                // The path is reset only here, so each later drawPath fills every wedge added so
                // far as well as the new one.
                segmentPath.reset();
                // In the sin/cos convention below, -180 is 12 o'clock: sin gives an x offset of 0
                // and cos gives -r.
                currentAngle = -180;
                //外圆
                outerStartX = (float) (centerX + outerRadius *
                        Math.sin(Math.toRadians(currentAngle - gapAngle)));
                outerStartY = (float) (centerY + outerRadius *
                        Math.cos(Math.toRadians(currentAngle - gapAngle)));
                outerEndX = (float) (centerX + outerRadius *
                        Math.sin(Math.toRadians(currentAngle + gapAngle)));
                outerEndY = (float) (centerY + outerRadius *
                        Math.cos(Math.toRadians(currentAngle + gapAngle)));
                //里圆
                innerStartX = (float) (centerX + innerRadius *
                        Math.sin(Math.toRadians(currentAngle - gapAngle) - edgeAngle));
                innerStartY = (float) (centerY + innerRadius *
                        Math.cos(Math.toRadians(currentAngle - gapAngle) - edgeAngle));
                innerEndX = (float) (centerX + innerRadius *
                        Math.sin(Math.toRadians(currentAngle + gapAngle) + edgeAngle));
                innerEndY = (float) (centerY + innerRadius *
                        Math.cos(Math.toRadians(currentAngle + gapAngle) + edgeAngle));

                // The order outer start, outer end, inner end, inner start traces the
                // quadrilateral without crossing itself.
                segmentPath.moveTo(outerStartX, outerStartY);
                segmentPath.lineTo(outerEndX, outerEndY);
                segmentPath.lineTo(innerEndX, innerEndY);
                segmentPath.lineTo(innerStartX, innerStartY);
                segmentPath.close();
                canvas.drawPath(segmentPath, fillPaint);
                // Subtracting the first sweep moves the boundary clockwise to the end of the first
                // arc; for example, values {180, 90, 90} put the next cuts at -360 (6 o'clock) and
                // -450 (9 o'clock).
                currentAngle -= values[0];
                //外圆
                outerStartX = (float) (centerX + outerRadius *
                        Math.sin(Math.toRadians(currentAngle - gapAngle)));
                outerStartY = (float) (centerY + outerRadius *
                        Math.cos(Math.toRadians(currentAngle - gapAngle)));
                outerEndX = (float) (centerX + outerRadius *
                        Math.sin(Math.toRadians(currentAngle + gapAngle)));
                outerEndY = (float) (centerY + outerRadius *
                        Math.cos(Math.toRadians(currentAngle + gapAngle)));
                //里圆
                innerStartX = (float) (centerX + innerRadius *
                        Math.sin(Math.toRadians(currentAngle - gapAngle) - edgeAngle));
                innerStartY = (float) (centerY + innerRadius *
                        Math.cos(Math.toRadians(currentAngle - gapAngle) - edgeAngle));
                innerEndX = (float) (centerX + innerRadius *
                        Math.sin(Math.toRadians(currentAngle + gapAngle) + edgeAngle));
                innerEndY = (float) (centerY + innerRadius *
                        Math.cos(Math.toRadians(currentAngle + gapAngle) + edgeAngle));

                segmentPath.moveTo(outerStartX, outerStartY);
                segmentPath.lineTo(outerEndX, outerEndY);
                segmentPath.lineTo(innerEndX, innerEndY);
                segmentPath.lineTo(innerStartX, innerStartY);
                segmentPath.close();
                canvas.drawPath(segmentPath, fillPaint);
            }
            // Cuts at the end of the second arc, with the same wedge shape as above.
            if (values.length > 2) {//画间隙
                currentAngle -= values[1];
                //外圆
                outerStartX = (float) (centerX + outerRadius *
                        Math.sin(Math.toRadians(currentAngle - gapAngle)));
                outerStartY = (float) (centerY + outerRadius *
                        Math.cos(Math.toRadians(currentAngle - gapAngle)));
                outerEndX = (float) (centerX + outerRadius *
                        Math.sin(Math.toRadians(currentAngle + gapAngle)));
                outerEndY = (float) (centerY + outerRadius *
                        Math.cos(Math.toRadians(currentAngle + gapAngle)));
                //里圆
                innerStartX = (float) (centerX + innerRadius *
                        Math.sin(Math.toRadians(currentAngle - gapAngle) - edgeAngle));
                innerStartY = (float) (centerY + innerRadius *
                        Math.cos(Math.toRadians(currentAngle - gapAngle) - edgeAngle));
                innerEndX = (float) (centerX + innerRadius *
                        Math.sin(Math.toRadians(currentAngle + gapAngle) + edgeAngle));
                innerEndY = (float) (centerY + innerRadius *
                        Math.cos(Math.toRadians(currentAngle + gapAngle) + edgeAngle));

                segmentPath.moveTo(outerStartX, outerStartY);
                segmentPath.lineTo(outerEndX, outerEndY);
                segmentPath.lineTo(innerEndX, innerEndY);
                segmentPath.lineTo(innerStartX, innerStartY);
                segmentPath.close();
                canvas.drawPath(segmentPath, fillPaint);
            }
            // Cuts at the end of the third arc.
            if (values.length > 3) {//画间隙
                currentAngle -= values[2];
                //外圆
                outerStartX = (float) (centerX + outerRadius *
                        Math.sin(Math.toRadians(currentAngle - gapAngle)));
                outerStartY = (float) (centerY + outerRadius *
                        Math.cos(Math.toRadians(currentAngle - gapAngle)));
                outerEndX = (float) (centerX + outerRadius *
                        Math.sin(Math.toRadians(currentAngle + gapAngle)));
                outerEndY = (float) (centerY + outerRadius *
                        Math.cos(Math.toRadians(currentAngle + gapAngle)));
                //里圆
                innerStartX = (float) (centerX + innerRadius *
                        Math.sin(Math.toRadians(currentAngle - gapAngle) - edgeAngle));
                innerStartY = (float) (centerY + innerRadius *
                        Math.cos(Math.toRadians(currentAngle - gapAngle) - edgeAngle));
                innerEndX = (float) (centerX + innerRadius *
                        Math.sin(Math.toRadians(currentAngle + gapAngle) + edgeAngle));
                innerEndY = (float) (centerY + innerRadius *
                        Math.cos(Math.toRadians(currentAngle + gapAngle) + edgeAngle));

                segmentPath.moveTo(outerStartX, outerStartY);
                segmentPath.lineTo(outerEndX, outerEndY);
                segmentPath.lineTo(innerEndX, innerEndY);
                segmentPath.lineTo(innerStartX, innerStartY);
                segmentPath.close();
                canvas.drawPath(segmentPath, fillPaint);
            }
            // Cuts at the end of the fourth arc; no wedge is drawn after the fifth.
            if (values.length > 4) {//画间隙
                currentAngle -= values[3];
                //外圆
                outerStartX = (float) (centerX + outerRadius *
                        Math.sin(Math.toRadians(currentAngle - gapAngle)));
                outerStartY = (float) (centerY + outerRadius *
                        Math.cos(Math.toRadians(currentAngle - gapAngle)));
                outerEndX = (float) (centerX + outerRadius *
                        Math.sin(Math.toRadians(currentAngle + gapAngle)));
                outerEndY = (float) (centerY + outerRadius *
                        Math.cos(Math.toRadians(currentAngle + gapAngle)));
                //里圆
                innerStartX = (float) (centerX + innerRadius *
                        Math.sin(Math.toRadians(currentAngle - gapAngle) - edgeAngle));
                innerStartY = (float) (centerY + innerRadius *
                        Math.cos(Math.toRadians(currentAngle - gapAngle) - edgeAngle));
                innerEndX = (float) (centerX + innerRadius *
                        Math.sin(Math.toRadians(currentAngle + gapAngle) + edgeAngle));
                innerEndY = (float) (centerY + innerRadius *
                        Math.cos(Math.toRadians(currentAngle + gapAngle) + edgeAngle));

                segmentPath.moveTo(outerStartX, outerStartY);
                segmentPath.lineTo(outerEndX, outerEndY);
                segmentPath.lineTo(innerEndX, innerEndY);
                segmentPath.lineTo(innerStartX, innerStartY);
                segmentPath.close();
                canvas.drawPath(segmentPath, fillPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified side, as in a scrolling container, takes the other side's size: the
        // chart is square.
        int width = getDefaultSize(MeasureSpec.getSize(heightMeasureSpec), widthMeasureSpec);
        // A height left unspecified copies the chosen width.
        int height = getDefaultSize(width, heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The rectangle is inset by half the stroke so the band's outer edge touches the view
        // bounds; the arcs use it, while updateGeometry uses the width only.
        arcBounds.set(strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2,
                height - strokeWidth / 2);
    }
}
