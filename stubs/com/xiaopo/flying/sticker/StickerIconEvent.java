// Stand-in for the flying sticker library's StickerIconEvent: what a drag on an icon does
// (called on each move and on the final up of the touch).
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public interface StickerIconEvent {
    void onIconTouch(StickerView stickerView, MotionEvent event);
}
