/*
 * Renders a static crossword-style tile board on a SurfaceView. Once the surface exists, the
 * callback sizes square cells to a quarter of the surface height, fixes a four-by-four layout and
 * word offsets, and calls drawBoard once. drawBoard locks the canvas and paints a row-major grid
 * of framed cells whose frame colour drifts lighter or darker from cell to cell. It then places
 * the three label arrays as one vertical and two horizontal words crossing it, and posts the
 * canvas. Every size lives in fields that surfaceCreated writes, so drawBoard depends on that
 * callback having run first.
 */
package com.talmelio.basecal.ui.calendar;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.talmelio.calendarcommonhelper.TextBitmapHelper;

public class CrosswordAdsView extends SurfaceView
{
    private SurfaceHolder holder;
    private int surfaceWidth, surfaceHeight;
    /**
     * Side of each square cell in pixels; zero until surfaceCreated sets it to a quarter of the
     * surface height.
     */
    private float cellSize;
    private float scrollOffset = 0.0f;
    private int rowCount, columnCount;
    private int lineWidth;
    private int minColumn;
    /**
     * rowOffset and columnOffset place the words: the vertical word sits in column columnOffset +
     * 1 from row rowOffset down, and the horizontal words sit in rows rowOffset + 1 and rowOffset
     * + 2.
     */
    private int gridLineColor, rowOffset, columnOffset;
    private int tapCount = 0, selectedIndex = 0;
    private Paint paint = new Paint();
    private Handler handler = new Handler();

    /**
     * Letters of the vertical word, drawn top to bottom; leadingLabels and trailingLabels hold the
     * two horizontal words, drawn left to right.
     */
    String[] labels = {"শ", "ব্দ", "খে", "লা"};
    String[] leadingLabels = {"শ", "ব্দ",};
    String[] trailingLabels = {"খে", "লা",};

    int textCellBackground = Color.WHITE;

    public CrosswordAdsView(Context context)
    {
        super(context);
        setup();
    }

    public CrosswordAdsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setup();
    }

    public CrosswordAdsView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setup();
    }

    @TargetApi(21)
    public CrosswordAdsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup();
    }

    private void setup()
    {
        gridLineColor = -15329770;
        // Drawing waits for surfaceCreated because the surface frame, and so every size, is only
        // known then; the constructors only register this callback.
        holder = getHolder();

        holder.addCallback(new SurfaceHolder.Callback()
        {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
            {

            }

            @Override
            public void surfaceCreated(SurfaceHolder holder)
            {
                surfaceWidth = CrosswordAdsView.this.holder.getSurfaceFrame().width();
                surfaceHeight = CrosswordAdsView.this.holder.getSurfaceFrame().height();
                // Four rows fill the height, e.g. a 400-pixel-high surface gives 100-pixel cells.
                cellSize = (float) surfaceHeight / 4;
                columnCount = 4;
                rowCount = 4;
                lineWidth = 1;
                minColumn = 0;
                rowOffset = 1;

                // With minColumn 0 this yields 2, so the vertical word lands in column 3 and the
                // horizontal words start in columns 2 and 3.
                columnOffset = (minColumn <= 1) ? 2 : minColumn;

                textCellBackground = Color.WHITE;

                // The three words fill at most eight cells, so a limit of ten lets every letter be
                // drawn.
                drawBoard(10);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder)
            {

            }
        });

    }

    // Draws the grid and fills at most cellsToDraw cells with the crossword letters.
    public void drawBoard(int cellsToDraw)
    {
        int leadingIndex = 0, trailingIndex = 0, labelIndex = 0;
        int cellsDrawn = 0;

        // Matched by the unlockCanvasAndPost at the end of the method; nothing appears on screen
        // until that call runs.
        Canvas canvas = holder.lockCanvas();

        // Vertical space left over by columnCount cells; with cellSize at a quarter of the height
        // and columnCount 4 it is zero.
        float blankH = surfaceHeight - (cellSize * columnCount);

        // Starts one cell above the top edge, so row 0 is hidden and row 1 begins at y = 0 when
        // blankH is zero.
        float topFrom = -cellSize + (blankH / 2);
        // Text is about 70 percent of a cell, e.g. cellSize 100 gives 50 + 20 = 70.
        int textSize = (int) (cellSize) / 2 + ((int) cellSize / 5);

        // The same count bounds both loops, so the board is square; e.g. an 800 by 400 surface
        // with 100-pixel cells gives 8 by 8, and rows below the height are drawn off-screen.
        double columnsToDraw = Math.ceil(surfaceWidth / cellSize);
        int cellColor = -14342875;

        for (int row = 0; row < columnsToDraw; row++)
        {
            float leftFrom = 0;

            for (int column = 0; column < columnsToDraw; column++)
            {
                // cellColor snaps back to the base colour on row 0, column 0, row rowCount - 1 and
                // column 7; elsewhere it keeps the value carried over from the previous cell.
                cellColor = ((row == 0) || (column == 0) || (row == (rowCount - 1)) || (column == 7)) ? -14342875 : cellColor;
                paint.setColor(cellColor);
                // The cell is filled with cellColor and then overdrawn 1 pixel inside with the
                // grid line colour, so cellColor shows only as a 1-pixel frame.
                canvas.drawRect(leftFrom, topFrom, leftFrom + cellSize, topFrom + cellSize, paint);
                paint.setColor(gridLineColor);
                canvas.drawRect(leftFrom + 1, topFrom + 1, leftFrom + cellSize - 1, topFrom + cellSize - 1, paint);

                // First horizontal word: with rowOffset 1 and columnOffset 2 this is row 2,
                // columns 2 and 3, with leadingIndex advancing left to right.
                if ((cellsDrawn < cellsToDraw) && (row == rowOffset + 1) && (column >= columnOffset && (column - columnOffset) < leadingLabels.length))
                {
                    Bitmap leadingBitmap = TextBitmapHelper.createTextBitmap(leadingLabels[leadingIndex], getContext(), textSize, 20, 20, Color.BLACK);

                    paint.setColor(textCellBackground);
                    canvas.drawRect(leftFrom + 1, topFrom + 1, leftFrom + cellSize - 1, topFrom + cellSize - 1, paint);
                    // Centres the bitmap in the cell by splitting the spare width and height
                    // evenly on both sides.
                    canvas.drawBitmap(leadingBitmap, (leftFrom + 1) + (cellSize - leadingBitmap.getWidth()) / 2, (topFrom + 1) + (cellSize - leadingBitmap.getHeight()) / 2, null);
                    leadingIndex += 1;
                    cellsDrawn += 1;
                }

                // Vertical word: column 3, rows 1 to 4, the four visible rows. It shares cell (2,
                // 3) with the first word and cell (3, 3) with the last, and in each shared cell
                // the block that runs later paints over the earlier one.
                if ((cellsDrawn < cellsToDraw) && (row >= rowOffset) && (column == (columnOffset + 1)) && (row - rowOffset) < labels.length)
                {
                    Bitmap labelBitmap = TextBitmapHelper.createTextBitmap(labels[labelIndex], getContext(), textSize, 20, 20, Color.BLACK);

                    paint.setColor(textCellBackground);
                    canvas.drawRect(leftFrom + 1, topFrom + 1, leftFrom + cellSize - 1, topFrom + cellSize - 1, paint);
                    canvas.drawBitmap(labelBitmap, (leftFrom + 1) + (cellSize - labelBitmap.getWidth()) / 2, (topFrom + 1) + (cellSize - labelBitmap.getHeight()) / 2, null);
                    cellsDrawn += 1;
                    labelIndex += 1;
                }

                // Second horizontal word: row 3, columns 3 and 4.
                if ((cellsDrawn < cellsToDraw) && (row == (rowOffset + 2)) && (column >= (columnOffset + 1)) && (column - (columnOffset + 1)) < trailingLabels.length)
                {
                    Bitmap trailingBitmap = TextBitmapHelper.createTextBitmap(trailingLabels[trailingIndex], getContext(), textSize, 20, 20, Color.BLACK);

                    paint.setColor(textCellBackground);
                    canvas.drawRect(leftFrom + 1, topFrom + 1, leftFrom + cellSize - 1, topFrom + cellSize - 1, paint);
                    canvas.drawBitmap(trailingBitmap, (leftFrom + 1) + (cellSize - trailingBitmap.getWidth()) / 2, (topFrom + 1) + (cellSize - trailingBitmap.getHeight()) / 2, null);
                    trailingIndex++;
                    cellsDrawn += 1;
                }

                leftFrom += cellSize;
                // After each cell the frame colour moves one step: darker below row rowCount / 2
                // (rows 3 and up with rowCount 4), lighter otherwise.
                cellColor = (row > (rowCount / 2)) ? darken(cellColor) : lighten(cellColor);
            }

            topFrom += cellSize;
        }

        holder.unlockCanvasAndPost(canvas);
    }

    /**
     * Moves each channel one step toward 45: values under 45 rise by 1 and values at or above 45
     * become 45, e.g. 20 gives 21 and 60 gives 45. Color.rgb drops alpha, so the result is opaque.
     */
    public int lighten(int colour)
    {
        int limit = 45;
        int red = Color.red(colour);
        int green = Color.green(colour);
        int blue = Color.blue(colour);

        red = (red >= limit) ? limit : red + 1;
        green = (green >= limit) ?limit : green + 1;
        blue = (blue < limit) ? blue + 1 : limit;

        return Color.rgb(red, green, blue);

    }

    /**
     * Moves each channel one step toward 30: values above 30 fall by 1 and values at or below 30
     * become 30, e.g. 40 gives 39 and 20 gives 30. The result is opaque.
     */
    public int darken(int colour)
    {
        int limit = 30;
        int red = Color.red(colour);
        int green = Color.green(colour);
        int blue = Color.blue(colour);

        red = (red <= limit) ? limit : red - 1;
        green = (green <= limit) ? limit : green - 1;
        blue = (blue > limit) ? blue - 1 : limit;

        return Color.rgb(red, green, blue);
    }

    /**
     * Width of the surface frame, 0 until surfaceCreated has run.
     */
    public int getScreenW()
    {
        return surfaceWidth;
    }

    /**
     * Takes effect on the next drawBoard call; surfaceCreated sets it back to white before the
     * first draw, so a colour set before then is lost.
     */
    public void setTextCellBackground(int color)
    {
        this.textCellBackground = color;
    }
}
