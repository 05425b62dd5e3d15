// Stand-in for WaveLoadingView (me.itangqi.waveloadingview:library, not served here).
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Shows a level as a band filled up from the bottom (progress percent of the height) with a title
 * in the centre. The band is translucent and the title white with a dark shadow, so the title reads
 * over the band as well as over whatever shows through above it.
 */
public class WaveLoadingView extends View {
    private static final int WAVE_COLOR = 0x993F51B5;
    private static final float TITLE_SIZE_SP = 18f;

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progressValue;
    private String centerTitle;

    public WaveLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wavePaint.setColor(WAVE_COLOR);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TITLE_SIZE_SP,
                getResources().getDisplayMetrics()));
        titlePaint.setShadowLayer(4f, 0f, 0f, Color.BLACK);
    }

    /**
     * Level in percent of the view's height.
     */
    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
        invalidate();
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, height * (100 - progressValue) / 100f, width, height, wavePaint);
        if (centerTitle != null && !centerTitle.isEmpty()) {
            // The baseline that puts the text's vertical middle at the view's middle
            float baseline = height / 2f - (titlePaint.descent() + titlePaint.ascent()) / 2f;
            canvas.drawText(centerTitle, width / 2f, baseline, titlePaint);
        }
    }
}
