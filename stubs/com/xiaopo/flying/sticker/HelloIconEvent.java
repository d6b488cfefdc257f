// Stand-in for the flying sticker library's HelloIconEvent: an icon that does nothing.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class HelloIconEvent implements StickerIconEvent {
    @Override
    public void onIconTouch(StickerView stickerView, MotionEvent event) {
    }
}
