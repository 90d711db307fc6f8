/*
 * Lazily creates one shared FontManager, which loads the number typeface from assets into static
 * fields and hands out FontText objects built with it. Both fields load the same asset file, so
 * both factory methods use the same font.
 */
package com.obbevel.mygold.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontManager {
   public static Typeface typeface;
   public static Typeface altTypeface;
   public static FontManager instance;

   public FontManager(Context context) {
      typeface = Typeface.createFromAsset(context.getAssets(), "fonts/qtt_num_typeface.ttf");
      altTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/qtt_num_typeface.ttf");
   }

   public static FontManager getInstance(Context context) {
      if (instance == null) {
         instance = new FontManager(context);
      }

      return instance;
   }

   public FontText newAltFontText() {
      return new FontText(altTypeface);
   }

   public FontText newFontText() {
      return new FontText(typeface);
   }
}
