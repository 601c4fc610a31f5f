/*
 * A carousel item that shows one string in its simple_text child, selecting all of it on focus,
 * with 2D list shadows turned off.
 */
package com.amazon.tv.carousel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.amazon.tv.uilibrary.R;

public class SimpleTextItemView extends CarouselItemView {
   private TextView mText;

   public SimpleTextItemView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public SimpleTextItemView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.setUse2dListShadows(false);
   }

   protected void onFinishInflate() {
      super.onFinishInflate();
      this.mText = (TextView)this.findViewById(R.id.simple_text);
      this.mText.setSelectAllOnFocus(true);
   }

   /**
    * Works only after onFinishInflate has found the text view; before that mText is null.
    */
   public void setText(String text) {
      this.mText.setText(text);
   }
}
