/*
 * Draws the text of an EditText as letter tile bitmaps instead of characters, and lets a tap on a
 * tile delete that letter. Tile size comes from the measured view width, so setup is done lazily
 * in the first onDraw, after layout. Each draw records the bounds of every tile in tileBounds, and
 * onTouch hit-tests against those bounds. It then reports the removal through the optional
 * callback.
 */
package com.ixlemex.scrabblesolver.elements;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class ScrabbleEditText extends EditText implements View.OnTouchListener {

    public interface IScrabbleEditTextCallback {
        void onRemoveLetter();
    }

    public final Context context;
    /**
     * Filled by onDraw with one square per drawn letter and read by onTouch; entries at or past
     * the current text length keep whatever an earlier draw stored.
     */
    public final Rect[] tileBounds = new Rect[16];
    public int tileWidth;
    public int tileHeight;
    /**
     * Height used once the text needs a second row of tiles.
     */
    public int expandedHeight;
    public boolean initialized;
    public IScrabbleEditTextCallback callback;

    public ScrabbleEditText(Context context) {
        super(context);
        this.context = context;
    }

    public ScrabbleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ScrabbleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Returns str without the character at index p; p must be from 0 to length-1. Example: "ABC",
     * 1 gives "AC".
     */
    public static String charRemoveAt(String str, int p) {
        return str.substring(0, p) + str.substring(p + 1);
    }

    /**
     * The touch listener is set on every call; the sizing below runs once, and only after a
     * measure pass gives real sizes.
     */
    public void init() {
        setOnTouchListener(this);
        if (this.initialized) {
            return;
        }
        // Eight tiles per row with 70 px reserved for gaps. Example: a measured width of 790 gives
        // (790-70)/8 = 90 px tiles; with a measured height of 60, tiles win and the view height
        // becomes 90.
        this.tileWidth = (getMeasuredWidth() - 70) / 8;
        this.tileHeight = getMeasuredHeight();
        if (this.tileWidth > this.tileHeight) {
            this.tileHeight = this.tileWidth;
            setHeight(this.tileWidth);
        }

        // Two tile rows plus 16 px of spacing; with 90 px tiles this is 196.
        this.expandedHeight = (this.tileHeight * 2) + 16;

        ScrabbleTiles.initTiles(this.context, this.tileWidth);
        // Colour 0 is fully transparent, so the real characters stay invisible and only the tile
        // bitmaps show.
        setTextColor(0);
        this.initialized = true;
    }

    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        canvas.save();

        init();

        int max = 8;

        int numLetters = getText().length();
        Bitmap tile;

        // More than 8 letters need the second row, so the view grows to expandedHeight; otherwise
        // it shrinks back to one tile.
        if (numLetters > max) {
            setHeight(this.expandedHeight);
        } else {
            setHeight(this.tileHeight);
        }

        // The cursor is shown only while the field is empty, since a cursor over tiles would not
        // line up with them.
        setCursorVisible(numLetters == 0);

        if (numLetters > 0) {
            int top = 0;
            int left = 0;
            String text;
            for (int i = 0; i < numLetters; i++) {
                // Start a new row of tiles after every 8 letters
                if (i > 1) {
                    // Wraps at indices 8, 16, and so on; with 90 px tiles, letter 8 is drawn at
                    // left 0, top 102.
                    if (i % max == 0) {
                        left = 0;
                        top += this.tileWidth + 12;
                    }
                }

                text = String.valueOf(getText().toString().charAt(i)).toUpperCase();
                // Letters A to Z map to tileBitmaps[1] to [26], case ignored; any other character,
                // such as the "?" blank, uses tileBitmaps[0].
                switch (text) {
                    case "A":
                        tile = ScrabbleTiles.tileBitmaps[1];
                        break;
                    case "B":
                        tile = ScrabbleTiles.tileBitmaps[2];
                        break;
                    case "C":
                        tile = ScrabbleTiles.tileBitmaps[3];
                        break;
                    case "D":
                        tile = ScrabbleTiles.tileBitmaps[4];
                        break;
                    case "E":
                        tile = ScrabbleTiles.tileBitmaps[5];
                        break;
                    case "F":
                        tile = ScrabbleTiles.tileBitmaps[6];
                        break;
                    case "G":
                        tile = ScrabbleTiles.tileBitmaps[7];
                        break;

                    case "H":
                        tile = ScrabbleTiles.tileBitmaps[8];
                        break;
                    case "I":
                        tile = ScrabbleTiles.tileBitmaps[9];
                        break;
                    case "J":
                        tile = ScrabbleTiles.tileBitmaps[10];
                        break;
                    case "K":
                        tile = ScrabbleTiles.tileBitmaps[11];
                        break;
                    case "L":
                        tile = ScrabbleTiles.tileBitmaps[12];
                        break;
                    case "M":
                        tile = ScrabbleTiles.tileBitmaps[13];
                        break;
                    case "N":
                        tile = ScrabbleTiles.tileBitmaps[14];
                        break;

                    case "O":
                        tile = ScrabbleTiles.tileBitmaps[15];
                        break;
                    case "P":
                        tile = ScrabbleTiles.tileBitmaps[16];
                        break;
                    case "Q":
                        tile = ScrabbleTiles.tileBitmaps[17];
                        break;
                    case "R":
                        tile = ScrabbleTiles.tileBitmaps[18];
                        break;
                    case "S":
                        tile = ScrabbleTiles.tileBitmaps[19];
                        break;
                    case "T":
                        tile = ScrabbleTiles.tileBitmaps[20];
                        break;
                    case "U":
                        tile = ScrabbleTiles.tileBitmaps[21];
                        break;

                    case "V":
                        tile = ScrabbleTiles.tileBitmaps[22];
                        break;
                    case "W":
                        tile = ScrabbleTiles.tileBitmaps[23];
                        break;
                    case "X":
                        tile = ScrabbleTiles.tileBitmaps[24];
                        break;
                    case "Y":
                        tile = ScrabbleTiles.tileBitmaps[25];
                        break;
                    case "Z":
                        tile = ScrabbleTiles.tileBitmaps[26];
                        break;

                    default:
                        tile = ScrabbleTiles.tileBitmaps[0];
                        break;
                }

                // Bounds are tileWidth square even when the tile height was taken from a taller
                // view.
                this.tileBounds[i] = new Rect(left, top, left + this.tileWidth, top + this.tileWidth);
                canvas.drawBitmap(tile, left, top, null);
                // Consecutive tiles are 7 px apart.
                left += this.tileWidth + 7;
            }
        }

        canvas.restore();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the finger-up event deletes, so a single tap removes one letter.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            String text = getText().toString();
            for (int i = 0; i < getText().length(); i++) {
                // Only the first tile containing the point is removed, and the loop stops there.
                if (this.tileBounds[i] != null && this.tileBounds[i].contains(x, y)) {
                    setText(charRemoveAt(text, i));
                    if (this.callback != null) {
                        this.callback.onRemoveLetter();
                    }
                    break;
                }
            }
        }
        // Returning false leaves the event to the EditText's own handling, so focus and cursor
        // behaviour still apply.
        return false;
    }

    public void setCallback(IScrabbleEditTextCallback callback) {
        this.callback = callback;
    }

}
