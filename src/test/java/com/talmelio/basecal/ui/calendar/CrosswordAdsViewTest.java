/*
 * Robolectric tests that render CrosswordAdsView with native graphics into a 640 x 160 bitmap and
 * read the pixels back. Setup swaps the view's holder field for one whose canvas draws on that
 * bitmap, then calls the registered surface callbacks, so surfaceCreated paints as it would in a
 * window. The helpers sample 40 px cells: background reads one pixel just inside a cell's corner,
 * and darkPixels counts pixels in the 36 x 36 interior.
 */
package com.talmelio.basecal.ui.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CrosswordAdsViewTest {
    /**
     * The colour expected in every tested cell outside the word.
     */
    private static final int GRID = -15329770;
    // Board cells {row, column} in the order drawBoard fills them; 40 px cells on a 640 x 160 frame.
    private static final int[][] WORD_CELLS = {{1, 3}, {2, 2}, {2, 3}, {3, 3}, {3, 4}, {4, 3}};

    private final Bitmap frame = Bitmap.createBitmap(640, 160, Bitmap.Config.ARGB_8888);
    private CrosswordAdsView view;

    // The window's part: a surface over the frame bitmap, then the view's own surfaceCreated.
    @Before
    public void createSurface() {
        view = new CrosswordAdsView(RuntimeEnvironment.getApplication());
        SurfaceHolder surface = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                return new Canvas(frame);
            }

            @Override
            public Rect getSurfaceFrame() {
                return new Rect(0, 0, frame.getWidth(), frame.getHeight());
            }
        };
        ReflectionHelpers.setField(view, "holder", surface);
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface);
        }
    }

    private int background(int row, int column) {
        // Rows count from 1 and columns from 0, so cell (2, 3) samples pixel (122, 42).
        return frame.getPixel(column * 40 + 2, (row - 1) * 40 + 2);
    }

    private int darkPixels(int row, int column) {
        int dark = 0;
        for (int x = column * 40 + 2; x < column * 40 + 38; x++) {
            for (int y = (row - 1) * 40 + 2; y < (row - 1) * 40 + 38; y++) {
                // Counts by the red channel only. Plain white has red 255, so an empty white cell
                // gives 0.
                dark += Color.red(frame.getPixel(x, y)) < 100 ? 1 : 0;
            }
        }
        return dark;
    }

    @Test
    public void surfaceCreationDrawsTheCrossingWordsOnTheGrid() {
        for (int[] cell : WORD_CELLS) {
            assertEquals(Color.WHITE, background(cell[0], cell[1]));
            // More than 10 dark pixels means a letter was drawn in the cell, not only its fill.
            assertTrue(darkPixels(cell[0], cell[1]) > 10);
        }
        // Cells next to the word, and a far cell at column 10, keep the grid colour.
        assertEquals(GRID, background(1, 2));
        assertEquals(GRID, background(2, 4));
        assertEquals(GRID, background(4, 4));
        assertEquals(GRID, background(3, 10));
    }

    @Test
    public void drawBoardFillsAtMostTheGivenDrawsInTheTextCellColour() {
        view.setTextCellBackground(Color.YELLOW);
        // The last three word cells go back to the grid colour although surfaceCreated had made
        // them white, so each drawBoard call repaints the whole board.
        view.drawBoard(3);
        for (int i = 0; i < WORD_CELLS.length; i++) {
            assertEquals(i < 3 ? Color.YELLOW : GRID, background(WORD_CELLS[i][0], WORD_CELLS[i][1]));
        }
    }

    @Test
    public void lightenAndDarkenStepEachChannelWithinTheirLimits() {
        assertEquals(Color.rgb(11, 45, 45), view.lighten(Color.rgb(10, 44, 90)));
        assertEquals(Color.rgb(30, 30, 89), view.darken(Color.rgb(10, 31, 90)));
    }
}
