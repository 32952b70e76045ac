/*
 * Builds and caches one shared array of 27 square tile bitmaps: slot 0 holds the blank tile
 * background and slots 1 to 26 hold the letters A to Z, all scaled to one pixel size. initTiles
 * fills the static array the first time it runs. It loads each drawable resource and passes it
 * through scaleImage, which resizes a bitmap drawable and hands any other drawable back untouched.
 * Callers read tileBitmaps directly, so initTiles has to run before the first lookup, and the
 * array keeps the size given on that first call.
 */
package com.ixlemex.scrabblesolver.elements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.ixlemex.scrabblesolver.ResourceIds;

/**
 * Has only static members, so no instance is needed to load or read the tiles.
 */
public class ScrabbleTiles {

    /** Tile bitmap resources -- blank, A-Z. */
    public static Bitmap[] tileBitmaps;

    /**
     * tileSize is used as both width and height, so every tile comes out square: a tileSize of 64
     * gives 27 bitmaps of 64 by 64 pixels. The context resolves the drawable resources and
     * supplies the Resources for the scaled copies.
     */
    public static void initTiles(Context context, int tileSize) {
        // The null check makes this a one-time load. Once the array exists, later calls return at
        // once and ignore their context and tileSize, so calling again cannot change the tile
        // size.
        if (tileBitmaps == null) {
            // Load letter tiles as resized bitmaps (blank, A-Z).
            tileBitmaps = new Bitmap[27];

            // Slot n holds the n-th letter of the alphabet, with slot 0 left for the blank: slot 5
            // is E and slot 26 is Z.
            for (int letter = 0; letter < 27; letter++) {
                BitmapDrawable tileDrawable;
                switch (letter) {
                    // Every case follows the same pattern and differs only in the resource: case 1
                    // loads tile_a, case 2 loads tile_b, and so on up to case 26 with tile_z.
                    case 1:
                        tileDrawable = (BitmapDrawable) scaleImage(context, ContextCompat.getDrawable(context, ResourceIds.drawable.tile_a), tileSize, tileSize);
                        break;
                    case 2:
                        tileDrawable = (BitmapDrawable) scaleImage(context, ContextCompat.getDrawable(context, ResourceIds.drawable.tile_b), tileSize, tileSize);
                        break;
                    case 3:
                        tileDrawable = (BitmapDrawable) scaleImage(context, ContextCompat.getDrawable(context, ResourceIds.drawable.tile_c), tileSize, tileSize);
                        break;
                    case 4:
                        tileDrawable = (BitmapDrawable) scaleImage(context, ContextCompat.getDrawable(context, ResourceIds.drawable.tile_d), tileSize, tileSize);
                        break;
                    case 5:
                        tileDrawable = (BitmapDrawable) scaleImage(context, ContextCompat.getDrawable(context, ResourceIds.drawable.tile_e), tileSize, tileSize);
                        break;
                    case 6:
                        tileDrawable = (BitmapDrawable) scaleImage(context, ContextCompat.getDrawable(context, ResourceIds.drawable.tile_f), tileSize, tileSize);
                        break;
                    case 7:
                        tileDrawable = (BitmapDrawable) scaleImage(context, ContextCompat.getDrawable(context, ResourceIds.drawable.tile_g), tileSize, tileSize);
                        break;
                    case 8:
                        tileDrawable = (BitmapDrawable) scaleImage(context, ContextCompat.getDrawable(context, ResourceIds.drawable.tile_h), tileSize, tileSize);
                        break;
                    case 9:
                        tileDrawable = (BitmapDrawable) scaleImage(context, ContextCompat.getDrawable(context, ResourceIds.drawable.tile_i), tileSize, tileSize);
                        break;
                    case 10:
                        tileDrawable = (BitmapDrawable) scaleImage(context, ContextCompat.getDrawable(context, ResourceIds.drawable.tile_j), tileSize, tileSize);
                        break;
                    case 11:
                        tileDrawable = (BitmapDrawable) scaleImage(context, ContextCompat.getDrawable(context, ResourceIds.drawable.tile_k), tileSize, tileSize);
                        break;
                    case 12:
                        tileDrawable = (BitmapDrawable) scaleImage(context, ContextCompat.getDrawable(context, ResourceIds.drawable.tile_l), tileSize, tileSize);
                        break;
                    case 13:
                        tileDrawable = (BitmapDrawable) scaleImage(context, ContextCompat.getDrawable(context, ResourceIds.drawable.tile_m), tileSize, tileSize);
                        break;
                    case 14:
                        tileDrawable = (BitmapDrawable) scaleImage(context, ContextCompat.getDrawable(context, ResourceIds.drawable.tile_n), tileSize, tileSize);
                        break;
                    case 15:
                        tileDrawable = (BitmapDrawable) scaleImage(context, ContextCompat.getDrawable(context, ResourceIds.drawable.tile_o), tileSize, tileSize);
                        break;
                    case 16:
                        tileDrawable = (BitmapDrawable) scaleImage(context, ContextCompat.getDrawable(context, ResourceIds.drawable.tile_p), tileSize, tileSize);
                        break;
                    case 17:
                        tileDrawable = (BitmapDrawable) scaleImage(context, ContextCompat.getDrawable(context, ResourceIds.drawable.tile_q), tileSize, tileSize);
                        break;
                    case 18:
                        tileDrawable = (BitmapDrawable) scaleImage(context, ContextCompat.getDrawable(context, ResourceIds.drawable.tile_r), tileSize, tileSize);
                        break;
                    case 19:
                        tileDrawable = (BitmapDrawable) scaleImage(context, ContextCompat.getDrawable(context, ResourceIds.drawable.tile_s), tileSize, tileSize);
                        break;
                    case 20:
                        tileDrawable = (BitmapDrawable) scaleImage(context, ContextCompat.getDrawable(context, ResourceIds.drawable.tile_t), tileSize, tileSize);
                        break;
                    case 21:
                        tileDrawable = (BitmapDrawable) scaleImage(context, ContextCompat.getDrawable(context, ResourceIds.drawable.tile_u), tileSize, tileSize);
                        break;
                    case 22:
                        tileDrawable = (BitmapDrawable) scaleImage(context, ContextCompat.getDrawable(context, ResourceIds.drawable.tile_v), tileSize, tileSize);
                        break;
                    case 23:
                        tileDrawable = (BitmapDrawable) scaleImage(context, ContextCompat.getDrawable(context, ResourceIds.drawable.tile_w), tileSize, tileSize);
                        break;
                    case 24:
                        tileDrawable = (BitmapDrawable) scaleImage(context, ContextCompat.getDrawable(context, ResourceIds.drawable.tile_x), tileSize, tileSize);
                        break;
                    case 25:
                        tileDrawable = (BitmapDrawable) scaleImage(context, ContextCompat.getDrawable(context, ResourceIds.drawable.tile_y), tileSize, tileSize);
                        break;
                    case 26:
                        tileDrawable = (BitmapDrawable) scaleImage(context, ContextCompat.getDrawable(context, ResourceIds.drawable.tile_z), tileSize, tileSize);
                        break;
                    // Only slot 0 reaches the default branch, so the blank slot gets the plain
                    // tile background, tile_bg, with no letter on it.
                    default:
                        tileDrawable = (BitmapDrawable) scaleImage(context, ContextCompat.getDrawable(context, ResourceIds.drawable.tile_bg), tileSize, tileSize);
                        break;
                }
                // The bitmap is stored rather than the drawable. The cast above needs each
                // resource to load as a BitmapDrawable, because scaleImage returns other drawable
                // kinds unchanged.
                tileBitmaps[letter] = tileDrawable.getBitmap();
            }
        }
    }

    /**
     * Returns a new drawable for bitmap input and the same object for anything else; the input
     * drawable and its bitmap are left as they were.
     */
    public static Drawable scaleImage(Context context, Drawable drawable, int width, int height) {
        // Vector, shape and other non-bitmap drawables have no bitmap to resize, so they come back
        // at their own size.
        if (!(drawable instanceof BitmapDrawable)) {
            return drawable;
        }

        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Resizes to exactly width by height and stretches the image if the aspect ratio differs.
        // The false flag turns filtering off, so pixels are picked without smoothing.
        Bitmap bitmapScaled = Bitmap.createScaledBitmap(bitmap, width, height, false);

        // Wrapping the bitmap with the context's Resources gives the drawable the app's display
        // density.
        return new BitmapDrawable(context.getResources(), bitmapScaled);
    }
}
